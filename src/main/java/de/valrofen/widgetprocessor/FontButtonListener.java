package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FontButtonListener implements ActionListener {

  FontButtonListener(WidgetEditorPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.selectFont(evt);
  }

  private WidgetEditorPanel owner;

}// end class FontButtonListener
