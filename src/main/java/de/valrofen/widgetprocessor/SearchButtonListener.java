/*
 * Forwards every action event to the static WidgetEditorPanel.searchButtonActionPerformed, passing
 * the panel that was given at construction.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchButtonListener implements ActionListener {

    private WidgetEditorPanel owner;

    SearchButtonListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.searchButtonActionPerformed(owner, event);
    }
}
