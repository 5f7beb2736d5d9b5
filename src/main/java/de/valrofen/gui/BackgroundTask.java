/*
 * Runs one WidgetTools call on its own thread: enableAutoClick when constructed with true,
 * otherwise disableAutoClick.
 */
package de.valrofen.gui;

final class BackgroundTask extends Thread {

    private boolean enable;

    public BackgroundTask(PasswordDialog dialog, boolean enable) {
        this.enable = enable;
    }

    @Override
    public final void run() {
        if (enable) {
            WidgetTools.enableAutoClick();
        }
        else {
            WidgetTools.disableAutoClick();
        }
    }
}
