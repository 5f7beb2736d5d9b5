/*
 * Marks the input dialog as cancelled and hides it, leaving its text field unchanged, so a caller
 * blocked in a modal setVisible(true) resumes and sees CANCEL_OPTION.
 */
package de.valrofen.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * <p>Event listener for "Cancel" button action.</p>
 */
final class InputDialogCancelListener implements ActionListener
{
 private InputDialog dialog;

 InputDialogCancelListener(InputDialog dialog){this.dialog = dialog;}

 @Override public final void actionPerformed(ActionEvent e)
 {
  this.dialog.result = JOptionPane.CANCEL_OPTION;
  this.dialog.setVisible(false);
 }
}
