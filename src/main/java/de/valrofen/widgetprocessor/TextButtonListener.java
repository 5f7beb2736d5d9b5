/*
 * Forwards each action event unchanged to the owner's textButtonActionPerformed, so all of the
 * handling stays in that WidgetPaintPanel.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TextButtonListener implements ActionListener {

  TextButtonListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.textButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class TextButtonListener
