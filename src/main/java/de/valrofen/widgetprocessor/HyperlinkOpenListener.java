/*
 * Opens activated links from the help page in the system browser through java.awt.Desktop; hover
 * enter and exit events return early, and so does a platform without Desktop support. The link URL
 * is first converted to a URI. Both a failed conversion and a failed browse are logged at SEVERE
 * under HelpPanel's logger name instead of being shown to the user.
 */
package de.valrofen.widgetprocessor;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HyperlinkOpenListener implements HyperlinkListener {

    private HelpPanel panel;

    HyperlinkOpenListener(HelpPanel helpPanel) {
        panel = helpPanel;
    }

    @Override
    public final void hyperlinkUpdate(HyperlinkEvent event) {
        if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return;
        }
        if (!Desktop.isDesktopSupported()) {
            return;
        }
        try {
            Desktop desktop = Desktop.getDesktop();
            desktop.browse(new URI(event.getURL().toString()));
        } catch (URISyntaxException ex) {
            Logger.getLogger(HelpPanel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(HelpPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
