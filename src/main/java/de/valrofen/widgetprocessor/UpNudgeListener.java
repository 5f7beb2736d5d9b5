package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Single one-pixel step up per click. Holding the button is handled by UpNudgePressListener.
 */
final class UpNudgeListener implements ActionListener {

  UpNudgeListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.upButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class UpNudgeListener
