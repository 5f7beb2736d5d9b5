package de.valrofen.gui;

import javax.swing.JLabel;

/**
 * Ein Label für eine Bildebene der Widgetgrafik.
 */
public final class ImageLabel extends JLabel {
}
