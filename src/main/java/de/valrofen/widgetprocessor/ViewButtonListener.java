/*
 * Forwards every action event to the static WidgetEditorPanel.viewButtonActionPerformed, passing
 * the panel that was given at construction.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewButtonListener implements ActionListener {

    private WidgetEditorPanel owner;

    ViewButtonListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.viewButtonActionPerformed(owner, event);
    }
}
