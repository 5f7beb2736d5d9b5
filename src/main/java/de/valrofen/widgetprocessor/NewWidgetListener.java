package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards new-graphic clicks to the owner, which asks before resetting everything.
 */
final class NewWidgetListener implements ActionListener {

  NewWidgetListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.newButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class NewWidgetListener
