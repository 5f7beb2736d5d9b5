package de.valrofen.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <p>Event listener for mouse events.</p>
 */
final class ControlMouseAdapter extends MouseAdapter
{
 private CropPanel panel;

 ControlMouseAdapter(CropPanel panel){super(); this.panel = panel;}
 
 @Override public final void mousePressed(MouseEvent e)
 {
  CropPanel.onMousePressed(this.panel, e);
 }

 @Override public final void mouseReleased(MouseEvent e)
 {
  CropPanel.onMouseReleased(this.panel, e);
 }
}
