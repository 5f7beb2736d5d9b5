/*
 * Shows the bundled HTML help page in a read-only, scrollable text pane and keeps it in step with
 * a SliderPanel that serves as a thumbnail scroller. Property changes from the slider go to a
 * ScrollSyncListener, and scroll bar adjustments go to a ScrollAdjustmentListener. The shared
 * userScrolling flag stops each listener from echoing the other's move back. On activation,
 * setActive renders the whole text into an image for the slider and restores the saved scroll
 * position. On deactivation, it detaches the slider listener and stores the current position.
 */
package de.valrofen.widgetprocessor;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.text.BadLocationException;

import de.valrofen.gui.SliderPanel;
import de.valrofen.state.Activatable;
import de.valrofen.ui.BasePanel;

public class HelpPanel extends BasePanel implements Activatable
{
    /**
     * Created once by getScrollListener; every add and remove must use this same instance, or
     * removePropertyChangeListener would not find it.
     */
    private PropertyChangeListener scrollListener;
    /**
     * Scroll bar value saved when the panel is deactivated and restored on the next activation; 0
     * means the top of the page.
     */
    private int scrollPosition = 0;
    /**
     * Shared with ScrollAdjustmentListener and ScrollSyncListener: false means the next scroll bar
     * adjustment was caused by the slider and must not be copied back to it.
     */
    boolean userScrolling;
    private javax.swing.JLabel titleLabel;
    final SliderPanel slider;
    javax.swing.JScrollPane scrollPane;
    private javax.swing.JTextPane textPane;

    public HelpPanel(SliderPanel slider)
    {
        super(slider);
        this.slider = slider;

        initComponents();

        // The listeners are attached only when the page loads; on IOException the pane shows a
        // fixed message instead, and neither listener is registered here.
        try
        {
            URL url = getClass().getResource("/de/valrofen/db/help.html");
            textPane.setPage(url);
            slider.addPropertyChangeListener(getScrollListener());
            scrollPane.getVerticalScrollBar().addAdjustmentListener(new ScrollAdjustmentListener(this));
        }
        catch (IOException ioe)
        {
            textPane.setText("Die Hilfeseite konnte nicht geladen werden.");
        }

        // Start at the top in both the slider and the scroll bar.
        slider.setOffset(0);
        scrollPane.getVerticalScrollBar().setValue(0);
    }

    private void initComponents()
    {
        scrollPane = new javax.swing.JScrollPane();
        textPane = new javax.swing.JTextPane();
        titleLabel = new javax.swing.JLabel();

        this.setMaximumSize(new java.awt.Dimension(1100, 700));
        this.setMinimumSize(new java.awt.Dimension(1100, 700));
        this.setPreferredSize(new java.awt.Dimension(1100, 700));
        this.setRequestFocusEnabled(false);

        textPane.setContentType("text/html"); // NOI18N
        textPane.setEditable(false);
        textPane.addHyperlinkListener(new HyperlinkOpenListener(this));

        scrollPane.setViewportView(textPane);

        titleLabel.setText("Hilfe");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 1076, Short.MAX_VALUE)
                .addComponent(titleLabel))
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 636, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(31, Short.MAX_VALUE))
        );
    }

    /**
     * Lazily creates the slider listener so that the constructor and setActive share one instance.
     */
    private PropertyChangeListener getScrollListener()
    {
        if (scrollListener == null)
        {
            scrollListener = new ScrollSyncListener(this);
        }

        return scrollListener;
    }

    /**
     * Returns the view rectangle for a text offset, or an empty rectangle at 0,0 when modelToView
     * throws BadLocationException, so callers never see the exception.
     */
    private Rectangle getRectAt(int pos)
    {
        Rectangle rect = new Rectangle();

        try
        {
            rect = textPane.modelToView(pos);
        }
        catch (BadLocationException ble)
        {
        }

        return rect;
    }

    @Override
    public final void setActive(boolean isActive)
    {
        slider.setThumbVisible(true);
        if (isActive)
        {
            userScrolling = false;
            // nicht doppelt anmelden, falls die Hilfe schon aktiv ist
            slider.removePropertyChangeListener(getScrollListener());
            slider.addPropertyChangeListener(getScrollListener());

            // Size the pane to its full preferred size and lay it out, so offsets map to positions
            // over the whole text rather than only the visible viewport.
            textPane.setSize(textPane.getPreferredSize());
            textPane.doLayout();
            // The selection is used only to read the first and last offsets; it is cleared again
            // before painting.
            textPane.selectAll();
            Rectangle start = getRectAt(textPane.getSelectionStart());
            Rectangle end = getRectAt(textPane.getSelectionEnd());
            Rectangle bounds = new Rectangle();
            bounds.x = 0;
            bounds.y = start.y;
            bounds.width = textPane.getWidth();
            // The height runs from the top of the first character to the bottom of the last; for
            // example, start.y 3, end.y 1200 and end.height 15 give 1212.
            bounds.height = end.y + end.height - start.y;
            textPane.select(0, 0);
            int w = bounds.width;
            int h = bounds.height;
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D graphics = image.createGraphics();
            // Shift the painting up by start.y so the first line of text lands at the top of the
            // image.
            graphics.translate(-bounds.x, -bounds.y);
            textPane.paint(graphics);
            graphics.dispose();
            // Scale to the slider's preferred width; a height of -1 keeps the aspect ratio.
            slider.setContentImage(image.getScaledInstance((int) slider.getPreferredSize().getWidth(), -1, Image.SCALE_SMOOTH));

            // Zero goes straight to offset 0; otherwise the saved value becomes a percentage of
            // the scrollable range, for example 500 / (2000 - 600) * 100, which is about 35.7.
            if (scrollPosition == 0)
            {
                slider.setOffset(0);
            }
            else
            {
                slider.setOffset((double) scrollPosition / (scrollPane.getVerticalScrollBar().getMaximum() - scrollPane.getVerticalScrollBar().getVisibleAmount()) * 100);
            }
            // Restores the scroll bar; because userScrolling was cleared above, the first
            // adjustment event after this is not copied back to the slider.
            this.scrollPane.getVerticalScrollBar().setValue(scrollPosition);
        }
        else
        {
            slider.removePropertyChangeListener(getScrollListener());
            // Remember where the reader was, so the next activation can return there.
            scrollPosition = scrollPane.getVerticalScrollBar().getValue();
        }
    }
}
