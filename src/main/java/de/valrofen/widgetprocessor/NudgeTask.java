package de.valrofen.widgetprocessor;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

// NudgeTask - verschiebt die Auswahl wiederholt um ein Pixel, solange der Button gedrückt ist
final class NudgeTask extends TimerTask {

  /**
   * The direction must be exactly "UP", "LEFT", "DOWN" or "RIGHT". Any other string makes each run
   * do nothing.
   */
  NudgeTask(WidgetPaintPanel owner, String direction) {
    this.owner = owner;
    this.direction = direction;
  }

  /**
   * The timer runs on its own thread, so each step is handed to the Swing event thread. The step
   * handlers receive a null event.
   */
  @Override
  public final void run() {
    // im "Event Dispatching Thread" ausführen
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        if ("UP".equals(direction)) {
          owner.upButtonActionPerformed(null);
        } else if ("LEFT".equals(direction)) {
          owner.leftButtonActionPerformed(null);
        } else if ("DOWN".equals(direction)) {
          owner.downButtonActionPerformed(null);
        } else if ("RIGHT".equals(direction)) {
          owner.rightButtonActionPerformed(null);
        }
      }
    });
  }

  private WidgetPaintPanel owner;
  private String direction;

}// end class NudgeTask
