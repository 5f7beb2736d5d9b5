package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseClickAdapter extends MouseAdapter {

    private WidgetEditorPanel owner;

    MouseClickAdapter(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        WidgetEditorPanel.formMouseClicked(owner, event);
    }
}
