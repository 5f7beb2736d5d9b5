/*
 * Steps one entry further down the history box and copies that entry into the input field,
 * stopping once the last entry is selected.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextCommandListener implements ActionListener {

  NextCommandListener(ShellPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {

    // With 3 entries the step is allowed only while the selected index is 0 or 1; at index 2 a
    // click does nothing.
    if (panel.historyBox.getSelectedIndex() < panel.historyBox.getModel().getSize() - 1) {
      panel.historyIndex += 1;
      panel.historyBox.setSelectedIndex(panel.historyIndex);
      panel.inputField.setText((String) panel.historyBox.getSelectedItem());
    }
  }

  private ShellPanel panel;

}// end class NextCommandListener
