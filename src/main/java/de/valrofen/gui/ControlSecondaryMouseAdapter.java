package de.valrofen.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <p>Further event listener for mouse events.</p>
 */
final class ControlSecondaryMouseAdapter extends MouseAdapter
{
  private CropPanel panel;

  ControlSecondaryMouseAdapter(CropPanel panel){super(); this.panel = panel;}

  @Override public final void mousePressed(MouseEvent e)
  {
   CropPanel.onSecondaryPressed(this.panel, e);
  }

  @Override public final void mouseReleased(MouseEvent e)
  {
   CropPanel.onSecondaryReleased(this.panel, e);
  }
 }
