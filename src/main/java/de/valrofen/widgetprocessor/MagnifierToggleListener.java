/*
 * Forwards each action event unchanged to the owner's magnifierToggleActionPerformed, so all of
 * the handling stays in that WidgetPaintPanel.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MagnifierToggleListener implements ActionListener {

  MagnifierToggleListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.magnifierToggleActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}
