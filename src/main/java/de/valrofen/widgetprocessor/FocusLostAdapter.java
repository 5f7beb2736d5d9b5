/*
 * Handles focus loss with an empty body, so losing focus triggers nothing; focus gain keeps
 * FocusAdapter's empty default.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusLostAdapter extends FocusAdapter {

    private WidgetEditorPanel owner;

    FocusLostAdapter(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void focusLost(FocusEvent event) {
    }
}
