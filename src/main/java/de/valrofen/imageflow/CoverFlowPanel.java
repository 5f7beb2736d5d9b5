package de.valrofen.imageflow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Objects;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * CoverFlow des Widget-Pools: das gewählte Cover groß in der Mitte,
 * die Nachbarn kleiner daneben.
 */
public class CoverFlowPanel extends JPanel {

    // Anzahl der sichtbaren Nachbarn auf jeder Seite
    private static final int SIDE_COUNT = 2;
    // Höhe des Bereichs für den Titel
    private static final int TITLE_HEIGHT = 30;

    /**
     * Elements are cast to CoverItem when read, so every entry must be a CoverItem. The list is
     * read live, so it may shrink after a selection was made.
     */
    private final List items;
    private int selectedIndex = 0;

    /**
     * Clicks are only handled while the panel is enabled; see coverClicked.
     */
    public CoverFlowPanel(List items) {
        this.items = items;
        setOpaque(true);
        setBackground(Color.DARK_GRAY);
        setForeground(Color.WHITE);
        setPreferredSize(new Dimension(850, 230));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                coverClicked(e.getX(), e.getY());
            }
        });
    }

    public int getItemCount() {
        return items.size();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Clamps the index into the list: with 5 items, 7 becomes 4 and -3 becomes 0. On an empty list
     * nothing changes and no event is sent.
     */
    public void setSelectedIndex(int index) {
        if (items.isEmpty()) {
            return;
        }
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        repaint();
        // auch bei gleichem Index melden, WidgetEditorPanel gleicht damit den Schieberegler ab
        ListSelectionEvent event = new ListSelectionEvent(this, selectedIndex, selectedIndex, false);
        // Listeners run synchronously on the caller's thread, after the repaint has been
        // requested.
        for (ListSelectionListener l : listenerList.getListeners(ListSelectionListener.class)) {
            l.valueChanged(event);
        }
    }

    /**
     * The first item with an equal title wins, and a null title matches an item whose title is
     * null. Without a match the selection stays and no event is sent.
     */
    public void setSelectedTitle(String title) {
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(((CoverItem) items.get(i)).getTitle(), title)) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    /**
     * Returns null only for an empty list.
     */
    public Object getSelectedItem() {
        if (items.isEmpty()) {
            return null;
        }
        return items.get(currentIndex());
    }

    public void addListSelectionListener(ListSelectionListener l) {
        listenerList.add(ListSelectionListener.class, l);
    }

    // Index begrenzen, falls die Liste inzwischen kleiner geworden ist
    private int currentIndex() {
        // Gives -1 on an empty list, so every caller checks isEmpty first.
        return Math.min(selectedIndex, items.size() - 1);
    }

    // Position eines Covers mit dem Abstand offset zum gewählten Cover
    private Rectangle coverBounds(int offset) {
        // Example for a height of 230: baseHeight 190 and baseWidth 304 (ratio 8:5).
        int baseHeight = getHeight() - TITLE_HEIGHT - 10;
        int baseWidth = baseHeight * 8 / 5;
        // Each step away shrinks the cover by 20 percent. SIDE_COUNT must stay below 5, or the
        // outermost scale reaches 0 or less.
        double scale = 1.0 - 0.2 * Math.abs(offset);
        int w = (int) (baseWidth * scale);
        int h = (int) (baseHeight * scale);
        // Neighbours sit 3/5 of baseWidth apart. With width 850 and baseWidth 304, offsets 0, 1
        // and 2 are centred at x = 425, 607 and 789.
        int centerX = getWidth() / 2 + offset * baseWidth * 3 / 5;
        // Five pixels above the covers, five below, and TITLE_HEIGHT left for the title.
        int centerY = 5 + baseHeight / 2;
        return new Rectangle(centerX - w / 2, centerY - h / 2, w, h);
    }

    // Klick auf ein seitliches Cover wählt dieses aus
    private void coverClicked(int x, int y) {
        // A disabled panel and an empty list ignore clicks.
        if (!isEnabled() || items.isEmpty()) {
            return;
        }
        int current = currentIndex();
        // vordere Cover zuerst prüfen, sie liegen über den hinteren
        for (int d = 0; d <= SIDE_COUNT; d++) {
            for (int offset : new int[] {-d, d}) {
                int index = current + offset;
                if (index >= 0 && index < items.size() && coverBounds(offset).contains(x, y)) {
                    // A hit on the centre cover ends the search without changing the selection.
                    if (offset != 0) {
                        setSelectedIndex(index);
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // dunkler Hintergrund, unabhängig vom Look and Feel
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        // At a height of 40 or less baseHeight would be zero or negative, so only the background
        // is painted.
        if (items.isEmpty() || getHeight() <= TITLE_HEIGHT + 10) {
            return;
        }
        // Draws on a copy so the rendering hints do not leak into the caller's Graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        int current = currentIndex();

        // von außen nach innen zeichnen, das gewählte Cover zuletzt
        for (int d = SIDE_COUNT; d > 0; d--) {
            drawCover(g2, current, -d);
            drawCover(g2, current, d);
        }
        drawCover(g2, current, 0);

        // Titel unter den Covern
        String title = ((CoverItem) items.get(current)).getTitle();
        if (title != null) {
            FontMetrics fm = g2.getFontMetrics();
            g2.setColor(getForeground());
            // The baseline centres the text vertically in the title strip. With height 230 and
            // ascent 12 it is 230 - 9 - 2 = 219.
            g2.drawString(title, (getWidth() - fm.stringWidth(title)) / 2,
                    getHeight() - (TITLE_HEIGHT - fm.getAscent()) / 2 - 2);
        }
        g2.dispose();
    }

    // Bild in den Rahmen einpassen, ohne Bild nur eine graue Fläche
    private void drawCover(Graphics2D g2, int current, int offset) {
        int index = current + offset;
        if (index < 0 || index >= items.size()) {
            return;
        }
        Rectangle r = coverBounds(offset);
        BufferedImage image = ((CoverItem) items.get(index)).getImage();
        // Fläche füllen, damit dahinterliegende Cover verdeckt werden
        g2.setColor(image == null ? Color.GRAY : getBackground());
        g2.fillRect(r.x, r.y, r.width, r.height);
        if (image != null) {
            // Keeps the aspect ratio. A 400x200 image in a 304x190 box scales by 0.76 to 304x152
            // and is drawn 19 px below the top.
            double scale = Math.min((double) r.width / image.getWidth(), (double) r.height / image.getHeight());
            int w = (int) (image.getWidth() * scale);
            int h = (int) (image.getHeight() * scale);
            g2.drawImage(image, r.x + (r.width - w) / 2, r.y + (r.height - h) / 2, w, h, null);
        }
        g2.setColor(Color.BLACK);
        // Width and height minus one keep the outline inside r.
        g2.drawRect(r.x, r.y, r.width - 1, r.height - 1);
    }
}
