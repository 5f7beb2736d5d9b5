package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DownNudgeListener implements ActionListener {

  DownNudgeListener(ShellTab owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.downButtonActionPerformed(evt);
  }

  private ShellTab owner;

}// end class DownNudgeListener
