/*
 * Mouse listener on the shell panel itself: each click starts a fresh TaskThread built with the
 * flag false, where the input field's listener passes true.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import de.valrofen.gui.TaskThread;

final class PanelClickListener extends MouseAdapter {

  PanelClickListener(ShellPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void mouseClicked(final MouseEvent evt) {
    new TaskThread(false).start();
  }

  private ShellPanel panel;

}// end class PanelClickListener
