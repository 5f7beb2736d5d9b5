/*
 * Runnable handed to the command runner that redraws the output snapshot into the slider and then
 * scrolls both views back to the top.
 */
package de.valrofen.widgetprocessor;

final class OutputTask implements Runnable {

  OutputTask(ShellPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void run() {
    panel.paintOutputImage();
    panel.resetScroll();
  }

  private ShellPanel panel;

}// end class OutputTask
