package de.valrofen.gui;

import javax.swing.JComponent;

/**
 * Die leere Zeichenfläche, die das WidgetPanel einhängt.
 */
public final class WidgetCanvas extends JComponent {
}
