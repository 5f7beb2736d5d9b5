/*
 * Lets a primary-button press or release on the slider's layered pane go to handleDrag, so a
 * single click positions the thumb without dragging.
 */
package de.valrofen.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <p>Event listener for mouse input.</p>
 */
final class SliderMouseListener extends MouseAdapter
{
 private SliderPanel slider;

 SliderMouseListener(SliderPanel slider) {super(); this.slider = slider;}

 @Override public final void mousePressed(MouseEvent e)
 {
  if(e.getButton() == MouseEvent.BUTTON1) // primary
  {
   slider.handleDrag(e);
   // Thumb and content share one layer, so raising the thumb keeps it painted above the content
   // image.
   slider.layers.moveToFront(slider.thumbLabel);
  }
 }

 @Override public final void mouseReleased(MouseEvent e)
 {
  if(e.getButton() == MouseEvent.BUTTON1) // primary
  {
   slider.handleDrag(e);
  }
 }
}
