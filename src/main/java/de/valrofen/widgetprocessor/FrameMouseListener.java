/*
 * Each mouse click on the frame starts a new TaskThread built with false; other mouse events keep
 * MouseAdapter's empty defaults.
 */
package de.valrofen.widgetprocessor;

import de.valrofen.gui.TaskThread;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FrameMouseListener extends MouseAdapter {

    private MainFrame frame;

    FrameMouseListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override()
    public final void mouseClicked(MouseEvent e) {
        TaskThread buttonThread = new TaskThread(false);
        buttonThread.start();
        
    }

}
