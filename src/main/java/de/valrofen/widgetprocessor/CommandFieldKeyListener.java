/*
 * Passes each key release to WidgetEditorPanel.commandFieldKeyReleased with the owning panel; key
 * presses and typed keys keep KeyAdapter's empty defaults.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CommandFieldKeyListener extends KeyAdapter {

    private WidgetEditorPanel owner;

    CommandFieldKeyListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void keyReleased(KeyEvent event) {
        WidgetEditorPanel.commandFieldKeyReleased(owner, event);
    }
}
