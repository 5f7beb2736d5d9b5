/*
 * Forwards each action event unchanged to the owner's previewButtonActionPerformed, so all of the
 * handling stays in that WidgetPaintPanel.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviewButtonListener implements ActionListener {

  PreviewButtonListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.previewButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class PreviewButtonListener
