/*
 * Builds the user interface and loads the user data on the event thread, queued by the MainFrame
 * constructor. It installs the Substance Graphite look and feel, creates and lays out the toolbar,
 * content area and button bar, loads the configuration from the home directory or the bundled
 * resource with two fallbacks, and then places four content panels side by side in a wide
 * container that a PanelScroller moves through a fixed-size scroll pane. All listeners attached
 * here share the one MainFrame, so its fields must be filled before any of them runs; at the end
 * only the widget pool panel is left untouched by the deactivation pass.
 */
package de.valrofen.widgetprocessor;

import de.valrofen.gui.ButtonBarPanel;
import de.valrofen.gui.WindowCloseHandler;
import de.valrofen.imageflow.CoverItem;
import de.valrofen.model.AppData;
import de.valrofen.model.board.Pinboard;
import de.valrofen.model.bookmark.BookmarkList;
import de.valrofen.scroll.PanelScroller;
import de.valrofen.state.Activatable;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.pushingpixels.substance.api.SubstanceLookAndFeel;
import org.pushingpixels.substance.api.skin.GraphiteSkin;
import org.pushingpixels.substance.api.skin.SubstanceGraphiteLookAndFeel;

/**
 * Holds only the frame it fills; every result of run lands in that frame's fields.
 */
final class StartupTask implements Runnable {

    private MainFrame frame;

    StartupTask(MainFrame frame) {
        this.frame = frame;

    }

