package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Single one-pixel step right per click. Holding the button is handled by RightNudgePressListener.
 */
final class RightNudgeListener implements ActionListener {

  RightNudgeListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.rightButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class RightNudgeListener
