package de.valrofen.widgetprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.valrofen.imageflow.CoverItem;
import de.valrofen.model.AppData;

import javax.swing.UIManager;

import org.junit.Test;

public class StartupTest extends AppTestSupport {

    @Test
    public void startShowsTheFourPanelsWithWidgetPoolActiveAndWritesUserData() throws Exception {
        assertEquals("WeTools", frame.getTitle());
        assertEquals(1285, frame.getWidth());
        assertEquals(785, frame.getHeight());
        assertTrue(UIManager.getLookAndFeel().getName().contains("Graphite"));
        assertEquals(4, frame.panelManager.getPanels().size());
        assertSame(frame.widgetPoolPanel, frame.panelManager.getPanels().get(0));
        assertSame(frame.widgetPaintPanel, frame.panelManager.getPanels().get(1));
        assertSame(frame.shellWrapperPanel, frame.panelManager.getPanels().get(2));
        assertSame(frame.helpPanel, frame.panelManager.getPanels().get(3));
        assertSame(frame.widgetPoolPanel, frame.panelManager.getCurrentPanel());
        // WidgetPool aktiv, die anderen Paneele abgeschaltet
        assertTrue(frame.widgetPoolPanel.commandField.isEnabled());
        assertFalse(frame.widgetPaintPanel.canvas.isEnabled());
        assertFalse(frame.shellWrapperPanel.inputField.isEnabled());
        // Seitenleiste: next, back, customize, slider, 3 Reserve, exit
        assertEquals(8, frame.buttonBar.getComponentCount());
        assertSame(frame.slider, frame.buttonBar.getComponent(3));

        // Benutzerdaten mit Standardwerten geschrieben und wieder lesbar
        assertTrue(userDataFile().isFile());
        AppData data = CoverItem.loadData(userDataFile(), null);
        assertNotNull(data);
        assertTrue(data.getBookmarks().getBookmarks().isEmpty());
    }
}
