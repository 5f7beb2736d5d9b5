package de.valrofen.imageflow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Layout des Widget-Pools: "bottom" unten in voller Breite,
 * "top" füllt den Rest darüber.
 */
public class CoverFlowLayout implements LayoutManager2 {

    private Component top;
    private Component bottom;

    @Override
    public void addLayoutComponent(Component comp, Object constraints) {
        if ("bottom".equals(constraints)) {
            bottom = comp;
        } else if ("top".equals(constraints)) {
            top = comp;
        }
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, name);
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        if (comp == top) {
            top = null;
        }
        if (comp == bottom) {
            bottom = null;
        }
    }

    @Override
    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            int x = in.left;
            int y = in.top;
            int w = Math.max(0, parent.getWidth() - in.left - in.right);
            int h = Math.max(0, parent.getHeight() - in.top - in.bottom);
            int bottomHeight = 0;
            if (bottom != null) {
                bottomHeight = Math.min(h, bottom.getPreferredSize().height);
                bottom.setBounds(x, y + h - bottomHeight, w, bottomHeight);
            }
            if (top != null) {
                top.setBounds(x, y, w, h - bottomHeight);
            }
        }
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    // Breite: die breitere Komponente, Höhe: beide übereinander, plus Rand
    private Dimension layoutSize(Container parent, boolean preferred) {
        synchronized (parent.getTreeLock()) {
            int w = 0;
            int h = 0;
            for (Component c : new Component[] {top, bottom}) {
                if (c != null) {
                    Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
                    w = Math.max(w, d.width);
                    h += d.height;
                }
            }
            Insets in = parent.getInsets();
            return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
        }
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    @Override
    public void invalidateLayout(Container target) {
    }
}
