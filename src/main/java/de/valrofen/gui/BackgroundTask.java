package de.valrofen.gui;

final class BackgroundTask extends Thread {

    private boolean alternate;

    public BackgroundTask(PasswordDialog dialog, boolean alternate) {
        this.alternate = alternate;
    }

    @Override
    public final void run() {
        if (alternate) {
            WidgetTools.enableAutoClick();
        }
        else {
            WidgetTools.disableAutoClick();
        }
    }
}
