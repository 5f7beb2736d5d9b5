package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorButtonListener implements ActionListener {

  ColorButtonListener(ShellTab owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.colorButtonActionPerformed(evt);
  }

  private ShellTab owner;

}// end class ColorButtonListener
