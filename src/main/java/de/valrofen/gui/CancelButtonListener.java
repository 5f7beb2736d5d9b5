/*
 * Cancel-button handler: stores CANCEL_OPTION as the dialog's result and hides the dialog, so a
 * caller waiting on the modal dialog can read the outcome.
 */
package de.valrofen.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class CancelButtonListener implements ActionListener {

    private PasswordDialog dialog;

    CancelButtonListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.result = JOptionPane.CANCEL_OPTION;
        dialog.setVisible(false);
    }
}
