/*
 * Runs the panel's current input when the input field fires its action, which a text field does
 * when Enter is pressed.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommandEnterListener implements ActionListener {

  CommandEnterListener(ShellPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    panel.executeCommand();
  }

  private ShellPanel panel;

}// end class CommandEnterListener
