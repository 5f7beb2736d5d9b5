package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards transparent button clicks to the owning WidgetPaintPanel, which drops the selected
 * layer's colour.
 */
final class TransparentButtonListener implements ActionListener {

  TransparentButtonListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.transparentButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class TransparentButtonListener
