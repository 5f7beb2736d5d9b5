/*
 * Listener for the first reserve button; it ignores both the frame passed in and every click.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlaceholderListenerOne implements ActionListener {

    PlaceholderListenerOne(MainFrame frame) {
    }

    @Override()
    public final void actionPerformed(ActionEvent e) {

    } // end method actionPerformed
} // end class PlaceholderListenerOne
