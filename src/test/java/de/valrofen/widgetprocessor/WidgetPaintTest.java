package de.valrofen.widgetprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.valrofen.model.board.WidgetElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

/**
 * WidgetPaintPanel: Grafik zusammensetzen, Vorschau, Speichern, Neue Grafik
 * und die Regeln dahinter.
 */
public class WidgetPaintTest extends AppTestSupport {

    private WidgetPaintPanel p;

    @Before
    public void showPaintPanel() throws Exception {
        onEdt(() -> frame.widgetPaintButton.doClick());
        p = frame.widgetPaintPanel;
    }

    @Test
    public void composeBackgroundLayerTextColourAndNudge() throws Exception {
        // Rahmen gewählt: das Bild wird Hintergrund
        select(250, 180);
        assertSame(p.widgetLabel, p.selected);
        load(picture("bg.png", 20, 10, Color.GREEN, Color.GREEN));
        assertEquals(20, p.board.getBackgroundImage().getWidth());
        assertTrue(p.board.getElements().isEmpty());
        // Zeichenfläche gewählt: das Bild wird eine neue Ebene
        select(450, 300);
        assertSame(p.canvas, p.selected);
        load(picture("layer.png", 30, 20, Color.RED, Color.RED));
        assertEquals(1, p.board.getElements().size());
        JLabel layer = layer(0).getLabel();
        assertSame(p.canvas, layer.getParent());
        assertEquals(30, layer.getIcon().getIconWidth());
        // Lupe: vergrößert unter der Maus, jenseits der Zeichenfläche nur Hintergrund
        click("Lupe an / aus");
        waitFor(() -> p.magnifier.getWidth() > 0);
        mouse(MouseEvent.MOUSE_MOVED, 5, 5);
        BufferedImage zoom = onEdt(() -> {
            BufferedImage image = new BufferedImage(p.magnifier.getWidth(), p.magnifier.getHeight(),
                    BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.MAGENTA);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            p.magnifier.paint(g);
            g.dispose();
            return image;
        });
        assertColor(Color.RED, zoom, zoom.getWidth() / 2 + 4, zoom.getHeight() / 2 + 4);
        assertColor(Color.WHITE, zoom, 2, 2);
        click("Lupe an / aus");
        // Eingabedialog geschlossen: kein Text
        answer(CLOSE);
        click("Text");
        assertFalse(p.textLabel.isVisible());
        // Text über den Eingabedialog
        answer("Hallo=>OK");
        click("Text");
        assertTrue(p.textLabel.isVisible());
        assertEquals("Hallo", p.textLabel.getText());
        assertEquals("Hallo", p.board.getTextElement().getText());
        // Farbe für den Text
        select(12, 12);
        answer(Color.RED);
        click("Farbe");
        assertEquals(Color.RED, p.textLabel.getForeground());
        assertEquals(Color.RED, p.board.getTextElement().getColor());
        // Ebene wählen, ein Klick verschiebt um 1 px
        select(5, 5);
        click("Nach unten verschieben");
        assertEquals(1, layer.getY());
        assertEquals(1, layer(0).getY());
        // Ebene löschen: danach verschieben die Knöpfe nichts mehr
        click("Löschen");
        assertTrue(p.board.getElements().isEmpty());
        assertNull(p.selected);
        click("Nach rechts verschieben");
    }

    @Test
    public void previewShowsComposedPicture() throws Exception {
        select(250, 180);
        answer(Color.BLUE);
        click("Farbe");
        select(450, 300);
        load(picture("red.png", 20, 20, Color.RED, Color.RED));
        // Ebene in den Rahmen ziehen: Leinwand 200,150 = Bild 26,17
        drag(5, 5, 205, 155);
        BufferedImage image = preview();
        assertEquals(168, image.getWidth());
        assertEquals(105, image.getHeight());
        assertColor(Color.BLUE, image, 5, 5);
        assertColor(Color.RED, image, 36, 27);
        assertColor(Color.BLUE, image, 50, 27);
    }

    @Test
    public void saveWritesPngWithExtension() throws Exception {
        select(250, 180);
        answer(Color.GREEN);
        click("Farbe");
        answer(home.resolve("widget").toFile());
        click("Speichern");
        File png = home.resolve("widget.png").toFile();
        assertTrue(png.isFile());
        assertFalse(home.resolve("widget").toFile().exists());
        BufferedImage saved = ImageIO.read(png);
        assertEquals(168, saved.getWidth());
        assertEquals(105, saved.getHeight());
        assertColor(Color.GREEN, saved, 84, 52);
    }

