/*
 * Mouse listener for the shell input field: each click starts a fresh TaskThread built with the
 * flag true, where the panel-wide click listener passes false.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import de.valrofen.gui.TaskThread;

final class InputClickListener extends MouseAdapter {

  InputClickListener(ShellPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void mouseClicked(final MouseEvent evt) {
    new TaskThread(true).start();
  }

  private ShellPanel panel;

}// end class InputClickListener
