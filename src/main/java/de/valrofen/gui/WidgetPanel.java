package de.valrofen.gui;

import javax.swing.JComponent;

/**
 * A component that extends from JComponent and attaches the WidgetCanvas
 * without a layout.
 */
public final class WidgetPanel extends JComponent {

    public WidgetPanel() {
        add(new WidgetCanvas());        
    }
}
