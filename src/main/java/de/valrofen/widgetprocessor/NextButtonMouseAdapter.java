/*
 * Mouse adapter on the shell panel's next button whose press and release handlers take no action;
 * the button's history step comes from NextCommandListener.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NextButtonMouseAdapter extends MouseAdapter {

  NextButtonMouseAdapter(ShellPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void mousePressed(final MouseEvent evt) {
  }

  @Override
  public final void mouseReleased(final MouseEvent evt) {
  }

  private ShellPanel panel;

}// end class NextButtonMouseAdapter
