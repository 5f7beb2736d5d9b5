/*
 * Passes each key release to WidgetEditorPanel.searchFieldKeyReleased with the owning panel;
 * presses and typed keys keep KeyAdapter's defaults.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SearchFieldKeyListener extends KeyAdapter {

    private WidgetEditorPanel owner;

    SearchFieldKeyListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void keyReleased(KeyEvent event) {
        WidgetEditorPanel.searchFieldKeyReleased(owner, event);
    }
}