    /**
     * Order matters: look and feel, then components and layout, pack, configuration, button bar,
     * content panels, the deactivation pass and finally the window bounds.
     */
    @Override
    public final void run() {

        try {
            // Skin and look and feel are each set once by object and once by class name;
            // ClassNotFound, Instantiation and IllegalAccess exceptions can come only from the
            // class-name call to setLookAndFeel.
            SubstanceLookAndFeel.setSkin(new GraphiteSkin());
            SubstanceLookAndFeel.setSkin("org.pushingpixels.substance.api.skin.GraphiteSkin");

            // Components created after this point take their UI delegates from the Graphite look
            // and feel.
            UIManager.setLookAndFeel((new SubstanceGraphiteLookAndFeel()));
            UIManager.setLookAndFeel("org.pushingpixels.substance.api.skin.SubstanceGraphiteLookAndFeel");

        } catch (ClassNotFoundException ex) {
            // Each failure is logged at SEVERE with no message text, and startup carries on under
            // whatever look and feel is then installed.
            Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

        // These components are created here rather than in MainFrame, so their fields stay null
        // until this task runs.
        frame.toolBar = new JToolBar();
        frame.leadingSeparator = new JToolBar.Separator();
        frame.widgetPoolButton = new JButton();
        frame.poolSeparator = new JToolBar.Separator();
        frame.widgetPaintButton = new JButton();
        frame.paintSeparator = new JToolBar.Separator();
        frame.shellWrapperButton = new JButton();
        frame.shellSeparator = new JToolBar.Separator();
        frame.helpButton = new JButton();
        frame.trailingSeparator = new JToolBar.Separator();

        // Content area: contentPanel holds scrollPane, whose viewport shows widgetContainer, the
        // strip that carries the content panels.
        frame.contentPanel = new JPanel();
        frame.scrollPane = new JScrollPane();
        frame.widgetContainer = new JPanel();
        // The left-hand column that the 102x57 navigation buttons are added to further down.
        frame.buttonBar = new ButtonBarPanel();

        // Closing the window ends the JVM; JFrame notifies its window listeners, including the
        // WindowCloseHandler added later, before acting on this close operation.
        frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        frame.setResizable(false);
        // Clicks on the frame or the toolbar and each loss of window focus start a new TaskThread
        // through these listeners.
        frame.addMouseListener(new FrameMouseListener(frame));
        frame.addWindowFocusListener(new FrameFocusListener(frame));

        // A fixed toolbar that cannot be dragged out, with buttons that highlight on hover.
        frame.toolBar.setFloatable(false);
        frame.toolBar.setRollover(true);

         frame.toolBar.addMouseListener(new ToolBarMouseListener(frame));
         
        // Toolbar order: leading separator, then pool, paint, shell wrapper and help buttons, each
        // followed by a separator.
        frame.toolBar.add(frame.leadingSeparator);

        // Every toolbar button is a 50x50 icon-only button without a painted border that cannot
        // take focus; getResource returns null for a missing image and the ImageIcon constructor
        // then throws a NullPointerException, stopping startup.
        frame.widgetPoolButton.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/preferences-system.png"))); // NOI18N
        frame.widgetPoolButton.setToolTipText("WidgetPool");
        frame.widgetPoolButton.setBorderPainted(false);
        frame.widgetPoolButton.setFocusable(false);
        frame.widgetPoolButton.setHorizontalTextPosition(SwingConstants.CENTER);
        frame.widgetPoolButton.setMaximumSize(new java.awt.Dimension(50, 50));
        frame.widgetPoolButton.setMinimumSize(new java.awt.Dimension(50, 50));
        frame.widgetPoolButton.setPreferredSize(new java.awt.Dimension(50, 50));
        frame.widgetPoolButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // WidgetPoolButtonListener activates the widget pool panel, deactivates the other three
        // and makes the pool the current panel.
        frame.widgetPoolButton.addActionListener(new WidgetPoolButtonListener(frame));
        frame.toolBar.add(frame.widgetPoolButton);

        frame.toolBar.add(frame.poolSeparator);

        frame.widgetPaintButton.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/image-x-generic.png"))); // NOI18N
        frame.widgetPaintButton.setToolTipText("WidgetPaint");
        frame.widgetPaintButton.setBorderPainted(false);
        frame.widgetPaintButton.setFocusable(false);
        frame.widgetPaintButton.setHorizontalTextPosition(SwingConstants.CENTER);
        frame.widgetPaintButton.setMaximumSize(new java.awt.Dimension(50, 50));
        frame.widgetPaintButton.setMinimumSize(new java.awt.Dimension(50, 50));
        frame.widgetPaintButton.setPreferredSize(new java.awt.Dimension(50, 50));
        frame.widgetPaintButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // WidgetPaintButtonListener switches the other three panels off before activating the
        // paint panel and scrolling to it.
        frame.widgetPaintButton.addActionListener(new WidgetPaintButtonListener(frame));
        frame.toolBar.add(frame.widgetPaintButton);

        frame.toolBar.add(frame.paintSeparator);

        frame.shellWrapperButton.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/format-indent-more.png"))); // NOI18N
        frame.shellWrapperButton.setToolTipText("Shell Wrapper");
        frame.shellWrapperButton.setBorderPainted(false);
        frame.shellWrapperButton.setFocusable(false);
        frame.shellWrapperButton.setHorizontalTextPosition(SwingConstants.CENTER);
        frame.shellWrapperButton.setMaximumSize(new java.awt.Dimension(50, 50));
        frame.shellWrapperButton.setMinimumSize(new java.awt.Dimension(50, 50));
        frame.shellWrapperButton.setPreferredSize(new java.awt.Dimension(50, 50));
        frame.shellWrapperButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        frame.shellWrapperButton.addActionListener(new ShellWrapperButtonListener(frame));
        frame.toolBar.add(frame.shellWrapperButton);

        frame.toolBar.add(frame.shellSeparator);

        frame.helpButton.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/help-browser.png"))); // NOI18N
        frame.helpButton.setToolTipText("Hilfe");
        frame.helpButton.setBorderPainted(false);
        frame.helpButton.setFocusable(false);
        frame.helpButton.setHorizontalTextPosition(SwingConstants.CENTER);
        frame.helpButton.setMaximumSize(new java.awt.Dimension(50, 50));
        frame.helpButton.setMinimumSize(new java.awt.Dimension(50, 50));
        frame.helpButton.setPreferredSize(new java.awt.Dimension(50, 50));
        frame.helpButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // HelpButtonListener deactivates pool, paint and, if present, shell before activating the
        // help panel and making it current.
        frame.helpButton.addActionListener(new HelpButtonListener(frame));
        frame.toolBar.add(frame.helpButton);
        frame.toolBar.add(frame.trailingSeparator);

        // The content panel is fixed at 660x590 and the scroll pane inside it at 652x590, so the
        // viewport shows a narrow slice of the 6000-pixel-wide widget container at a time.
        frame.contentPanel.setMaximumSize(new java.awt.Dimension(660, 590));
        frame.contentPanel.setMinimumSize(new java.awt.Dimension(660, 590));
        frame.contentPanel.setPreferredSize(new java.awt.Dimension(660, 590));

        // With both scroll bars hidden the user gets no bars to drag; the view is moved by
        // panelManager, which receives this scroll pane.
        frame.scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        frame.scrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        frame.scrollPane.setMaximumSize(new java.awt.Dimension(652, 590));
        frame.scrollPane.setMinimumSize(new java.awt.Dimension(652, 590));
        frame.scrollPane.setPreferredSize(new java.awt.Dimension(652, 590));

        frame.widgetContainer.setMaximumSize(new java.awt.Dimension(6000, 590));
        frame.widgetContainer.setMinimumSize(new java.awt.Dimension(6000, 590));
        frame.widgetContainer.setPreferredSize(new java.awt.Dimension(6000, 590));
        // GridBagLayout lets the content panels sit side by side as columns in row 0.
        frame.widgetContainer.setLayout(new GridBagLayout());

        frame.scrollPane.setViewportView(frame.widgetContainer);

        // The scroll pane keeps its own minimum size, prefers 1079 by 684 and may grow without
        // limit, with a container gap to its right and a fixed 24-pixel gap below it.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(frame.contentPanel);
        frame.contentPanel.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(frame.scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 1079, Short.MAX_VALUE)
                        .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(frame.scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 684, Short.MAX_VALUE)
                        .addGap(24, 24, 24))
        );

