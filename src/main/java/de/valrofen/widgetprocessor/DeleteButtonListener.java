/*
 * Forwards each delete-button click, with the panel it was built for, to WidgetEditorPanel's
 * static handler.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteButtonListener implements ActionListener {

    private WidgetEditorPanel owner;

    DeleteButtonListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.deleteButtonActionPerformed(owner, event);
    }
}
