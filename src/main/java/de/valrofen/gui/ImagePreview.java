package de.valrofen.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Vorschau des ausgewählten Bildes im Dateiauswahldialog.
 */
public class ImagePreview extends JComponent implements PropertyChangeListener {

    private static final int MAX_WIDTH = 150;
    private static final int MAX_HEIGHT = 100;

    private ImageIcon thumbnail;

    public ImagePreview(JFileChooser chooser) {
        setPreferredSize(new Dimension(MAX_WIDTH + 10, MAX_HEIGHT + 10));
        chooser.addPropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String property = evt.getPropertyName();
        if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(property)) {
            loadImage((File) evt.getNewValue());
            repaint();
        } else if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(property)) {
            thumbnail = null;
            repaint();
        }
    }

    /**
     * Bild laden und auf die Vorschaugröße verkleinern.
     */
    private void loadImage(File file) {
        thumbnail = null;
        if (file == null || !file.isFile()) {
            return;
        }
        try {
            BufferedImage image = ImageIO.read(file);
            if (image == null) {
                return;
            }
            double scale = Math.min(1.0, Math.min((double) MAX_WIDTH / image.getWidth(),
                    (double) MAX_HEIGHT / image.getHeight()));
            if (scale < 1.0) {
                int width = Math.max(1, (int) Math.round(image.getWidth() * scale));
                int height = Math.max(1, (int) Math.round(image.getHeight() * scale));
                thumbnail = new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
            } else {
                thumbnail = new ImageIcon(image);
            }
        } catch (IOException ex) {
            thumbnail = null;
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (thumbnail != null) {
            int x = (getWidth() - thumbnail.getIconWidth()) / 2;
            int y = (getHeight() - thumbnail.getIconHeight()) / 2;
            thumbnail.paintIcon(this, g, x, y);
        }
    }
}
