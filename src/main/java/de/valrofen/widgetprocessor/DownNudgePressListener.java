package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Starts repeated downward nudging on press and stops it on release. The single click step comes
 * from DownNudgeListener.
 */
final class DownNudgePressListener extends MouseAdapter {

  DownNudgePressListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void mousePressed(final MouseEvent evt) {
    owner.downButtonMousePressed(evt);
  }

  @Override
  public final void mouseReleased(final MouseEvent evt) {
    owner.downButtonMouseReleased(evt);
  }

  private WidgetPaintPanel owner;

}// end class DownNudgePressListener
