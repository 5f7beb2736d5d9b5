package de.valrofen.widgetprocessor;

import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

// baut die Vorschau des Widgets und zeigt sie in einem Dialog über dem Panel
final class PreviewThread extends Thread {

    private Component parent;
    private WidgetEditorPanel owner;

    PreviewThread(Component parent, WidgetEditorPanel panel) {
        this.parent = parent;
        owner = panel;
    }

    @Override
    public final void run() {
        BufferedImage image = owner.buildPreviewImage();
        if (image != null) {
            final ImageIcon preview = new ImageIcon(image);
            // Dialoge nur im Event Dispatch Thread (Substance verlangt es)
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    JOptionPane.showMessageDialog(parent, null, "Widget Vorschau",
                            JOptionPane.PLAIN_MESSAGE, preview);
                }
            });
        }
    }
}
