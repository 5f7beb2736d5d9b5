/*
 * Forwards only mouse releases to WidgetEditorPanel.nameFieldMouseReleased with the stored panel;
 * other mouse events keep MouseAdapter's defaults.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NameFieldMouseListener extends MouseAdapter {

    private WidgetEditorPanel owner;

    NameFieldMouseListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        WidgetEditorPanel.nameFieldMouseReleased(owner, event);
    }
}
