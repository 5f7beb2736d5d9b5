package de.valrofen.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <p>Event listener for mouse input to the text input field.</p>
 */
final class InputFieldMouseListener extends MouseAdapter
{
 private InputDialog dialog;

 InputFieldMouseListener(InputDialog dialog){super(); this.dialog = dialog;}

 /**
  * The dialog-level listener switches auto-clicking off again.
  */
 @Override public final void mouseClicked(MouseEvent e)
 {
  // tells AutoClicker to turn itself on
  WidgetTools.enableAutoClick();
 }
}
