package de.valrofen.widgetprocessor;

import static org.junit.Assert.assertEquals;

import de.valrofen.gui.WindowCloseHandler;
import de.valrofen.model.bookmark.Bookmark;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import org.junit.Test;

public class PersistenceTest extends AppTestSupport {

    @Test
    public void closingTheWindowSavesPoolHistoryAndBoardForTheNextStart() throws Exception {
        Bookmark widget = new Bookmark();
        widget.setKind(Bookmark.linkType);
        widget.setName("Wetter");
        widget.setUrl("http://localhost/wetter");
        frame.config.getBookmarks().addBookmark(widget);
        frame.config.getHistory().addFirst("echo gespeichert", 0);
        frame.config.getPinboard().setBackgroundColor(Color.RED);

        onEdt(() -> {
            for (WindowListener l : frame.getWindowListeners()) {
                if (l instanceof WindowCloseHandler) {
                    l.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                }
            }
            frame.dispose();
        });

        MainFrame next = launch();
        assertEquals("Wetter", next.config.getBookmarks().getBookmark(0).getName());
        assertEquals(1, next.widgetPoolPanel.coverFlow.getItemCount());
        assertEquals("echo gespeichert", next.shellWrapperPanel.historyBox.getItemAt(0));
        assertEquals(Color.RED, next.config.getPinboard().getBackgroundColor());
    }
}
