/*
 * Passes each drag event on the slider's layered pane to SliderPanel.handleDrag, which moves the
 * thumb and records the position.
 */
package de.valrofen.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * <p>Event listener for mouse motion.</p>
 */
final class SliderMotionListener extends MouseMotionAdapter
{
 private SliderPanel slider;

 SliderMotionListener(SliderPanel slider) {super(); this.slider = slider;}

 @Override public final void mouseDragged(MouseEvent e)
 {
  slider.handleDrag(e);
 }
}
