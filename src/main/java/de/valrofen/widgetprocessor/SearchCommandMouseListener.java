/*
 * Forwards only mouse releases to WidgetEditorPanel.searchCommandFieldMouseReleased with the
 * stored panel; other mouse events keep MouseAdapter's defaults.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SearchCommandMouseListener extends MouseAdapter {

    private WidgetEditorPanel owner;

    SearchCommandMouseListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        WidgetEditorPanel.searchCommandFieldMouseReleased(owner, event);
    }
}
