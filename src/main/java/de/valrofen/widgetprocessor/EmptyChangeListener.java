/*
 * Accepts change events from Swing and handles every one of them by doing nothing.
 */
package de.valrofen.widgetprocessor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class EmptyChangeListener implements ChangeListener {

    EmptyChangeListener(WidgetEditorPanel panel) {
    }

    @Override
    public final void stateChanged(ChangeEvent event) {
    }
}
