/*
 * Receives action events and ignores every one of them; its handler body is empty, so registering
 * it changes nothing.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IdleActionListener implements ActionListener {

    private WidgetEditorPanel owner;

    IdleActionListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
