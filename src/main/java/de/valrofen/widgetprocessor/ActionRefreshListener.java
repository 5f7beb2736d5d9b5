package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRefreshListener implements ActionListener {

    private WidgetEditorPanel owner;

    ActionRefreshListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.programBrowseButtonActionPerformed(owner, event);
    }
}
