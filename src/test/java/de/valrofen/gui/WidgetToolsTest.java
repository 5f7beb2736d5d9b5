package de.valrofen.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.valrofen.model.AppData;
import de.valrofen.model.bookmark.Bookmark;
import de.valrofen.model.bookmark.BookmarkList;
import de.valrofen.widgetprocessor.AppTestSupport;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.Test;

/** Lesen und Schreiben der .desktop-Dateien, Import und die Datenbank der Pinnwand. */
public class WidgetToolsTest extends AppTestSupport {

    @Test
    public void savedWidgetsAreImportedAgain() throws Exception {
        Path jpg = home.resolve("foto.jpg");
        // A real 168x105 JPEG, so the import finds an existing picture file behind Icon=.
        ImageIO.write(new BufferedImage(168, 105, BufferedImage.TYPE_INT_RGB), "jpg", jpg.toFile());
        Bookmark firefox = widget(Bookmark.applicationType, "Firefox", "firefox %u", jpg, false);
        Bookmark heise = widget(Bookmark.linkType, "Heise", "https://heise.de/?s=Java", jpg, true);
        heise.setDescription("X-tiitoo-local=true\n");
        Bookmark mail = widget(Bookmark.applicationType, "Mail", "mail", jpg, true);
        mail.setEnabled(false);
        // One "Nein" for each of the three saves.
        answer("Nein", "Nein", "Nein");
        onEdt(() -> {
            WidgetTools.saveWidget(firefox, widgetDir + "/Firefox.desktop", false);
            WidgetTools.saveWidget(heise, widgetDir + "/bookmark-Heise.1.desktop", false);
            WidgetTools.saveWidget(mail, widgetDir + "/applauncher-Mail.2.desktop", false);
        });
        // The description is written verbatim after URL=. Its trailing newline leaves a blank last
        // line.
        assertEquals(Arrays.asList("[Desktop Entry]", "Type=Link", "Name=Heise", "Icon=" + jpg,
                "URL=https://heise.de/?s=Java", "X-tiitoo-local=true", ""),
                Files.readAllLines(widgetDir.resolve("bookmark-Heise.1.desktop")));

        BookmarkList pool = new BookmarkList();
        pool.getBookmarks();
        answer(ok());
        onEdt(() -> WidgetTools.importWidgets(pool, widgetDir.toString(), true));
        assertEquals(3, pool.getBookmarks().size());
        Bookmark b = pool.findBookmark("Firefox");
        assertEquals("firefox %u", b.getPath());
        // For this unpinned application only the existence of an icon file is checked, not its
        // path.
        assertTrue("Bild zu Icon=", new File(b.getIconPath()).isFile());
        assertFalse(b.isPinned());
        assertTrue(b.isEnabled());
        b = pool.findBookmark("Heise");
        assertEquals(Bookmark.linkType, b.getKind());
        assertEquals("https://heise.de/?s=Java", b.getUrl());
        assertEquals(jpg.toString(), b.getIconPath());
        // The icon file name is the name of the .desktop file it came from.
        assertEquals("bookmark-Heise.1.desktop", b.getIconFileName());
        assertEquals("X-tiitoo-local=true\n", b.getDescription());
        assertTrue(b.isPinned());
        b = pool.findBookmark("Mail");
        assertEquals("mail", b.getPath());
        assertTrue(b.isPinned());
        assertFalse(b.isEnabled());
    }

    @Test
    public void importReplacesOrIgnoresWidgetsAlreadyInThePool() throws Exception {
        // Minimal hand-written entries without Name= or Icon=.
        write(widgetDir.resolve("Firefox.desktop"), "[Desktop Entry]\nType=Application\nExec=neu\n");
        write(widgetDir.resolve("Heise.desktop"), "[Desktop Entry]\nType=Link\nURL=https://heise.de\n");
        BookmarkList pool = new BookmarkList();
        pool.addBookmark(widget(Bookmark.applicationType, "Firefox", "alt", home, false));
        answer(ok(), ok());
        // With false, an entry already in the pool (Firefox) is kept and only Heise is added,
        // giving "1 neue, 0 ersetzt".
        onEdt(() -> WidgetTools.importWidgets(pool, widgetDir.toString(), false));
        assertEquals("alt", pool.findBookmark("Firefox").getPath());
        // With true, both entries count as replaced, including Heise from the first run, and the
        // pool stays at 2.
        onEdt(() -> WidgetTools.importWidgets(pool, widgetDir.toString(), true));
        assertEquals("neu", pool.findBookmark("Firefox").getPath());
        assertEquals(2, pool.getBookmarks().size());
        assertEquals(Arrays.asList("Es wurden 1 neue Widgets importiert\n und 0 Widgets ersetzt.",
                "Es wurden 0 neue Widgets importiert\n und 2 Widgets ersetzt."), dialogTexts);
    }

    @Test
    public void deleteRecordRemovesOnlyTheRowsOfTheWidget() throws Exception {
        String schema = new String(Files.readAllBytes(Paths.get("stubs/pinnwand.sql")), "UTF-8");
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + AppData.dataPath);
                Statement s = c.createStatement()) {
            // Line comments are removed before the whole script runs as one update.
            s.executeUpdate(schema.replaceAll("--[^\n]*", ""));
            s.executeUpdate("INSERT INTO widgetrecord (appPkgName) VALUES ('Firefox'), ('Heise'), ('Firefox'), ('Mail')");
        }
        // Rows are matched on appPkgName: the application uses its title and the link its name.
        // The result is the number of rows deleted, and 0 when none match.
        assertEquals(2, WidgetTools.deleteRecord(widget(Bookmark.applicationType, "Firefox", "", home, false)));
        assertEquals(1, WidgetTools.deleteRecord(widget(Bookmark.linkType, "Heise", "", home, false)));
        assertEquals(0, WidgetTools.deleteRecord(widget(Bookmark.applicationType, "Fehlt", "", home, false)));
        List<String> left = new ArrayList<String>();
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + AppData.dataPath);
                ResultSet rs = c.createStatement().executeQuery("SELECT appPkgName FROM widgetrecord")) {
            while (rs.next()) {
                left.add(rs.getString(1));
            }
        }
        assertEquals(Arrays.asList("Mail"), left);
        // Every connection opened for deleteRecord must be closed again.
        assertEquals("offene Dateien der Datenbank", 0, openFiles(AppData.dataPath));
    }

    /** Dateideskriptoren dieses Prozesses auf der Datei (Linux: /proc/self/fd) */
    private static long openFiles(String path) throws Exception {
        // Only works where /proc exists. Links that cannot be read count as no match, and the path
        // must equal the link target exactly.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().equals(path);
                } catch (Exception ex) {
                    return false;
                }
            }).count();
        }
    }

    /** Anwendung (Titel, Befehl) oder Link (Name, URL) mit Bild. */
    private static Bookmark widget(String kind, String name, String command, Path picture, boolean pinned) {
        // For an application the name goes to the title and the command to the path; for a link
        // they go to the name and the URL. The file is the picture's file name.
        Bookmark b = new Bookmark();
        b.setKind(kind);
        if (Bookmark.applicationType.equals(kind)) {
            b.setTitle(name);
            b.setPath(command);
        } else {
            b.setName(name);
            b.setUrl(command);
        }
        b.setFile(picture.getFileName().toString());
        b.setIconPath(picture.toString());
        b.setPinned(pinned);
        b.setEnabled(true);
        return b;
    }
}
