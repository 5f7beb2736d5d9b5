package de.valrofen.widgetprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.valrofen.gui.WindowCloseHandler;
import de.valrofen.model.board.WidgetElement;
import de.valrofen.model.bookmark.Bookmark;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

public class PersistenceTest extends AppTestSupport {

    @Test
    public void closingTheWindowSavesPoolHistoryAndBoardForTheNextStart() throws Exception {
        Bookmark widget = new Bookmark();
        widget.setKind(Bookmark.linkType);
        widget.setName("Wetter");
        widget.setUrl("http://localhost/wetter");
        // The model is changed directly. The close handler has to save it from there.
        frame.config.getBookmarks().addBookmark(widget);
        frame.config.getHistory().addFirst("echo gespeichert", 0);
        frame.config.getPinboard().setBackgroundColor(Color.RED);
        WidgetElement text = frame.config.getPinboard().getTextElement();
        text.setText("Gruß");
        text.setFont(new Font("Dialog", Font.BOLD, 20));
        text.setColor(Color.BLUE);
        text.setX(50);
        text.setY(60);

        // Only the WindowCloseHandler gets the closing event; other listeners are skipped. Dispose
        // then removes the window before the next launch.
        onEdt(() -> {
            for (WindowListener l : frame.getWindowListeners()) {
                if (l instanceof WindowCloseHandler) {
                    l.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                }
            }
            frame.dispose();
        });

        // A second start through main must read everything back from the temporary files.
        MainFrame next = launch();
        assertEquals("Wetter", next.config.getBookmarks().getBookmark(0).getName());
        // The one saved widget gives one cover flow item.
        assertEquals(1, next.widgetPoolPanel.coverFlow.getItemCount());
        assertEquals("echo gespeichert", next.shellWrapperPanel.historyBox.getItemAt(0));
        assertEquals(Color.RED, next.config.getPinboard().getBackgroundColor());
        // WidgetPaint zeigt Hintergrundfarbe und Text wieder an
        WidgetPaintPanel paint = next.widgetPaintPanel;
        // The background is checked on one pixel of the image the label shows.
        assertEquals(Color.RED.getRGB(), ((BufferedImage) ((ImageIcon) paint.widgetLabel.getIcon()).getImage()).getRGB(84, 52));
        assertTrue(paint.textLabel.isVisible());
        assertEquals("Gruß", paint.textLabel.getText());
        assertEquals(new Font("Dialog", Font.BOLD, 20), paint.textLabel.getFont());
        assertEquals(Color.BLUE, paint.textLabel.getForeground());
        // Position, font and colour of the text must survive the restart unchanged.
        assertEquals(new Point(50, 60), paint.textLabel.getLocation());
    }
}
