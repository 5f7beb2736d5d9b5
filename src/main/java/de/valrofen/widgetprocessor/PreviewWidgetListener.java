/*
 * Forwards every action event to the static WidgetEditorPanel.previewButtonActionPerformed,
 * passing the panel that was given at construction.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviewWidgetListener implements ActionListener {

    private WidgetEditorPanel owner;

    PreviewWidgetListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.previewButtonActionPerformed(owner, event);
    }
}
