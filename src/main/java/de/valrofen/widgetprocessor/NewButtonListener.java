package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewButtonListener implements ActionListener {

    private WidgetEditorPanel owner;

    NewButtonListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.newButtonActionPerformed(owner, event);
    }
}
