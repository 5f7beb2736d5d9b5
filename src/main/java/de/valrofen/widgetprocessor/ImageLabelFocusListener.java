package de.valrofen.widgetprocessor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ImageLabelFocusListener extends FocusAdapter {

  ImageLabelFocusListener(WidgetEditorPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void focusGained(final FocusEvent evt) {

  }

  @Override
  public final void focusLost(final FocusEvent evt) {

  }

  private WidgetEditorPanel owner;

}// end class ImageLabelFocusListener
