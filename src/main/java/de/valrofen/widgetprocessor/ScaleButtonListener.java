package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScaleButtonListener implements ActionListener {

  ScaleButtonListener(ShellTab owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.scaleButtonActionPerformed(evt);
  }

  private ShellTab owner;

}// end class ScaleButtonListener
