package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionSubmitter implements ActionListener {

    private WidgetEditorPanel owner;

    ActionSubmitter(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.iconBoxActionPerformed(owner, event);
    }
}
