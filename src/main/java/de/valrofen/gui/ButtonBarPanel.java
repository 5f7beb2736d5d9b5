package de.valrofen.gui;

import javax.swing.JPanel;

/**
 * Die Seitenleiste mit den Buttons des Hauptfensters.
 */
public final class ButtonBarPanel extends JPanel {
}
