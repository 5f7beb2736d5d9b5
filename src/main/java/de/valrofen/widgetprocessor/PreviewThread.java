package de.valrofen.widgetprocessor;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

// zeigt die Vorschau des Widgets in einem Dialog über dem Panel
final class PreviewThread extends Thread {

    private Component parent;
    private WidgetEditorPanel owner;

    PreviewThread(Component parent, WidgetEditorPanel panel) {
        this.parent = parent;
        owner = panel;
    }

    @Override
    public final void run() {
        JOptionPane.showMessageDialog(parent, null, "Widget Vorschau",
                JOptionPane.PLAIN_MESSAGE, new ImageIcon(owner.buildPreviewImage()));
    }
}
