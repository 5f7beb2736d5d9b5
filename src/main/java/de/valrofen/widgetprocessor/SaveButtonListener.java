package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveButtonListener implements ActionListener {

  SaveButtonListener(WidgetEditorPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.createFile(evt);
  }

  private WidgetEditorPanel owner;

}// end class SaveButtonListener
