package de.valrofen.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * One label is reused for every cell, so each call must set all properties it relies on.
 */
public final class ListItemRenderer extends JLabel implements ListCellRenderer {

    /**
     * Constructs the <code>ListItemRenderer</code> as an opaque label.
     */
    public ListItemRenderer() {
        setOpaque(true);
        setIconTextGap(12);
    }

    /**
     * Sets up this label to display the text of the given value in bold, with
     * inverted grey colours when the entry is selected.
     */
    @Override
    public final Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Derived at a fixed size of 14, so repeated calls keep the same font and it does not
        // grow.
        this.setFont(this.getFont().deriveFont(Font.BOLD, 14));
        if (value != null) {
            setText(value.toString());
        }

        // Selected and unselected entries swap the same two greys for foreground and background.
        if(isSelected) {
            this.setBackground(new Color(100,100,100));
            this.setForeground(Color.DARK_GRAY);
        } else {
            this.setBackground(Color.DARK_GRAY);
            this.setForeground(new Color(100,100,100));
        }

        // a transparent 1x45 pixel icon makes each list entry 45 pixels high
        BufferedImage spacer = new BufferedImage(1,45,
                BufferedImage.TYPE_INT_ARGB);
        setIcon(new ImageIcon(spacer));
        
        return this;
    } 
}
