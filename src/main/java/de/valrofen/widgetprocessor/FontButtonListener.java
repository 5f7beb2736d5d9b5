package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FontButtonListener implements ActionListener {

  FontButtonListener(ShellTab owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.fontButtonActionPerformed(evt);
  }

  private ShellTab owner;

}// end class FontButtonListener
