/*
 * Mirrors the customize button's selected state into the frame's customizeMode flag and announces
 * it as an "isAnpassen" property event on the frame's change support.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CustomizeButtonListener implements ActionListener {

    private MainFrame frame;

    CustomizeButtonListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override()
    public final void actionPerformed(ActionEvent e) {
        // possible edit
        if (frame.customizeButton.isSelected()) {
            // informiere alle Listener
            boolean oldValue = frame.customizeMode;
            frame.customizeMode = true;
            // PropertyChangeSupport drops events whose old and new values are equal, so a click
            // that leaves the mode at true, its starting value, notifies no listener.
            frame.changeSupport.firePropertyChange("isAnpassen", oldValue, frame.customizeMode);
        } else {
            boolean oldValue = frame.customizeMode;
            frame.customizeMode = false;
            frame.changeSupport.firePropertyChange("isAnpassen", oldValue, frame.customizeMode);
        }
        
        
    }

}
