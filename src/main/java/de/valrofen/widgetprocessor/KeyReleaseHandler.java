package de.valrofen.widgetprocessor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseHandler extends KeyAdapter {

    private WidgetEditorPanel owner;

    KeyReleaseHandler(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void keyReleased(KeyEvent event) {
        WidgetEditorPanel.commandFieldKeyReleased(owner, event);
    }
}
