/*
 * Undecorated main window whose package-private fields hold the panels, buttons, containers,
 * configuration and panel scroller that StartupTask fills in and the listeners read. The
 * constructor only records the debug flag and queues StartupTask on the event thread; main builds
 * the frame on that thread and queues setVisible behind it.
 */
package de.valrofen.widgetprocessor;

import de.valrofen.gui.SliderPanel;
import de.valrofen.model.AppData;
import de.valrofen.scroll.PanelScroller;

import java.beans.PropertyChangeSupport;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public class MainFrame extends JFrame {

    PanelScroller panelManager;
    AppData config;
    // Panels
    WidgetEditorPanel widgetPoolPanel;
    /**
     * Stays null until StartupTask has run, which is why the back and next handlers check it
     * first.
     */
    ShellPanel shellWrapperPanel;
    HelpPanel helpPanel;
    WidgetPaintPanel widgetPaintPanel;
    // Programmdaten
    boolean debugMode;

    /**
     * Carries "isAnpassen" events, with this frame as source, whenever the customize button
     * changes customizeMode.
     */
    PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    boolean customizeMode = true;

    SliderPanel slider = new SliderPanel();

    // Buttons
    JButton nextButton = new JButton();
    JButton backButton = new JButton();
    JButton customizeButton = new JButton();
    JButton exitButton = new JButton();
    JButton placeholderButtonOne = new JButton(); // Reserve-Button
    JButton placeholderButtonTwo = new JButton(); // Reserve-Button
    JButton placeholderButtonThree = new JButton(); // Reserve-Button
    JButton shellWrapperButton;
    JButton helpButton;
    JButton widgetPaintButton;
    JButton widgetPoolButton;

    // Seperatoren der Buttons
    JToolBar.Separator poolSeparator; // zwischen den Buttons
    JToolBar.Separator shellSeparator;
    JToolBar.Separator leadingSeparator; // am Rand
    JToolBar.Separator trailingSeparator;
    JToolBar.Separator paintSeparator;

    JToolBar toolBar;
    JPanel buttonBar;

    // Paneele für die Inhalte 
    JPanel widgetContainer;
    JPanel contentPanel;
    JScrollPane scrollPane;

    /**
     * Creates new form MainFrame
     */
    public MainFrame(boolean debugMode) {
        this.debugMode = debugMode;

        // Must happen before the frame becomes displayable; main shows it only later.
        this.setUndecorated(true);
        SwingUtilities.invokeLater(new StartupTask(this));

    } // Ende Konstruktor

    public static void main(String args[]) {
        // Fenster im Event Dispatch Thread erzeugen (Substance verlangt es)
        // und erst anzeigen, wenn der StartupTask gelaufen ist
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                final MainFrame frame = new MainFrame(false);
                // The constructor queued StartupTask before this runnable is queued, and the event
                // queue runs tasks in order, so the frame is filled before it appears.
                java.awt.EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        frame.setVisible(true);
                    }
                });
            }
        });
    }

}
