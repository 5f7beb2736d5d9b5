package de.valrofen.widgetprocessor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.valrofen.imageflow.CoverFlowPanel;
import de.valrofen.imageflow.CoverItem;
import de.valrofen.model.bookmark.Bookmark;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

/** Das WidgetPool-Paneel, so bedient wie vom Benutzer. */
public class WidgetPoolTest extends AppTestSupport {

    private static final String TEMPLATE = "tiitoo-gameframe -bin <Programmpfad> -wtitle <Fenstertitel>";

    @Test
    public void editFillsTheFieldsAndNewClearsThem() throws Exception { // 5
        WidgetEditorPanel p = frame.widgetPoolPanel;
        File prog = write(home.resolve("spiel"), "").toFile();
        Path pic = picture(home.resolve("klein.png"), 40, 40, Color.RED);
        // Gameframe-Vorlage, Programmpfad einsetzen, wieder auspacken
        onEdt(() -> p.gameframeBox.doClick());
        assertEquals(TEMPLATE, p.commandField.getText());
        answer(prog);
        onEdt(() -> findButton(p, "Pfad zur App auswählen").doClick());
        assertEquals(TEMPLATE.replace("<Programmpfad>", prog.toString()), p.commandField.getText());
        onEdt(() -> p.gameframeBox.doClick());
        assertEquals(prog.toString(), p.commandField.getText());
        typed(p.commandField, KeyEvent.VK_E);
        assertEquals("Auszuführender Befehl", p.commandLabel.getText());
        onEdt(() -> p.commandField.setText("https://heise.de"));
        typed(p.commandField, KeyEvent.VK_E);
        assertEquals("URL", p.commandLabel.getText());
        // Bild wählen, dann "Widget Creator Icon": klein auf dem Standard-Hintergrund
        answer(pic.toFile());
        onEdt(() -> findButton(p, "Pfad zum Bild auswählen").doClick());
        assertEquals(pic.toString(), p.imagePathField.getText());
        assertEquals(168, p.previewButton.getIcon().getIconWidth());
        onEdt(() -> p.iconBox.doClick());
        BufferedImage preview = image(p.previewButton.getIcon());
        assertEquals(168, preview.getWidth());
        assertEquals(resource("tiitoo-standard-bgr.png").getRGB(2, 2), preview.getRGB(2, 2));
        assertEquals(Color.RED.getRGB(), preview.getRGB(84, 52));
        assertTrue(p.previewButton.isEnabled());

        onEdt(() -> findButton(p, "Eingaben Löschen / Neues Widget").doClick());
        assertEquals("", p.commandField.getText() + p.nameField.getText() + p.imagePathField.getText());
        assertNull(p.previewButton.getIcon());
        assertFalse(p.iconBox.isSelected());
        assertEquals("Auszuführender Befehl oder URL", p.commandLabel.getText());
    }

    @Test
    public void saveWritesTheWidgetFilesAndSelectsIt() throws Exception { // 6
        WidgetEditorPanel p = frame.widgetPoolPanel;
        Path pic = picture(home.resolve("bild.png"), 168, 105, Color.BLUE);
        fill("Firefox", "/usr/bin/firefox", pic);
        onEdt(() -> p.nameBox.setSelected(true));
        answer("Nein");
        onEdt(() -> findButton(p, "Speichern").doClick());
        assertEquals(Arrays.asList("[Desktop Entry]", "Type=Application", "Name=Firefox", "Icon=Firefox.png",
                "Exec=/usr/bin/firefox", ""), Files.readAllLines(widgetDir.resolve("Firefox.desktop")));
        assertArrayEquals(Files.readAllBytes(pic), Files.readAllBytes(widgetDir.resolve("Firefox.png")));
        assertEquals(1, p.widgetPool.getBookmarks().size());
        assertEquals("Firefox", selectedTitle());
        assertTrue(dialogTexts.get(0).contains("Soll die Pinnwand neu gestartet werden?"));

        onEdt(() -> p.commandField.setText(""));
        answer(ok());
        onEdt(() -> findButton(p, "Speichern").doClick());
        assertEquals("Bitte füllen Sie alle Felder aus.", dialogTexts.get(1));
    }

    @Test
    public void addToPoolAddsOrReplacesWithoutFiles() throws Exception { // 7
        WidgetEditorPanel p = frame.widgetPoolPanel;
        Path pic = picture(home.resolve("bild.png"), 168, 105, Color.BLUE);
        fill("Heise", "https://heise.de", pic);
        onEdt(() -> findButton(p, "In Pool einfügen").doClick());
        assertEquals("Heise", selectedTitle());
        fill("Heise", "https://heise.de/news", pic);
        answer("Widget ersetzen");
        onEdt(() -> findButton(p, "In Pool einfügen").doClick());
        assertTrue(dialogTexts.get(0).startsWith("Ein Widget mit diesem Namen existiert bereits!"));
        assertEquals(1, p.widgetPool.getBookmarks().size());
        assertEquals("https://heise.de/news", p.widgetPool.findBookmark("Heise").getUrl());
        assertEquals(0, widgetDir.toFile().list().length);
    }

