package de.valrofen.gui;

// background thread that switches the AutoClicker on or off
public final class TaskThread extends Thread
{
 private boolean toggle;

 public TaskThread(boolean toggle) {this.toggle = toggle;}

 @Override public final void run()
 {
  // switch AutoClicker on or off
  if(this.toggle)
  {
   WidgetTools.enableAutoClick();
  }
  else WidgetTools.disableAutoClick();
 }
}
