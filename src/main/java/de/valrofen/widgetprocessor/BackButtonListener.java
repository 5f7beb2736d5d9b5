/*
 * Back button handler: switches off the shell and paint panels, then asks the frame's panel
 * scroller to scroll back from whichever panel is current.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackButtonListener implements ActionListener {

    private MainFrame frame;

    BackButtonListener(MainFrame frame) {
        this.frame = frame;
    }

    /**
     * The widget pool and help panels keep their active state; only the two panels checked for
     * null here are deactivated.
     */
    @Override()
    public final void actionPerformed(ActionEvent e) {
        // Informiere alle anderen Panele das sie disabled werden
        if (frame.shellWrapperPanel != null)
           frame.shellWrapperPanel.setActive(false);
        if (frame.widgetPaintPanel != null)
           frame.widgetPaintPanel.setActive(false);

        // scrolle zurück
        frame.panelManager.scrollBack(frame.panelManager.getCurrentPanel());

    }

}
