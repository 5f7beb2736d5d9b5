/*
 * Sends each mouse click to WidgetEditorPanel.formMouseClicked together with the panel it was
 * created for; presses and releases are left to MouseAdapter.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FormClickListener extends MouseAdapter {

    private WidgetEditorPanel owner;

    FormClickListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        WidgetEditorPanel.formMouseClicked(owner, event);
    }
}
