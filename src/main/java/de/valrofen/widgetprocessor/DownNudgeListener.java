package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Single one-pixel step down per click. Holding the button is handled by DownNudgePressListener.
 */
final class DownNudgeListener implements ActionListener {

  DownNudgeListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.downButtonActionPerformed(evt);
  }

  private WidgetPaintPanel owner;

}// end class DownNudgeListener
