package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards scale button clicks to the owning WidgetPaintPanel, which opens the size dialog.
 */
final class ScaleButtonListener implements ActionListener {

  ScaleButtonListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.scaleButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class ScaleButtonListener
