package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviewButtonListener implements ActionListener {

  PreviewButtonListener(WidgetEditorPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent evt) {
    owner.openPreview(evt);
  }

  private WidgetEditorPanel owner;

}// end class PreviewButtonListener
