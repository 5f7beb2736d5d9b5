package de.valrofen.widgetprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.valrofen.model.bookmark.Bookmark;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JScrollBar;
import javax.swing.border.LineBorder;

import org.junit.Test;

public class SliderTest extends AppTestSupport {

    private JLayeredPane layers() {
        return find(frame.slider, JLayeredPane.class);
    }

    private int thumbY() {
        for (Component c : layers().getComponents()) {
            if (c instanceof JLabel && ((JLabel) c).getBorder() instanceof LineBorder) {
                return c.getY();
            }
        }
        throw new AssertionError("kein Schieber");
    }

    private int contentHeight() {
        int height = 0;
        for (Component c : layers().getComponents()) {
            Icon icon = ((JLabel) c).getIcon();
            if (icon != null && c.getWidth() == 108) {
                height = icon.getIconHeight();
            }
        }
        return height;
    }

    /** Klick auf den Schieberegler in der Höhe y */
    private void pressSlider(int y) throws Exception {
        onEdt(() -> layers().dispatchEvent(new MouseEvent(layers(), MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 50, y, 1, false, MouseEvent.BUTTON1)));
    }

    @Test
    public void sliderShowsThePoolAndMovesTheCoverFlowAndTheOtherWayRound() throws Exception {
        onEdt(() -> {
            for (String name : new String[] {"Anna", "Berta", "Clara"}) {
                Bookmark b = new Bookmark();
                b.setKind(Bookmark.linkType);
                b.setName(name);
                frame.widgetPoolPanel.widgetPool.addBookmark(b);
            }
            frame.widgetPoolPanel.reloadPool();
        });
        // ein Bild je Widget, 80 Pixel hoch
        assertEquals(240, contentHeight());

        pressSlider(150);
        assertEquals(1, frame.widgetPoolPanel.coverFlow.getSelectedIndex());

        int before = thumbY();
        onEdt(() -> frame.widgetPoolPanel.coverFlow.setSelectedIndex(2));
        assertTrue(thumbY() > before);
    }

    @Test
    public void helpPageIsShownAndScrollsWithTheSlider() throws Exception {
        onEdt(() -> frame.helpButton.doClick());
        JEditorPane page = find(frame.helpPanel, JEditorPane.class);
        waitFor(() -> page.getText().contains("WidgetPaint") && page.getText().contains("<a href="));
        onEdt(() -> frame.helpPanel.setActive(true));
        assertTrue(contentHeight() > 0);

        JScrollBar bar = frame.helpPanel.scrollPane.getVerticalScrollBar();
        pressSlider(150);
        assertTrue(bar.getValue() > 0);

        int before = thumbY();
        // der erste Bildlauf nach einem Abgleich gilt als Echo und wird übergangen
        onEdt(() -> bar.setValue(bar.getValue() + 1));
        onEdt(() -> bar.setValue(bar.getMaximum()));
        assertTrue(thumbY() > before);
    }
}
