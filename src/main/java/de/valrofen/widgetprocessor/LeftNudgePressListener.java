package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Starts repeated leftward nudging on press and stops it on release. The single click step comes
 * from LeftNudgeListener.
 */
final class LeftNudgePressListener extends MouseAdapter {

  LeftNudgePressListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void mousePressed(final MouseEvent evt) {
    owner.leftButtonMousePressed(evt);
  }

  @Override
  public final void mouseReleased(final MouseEvent evt) {
    owner.leftButtonMouseReleased(evt);
  }

  private WidgetPaintPanel owner;

}// end class LeftNudgePressListener
