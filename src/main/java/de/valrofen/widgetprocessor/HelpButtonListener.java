package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches to the help panel: the other panels are deactivated, help is activated, then the view
 * scrolls to it.
 */
final class HelpButtonListener implements ActionListener {

    private MainFrame frame;

    HelpButtonListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override()
    public final void actionPerformed(ActionEvent e) {
        // Informiere alle anderen Panele das sie disabled werden
        frame.widgetPoolPanel.setActive(false);
        frame.widgetPaintPanel.setActive(false);
        // shellWrapperPanel can still be null here, so it is deactivated only once it exists.
        if (frame.shellWrapperPanel != null) // falls der Wrapper noch nicht
                                             // geladen wurde
           frame.shellWrapperPanel.setActive(false);
        frame.helpPanel.setActive(true);

        // scrolle zum Hilfe-Panel
        frame.panelManager.setCurrentPanel(frame.helpPanel);        

    } // end method actionPerformed

}
