package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TextButtonListener implements ActionListener {

  TextButtonListener(WidgetEditorPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.selectColour(evt);
  }

  private WidgetEditorPanel owner;

}// end class TextButtonListener
