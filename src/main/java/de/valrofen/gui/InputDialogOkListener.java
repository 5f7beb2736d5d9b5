/*
 * Records OK_OPTION and the field's current text in the input dialog before hiding it, so a modal
 * caller resuming from setVisible(true) finds both already set.
 */
package de.valrofen.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * <p>Event listener for "OK" button action.</p>
 */
final class InputDialogOkListener implements ActionListener
{
 private InputDialog dialog;

 InputDialogOkListener(InputDialog dialog){this.dialog = dialog;}

 @Override public final void actionPerformed(ActionEvent e)
 {
  this.dialog.result = JOptionPane.OK_OPTION;
  this.dialog.text = this.dialog.inputField.getText();
  this.dialog.setVisible(false);
 }
}
