package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards load-image clicks to the owning WidgetPaintPanel, which opens the file chooser.
 */
final class LoadImageListener implements ActionListener {

  LoadImageListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.loadImageButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class LoadImageListener
