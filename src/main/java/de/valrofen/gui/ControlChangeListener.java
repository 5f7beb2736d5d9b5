package de.valrofen.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p>Event listener for changes in the controls.</p>
 */
final class ControlChangeListener implements ChangeListener
{
 private CropPanel panel;

 ControlChangeListener(CropPanel panel)
 {
  this.panel = panel;
 }

 @Override public final void stateChanged(ChangeEvent event)
 {
  CropPanel.onStateChanged(this.panel, event);
 }
}
