/*
 * Routes every action event to WidgetEditorPanel.iconBoxActionPerformed, together with the panel
 * captured in the constructor.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IconBoxListener implements ActionListener {

    private WidgetEditorPanel owner;

    IconBoxListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.iconBoxActionPerformed(owner, event);
    }
}
