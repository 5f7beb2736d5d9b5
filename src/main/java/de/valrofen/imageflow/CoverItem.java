package de.valrofen.imageflow;

import de.valrofen.model.AppData;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Ein Cover im CoverFlow: Bild und Titel.
 */
public class CoverItem {

    private final BufferedImage image;
    private final String title;

    public CoverItem(BufferedImage image, String title) {
        this.image = image;
        this.title = title;
    }

    public CoverItem(File file, String title) {
        BufferedImage img = null;
        try {
            img = ImageIO.read(file);
        } catch (IOException ex) {
            Logger.getLogger(CoverItem.class.getName()).log(Level.SEVERE, null, ex);
        }
        this.image = img;
        this.title = title;
    }

    public CoverItem(InputStream in, String title) throws IOException {
        this(ImageIO.read(in), title);
    }

    public String getTitle() {
        return title;
    }

    public BufferedImage getImage() {
        return image;
    }

    // Konfiguration laden: zuerst aus der Datei, sonst aus der Ressource
    public static AppData loadData(File file, InputStream resource) {
        if (file != null && file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (AppData) in.readObject();
            } catch (IOException | ClassNotFoundException | ClassCastException ex) {
                Logger.getLogger(CoverItem.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        if (resource != null) {
            try (ObjectInputStream in = new ObjectInputStream(resource)) {
                return (AppData) in.readObject();
            } catch (IOException | ClassNotFoundException | ClassCastException ex) {
                Logger.getLogger(CoverItem.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return null;
    }

    // Konfiguration im Home-Verzeichnis speichern
    public static void saveData(AppData data) {
        File file = new File("/home/" + System.getProperty("user.name")
                + "/.wetools" + '/' + "db.dat");
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(data);
        } catch (IOException ex) {
            Logger.getLogger(CoverItem.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
