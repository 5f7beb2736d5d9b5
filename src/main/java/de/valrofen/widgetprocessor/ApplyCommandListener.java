/*
 * Copies the command selected in the panel's history box into its input field when fired, without
 * running the command.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyCommandListener implements ActionListener {

  ApplyCommandListener(ShellPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    this.panel.inputField.setText((String) panel.historyBox.getSelectedItem());
  }

  private ShellPanel panel;

}// end class ApplyCommandListener
