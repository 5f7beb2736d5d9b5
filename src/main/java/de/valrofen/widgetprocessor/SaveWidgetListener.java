/*
 * Forwards every action event to the static WidgetEditorPanel.saveButtonActionPerformed, passing
 * the panel that was given at construction.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveWidgetListener implements ActionListener {

    private WidgetEditorPanel owner;

    SaveWidgetListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.saveButtonActionPerformed(owner, event);
    }
}
