package de.valrofen.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import de.valrofen.model.board.Pinboard;
import de.valrofen.model.board.WidgetElement;

/**
 * Hilfsmethoden zum Erzeugen und Zusammensetzen von Widget-Bildern.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Wandelt ein Bild in ein BufferedImage um.
     */
    public static BufferedImage toBufferedImage(Image image) {
        if (image instanceof BufferedImage) {
            return (BufferedImage) image;
        }
        //  ImageIcon wartet, bis das Bild geladen ist
        ImageIcon icon = new ImageIcon(image);
        BufferedImage result = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(icon.getImage(), 0, 0, null);
        g.dispose();
        return result;
    }

    /**
     * Kopie des Bildes mit dem Namen zentriert im unteren Drittel.
     */
    public static BufferedImage drawName(String name, BufferedImage image) {
        BufferedImage result = copy(image);
        if (name == null || name.isEmpty()) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        Graphics2D g = result.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        //  Schriftgröße nach der Bildhöhe, bei langen Namen verkleinern
        int size = Math.max(8, height / 9);
        Font font = new Font(Font.SANS_SERIF, Font.BOLD, size);
        FontMetrics metrics = g.getFontMetrics(font);
        while (size > 8 && metrics.stringWidth(name) > width - 4) {
            size--;
            font = font.deriveFont((float) size);
            metrics = g.getFontMetrics(font);
        }
        g.setFont(font);
        int x = (width - metrics.stringWidth(name)) / 2;
        int third = height / 3;
        int y = height - third + (third - metrics.getHeight()) / 2 + metrics.getAscent();
        //  dunkler Schatten, darüber weiße Schrift
        g.setColor(new Color(0, 0, 0, 160));
        g.drawString(name, x + 1, y + 1);
        g.setColor(Color.WHITE);
        g.drawString(name, x, y);
        g.dispose();
        return result;
    }

    /**
     * Kopie des Hintergrunds mit dem Icon in der Mitte.
     */
    public static BufferedImage drawOnBackground(BufferedImage icon, BufferedImage background) {
        BufferedImage result = copy(background);
        int x = (result.getWidth() - icon.getWidth()) / 2;
        int y = (result.getHeight() - icon.getHeight()) / 2;
        return overlay(x, y, icon, result);
    }

    /**
     * Neues Bild in einer Farbe, ohne Farbe durchsichtig.
     */
    public static BufferedImage createImage(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        if (color != null) {
            Graphics2D g = image.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, width, height);
            g.dispose();
        }
        return image;
    }

    /**
     * Zeichnet top an x,y auf base (base wird verändert) und gibt base zurück.
     */
    public static BufferedImage overlay(int x, int y, BufferedImage top, BufferedImage base) {
        if (top != null) {
            Graphics2D g = base.createGraphics();
            g.drawImage(top, x, y, null);
            g.dispose();
        }
        return base;
    }

    /**
     * Hintergrund der Pinnwand in ihrer Farbe.
     */
    public static BufferedImage renderBoard(Pinboard board, int width, int height) {
        return createImage(width, height, board.getBackgroundColor());
    }

    /**
     * Hintergrund einer Ebene in ihrer Farbe.
     */
    public static BufferedImage renderElement(WidgetElement element, int width, int height) {
        return createImage(width, height, element.getColor());
    }

    /**
     * Kopie des zusammengesetzten Bildes mit dem Text der Pinnwand.
     */
    public static BufferedImage composeWidget(Pinboard board, BufferedImage composed,
            int offsetX, int offsetY) {
        BufferedImage result = copy(composed);
        WidgetElement element = board.getTextElement();
        String text = element.getText();
        if (text == null || text.isEmpty()) {
            return result;
        }
        Font font = element.getFont() != null ? element.getFont() : new JLabel().getFont();
        Color color = element.getColor() != null ? element.getColor() : Color.BLACK;
        Graphics2D g = result.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(font);
        g.setColor(color);
        //  y ist die Oberkante des Textfeldes, daher die Oberlänge dazu
        g.drawString(text, element.getX() - offsetX,
                element.getY() - offsetY + g.getFontMetrics().getAscent());
        g.dispose();
        return result;
    }

    /**
     * Kopie eines Bildes als TYPE_INT_ARGB.
     */
    private static BufferedImage copy(BufferedImage image) {
        BufferedImage result = createImage(image.getWidth(), image.getHeight(), null);
        return overlay(0, 0, image, result);
    }
}
