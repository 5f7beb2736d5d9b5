package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deactivates the pool, shell and paint panels, skipping any that are null, before the panel
 * manager scrolls forward from the current panel.
 */
final class NextButtonListener implements ActionListener {

    private MainFrame frame;

    NextButtonListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override()
    public final void actionPerformed(ActionEvent e) {
        // Informiere alle anderen Panele das sie FALSE geschaltet werden
        if (frame.widgetPoolPanel != null)
            frame.widgetPoolPanel.setActive(false);
        if (frame.shellWrapperPanel != null)
            frame.shellWrapperPanel.setActive(false);
        if (frame.widgetPaintPanel != null)
            frame.widgetPaintPanel.setActive(false);

        // Scrolle zum nächsten Panel
        frame.panelManager.scrollForward(frame.panelManager.getCurrentPanel());

    } // end mthod actionPerformed

} // end class NextButtonListener
