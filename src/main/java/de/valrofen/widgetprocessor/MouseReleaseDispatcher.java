package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseReleaseDispatcher extends MouseAdapter {

    private WidgetEditorPanel owner;

    MouseReleaseDispatcher(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        WidgetEditorPanel.imagePathFieldMouseReleased(owner, event);
    }
}
