package de.valrofen.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <p>Event listener for mouse input.</p>
 */
final class InputDialogMouseListener extends MouseAdapter
{
 private InputDialog dialog;

 InputDialogMouseListener(InputDialog dialog) {super(); this.dialog = dialog;}

 /**
  * Only clicks are handled; a press or release without a click does nothing here.
  */
 @Override public final void mouseClicked(MouseEvent e)
 {
  // tells AutoClicker to turn itself off
  WidgetTools.disableAutoClick();
 }
}
