/*
 * Each click inside the password field starts a new BackgroundTask with true, which runs
 * WidgetTools.enableAutoClick on its own thread.
 */
package de.valrofen.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PasswordFieldClickListener extends MouseAdapter {

    private PasswordDialog dialog;

    PasswordFieldClickListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        (new BackgroundTask(dialog, true)).start();
    }
}
