/*
 * Exit button handler: writes the frame's configuration through CoverItem, then ends the JVM.
 */
package de.valrofen.widgetprocessor;

import de.valrofen.imageflow.CoverItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitButtonListener implements ActionListener {

    private MainFrame frame;

    ExitButtonListener(MainFrame frame) {
        this.frame = frame;
    }

    /**
     * Saving must come first, because System.exit does not return and nothing after it in this
     * method would run.
     */
    @Override()
    public final void actionPerformed(ActionEvent e) {
        // save data
        CoverItem.saveData(frame.config);
        
        // Beende Anwendung
        System.exit(0);                
        
    } // end method actionPerformed

} // end class ExitButtonListener
