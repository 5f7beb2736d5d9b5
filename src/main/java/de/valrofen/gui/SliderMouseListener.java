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
  MouseEvent event = e;
  SliderPanel slider1 = this.slider;

  if(event.getButton() == MouseEvent.BUTTON1) // primary
  {
   slider1.handleDrag(event);
   event.getX();
   event.getY();
   slider1.layers.moveToFront(slider1.thumbLabel);
  }
 }

 @Override public final void mouseReleased(MouseEvent e)
 {
  MouseEvent event = e;
  SliderPanel slider1 = this.slider;

  if(event.getButton() == MouseEvent.BUTTON1) // primary
  {
   slider1.handleDrag(event);
  }
 }
}
