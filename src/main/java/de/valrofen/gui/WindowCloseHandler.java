package de.valrofen.gui;

import de.valrofen.imageflow.CoverItem;
import de.valrofen.model.AppData;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Speichert die Benutzerdaten, wenn das Fenster geschlossen wird.
 */
public final class WindowCloseHandler extends WindowAdapter {

    private AppData config;

    public WindowCloseHandler(AppData config) {
        this.config = config;
    }

    @Override
    public final void windowClosing(WindowEvent event) {
        CoverItem.saveData(config);
    }
}
