package de.valrofen.widgetprocessor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class CanvasDragListener extends MouseMotionAdapter {

  CanvasDragListener(ShellTab owner) {
    this.owner = owner;
  }

  @Override
  public final void mouseDragged(final MouseEvent evt) {
    owner.canvasMouseDragged(evt);
  }

  private ShellTab owner;

}// end class CanvasDragListener
