package de.valrofen.widgetprocessor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Returns to the widget pool panel, which is registered first: it is activated, the other three
 * are deactivated, then the view scrolls to it.
 */
final class WidgetPoolButtonListener implements ActionListener {

    private MainFrame frame;

    WidgetPoolButtonListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override()
    public final void actionPerformed(ActionEvent e) {
        // Informiere alle anderen Panele das sie disabled werden
        frame.widgetPoolPanel.setActive(true);
        frame.shellWrapperPanel.setActive(false);
        frame.helpPanel.setActive(false);
        frame.widgetPaintPanel.setActive(false);
         
        // scrolle zum ersten Panel
        frame.panelManager.setCurrentPanel(frame.widgetPoolPanel);

    } // end method actionPerformed

}
