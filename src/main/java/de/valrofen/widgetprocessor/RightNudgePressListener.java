package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Starts repeated rightward nudging on press and stops it on release. The single click step comes
 * from RightNudgeListener.
 */
final class RightNudgePressListener extends MouseAdapter {

  RightNudgePressListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void mousePressed(final MouseEvent evt) {
    owner.rightButtonMousePressed(evt);
  }

  @Override
  public final void mouseReleased(final MouseEvent evt) {
    owner.rightButtonMouseReleased(evt);
  }

  private WidgetPaintPanel owner;

}// end class RightNudgePressListener
