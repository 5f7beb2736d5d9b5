package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Single one-pixel step left per click. Holding the button is handled by LeftNudgePressListener.
 */
final class LeftNudgeListener implements ActionListener {

  LeftNudgeListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.leftButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class LeftNudgeListener
