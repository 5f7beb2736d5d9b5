/*
 * Steps one entry up the history box and copies that entry into the input field, doing nothing
 * once the first entry is selected.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousCommandListener implements ActionListener {

  PreviousCommandListener(ShellPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    // A selected index of 0, or of -1 when nothing is selected, skips the step.
    if (panel.historyBox.getSelectedIndex() > 0) {
      panel.historyIndex -= 1;
      panel.historyBox.setSelectedIndex(panel.historyIndex);
      panel.inputField.setText((String) panel.historyBox.getSelectedItem());
    }
  }

  private ShellPanel panel;

}// end class PreviousCommandListener
