package de.valrofen.widgetprocessor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseAdapter extends KeyAdapter {

    private WidgetEditorPanel owner;

    KeyReleaseAdapter(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void keyReleased(KeyEvent event) {
        WidgetEditorPanel.searchFieldKeyReleased(owner, event);
    }
}
