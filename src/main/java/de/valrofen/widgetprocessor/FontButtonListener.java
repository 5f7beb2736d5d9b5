/*
 * Forwards each action event unchanged to the owner's fontButtonActionPerformed, so all of the
 * handling stays in that WidgetPaintPanel.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FontButtonListener implements ActionListener {

  FontButtonListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.fontButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class FontButtonListener
