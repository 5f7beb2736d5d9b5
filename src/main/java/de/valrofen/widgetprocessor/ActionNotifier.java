package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionNotifier implements ActionListener {

    private WidgetEditorPanel owner;

    ActionNotifier(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.searchButtonActionPerformed(owner, event);
    }
}
