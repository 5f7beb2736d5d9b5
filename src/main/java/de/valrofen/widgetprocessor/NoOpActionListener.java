/*
 * Takes action events and does nothing with them, since the handler body is empty for every event.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {

    private WidgetEditorPanel owner;

    NoOpActionListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
