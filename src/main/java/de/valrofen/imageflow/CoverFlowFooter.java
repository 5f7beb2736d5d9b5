package de.valrofen.imageflow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Schmaler dunkler Streifen unter dem CoverFlow.
 */
public class CoverFlowFooter extends JPanel {

    public CoverFlowFooter() {
        setOpaque(true);
        setBackground(Color.DARK_GRAY);
        setPreferredSize(new Dimension(850, 12));
    }

    @Override
    protected void paintComponent(Graphics g) {
        // dunkler Hintergrund, unabhängig vom Look and Feel
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
