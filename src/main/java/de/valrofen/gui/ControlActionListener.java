package de.valrofen.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>Event listener for actions on the controls.</p>
 */
final class ControlActionListener implements ActionListener
{
 private CropPanel panel;

 ControlActionListener(CropPanel panel)
 {
  this.panel = panel;
 }

 @Override public final void actionPerformed(ActionEvent event)
 {
  CropPanel.onActionPerformed(this.panel, event);
 }
}
