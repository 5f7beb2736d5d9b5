/*
 * Shell wrapper button handler: deactivates the help and widget pool panels, activates the shell
 * panel and makes it the scroller's current panel.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShellWrapperButtonListener implements ActionListener {

    private MainFrame frame;

    ShellWrapperButtonListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Informiere alle anderen Panele das sie disabled werden
        frame.helpPanel.setActive(false);
        frame.widgetPoolPanel.setActive(false);
        // No null checks here, so these panels and panelManager must already exist, which holds
        // once StartupTask has run.
        frame.shellWrapperPanel.setActive(true);
       
        frame.panelManager.setCurrentPanel(frame.shellWrapperPanel);       
        
    } // end method actionPerformed    
    
}
