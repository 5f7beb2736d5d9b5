/*
 * Focus listener bound to a WidgetPaintPanel owner whose focus-gained and focus-lost handlers take
 * no action, so focus changes leave the owner as it is.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ImageLabelFocusListener extends FocusAdapter {

  ImageLabelFocusListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void focusGained(final FocusEvent evt) {

  }

  @Override
  public final void focusLost(final FocusEvent evt) {

  }

  private WidgetPaintPanel owner;

}// end class ImageLabelFocusListener
