package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks of the colour button to the owning WidgetPaintPanel, which holds all state.
 */
final class ColorButtonListener implements ActionListener {

  ColorButtonListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.colorButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class ColorButtonListener
