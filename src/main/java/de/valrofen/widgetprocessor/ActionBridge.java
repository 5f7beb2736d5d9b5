package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionBridge implements ActionListener {

    private WidgetEditorPanel owner;

    ActionBridge(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.deleteButtonActionPerformed(owner, event);
    }
}