    @Test
    public void importReadsEveryDesktopFileAndShowsTheCount() throws Exception { // 8
        WidgetEditorPanel p = frame.widgetPoolPanel;
        write(widgetDir.resolve("Firefox.desktop"), "[Desktop Entry]\nType=Application\nIcon=Firefox.png\nExec=firefox\n");
        write(widgetDir.resolve("Heise.desktop"), "[Desktop Entry]\nType=Link\nIcon=Heise.png\nURL=https://heise.de\n");
        write(widgetDir.resolve("notiz.txt"), "kein Widget");
        answer(ok());
        onEdt(() -> findButton(p, "Importieren").doClick());
        assertEquals("Es wurden 2 neue Widgets importiert\n und 0 Widgets ersetzt.", dialogTexts.get(0));
        assertEquals(2, p.widgetPool.getBookmarks().size());
        assertEquals(2, p.coverFlow.getItemCount());
    }

    @Test
    public void browseShowsEveryCoverAndViewLoadsTheSelectedWidget() throws Exception { // 9
        WidgetEditorPanel p = frame.widgetPoolPanel;
        Path red = picture(home.resolve("rot.png"), 168, 105, Color.RED);
        poolWidget("Alpha", "alpha", home.resolve("fehlt.png"), false);
        poolWidget("Beta", "beta --start", red, false);
        poolWidget("Gamma", "gamma", picture(home.resolve("pin.png"), 40, 40, Color.GREEN), true);
        CoverFlowPanel flow = p.coverFlow;
        assertEquals(3, flow.getItemCount());
        assertEquals(resource("missing-icon.png").getRGB(5, 5), selectedCover().getRGB(5, 5));
        // ohne Bilddatei: Ansicht mit dem Missing-Icon, Vorschau zeigt nichts
        onEdt(() -> findButton(p, "Widget ansehen").doClick());
        assertEquals(resource("missing-icon.png").getWidth(), p.previewButton.getIcon().getIconWidth());
        new PreviewThread(p, p).run();
        flushEdt();
        assertNull(previewDialog());
        // Klick auf das rechte Nachbar-Cover
        waitFor(() -> flow.getHeight() > 40);
        onEdt(() -> {
            int height = flow.getHeight() - 40;
            flow.dispatchEvent(new MouseEvent(flow, MouseEvent.MOUSE_CLICKED, 0, 0,
                    flow.getWidth() / 2 + height * 8 / 5 * 3 / 5, 5 + height / 2, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals("Beta", selectedTitle());
        assertEquals(Color.RED.getRGB(), selectedCover().getRGB(84, 52));
        onEdt(() -> findButton(p, "Widget ansehen").doClick());
        assertEquals("Beta", p.nameField.getText());
        assertEquals("beta --start", p.commandField.getText());
        assertEquals(red.toString(), p.imagePathField.getText());
        assertEquals(168, p.previewButton.getIcon().getIconWidth());
    }

    @Test
    public void searchGoesOnAfterTheLastHitAndStartsOver() throws Exception { // 10
        WidgetEditorPanel p = frame.widgetPoolPanel;
        Path pic = picture(home.resolve("bild.png"), 168, 105, Color.BLUE);
        poolWidget("Kalender", "kalender", pic, false);
        poolWidget("Karte", "https://karte.de", pic, false);
        poolWidget("Notizen", "notizen", pic, false);
        onEdt(() -> {
            p.coverFlow.setSelectedIndex(2);
            p.searchField.setText("ka");
        });
        typed(p.searchField, KeyEvent.VK_ENTER);
        assertEquals("Kalender", selectedTitle());
        onEdt(() -> findButton(p, "weiter suchen").doClick());
        assertEquals("Karte", selectedTitle());
        typed(p.searchField, KeyEvent.VK_ENTER);
        assertEquals("Widget nicht gefunden!", labelText(p, "Widget nicht"));
        typed(p.searchField, KeyEvent.VK_ENTER);
        assertEquals("Kalender", selectedTitle());
        assertNull(labelText(p, "Widget nicht"));
    }

    @Test
    public void deleteRemovesPoolEntryOnlyOrFilesToo() throws Exception { // 11
        WidgetEditorPanel p = frame.widgetPoolPanel;
        for (String name : new String[] {"Alpha", "Beta", "Gamma"}) {
            write(widgetDir.resolve(name + ".desktop"), "[Desktop Entry]\nType=Application\n");
            poolWidget(name, name.equals("Alpha") ? "https://alpha.de" : name.toLowerCase(), picture(widgetDir.resolve(name + ".png"), 168, 105, Color.BLUE), false);
        }
        answer("Nur Widget löschen");
        onEdt(() -> findButton(p, "Widget löschen").doClick());
        flushEdt();
        assertEquals("Beta", selectedTitle());
        assertEquals(2, p.coverFlow.getItemCount());
        assertTrue(dialogTexts.get(0).contains("Widget \"Alpha\" aus dem Pool"));
        assertTrue(Files.exists(widgetDir.resolve("Alpha.desktop")));
        // .pprop fehlt: nicht noch einmal versuchen; Pinnwand nicht neu starten
        answer("Dateien und Widget löschen", no(), "Nein");
        onEdt(() -> findButton(p, "Widget löschen").doClick());
        flushEdt();
        assertEquals(Arrays.asList("Alpha.desktop", "Alpha.png", "Gamma.desktop", "Gamma.png"),
                Arrays.asList(widgetDir.toFile().list()).stream().sorted().toList());
        assertEquals(1, p.widgetPool.getBookmarks().size());
        assertEquals("Gamma", selectedTitle());
        // das letzte Widget: kein Cover bleibt stehen
        answer("Nur Widget löschen");
        onEdt(() -> findButton(p, "Widget löschen").doClick());
        flushEdt();
        assertEquals(0, p.coverFlow.getItemCount());
    }

    @Test
    public void previewShowsTheWidgetPictureWithItsName() throws Exception { // 12
        WidgetEditorPanel p = frame.widgetPoolPanel;
        fill("Firefox", "firefox", picture(home.resolve("bild.png"), 168, 105, Color.BLUE));
        onEdt(() -> p.previewButton.setEnabled(true));
        onEdt(() -> p.previewButton.doClick());
        waitFor(() -> previewDialog() != null);
        JOptionPane pane = onEdt(() -> find(previewDialog(), JOptionPane.class));
        BufferedImage shown = image(pane.getIcon());
        answer(ok());
        assertEquals(168, shown.getWidth());
        assertEquals(105, shown.getHeight());
        assertEquals(Color.BLUE.getRGB(), shown.getRGB(5, 5));
        long white = 0;
        for (int x = 0; x < 168; x++) {
            for (int y = 70; y < 105; y++) {
                white += shown.getRGB(x, y) == Color.WHITE.getRGB() ? 1 : 0;
            }
        }
        assertTrue("Name im unteren Drittel", white > 20);
    }

    private static Path picture(Path file, int w, int h, Color color) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ImageIO.write(image, "png", file.toFile());
        return file;
    }

    /** So gemalt, wie der Benutzer das Icon sieht. */
    private static BufferedImage image(Icon icon) {
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        return image;
    }

    private static BufferedImage resource(String name) throws Exception {
        return ImageIO.read(WidgetPoolTest.class.getResource("/de/valrofen/images/" + name));
    }

    private void fill(String name, String command, Path pic) throws Exception {
        WidgetEditorPanel p = frame.widgetPoolPanel;
        onEdt(() -> {
            p.nameField.setText(name);
            p.commandField.setText(command);
            p.imagePathField.setText(pic.toString());
        });
    }

    /** Widget direkt in den Pool legen, wie es ein Import täte. */
    private void poolWidget(String name, String command, Path pic, boolean pinned) throws Exception {
        Bookmark b = new Bookmark();
        if (command.startsWith("https://")) {
            b.setKind(Bookmark.linkType);
            b.setName(name);
            b.setUrl(command);
        } else {
            b.setKind(Bookmark.applicationType);
            b.setTitle(name);
            b.setPath(command);
        }
        b.setFile(pic.getFileName().toString());
        b.setIconPath(pic.toString());
        b.setPinned(pinned);
        onEdt(() -> {
            frame.widgetPoolPanel.widgetPool.addBookmark(b);
            frame.widgetPoolPanel.reloadPool();
        });
    }

    private String selectedTitle() throws Exception {
        return onEdt(() -> ((CoverItem) frame.widgetPoolPanel.coverFlow.getSelectedItem()).getTitle());
    }

    private BufferedImage selectedCover() throws Exception {
        return onEdt(() -> ((CoverItem) frame.widgetPoolPanel.coverFlow.getSelectedItem()).getImage());
    }

    /** Taste loslassen im Feld, wie nach einer Eingabe. */
    private static void typed(JComponent field, int key) throws Exception {
        onEdt(() -> {
            KeyEvent e = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED);
            for (KeyListener l : field.getKeyListeners()) {
                l.keyReleased(e);
            }
        });
    }

    private static JDialog previewDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && "Widget Vorschau".equals(((JDialog) w).getTitle())) {
                return (JDialog) w;
            }
        }
        return null;
    }
}
