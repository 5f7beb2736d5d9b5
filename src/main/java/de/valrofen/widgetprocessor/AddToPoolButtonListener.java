/*
 * Forwards every action event to the static WidgetEditorPanel.addToPoolButtonActionPerformed
 * handler, together with the panel given to the constructor.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddToPoolButtonListener implements ActionListener {

    private WidgetEditorPanel owner;

    AddToPoolButtonListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.addToPoolButtonActionPerformed(owner, event);
    }
}