        frame.buttonBar.setBackground(java.awt.Color.darkGray);
        // Buttons in the bar flow centred with 5-pixel horizontal and 8-pixel vertical gaps.
        frame.buttonBar.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 8));

        // Frame layout: the 118-pixel-wide button bar on the left spanning the full height, an
        // unrelated gap, then a column with the 60-pixel-high toolbar above the content panel
        // separated by a related gap.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(frame.getContentPane());
        frame.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(frame.buttonBar, javax.swing.GroupLayout.PREFERRED_SIZE, 118, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(frame.toolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 1073, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(frame.contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 1091, Short.MAX_VALUE))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(frame.toolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(frame.contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE))
                                .addComponent(frame.buttonBar, javax.swing.GroupLayout.DEFAULT_SIZE, 774, Short.MAX_VALUE))
                        .addContainerGap())
        );

        // pack sizes the frame from these preferred sizes; the final size and position come from
        // setBounds at the end of run.
        frame.pack();

        // For a user name u the file is /home/u/.wetools/db.dat, built from the user.name system
        // property.
        File userDataFile;
        // Aufbau Pfad zur Konfigurationsdatei im Home-Verzeichnis
        final String wetoolsconf = "/home/" + System.getProperty("user.name")
                + "/.wetools" + '/' + "db.dat";
        // Pfad-Laden der benötigten Konfigurationsdatei im Home-Verzeichnis   
        userDataFile = new File(wetoolsconf);

        // Lade die Ressourcendatei die in das Packet integriert ist
        InputStream resourceConfig
                = frame.getClass().getResourceAsStream("/de/valrofen/db/db.dat");
        // laden der Datei über den Dateisystempfad oder alternativ
        // über den Pfad der Ressourcendatei
        frame.config = CoverItem.loadData(userDataFile, resourceConfig);

        // falls die Datei nicht exisitiert, erstelle eine neue mit Standardwerten
        if (frame.config == null) {
            // When neither source yields data, a new AppData(true, debugMode) is written through
            // saveData, which takes no file argument here, and loading is then tried once more
            // with the same file and stream.
            CoverItem.saveData(new AppData(true, frame.debugMode));
            // versuche ein zweites Mal die Datei zu laden
            frame.config = CoverItem.loadData(userDataFile, resourceConfig);

            // falls dies auch misslingt, benutze Standarddaten
            if (frame.config == null) {
                // Reached only when the second load also returns null; the dialog has no parent
                // window, and startup goes on with a new AppData(true, debugMode) that is not
                // saved here.
                JOptionPane.showMessageDialog(null, "Konnte die Initialisierungsdaten "
                                              + "nicht laden!\nBenutze Standarddaten!",
                                              "Fehler beim Laden", JOptionPane.ERROR_MESSAGE);
                frame.config = new AppData(true, frame.debugMode);
            }
        }
        
        // setup mainframe

        frame.buttonBar.setBackground(Color.DARK_GRAY);        

        // Each bar button is 102x57, added in this order: next, back, customize, the slider, three
        // reserve buttons, exit.
        frame.nextButton.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/button-next.png"))); // NOI18N
        frame.nextButton.setPressedIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/button-next-pressed.png"))); // NOI18N
        frame.nextButton.setToolTipText("Hinzufügen");
        frame.nextButton.setMaximumSize(new java.awt.Dimension(102, 57));
        frame.nextButton.setMinimumSize(new java.awt.Dimension(102, 57));
        frame.nextButton.setPreferredSize(new java.awt.Dimension(102, 57));
        // Next and back deactivate panels and ask panelManager to scroll forward or back from its
        // current panel.
        frame.nextButton.addActionListener(new NextButtonListener(frame));
        frame.buttonBar.add(frame.nextButton);    

        frame.backButton.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/button-back.png"))); // NOI18N
        frame.backButton.setPressedIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/button-back-pressed.png"))); // NOI18N
        frame.backButton.setToolTipText("Löschen");
        frame.backButton.setMaximumSize(new java.awt.Dimension(102, 57));
        frame.backButton.setMinimumSize(new java.awt.Dimension(102, 57));
        frame.backButton.setPreferredSize(new java.awt.Dimension(102, 57));
        frame.backButton.addActionListener(new BackButtonListener(frame));
        frame.buttonBar.add(frame.backButton);       

        // Customize shares the blank image with the reserve buttons; its listener copies its
        // selected state into customizeMode.
        frame.customizeButton.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/Button-leer.png")));// NOI18N        
        frame.customizeButton.setToolTipText("Anpassen");
        frame.customizeButton.setMaximumSize(new java.awt.Dimension(102, 57));
        frame.customizeButton.setMinimumSize(new java.awt.Dimension(102, 57));
        frame.customizeButton.setPreferredSize(new java.awt.Dimension(102, 57));
        frame.customizeButton.addActionListener(new CustomizeButtonListener(frame));
        frame.buttonBar.add(frame.customizeButton);       

        // The slider sits in the bar between customize and the reserve buttons and is also passed
        // to each of the four content panels below.
        frame.buttonBar.add(frame.slider);
        frame.slider.addPropertyChangeListener(new EmptyPropertyListener(frame));

        // The three reserve buttons get no tooltip, and their listeners do nothing on a click.
        frame.placeholderButtonOne.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/Button-leer.png")));// NOI18N        
        frame.placeholderButtonOne.setMaximumSize(new java.awt.Dimension(102, 57));
        frame.placeholderButtonOne.setMinimumSize(new java.awt.Dimension(102, 57));
        frame.placeholderButtonOne.setPreferredSize(new java.awt.Dimension(102, 57));
        frame.placeholderButtonOne.addActionListener(new PlaceholderListenerOne(frame));
        frame.buttonBar.add(frame.placeholderButtonOne);

        frame.placeholderButtonTwo.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/Button-leer.png")));// NOI18N        
        frame.placeholderButtonTwo.setMaximumSize(new java.awt.Dimension(102, 57));
        frame.placeholderButtonTwo.setMinimumSize(new java.awt.Dimension(102, 57));
        frame.placeholderButtonTwo.setPreferredSize(new java.awt.Dimension(102, 57));
        frame.placeholderButtonTwo.addActionListener(new PlaceholderListenerTwo(frame));
        frame.buttonBar.add(frame.placeholderButtonTwo);

        frame.placeholderButtonThree.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/Button-leer.png")));// NOI18N        
        frame.placeholderButtonThree.setMaximumSize(new java.awt.Dimension(102, 57));
        frame.placeholderButtonThree.setMinimumSize(new java.awt.Dimension(102, 57));
        frame.placeholderButtonThree.setPreferredSize(new java.awt.Dimension(102, 57));
        frame.placeholderButtonThree.addActionListener(new PlaceholderListenerThree(frame));
        frame.buttonBar.add(frame.placeholderButtonThree);     

        // Exit saves the configuration through CoverItem before ending the JVM.
        frame.exitButton.setIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/button-exit.png"))); // NOI18N
        frame.exitButton.setPressedIcon(new javax.swing.ImageIcon(frame.getClass().getResource("/de/valrofen/images/button-exit-pressed.png"))); // NOI18N
        frame.exitButton.setMaximumSize(new java.awt.Dimension(102, 57));
        frame.exitButton.setMinimumSize(new java.awt.Dimension(102, 57));
        frame.exitButton.setPreferredSize(new java.awt.Dimension(102, 57));
        frame.exitButton.addActionListener(new ExitButtonListener(frame));
        frame.buttonBar.add(frame.exitButton);      

        // Lade Bookmarks    
        BookmarkList bookmarks = frame.config.getBookmarks();
        // Bookmarks feed the widget pool panel and the pinboard the paint panel; the shell panel
        // gets the configuration's history.
        Pinboard pinboard = frame.config.getPinboard();

        // Listener welcher die Benutzerdaten auf der Festplatte abspeichert
        frame.addWindowListener(new WindowCloseHandler(frame.config));

        // Konfigurationslayout
        GridBagConstraints cons = new GridBagConstraints();
        // setze die Spaltenposition auf den Anfang
        cons.gridx = 0;
        // setze die Zeile auf den oberen Rand
        cons.gridy = 0;
        // ausrichtung der Komponente
        cons.anchor = GridBagConstraints.NORTHWEST;
        // abstand vom Panelrand
        cons.insets = new Insets(5, 5, 5, 5);
        // höhe in Zeilen
        cons.gridheight = 2;

        // Widgetauswahl-Panel Einrichten
        frame.widgetPoolPanel = new WidgetEditorPanel(bookmarks, frame.slider, frame);
        // The scroller receives the scroll pane and the widget pool panel at construction; each of
        // the four panels is then registered with addPanel in column order.
        frame.panelManager = new PanelScroller(frame.scrollPane, frame.widgetPoolPanel);
        frame.panelManager.addPanel(frame.widgetPoolPanel);
        frame.widgetContainer.add(frame.widgetPoolPanel, cons);

        // Widgetpaintpanel
        frame.widgetPaintPanel = new WidgetPaintPanel(pinboard, frame.slider);
        frame.panelManager.addPanel(frame.widgetPaintPanel);
        // GridBagLayout stores a copy of the constraints on each add, so changing cons here
        // affects only later panels: pool spans two rows at column 0, and paint, shell and help
        // take one row at columns 1, 2 and 3.
        cons.gridx = 1;
        cons.gridheight = 1;
        frame.widgetContainer.add(frame.widgetPaintPanel, cons);

        // Shellpanel Einrichten
        frame.shellWrapperPanel = new ShellPanel(frame.config.getHistory(), frame.slider);
        // The shell panel works on the history kept in the configuration.
        frame.panelManager.addPanel(frame.shellWrapperPanel);
        cons.gridx = 2;
        cons.gridheight = 1;
        frame.widgetContainer.add(frame.shellWrapperPanel, cons);

        // Helppanel
        frame.helpPanel = new HelpPanel(frame.slider);
        frame.panelManager.addPanel(frame.helpPanel);
        cons.gridx = 3;
        frame.widgetContainer.add(frame.helpPanel, cons);

        // Leerpanels erzeugen
        GridBagConstraints spacerConstraints = new GridBagConstraints();
        // The spacer column comes from the number of panels panelManager lists, placing it after
        // the content panels; weightx 1.0 with horizontal fill hands it the spare width of the
        // 6000-pixel container instead of GridBagLayout centring the whole grid.
        spacerConstraints.gridx = frame.panelManager.getPanels().size();
        spacerConstraints.gridy = 0;
        spacerConstraints.anchor = GridBagConstraints.NORTHWEST;
        spacerConstraints.insets = new Insets(5, 5, 5, 5);
        spacerConstraints.gridheight = 1;
        
        // Spalten auf die volle Breite ausdehnen
        spacerConstraints.weightx = 1.0;
        spacerConstraints.fill = GridBagConstraints.HORIZONTAL;
        JPanel spacer = new JPanel();
        frame.widgetContainer.add(spacer, spacerConstraints);

        // Leerpanel auf volle Höhe ausdehnen (gleiche Constraints, weightx bleibt gesetzt)
        spacerConstraints.gridx = frame.panelManager.getPanels().size();
        // The same constraints object is reused, so weightx stays 1.0; row 3 with weighty 1.0 and
        // vertical fill takes the spare height, keeping the panels at the top.
        spacerConstraints.gridy = 3;
        spacerConstraints.anchor = GridBagConstraints.NORTHWEST;
        spacerConstraints.insets = new Insets(5, 5, 5, 5);
        spacerConstraints.gridheight = 1;
        
        spacerConstraints.weighty = 1.0;
        spacerConstraints.fill = GridBagConstraints.VERTICAL;
        // A new JPanel is needed because a component has only one parent, so adding the first
        // spacer again would just move it.
        spacer = new JPanel();
        frame.widgetContainer.add(spacer, spacerConstraints);

        // parameter setzen
        frame.setTitle("WeTools");
        // The centring done here is replaced by setBounds(0, 0, 1285, 785) at the end, which puts
        // the frame in the screen's top-left corner.
        frame.setLocationRelativeTo(null);

        frame.setIconImage(new ImageIcon(
                frame.getClass().getResource("/de/valrofen/images/contact-new.png"))
                .getImage());

        // Preset deactivate all panels except widgetPoolPanel
        for (Iterator<JPanel> panelIter = frame.panelManager.getPanels().iterator(); panelIter.hasNext();) {
            JPanel panel = panelIter.next();
            if (!(panel instanceof WidgetEditorPanel)) {
                ((Activatable) panel).setActive(false);
            }
        }

        // setzte die Masse
        frame.setBounds(0, 0, 1285, 785);

    }

}
