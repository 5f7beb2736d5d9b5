/*
 * Forwards every action event to WidgetEditorPanel.programBrowseButtonActionPerformed, together
 * with the panel that was given to the constructor.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProgramBrowseListener implements ActionListener {

    private WidgetEditorPanel owner;

    ProgramBrowseListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.programBrowseButtonActionPerformed(owner, event);
    }
}
