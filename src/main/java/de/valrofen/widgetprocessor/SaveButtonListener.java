/*
 * Forwards each action event unchanged to the owner's saveButtonActionPerformed, so all of the
 * handling stays in that WidgetPaintPanel.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveButtonListener implements ActionListener {

  SaveButtonListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.saveButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class SaveButtonListener
