package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks of the clear button to the owning WidgetPaintPanel, which holds all state.
 */
final class ClearButtonListener implements ActionListener {

  ClearButtonListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.clearButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class ClearButtonListener
