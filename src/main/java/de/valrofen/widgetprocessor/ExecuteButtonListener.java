/*
 * Attached to the execute button, so a click takes the same executeCommand path as pressing Enter
 * in the input field.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExecuteButtonListener implements ActionListener {

  ExecuteButtonListener(ShellPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    this.panel.executeCommand();
  }

  private ShellPanel panel;

}
