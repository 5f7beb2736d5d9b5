package de.valrofen.gui;

// background thread that switches the AutoClicker on or off
public final class TaskThread extends Thread
{
 private boolean enable;

 public TaskThread(boolean enable) {this.enable = enable;}

 /**
  * Switches once, in the direction fixed at construction, off the caller's thread.
  */
 @Override public final void run()
 {
  // switch AutoClicker on or off
  if(this.enable)
  {
   WidgetTools.enableAutoClick();
  }
  else WidgetTools.disableAutoClick();
 }
}
