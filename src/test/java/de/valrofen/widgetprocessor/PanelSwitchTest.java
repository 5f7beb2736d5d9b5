package de.valrofen.widgetprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PanelSwitchTest extends AppTestSupport {

    @Test
    public void toolbarAndSideBarBringThePanelIntoViewAndActivateIt() throws Exception {
        // A toolbar button switches at once, so flushing the EDT is enough.
        onEdt(() -> frame.widgetPaintButton.doClick());
        flushEdt();
        assertSame(frame.widgetPaintPanel, frame.panelManager.getCurrentPanel());
        // The scroll position stops 5 pixels left of the panel.
        assertEquals(frame.widgetPaintPanel.getX() - 5, (int) onEdt(() -> frame.scrollPane.getHorizontalScrollBar().getValue()));
        assertTrue(frame.widgetPaintPanel.canvas.isEnabled());
        // Only the current panel's controls are enabled.
        assertFalse(frame.widgetPoolPanel.commandField.isEnabled());

        // weiter: animiert zum Shell Wrapper
        onEdt(() -> frame.nextButton.doClick());
        waitFor(() -> frame.shellWrapperPanel.inputField.isEnabled());
        assertSame(frame.shellWrapperPanel, frame.panelManager.getCurrentPanel());
        assertFalse(frame.widgetPaintPanel.canvas.isEnabled());
        waitFor(() -> frame.scrollPane.getHorizontalScrollBar().getValue() == frame.shellWrapperPanel.getX() - 5);

        // zurück: wieder WidgetPaint
        onEdt(() -> frame.backButton.doClick());
        waitFor(() -> frame.widgetPaintPanel.canvas.isEnabled());
        assertFalse(frame.shellWrapperPanel.inputField.isEnabled());

        onEdt(() -> frame.helpButton.doClick());
        flushEdt();
        assertSame(frame.helpPanel, frame.panelManager.getCurrentPanel());
        assertFalse(frame.widgetPaintPanel.canvas.isEnabled());

        onEdt(() -> frame.widgetPoolButton.doClick());
        flushEdt();
        assertSame(frame.widgetPoolPanel, frame.panelManager.getCurrentPanel());
        assertTrue(frame.widgetPoolPanel.commandField.isEnabled());
        // The pool panel is the leftmost one, so the position is 0.
        assertEquals(0, (int) onEdt(() -> frame.scrollPane.getHorizontalScrollBar().getValue()));
    }
}
