/*
 * Each mouse click on the dialog starts a new BackgroundTask with false, so
 * WidgetTools.disableAutoClick runs off the event thread.
 */
package de.valrofen.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DialogClickListener extends MouseAdapter {

    private PasswordDialog dialog;

    DialogClickListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        (new BackgroundTask(dialog, false)).start();
    }
}
