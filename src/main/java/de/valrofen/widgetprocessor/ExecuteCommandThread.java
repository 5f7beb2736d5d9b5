/*
 * Runs the typed command on a new thread by handing the input text, output pane, sudo password and
 * output task to WidgetTools.
 */
package de.valrofen.widgetprocessor;

import de.valrofen.gui.WidgetTools;

final class ExecuteCommandThread extends Thread {

  public ExecuteCommandThread(ShellPanel panel) {
    super();
    this.panel = panel;
  }

  @Override
  public final void run() {

    // The output task is created once and kept on the panel, so later runs reuse it.
    if (panel.outputTask == null) {
      panel.outputTask = new OutputTask(panel);
    }

    Runnable task = panel.outputTask;
    
		WidgetTools.runSudoCommand(panel.inputField.getText(), panel.outputPane, panel.sudoPassword, task);
  }

  private ShellPanel panel;

}// end class ExecuteCommandThread
