package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImageBrowseListener implements ActionListener {

    private WidgetEditorPanel owner;

    ImageBrowseListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        WidgetEditorPanel.imageBrowseButtonActionPerformed(owner, event);
    }
}
