package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards canvas press and release to the owner. Together with CanvasDragListener this drives
 * selection and dragging.
 */
final class CanvasPressListener extends MouseAdapter {

  CanvasPressListener(WidgetPaintPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void mousePressed(final MouseEvent evt) {
    owner.canvasMousePressed(evt);
  }

  @Override
  public final void mouseReleased(final MouseEvent evt) {
    owner.canvasMouseReleased(evt);
  }

  private WidgetPaintPanel owner;

}// end class CanvasPressListener
