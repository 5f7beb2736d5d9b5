/*
 * Overrides mouse press and release with empty bodies, so receiving either has no effect; all
 * other mouse events keep MouseAdapter's empty defaults.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EmptyMouseAdapter extends MouseAdapter {

    private WidgetEditorPanel owner;

    EmptyMouseAdapter(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
    }
}
