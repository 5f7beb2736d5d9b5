package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Starts repeated upward nudging on press and stops it on release. The single click step comes
 * from UpNudgeListener.
 */
final class UpNudgePressListener extends MouseAdapter {

  UpNudgePressListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void mousePressed(final MouseEvent evt) {
    owner.upButtonMousePressed(evt);
  }

  @Override
  public final void mouseReleased(final MouseEvent evt) {
    owner.upButtonMouseReleased(evt);
  }

  private WidgetPaintPanel owner;

}// end class UpNudgePressListener
