/*
 * OK-button handler: sets result to OK_OPTION, copies the field's characters into the dialog's
 * password string, then hides the dialog so the waiting caller resumes.
 */
package de.valrofen.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class OkButtonListener implements ActionListener {

    private PasswordDialog dialog;

    OkButtonListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.result = JOptionPane.OK_OPTION;
        dialog.password = new String(dialog.passwordField.getPassword());
        dialog.setVisible(false);
    }
}