    @Test
    public void newPictureResetsAllAfterYes() throws Exception {
        select(250, 180);
        answer(Color.BLUE);
        click("Farbe");
        select(450, 300);
        load(picture("red.png", 20, 20, Color.RED, Color.RED));
        answer("Hallo=>OK");
        click("Text");
        drag(12, 12, 102, 102);
        preview();
        click("Lupe an / aus");
        select(5, 5);
        // Nein lässt alles stehen
        answer(no());
        click("Neue Grafik");
        assertEquals(1, p.board.getElements().size());
        answer(yes());
        click("Neue Grafik");
        assertEquals("Soll die Widgetgrafik wirklich zurückgesetzt werden?", dialogTexts.get(dialogTexts.size() - 1));
        assertTrue(p.board.getElements().isEmpty());
        assertNull(p.board.getBackgroundColor());
        assertNull(p.board.getBackgroundImage());
        assertEquals("", p.board.getTextElement().getText());
        assertNull(p.previewLabel.getIcon());
        // nur Textfeld (versteckt) und Rahmen bleiben auf der Zeichenfläche
        assertEquals(2, p.canvas.getComponentCount());
        assertSame(p.canvas, p.widgetLabel.getParent());
        assertFalse(p.textLabel.isVisible());
        assertEquals("", p.textLabel.getText());
        assertNull(p.selected);
        click("Nach rechts verschieben");
        // nur die neue Lupe, im Behälter und an der Zeichenfläche, sichtbar wie zuvor
        assertEquals(1, p.magnifier.getParent().getComponentCount());
        assertTrue(p.magnifier.isVisible());
        assertEquals(1, Arrays.stream(p.canvas.getMouseMotionListeners()).filter(l -> l instanceof MagnifierPanel).count());
        // neuer Text steht dort, wo das Textfeld steht
        answer("Neu=>OK");
        click("Text");
        assertEquals(10, p.board.getTextElement().getX());
        assertEquals(10, p.board.getTextElement().getY());
    }

    @Test
    public void backgroundIsColourPictureBothOrNone() throws Exception {
        // nichts: durchsichtig
        BufferedImage image = preview();
        assertEquals(0, image.getRGB(20, 50) >>> 24);
        assertEquals(0, image.getRGB(150, 50) >>> 24);
        // Farbe
        select(250, 180);
        answer(Color.BLUE);
        click("Farbe");
        image = preview();
        assertColor(Color.BLUE, image, 20, 50);
        assertColor(Color.BLUE, image, 150, 50);
        // Farbe und Bild (links durchsichtig): das Bild über der Farbe
        load(picture("half.png", 40, 20, null, Color.GREEN));
        image = preview();
        assertColor(Color.BLUE, image, 20, 50);
        assertColor(Color.GREEN, image, 150, 50);
        // "Durchsichtig" nimmt die Farbe weg: nur das Bild
        click("Durchsichtig");
        image = preview();
        assertEquals(0, image.getRGB(20, 50) >>> 24);
        assertColor(Color.GREEN, image, 150, 50);
    }

