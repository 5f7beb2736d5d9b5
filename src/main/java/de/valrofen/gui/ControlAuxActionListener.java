package de.valrofen.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// ControlAuxActionListener - event listener for control elements
final class ControlAuxActionListener implements ActionListener
{
 private CropPanel panel;

 ControlAuxActionListener(CropPanel panel)
 {
  this.panel = panel;
 }

 @Override public final void actionPerformed(ActionEvent event)
 {
  CropPanel.onAuxAction(this.panel, event);
 }
}
