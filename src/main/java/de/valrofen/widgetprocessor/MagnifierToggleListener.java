package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MagnifierToggleListener implements ActionListener {

  MagnifierToggleListener(WidgetEditorPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.toggleComponents(evt);
  }

  private WidgetEditorPanel owner;

}
