/*
 * Clears the message dialog's text and hides it on a close-button action, without disposing it, so
 * the same dialog can be shown again.
 */
package de.valrofen.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>Event listener for "Close" button.</p>
 */
final class CloseButtonListener implements ActionListener
{
 private MessageDialog dialog;

 CloseButtonListener(MessageDialog dialog){this.dialog = dialog;}

 @Override public final void actionPerformed(ActionEvent e)
 {
  this.dialog.messageArea.setText("");
  this.dialog.setVisible(false);
 }
}
