/*
 * Forwards only mouse releases to WidgetEditorPanel.searchFieldMouseReleased with the stored
 * panel; all other mouse events keep MouseAdapter's defaults.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SearchFieldMouseListener extends MouseAdapter {

    private WidgetEditorPanel owner;

    SearchFieldMouseListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        WidgetEditorPanel.searchFieldMouseReleased(owner, event);
    }
}
