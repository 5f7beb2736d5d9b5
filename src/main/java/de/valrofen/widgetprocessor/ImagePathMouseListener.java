package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands mouse releases in the image path field to WidgetEditorPanel's static handler with the
 * owner.
 */
final class ImagePathMouseListener extends MouseAdapter {

    private WidgetEditorPanel owner;

    ImagePathMouseListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        WidgetEditorPanel.imagePathFieldMouseReleased(owner, event);
    }
}
