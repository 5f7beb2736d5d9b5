/*
 * Routes every action event to the static WidgetEditorPanel.consoleBoxActionPerformed, passing the
 * panel given at construction so the handler acts on that editor.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConsoleBoxListener implements ActionListener {

    private WidgetEditorPanel owner;

    ConsoleBoxListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.consoleBoxActionPerformed(owner, event);
    }
}
