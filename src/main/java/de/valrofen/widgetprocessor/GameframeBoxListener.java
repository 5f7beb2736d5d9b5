/*
 * Routes every action event to the static WidgetEditorPanel.gameframeBoxActionPerformed, passing
 * along the panel that was given at construction.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GameframeBoxListener implements ActionListener {

    private WidgetEditorPanel owner;

    GameframeBoxListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.gameframeBoxActionPerformed(owner, event);
    }
}
