package de.valrofen.imageflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.valrofen.model.AppData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;

import org.junit.Test;

public class CoverItemTest {

    /**
     * Each source gets its own history entry, so the test can tell which one was loaded.
     */
    private static byte[] serialized(String historyEntry) throws Exception {
        AppData data = new AppData(true, false);
        data.getHistory().addFirst(historyEntry, 0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(data);
        }
        return bytes.toByteArray();
    }

    @Test
    public void loadDataTakesTheFileElseTheResourceElseNothing() throws Exception {
        File file = File.createTempFile("wetools-db", ".dat");
        try {
            Files.write(file.toPath(), serialized("aus Datei"));
            // A readable file wins over the resource.
            AppData fromFile = CoverItem.loadData(file, new ByteArrayInputStream(serialized("aus Ressource")));
            assertEquals("aus Datei", fromFile.getHistory().getEntries().get(0));

            // kaputte Datei: die Ressource gilt
            Files.write(file.toPath(), new byte[] {1, 2, 3});
            AppData fromResource = CoverItem.loadData(file, new ByteArrayInputStream(serialized("aus Ressource")));
            assertEquals("aus Ressource", fromResource.getHistory().getEntries().get(0));

            // A broken file with no resource, or a missing file with an empty resource, gives
            // null.
            assertNull(CoverItem.loadData(file, null));
            assertNull(CoverItem.loadData(new File(file.getPath() + ".fehlt"), new ByteArrayInputStream(new byte[0])));
        } finally {
            file.delete();
        }
    }
}
