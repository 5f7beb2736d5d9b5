/*
 * Reacts to the frame losing focus by starting a new TaskThread built with false; gaining focus
 * does nothing.
 */
package de.valrofen.widgetprocessor;

import de.valrofen.gui.TaskThread;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class FrameFocusListener implements WindowFocusListener {

    private MainFrame frame;

    FrameFocusListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override()
    public final void windowGainedFocus(WindowEvent e) {
    }

    @Override()
    public final void windowLostFocus(WindowEvent e) {
        // A fresh thread is built each time, since a Thread object can be started only once.
        TaskThread threadHelper = new TaskThread(false);
        threadHelper.start();
        
    }

}
