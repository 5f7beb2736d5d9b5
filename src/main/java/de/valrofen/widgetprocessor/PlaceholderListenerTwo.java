/*
 * Listener for the second reserve button; it ignores both the frame passed in and every click.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlaceholderListenerTwo implements ActionListener {

    PlaceholderListenerTwo(MainFrame frame) {
    }

    @Override()
    public final void actionPerformed(ActionEvent e) {

    } // end method actionPerformed
} // end class PlaceholderListenerTwo
