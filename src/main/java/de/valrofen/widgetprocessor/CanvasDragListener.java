package de.valrofen.widgetprocessor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards canvas drag events to the owner, which moves and clamps the dragged layer.
 */
final class CanvasDragListener extends MouseMotionAdapter {

  CanvasDragListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void mouseDragged(final MouseEvent evt) {
    owner.canvasMouseDragged(evt);
  }

  private WidgetPaintPanel owner;

}// end class CanvasDragListener
