/*
 * Pressing Enter in the password field ends the dialog the same way OK does: result becomes
 * OK_OPTION, and the typed characters are appended one at a time into the password string before
 * the dialog is hidden.
 */
package de.valrofen.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PasswordFieldEnterListener implements ActionListener {

    private PasswordDialog dialog;

    PasswordFieldEnterListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.result = JOptionPane.OK_OPTION;
        char[] temp = dialog.passwordField.getPassword();
        String password = "";
        for (int i = 0; i < temp.length; i++) {
            char c = dialog.passwordField.getPassword()[i];
            password += c;
        }
        dialog.password = password;
        dialog.setVisible(false);
    }
}
