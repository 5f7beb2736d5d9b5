package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRunner implements ActionListener {

    private WidgetEditorPanel owner;

    ActionRunner(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.nameBoxActionPerformed(owner, event);
    }
}
