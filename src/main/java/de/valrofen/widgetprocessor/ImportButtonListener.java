/*
 * Forwards every action event to the static WidgetEditorPanel.importButtonActionPerformed, passing
 * the panel that was given at construction.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportButtonListener implements ActionListener {

    private WidgetEditorPanel owner;

    ImportButtonListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.importButtonActionPerformed(owner, event);
    }
}
