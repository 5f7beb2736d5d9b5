/*
 * Hands each action event to WidgetEditorPanel.nameBoxActionPerformed along with the owning panel
 * stored at construction.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NameBoxListener implements ActionListener {

    private WidgetEditorPanel owner;

    NameBoxListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.nameBoxActionPerformed(owner, event);
    }
}