    @Test
    public void layersBackToFrontAndTextLessBoardOffsets() throws Exception {
        // Text auf Leinwand 200,220 = Bild 26,87
        answer("Hallo=>OK");
        click("Text");
        drag(12, 12, 202, 222);
        assertEquals(200, p.board.getTextElement().getX());
        BufferedImage image = preview();
        int minX = 168, minY = 105, maxX = -1, maxY = -1;
        for (int y = 0; y < 105; y++) {
            for (int x = 0; x < 168; x++) {
                if (image.getRGB(x, y) >>> 24 > 0) {
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        assertTrue("Text links bei 26: " + minX, minX >= 26 && minX <= 28);
        assertTrue("Text oben ab 87: " + minY, minY >= 87);
        assertTrue(maxX < 26 + p.textLabel.getWidth());
        assertTrue(maxY < 87 + p.textLabel.getHeight());

        // rot deckend, blau halb durchsichtig; neue Ebenen kommen nach hinten
        load(picture("red.png", 40, 40, Color.RED, Color.RED));
        Color halfBlue = new Color(0, 0, 255, 128);
        load(picture("blue.png", 40, 40, halfBlue, halfBlue));
        drag(5, 5, 205, 145);  // rot: Bild 26..66, 7..47
        drag(5, 5, 225, 165);  // blau: Bild 46..86, 27..67, zuletzt gezogen = vorn
        image = preview();
        assertColor(Color.RED, image, 30, 10);
        // jede Ebene genau einmal gezeichnet
        assertColor(halfBlue, image, 80, 60);
        Color overlap = new Color(image.getRGB(55, 35), true);
        assertTrue("blau über rot: " + overlap, overlap.getBlue() > 100 && overlap.getRed() > 100);
        // Klick auf rot holt es nach vorn
        select(202, 142);
        image = preview();
        assertColor(Color.RED, image, 55, 35);
        assertColor(halfBlue, image, 80, 60);
    }

    @Test
    public void dragKeepsLayerInsideCanvas() throws Exception {
        load(picture("layer.png", 40, 30, Color.RED, Color.RED));
        JLabel layer = layer(0).getLabel();
        int right = p.canvas.getWidth() - layer.getWidth();
        int bottom = p.canvas.getHeight() - layer.getHeight();
        assertEquals(521, p.canvas.getWidth());
        assertEquals(407, p.canvas.getHeight());
        // gegriffen bei 5,5: Lage = Maus - 5
        int[][] dragTo = {
            {-50, 200, 0, 195}, {300, -50, 295, 0}, {600, 200, right, 195}, {300, 500, 295, bottom},
            {-50, -50, 0, 0}, {600, -50, right, 0}, {-50, 500, 0, bottom}, {600, 500, right, bottom},
        };
        mouse(MouseEvent.MOUSE_PRESSED, 5, 5);
        for (int[] d : dragTo) {
            mouse(MouseEvent.MOUSE_DRAGGED, d[0], d[1]);
            String where = d[0] + "," + d[1];
            assertEquals(where, d[2], layer.getX());
            assertEquals(where, d[3], layer.getY());
            assertEquals(where, d[2], layer(0).getX());
            assertEquals(where, d[3], layer(0).getY());
        }
        mouse(MouseEvent.MOUSE_RELEASED, 600, 500);
        assertEquals(right, layer(0).getX());
        assertEquals(bottom, layer(0).getY());
    }

    @Test
    public void dragOnFrameMovesNothing() throws Exception {
        // der Rahmen hat keine Ebene: Ziehen lässt ihn stehen
        drag(250, 180, 300, 220);
        assertSame(p.widgetLabel, p.selected);
        assertEquals(174, p.widgetLabel.getX());
        assertEquals(133, p.widgetLabel.getY());
        assertTrue(p.board.getElements().isEmpty());
    }

    @Test
    public void loadingNoPictureShowsMessage() throws Exception {
        File text = write(home.resolve("notiz.txt"), "kein Bild").toFile();
        // als Hintergrund und als Ebene
        select(250, 180);
        answer(text, ok());
        click("Bild laden");
        select(450, 300);
        answer(text, ok());
        click("Bild laden");
        assertEquals(2, dialogTexts.stream().filter("Konnte das Widget Bild nicht laden!."::equals).count());
        assertNull(p.board.getBackgroundImage());
        assertTrue(p.board.getElements().isEmpty());
    }

    @Test
    public void nudgeRepeatsWhileHeld() throws Exception {
        load(picture("layer.png", 20, 20, Color.RED, Color.RED));
        drag(5, 5, 105, 105);
        JLabel layer = layer(0).getLabel();
        AbstractButton up = findButton(p, "Nach oben verschieben");
        onEdt(() -> up.dispatchEvent(buttonEvent(up, MouseEvent.MOUSE_PRESSED)));
        waitFor(() -> layer.getY() <= 97);
        onEdt(() -> up.dispatchEvent(buttonEvent(up, MouseEvent.MOUSE_RELEASED)));
        flushEdt();
        int y = layer.getY();
        // nach dem Loslassen: einige Wiederholungstakte (80 ms) abwarten, nichts darf sich bewegen
        Thread.sleep(400);
        flushEdt();
        assertEquals(y, layer.getY());
        assertEquals(y, layer(0).getY());
    }

    // --- Hilfen ---

    private WidgetElement layer(int index) {
        return (WidgetElement) p.board.getElements().get(index);
    }

    /** Bild in home, linke und rechte Hälfte in je einer Farbe (null = durchsichtig). */
    private File picture(String name, int width, int height, Color left, Color right) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        if (left != null) {
            g.setColor(left);
            g.fillRect(0, 0, width / 2, height);
        }
        if (right != null) {
            g.setColor(right);
            g.fillRect(width / 2, 0, width - width / 2, height);
        }
        g.dispose();
        File file = home.resolve(name).toFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    private void load(File picture) throws Exception {
        answer(picture);
        click("Bild laden");
    }

    private BufferedImage preview() throws Exception {
        click("Vorschau");
        return (BufferedImage) ((ImageIcon) p.previewLabel.getIcon()).getImage();
    }

    /** Button des Paneels nach Text oder Tooltip anklicken. */
    private void click(String name) throws Exception {
        AbstractButton b = findButton(p, name);
        onEdt(() -> b.doClick());
    }

    private static MouseEvent buttonEvent(Component c, int id) {
        return new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                5, 5, 1, false, MouseEvent.BUTTON1);
    }

    private void mouse(int id, int x, int y) throws Exception {
        onEdt(() -> p.canvas.dispatchEvent(new MouseEvent(p.canvas, id, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    private void select(int x, int y) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        mouse(MouseEvent.MOUSE_RELEASED, x, y);
    }

    private void drag(int x, int y, int toX, int toY) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        mouse(MouseEvent.MOUSE_DRAGGED, toX, toY);
        mouse(MouseEvent.MOUSE_RELEASED, toX, toY);
    }

    /** Farbe mit Alpha, je Kanal 3 Stufen Spielraum (weiches Skalieren). */
    private static void assertColor(Color expected, BufferedImage image, int x, int y) {
        Color actual = new Color(image.getRGB(x, y), true);
        boolean near = Math.abs(expected.getRed() - actual.getRed()) <= 3
                && Math.abs(expected.getGreen() - actual.getGreen()) <= 3
                && Math.abs(expected.getBlue() - actual.getBlue()) <= 3
                && Math.abs(expected.getAlpha() - actual.getAlpha()) <= 3;
        assertTrue("bei " + x + "," + y + ": " + actual + " alpha " + actual.getAlpha()
                + " statt " + expected, near);
    }
}
