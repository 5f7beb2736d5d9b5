/*
 * Forwards only mouse releases to WidgetEditorPanel.commandFieldMouseReleased with the stored
 * panel; all other mouse events keep MouseAdapter's empty defaults.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CommandFieldMouseListener extends MouseAdapter {

    private WidgetEditorPanel owner;

    CommandFieldMouseListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        WidgetEditorPanel.commandFieldMouseReleased(owner, event);
    }
}
