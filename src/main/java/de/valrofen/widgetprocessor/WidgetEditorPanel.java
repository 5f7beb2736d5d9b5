/*
 * Provides the editor screen for a pool of widget bookmarks: the user enters a name, a command or
 * URL and an image path, previews the resulting tile, writes it as a .desktop file in
 * AppData.widgetDirectory and adds it to the in-memory BookmarkList, or imports, views, searches
 * and deletes existing entries. Each change to the pool ends in reloadPool, which sorts the
 * bookmarks, rebuilds the CoverItem list into a fresh CoverFlowPanel and calls paintPoolImage to
 * redraw the thumbnail strip shown in the shared SliderPanel. The static handler methods take the
 * panel as their first argument and work through its package-visible fields. Shared state is
 * widgetPool, the current coverFlow with its coverItems, the search cursor searchIndex and the
 * last-used paths programPath and iconPath, which are mirrored into the pool's title and group.
 * The constructor must run initComponents before reloadPool, and setActive attaches or detaches
 * the slider listener together with enabling the controls.
 */
package de.valrofen.widgetprocessor;

import de.valrofen.ui.BasePanel;
import de.valrofen.state.Activatable;
import de.valrofen.model.AppData;
import de.valrofen.model.bookmark.Bookmark;
import de.valrofen.model.bookmark.BookmarkList;
import de.valrofen.gui.ImageFileFilter;
import de.valrofen.gui.ImagePreview;
import de.valrofen.gui.ImageUtil;
import de.valrofen.gui.TaskThread;
import de.valrofen.gui.SliderPanel;
import de.valrofen.gui.WidgetPanel;
import de.valrofen.gui.WidgetTools;
import de.valrofen.imageflow.CoverFlowFooter;
import de.valrofen.imageflow.CoverFlowLayout;
import de.valrofen.imageflow.CoverFlowPanel;
import de.valrofen.imageflow.CoverItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;

public class WidgetEditorPanel extends BasePanel implements Activatable{
    /**
     * Last program file chosen in the program chooser. initComponents loads it from
     * widgetPool.getTitle() and programBrowseButtonActionPerformed writes it back with setTitle,
     * so the chooser reopens in the same folder. The folder is the text before the last
     * File.separator, e.g. "/opt/game/run" opens "/opt/game".
     */
    String programPath = "";
    /**
     * Last widget image chosen in the image chooser, kept in step with widgetPool's group value in
     * the same way programPath is kept with its title, and cut at the last separator to get the
     * chooser's starting folder.
     */
    String iconPath = "";
    /**
     * Reassigned by importButtonActionPerformed to the list returned by WidgetTools.importWidgets,
     * so code in this panel must read the field each time rather than keep its own reference.
     */
    BookmarkList widgetPool;
    private int sequence = 0;
    SliderPanel slider;
    /**
     * Replaced by a new CoverFlowPanel on every reloadPool; the selection listener is attached
     * again to each new instance, so a reference held elsewhere to an older panel no longer
     * reflects the pool.
     */
    CoverFlowPanel coverFlow = null;
    /**
     * Backing list for the cover flow. It is created once in initComponents, cleared and refilled
     * by reloadPool in sorted pool order, and the same list object is handed to each new
     * CoverFlowPanel.
     */
    private ArrayList coverItems;
    /**
     * Position in the sorted bookmark list of the last search hit, or -1 when there is none.
     * searchWidgets with next set accepts only hits after this position and resets it to -1 when
     * nothing further matches.
     */
    private int searchIndex = -1;
    private MainFrame frame;
    /**
     * Created lazily by getPoolListener so that setActive removes exactly the instance it added
     * earlier; a fresh instance on each call would leave the old one registered on the slider.
     */
    private PropertyChangeListener poolListener;
    private ListSelectionListener selectionListener;
    boolean updatingSlider;
    /**
     * Preview icon taken aside by iconBoxActionPerformed just before it replaces the preview with
     * the pinned composite; the same method puts it back when the box is checked while no preview
     * or image path is available.
     */
    Icon savedIcon;
    private JButton newButton;
    private JButton saveButton;
    private JButton importButton;
    private JButton deleteButton;
    private JButton viewButton;
    private JButton searchButton;
    JButton previewButton;
    private JButton addToPoolButton;
    private JButton imageBrowseButton;
    private JButton programBrowseButton;
    JCheckBox gameframeBox;
    JCheckBox nameBox;
    JCheckBox iconBox;
    JCheckBox consoleBox;
    private JPanel optionsPanel;
    private JPanel spacerPanel;
    JLabel commandLabel;
    private JLabel imagePathLabel;
    private JLabel nameLabel;
    private JLabel searchStatusLabel;
    private JPanel previewPanel;
    private JPanel poolPanel;
    private JPanel widgetOptionsPanel;
    private JPanel searchPanel;
    private JPanel editPanel;
    JTextField commandField;
    JTextField imagePathField;
    private JTextField searchCommandField;
    JTextField nameField;
    JTextField searchField;

    /**
     * Order matters: initComponents creates coverItems, searchPanel, poolPanel and the first,
     * empty cover flow that reloadPool needs, then reloadPool fills the pool views, and finally
     * the slider is moved to its top.
     */
    public WidgetEditorPanel(BookmarkList widgetPool, SliderPanel slider, MainFrame frame) {
        super(slider);

        this.widgetPool = widgetPool;
        this.slider = slider;
        this.frame = frame;
        initComponents();
        WidgetEditorPanel.this.reloadPool();
        slider.setPosition(0.0);
    }

    /**
     * Enabling repaints the slider strip, re-applies the cover flow's current selection and
     * registers the slider listener; disabling only unregisters it. In both cases the listed form
     * controls and every child of the cover flow take the new enabled state.
     */
    @Override
    public final void setActive(boolean active){
        slider.setThumbVisible(true);

            if (active){
            paintPoolImage();
            coverFlow.setSelectedIndex(coverFlow.getSelectedIndex());
            // nicht doppelt anmelden, falls der Pool schon aktiv ist
            slider.removePropertyChangeListener(getPoolListener());
            slider.addPropertyChangeListener(getPoolListener());
            } else {
            // Once inactive, slider movements no longer reach this panel's listener.
            slider.removePropertyChangeListener(getPoolListener());
            }

            // Komponenten aktivieren oder deaktivieren
            List<JComponent> standaloneComponents = new ArrayList<>();
            standaloneComponents.add(this.commandField);
            standaloneComponents.add(this.programBrowseButton);
            standaloneComponents.add(this.nameField);
            standaloneComponents.add(this.nameLabel);
            standaloneComponents.add(this.imagePathField);
            standaloneComponents.add(this.imageBrowseButton);
            standaloneComponents.add(this.newButton);
            standaloneComponents.add(this.previewButton);
            standaloneComponents.add(this.saveButton);
            standaloneComponents.add(this.addToPoolButton);
            standaloneComponents.add(this.importButton);
            standaloneComponents.add(this.viewButton);
            standaloneComponents.add(this.deleteButton);
            // The cover flow is switched here as a whole and its children separately below,
            // because setEnabled on a container does not pass the state on to its children.
            standaloneComponents.add(this.coverFlow);

            for (JComponent component : standaloneComponents) {
                component.setEnabled(active);
            }

            // Komponenten in der Liste des CoverFlowPanels
            Component list[] = coverFlow.getComponents();

            for (Component element : list) {
                element.setEnabled(active);
            }

        poolPanel.setEnabled(active);
        // The preview button stays disabled while it shows no icon, even when the panel becomes
        // active, because there is nothing to open a preview of.
        if ( previewButton.getIcon() == null){
            previewButton.setEnabled(false);
        }
    }

    /**
     * Builds the tile for a pinned widget from the form. The pin image is read from the image path
     * field, or a bundled image when the field is empty. An image of exactly 168x105 only gets the
     * name drawn on it; any other size is first drawn onto a background (a system-wide file if
     * present, else a bundled one) and then named. For example a 64x64 icon goes through
     * drawOnBackground. Any IOException is logged and null is returned, which callers must handle.
     */
    BufferedImage buildPreviewImage() {
        BufferedImage previewImage = null;
        try {
            BufferedImage backgroundImage = ImageUtil.toBufferedImage(new ImageIcon(getClass().getResource("/de/valrofen/images/mail-mark-not-junk.png")).getImage());
            BufferedImage pinImage;
            BufferedImage defaultIconImage;
            File file = new File("/usr/share/pixmaps/tiitoo/pinnwand/widgetbackgrounds/bg-bookmark-default.png");
            // The system-wide background is read only when it exists as a regular file; otherwise
            // the null value selects the bundled background below.
            defaultIconImage = file.isFile() ? ImageIO.read(file) : null;

            if (defaultIconImage == null) {
                defaultIconImage = ImageUtil.toBufferedImage(new ImageIcon(getClass().getResource("/de/valrofen/images/tiitoo-standard-bgr.png")).getImage());
            }

            if (!"".equals(imagePathField.getText())) {
                pinImage = ImageIO.read(new File(imagePathField.getText()));
            } else {
                pinImage = backgroundImage;
            }

            // 168x105 is the size of the preview button, so an image already at tile size needs no
            // background.
            if (pinImage.getHeight() == 105 && pinImage.getWidth() == 168) {
                pinImage = ImageUtil.drawName(nameField.getText(), pinImage);
                previewImage = pinImage;
            } else {
                previewImage = ImageUtil.drawOnBackground(pinImage, defaultIconImage);
                previewImage = ImageUtil.drawName(nameField.getText(), previewImage);
            }
        } catch (IOException ex) {
            Logger.getLogger(WidgetEditorPanel.class.getName()).log(Level.SEVERE, null, ex);
        }

        return previewImage;
    }

    /**
     * Finds the first, or with next set the following, bookmark whose label contains the query,
     * case-insensitively, and selects it in the cover flow. Applications are matched on their
     * title, links on their name. The pool is sorted first so that positions line up with the
     * cover flow order and with searchIndex. Trace for sorted [Alpha, Beta, Alphabet] and query
     * "alp" with next: searchIndex -1 gives position 0; the next call skips 0 and gives 2; the
     * next finds nothing, shows the not-found text and resets to -1; the one after that starts
     * again at 0.
     */
    void searchWidgets(String query, boolean next) {
        //next = nach dem letzten Treffer weitersuchen statt den ersten Treffer zu nehmen

        String foundTitle = "";
        // Counts each bookmark's position in sorted order; it is advanced only for entries that
        // did not end the loop, so on a hit it equals that entry's index.
        int sequence = 0;

        // A null query skips the scan, so it lands in the not-found branch and resets the cursor.
        if (query != null) {
            widgetPool.sortBookmarks();

            for (Bookmark b : widgetPool.getBookmarks()) {
                if (WidgetTools.isApplication(b) && b.getTitle().toLowerCase().indexOf(query.toLowerCase()) >= 0) {
                    if (next && sequence > searchIndex) {
                        //passt
                        foundTitle = b.getTitle();
                        searchIndex = sequence;
                        break;
                    } else if (!next) {
                        //passt
                        foundTitle = b.getTitle();
                        searchIndex = sequence;
                        break;
                    }
                } else if (!WidgetTools.isApplication(b) && b.getName().toLowerCase().indexOf(query.toLowerCase()) >= 0) {
                    if (next && sequence > searchIndex) {
                        //passt
                        foundTitle = b.getName();
                        searchIndex = sequence;
                        break;
                    } else if (!next) {
                        //passt
                        foundTitle = b.getName();
                        searchIndex = sequence;
                        break;
                    }
                }

                sequence++;
            }
        }

        if (!"".equals(foundTitle)) {
            // Selection goes by title because each CoverItem is built with the bookmark's display
            // name in reloadPool.
            coverFlow.setSelectedTitle(foundTitle);
            searchStatusLabel.setText("");
        } else {
            searchStatusLabel.setText("Widget nicht gefunden!");
            searchIndex = -1;
        }
    }

    /**
     * Returns true when any application's title or any link's name equals the given text exactly,
     * case-sensitively; a null title returns false. The loop keeps scanning after a hit, so the
     * result depends only on whether a match exists, not on where it is.
     */
    private boolean containsWidget(String title) {
        boolean containsWidget = false;


        if (title != null) {
            for (Bookmark b : widgetPool.getBookmarks()) {
                if (WidgetTools.isApplication(b) && title.equals(b.getTitle())) {
                    containsWidget = true;
                } else if (!WidgetTools.isApplication(b) && title.equals(b.getName())) {
                    containsWidget = true;
                }
            }
        }

        return containsWidget;
    }

    /**
     * Puts the form's widget into the in-memory pool. retval is -1 from a save that found no file
     * on disk, 0 (OK_OPTION) when the save dialog already confirmed replacement, and 2 from the
     * add-to-pool button. An existing bookmark with the same name is reused, so editing updates it
     * in place. All three text fields must be filled. A new label is added and selected; an
     * existing one is replaced either right away (retval 0) or only after the user picks the first
     * option in the dialog.
     */
    private void saveWidget(int retval) {
        Bookmark widget = null;

        if (widgetPool.hasBookmark(nameField.getText())) {
            widget = widgetPool.findBookmark(nameField.getText());
        } else {
            widget = new Bookmark();
        }

        if (!"".equals(nameField.getText())
                && !"".equals(commandField.getText())
                && !"".equals(imagePathField.getText())) {
            if (commandField.getText().startsWith("http://")
                    || commandField.getText().startsWith("https://")) {
                widget.setKind(Bookmark.linkType);
                widget.setUrl(commandField.getText());
                widget.setName(nameField.getText());
                widget.setEnabled(nameBox.isSelected());
                widget.setPinned(iconBox.isSelected());
            } else {
                widget.setKind(Bookmark.applicationType);
                widget.setPath(commandField.getText());
                widget.setTitle(nameField.getText());
                widget.setPinned(iconBox.isSelected());
                widget.setEnabled(nameBox.isSelected());
            }
            widget.setFile(imagePathField.getText());
            // Stores the full absolute path as the icon path and the field text as the file;
            // saveButtonActionPerformed stores only the file-name part as the file.
            widget.setIconPath(new File(imagePathField.getText()).getAbsolutePath());

            // A pinned widget without a desktop file name gets its display name plus ".desktop",
            // e.g. "Mail" becomes "Mail.desktop".
            if (widget.isPinned() && widget.getIconFileName() == null) {
                widget.setIconFileName(widget.getDisplayName() + ".desktop");
            }

            // containsWidget returns false for null, so checking both title and name covers
            // whichever of the two the branch above set. A bookmark found by name at the start of
            // this method also matches here, so editing an existing widget takes the replace path.
            if (!containsWidget(widget.getTitle()) && !containsWidget(widget.getName())) {
                widgetPool.addBookmark(widget);
                reloadPool();
                this.coverFlow.setSelectedTitle(widget.getDisplayName());
            } else {
                int answer = 0;

                // OK_OPTION means the caller has already asked and the user chose to replace, so
                // no second dialog is shown.
                if (retval != JOptionPane.OK_OPTION) {
                    String name;
                    if (WidgetTools.isApplication(widget)) {
                        name = widget.getTitle();
                    } else {
                        name = widget.getName();
                    }

                    String message = "Ein Widget mit diesem Namen existiert bereits!\n"
                            + "Soll das Widget \""
                            + name
                            + "\" ersetzt werden,\n"
                            + "oder wollen sie es erst umbenennen und als neues Widget speichern?";
                    Object[] options = {"Widget ersetzen", "Umbenennen"};

                    answer = JOptionPane.showOptionDialog(WidgetEditorPanel.this,
                            message,
                            "Widget in den Pool übernehmen",
                            JOptionPane.OK_CANCEL_OPTION,
                            JOptionPane.QUESTION_MESSAGE,
                            new ImageIcon(widget.getIcon().getImage().getScaledInstance(-1, 80, Image.SCALE_SMOOTH)),
                            options,
                            0);
                }

                // OK_OPTION and YES_OPTION are both 0, and the first dialog option ("replace")
                // returns index 0. Choosing the second option returns 1 and closing the dialog
                // returns -1; in both cases the pool stays unchanged.
                if (retval == JOptionPane.OK_OPTION || answer == JOptionPane.YES_OPTION) {
                    widgetPool.replaceBookmark(widget);
                    reloadPool();
                    this.coverFlow.setSelectedTitle(widget.getDisplayName());
                }
            }
        } else {
            // With a null parent the message dialog is centered on the screen instead of over this
            // panel.
            JOptionPane.showMessageDialog(null, "Bitte füllen Sie alle Felder aus.", "Alle Felder ausfüllen", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    private PropertyChangeListener getPoolListener() {
        if (poolListener == null) {
            poolListener = new SliderValueListener(WidgetEditorPanel.this);
        }

        return poolListener;
    }

    /**
     * Lazy so the same listener object is attached to each new CoverFlowPanel that reloadPool
     * creates.
     */
    private ListSelectionListener getSelectionListener() {
        if (selectionListener == null) {
            selectionListener = new SelectionChangeListener(WidgetEditorPanel.this);
        }

        return selectionListener;
    }

    /**
     * Renders the pool as one tall image for the slider: one 80-pixel row per bookmark on dark
     * gray, as wide as the slider's preferred width. Thumbnails are drawn at x=16 and scaled to
     * width w-33, which leaves 17 pixels on the right. For a slider 200 wide with 5 bookmarks the
     * image is 200x400, thumbnails are 167 wide and rows start at y=15, 95, 175 and so on. An
     * IOException while reading any icon is logged and the slider keeps its previous image.
     */
    private void paintPoolImage() {
        if (widgetPool.getBookmarks().size() > 0) {
            try {
                // Sorting here gives the same order that reloadPool and searchWidgets use, so
                // slider rows line up with cover flow positions.
                widgetPool.sortBookmarks();

                final int size = widgetPool.getBookmarks().size();
                final int w = (int) Math.round(slider.getPreferredSize().getWidth());
                // 80 pixels per row, e.g. 12 bookmarks give a height of 960.
                final int h = size * 80;

                BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g2d = (Graphics2D) image.getGraphics();

                g2d.setColor(Color.DARK_GRAY);
                g2d.fillRect(0, 0, w, h);

                // Increased by one in every branch below, so the row index keeps pace with n.
                int counter = 0;

                for (int n = 0; n < size; n++) {
                    Bookmark bookmark = widgetPool.getBookmark(n);

                    if (bookmark != null && bookmark.getIconPath() != null) {
                        if (bookmark.isPinned()) { //ist ein Pin
                            BufferedImage pinImage = ImageUtil.toBufferedImage(new ImageIcon(getClass().getResource("/de/valrofen/images/mail-mark-not-junk.png")).getImage());
                            BufferedImage defaultIconImage;
                            File file = new File("/usr/share/pixmaps/tiitoo/pinnwand/widgetbackgrounds/bg-bookmark-default.png");
                            defaultIconImage = file.isFile() ? ImageIO.read(file) : null;
                            if (defaultIconImage == null) {
                                defaultIconImage = ImageUtil.toBufferedImage(new ImageIcon(getClass().getResource("/de/valrofen/images/tiitoo-standard-bgr.png")).getImage());
                            }

                            File iconFile = new File(bookmark.getIconPath());

                            // When the pinned widget's icon file is missing, the bundled image
                            // loaded above stays in use as the pin.
                            if (iconFile.isFile()) {
                                pinImage = ImageIO.read(iconFile);
                            }

                            BufferedImage buffImg = null;

                            // Same composition rule as buildPreviewImage, applied to the stored
                            // icon path and display name instead of the form fields.
                            if (pinImage.getHeight() == 105 && pinImage.getWidth() == 168) {
                                pinImage = ImageUtil.drawName(bookmark.getDisplayName(), pinImage);
                                buffImg = pinImage;
                            } else {
                                buffImg = ImageUtil.drawOnBackground(pinImage, defaultIconImage);
                                buffImg = ImageUtil.drawName(bookmark.getDisplayName(), buffImg);
                            }

                            g2d.drawImage(buffImg.getScaledInstance((int) Math.round(slider.getPreferredSize().getWidth() - 33), -1, Image.SCALE_SMOOTH),
                                    16, counter * 80 + 15, null);

                            counter = counter + 1;
                        } else { //ist keine Pin
                            File iconFile = new File(bookmark.getIconPath());

                            if (iconFile.isFile()) {
                                Image width168Image;

                                // The enabled flag carries the "name in widget" checkbox
                                // (saveWidget maps nameBox to setEnabled), so only enabled widgets
                                // get their name drawn before the image is scaled to tile size.
                                if (bookmark.isEnabled()) {
                                    BufferedImage bImg = ImageIO.read(new File(bookmark.getIconPath()));
                                    final BufferedImage scrImg = ImageUtil.drawName(bookmark.getDisplayName(), bImg);
                                    width168Image = scrImg.getScaledInstance(168, 105, Image.SCALE_SMOOTH);
                                } else {
                                    final BufferedImage bImg = ImageIO.read(new File(bookmark.getIconPath()));
                                    width168Image = bImg.getScaledInstance(168, 105, Image.SCALE_SMOOTH);
                                }

                                g2d.drawImage(width168Image.getScaledInstance((int) Math.round(slider.getPreferredSize().getWidth() - 33), -1, Image.SCALE_SMOOTH),
                                        16, counter * 80 + 15, null);

                                counter = counter + 1;
                            } else {
                                // A missing icon file is shown with the small bundled placeholder,
                                // drawn at its own size without scaling.
                                g2d.drawImage(new ImageIcon(getClass().getResource("/de/valrofen/images/missing-icon-kl.png")).getImage(),
                                        16, counter * 80 + 15, null);

                                counter = counter + 1;
                            }
                        }
                    } else {
                        // Entries that are null or have no icon path get the placeholder without
                        // the 15-pixel top offset that the other rows use.
                        g2d.drawImage(new ImageIcon(getClass().getResource("/de/valrofen/images/missing-icon-kl.png")).getImage(),
                                16, counter * 80, null);

                        counter = counter + 1;
                    }
                }

                // Disposing the graphics context before handing the image to the slider frees its
                // resources; drawing on it afterwards is no longer possible.
                g2d.dispose();

                slider.setContentImage(image);
            } catch (IOException ex) {
                Logger.getLogger(WidgetEditorPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // An empty pool still gets a dark-gray image at the slider's preferred size, so the
            // slider shows a blank area rather than stale rows.
            int w = (int) Math.round(slider.getPreferredSize().getWidth());
            int h = (int) Math.round(slider.getPreferredSize().getHeight());

            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2d = (Graphics2D) image.getGraphics();
            g2d.setColor(Color.DARK_GRAY);
            g2d.fillRect(0, 0, w, h);
            g2d.dispose();

            slider.setContentImage(image);
        }
    }

    /**
     * Rebuilds both pool views from widgetPool. It first installs and shows a new WidgetPanel as
     * the frame's glass pane, then sorts, refills coverItems with one item per bookmark (items
     * whose image read fails are logged and left out), updates the search border title, repaints
     * the slider strip, swaps in a new CoverFlowPanel and selects its first item. Being
     * synchronized, two calls on the same panel cannot interleave.
     */
    final synchronized void reloadPool() {
        frame.setGlassPane(new WidgetPanel());
        frame.getGlassPane().setVisible(true);
        frame.repaint();

        if (widgetPool.getBookmarks().size() > 0) {
            widgetPool.sortBookmarks();
        }
            // Clearing first keeps items from piling up across reloads, since the same list object
            // is reused.
            coverItems.clear();

            for (Bookmark bk : widgetPool.getBookmarks()) {
                if (bk != null && bk.getIconPath() != null) {
                    if (bk.isPinned()) { //ist ein Pin
                        try {
                            BufferedImage pinImage = ImageUtil.toBufferedImage(new ImageIcon(getClass().getResource("/de/valrofen/images/mail-mark-not-junk.png")).getImage());
                            BufferedImage defaultIconImage;
                            File file = new File("/usr/share/pixmaps/tiitoo/pinnwand/widgetbackgrounds/bg-bookmark-default.png");
                            defaultIconImage = file.isFile() ? ImageIO.read(file) : null;
                            if (defaultIconImage == null) {
                                defaultIconImage = ImageUtil.toBufferedImage(new ImageIcon(getClass().getResource("/de/valrofen/images/tiitoo-standard-bgr.png")).getImage());
                            }

                            File iconFile = new File(bk.getIconPath());

                            if (iconFile.isFile()) {
                                pinImage = ImageIO.read(iconFile);
                            }

                            BufferedImage buffImg = null;

                            if (pinImage.getHeight() == 105 && pinImage.getWidth() == 168) {
                                pinImage = ImageUtil.drawName(bk.getDisplayName(), pinImage);
                                buffImg = pinImage;
                            } else {
                                buffImg = ImageUtil.drawOnBackground(pinImage, defaultIconImage);
                                buffImg = ImageUtil.drawName(bk.getDisplayName(), buffImg);
                            }

                            // The pinned composite becomes the cover image under the display name
                            // that searchWidgets and viewButtonActionPerformed later use to find
                            // the bookmark.
                            coverItems.add(new CoverItem(ImageUtil.toBufferedImage(buffImg), bk.getDisplayName()));
                        } catch (IOException ex) {
                            Logger.getLogger(WidgetEditorPanel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    } else { //ist keine Pin
                        File iconFile = new File(bk.getIconPath());

                        if (iconFile.isFile()) {
                            if (bk.isEnabled()) {
                                try {
                                    BufferedImage bImg = ImageIO.read(iconFile);
                                    final BufferedImage scrImg = ImageUtil.drawName(bk.getDisplayName(), bImg);
                                    // Enabled, i.e. name-drawing, widgets get a freshly rendered
                                    // image; other widgets hand the file itself to CoverItem
                                    // below.
                                    coverItems.add(new CoverItem(ImageUtil.toBufferedImage(scrImg), bk.getDisplayName()));
                                } catch (IOException ex) {
                                    Logger.getLogger(WidgetEditorPanel.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            } else {
                                coverItems.add(new CoverItem(iconFile, bk.getDisplayName()));
                            }
                        } else {
                            try {
                                // A missing icon file is replaced by the bundled full-size
                                // placeholder read from the classpath.
                                InputStream inputStream = getClass().getResourceAsStream("/de/valrofen/images/missing-icon.png");
                                coverItems.add(new CoverItem(inputStream, bk.getDisplayName()));
                            } catch (IOException ex) {
                                Logger.getLogger(WidgetEditorPanel.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                    }
                } else {
                    try {
                        InputStream inputStream = getClass().getResourceAsStream("/de/valrofen/images/missing-icon.png");
                        coverItems.add(new CoverItem(inputStream, bk.getDisplayName()));

                    } catch (IOException ex) {
                        Logger.getLogger(WidgetEditorPanel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }

            ((TitledBorder) this.searchPanel.getBorder()).setTitle("Widget Suche (" + coverFlow.getItemCount() + " Widgets)");
            paintPoolImage();

            // The old cover flow is removed so poolPanel holds only one at a time.
            if (coverFlow != null) {
                poolPanel.remove(coverFlow);
            }
            coverFlow = new CoverFlowPanel(coverItems);
            // "top" is the constraint CoverFlowLayout uses for the cover flow; the footer added in
            // initComponents sits at "bottom".
            poolPanel.add(coverFlow, "top");
            coverFlow.revalidate();
            coverFlow.repaint();
            poolPanel.revalidate();
            poolPanel.repaint();
            // The new panel starts without listeners, so the shared selection listener has to be
            // attached again.
            coverFlow.addListSelectionListener(getSelectionListener());
            coverFlow.setSelectedIndex(0);
    }

    /**
     * Creates every child component with fixed sizes, attaches the listener objects and arranges
     * the sub-panels with GroupLayout. It then restores the last-used paths and the console flag
     * from the pool, switches poolPanel to CoverFlowLayout with a footer and an initial empty
     * cover flow, and registers the slider listener. It must run before reloadPool, which relies
     * on coverItems, searchPanel, poolPanel and coverFlow.
     */
    private void initComponents() {

        editPanel = new JPanel();
        commandField = new JTextField();
        commandLabel = new JLabel();
        programBrowseButton = new JButton();
        nameField = new JTextField();
        nameLabel = new JLabel();
        imagePathLabel = new JLabel();
        imagePathField = new JTextField();
        imageBrowseButton = new JButton();
        newButton = new JButton();
        searchPanel = new JPanel();
        searchCommandField = new JTextField();
        searchField = new JTextField();
        searchStatusLabel = new JLabel();
        searchButton = new JButton();
        poolPanel = new JPanel();
        optionsPanel = new JPanel();
        importButton = new JButton();
        saveButton = new JButton();
        addToPoolButton = new JButton();
        viewButton = new JButton();
        deleteButton = new JButton();
        spacerPanel = new JPanel();
        previewPanel = new JPanel();
        previewButton = new JButton();
        widgetOptionsPanel = new JPanel();
        consoleBox = new JCheckBox();
        gameframeBox = new JCheckBox();
        nameBox = new JCheckBox();
        iconBox = new JCheckBox();

        // The whole panel is fixed at 1100x700 through equal minimum, preferred and maximum sizes.
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 12), new Color(208, 137, 45)));
        setMaximumSize(new Dimension(1100, 700));
        setMinimumSize(new Dimension(1100, 700));
        setPreferredSize(new Dimension(1100, 700));
        addMouseListener(new FormClickListener(WidgetEditorPanel.this));

        editPanel.setBorder(BorderFactory.createTitledBorder("WidgetPool"));
        editPanel.setMaximumSize(new Dimension(630, 279));
        editPanel.setMinimumSize(new Dimension(630, 279));
        editPanel.setPreferredSize(new Dimension(630, 279));

        commandField.setFont(new Font("DejaVu Sans", 0, 18)); // NOI18N
        commandField.setMaximumSize(new Dimension(525, 50));
        commandField.setMinimumSize(new Dimension(525, 50));
        commandField.setPreferredSize(new Dimension(525, 50));
        commandField.addMouseListener(new CommandFieldMouseListener(WidgetEditorPanel.this));
        commandField.addActionListener(new NoOpActionListener(WidgetEditorPanel.this));
        commandField.addKeyListener(new CommandFieldKeyListener(WidgetEditorPanel.this));

        commandLabel.setText("Auszuführender Befehl oder URL"); // NOI18N

        programBrowseButton.setIcon(new ImageIcon(getClass().getResource("/de/valrofen/images/edit-find.png"))); // NOI18N
        programBrowseButton.setToolTipText("Pfad zur App auswählen");
        programBrowseButton.setFocusable(false);
        programBrowseButton.setHorizontalTextPosition(SwingConstants.CENTER);
        programBrowseButton.setMaximumSize(new Dimension(125, 50));
        programBrowseButton.setMinimumSize(new Dimension(125, 50));
        programBrowseButton.setPreferredSize(new Dimension(125, 50));
        programBrowseButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        programBrowseButton.addActionListener(new ProgramBrowseListener(WidgetEditorPanel.this));

        nameField.setFont(new Font("DejaVu Sans", 0, 18)); // NOI18N
        nameField.setMaximumSize(new Dimension(525, 50));
        nameField.setMinimumSize(new Dimension(525, 50));
        nameField.setPreferredSize(new Dimension(525, 50));
        nameField.addMouseListener(new NameFieldMouseListener(WidgetEditorPanel.this));
        nameField.addFocusListener(new FocusLostAdapter(WidgetEditorPanel.this));

        nameLabel.setText("Widget Name"); // NOI18N
        nameLabel.setMaximumSize(new Dimension(90, 15));
        nameLabel.setMinimumSize(new Dimension(90, 15));
        nameLabel.setPreferredSize(new Dimension(90, 15));

        imagePathLabel.setText("Pfad zum Widget Bild"); // NOI18N

        imagePathField.setFont(new Font("DejaVu Sans", 0, 18)); // NOI18N
        imagePathField.setMaximumSize(new Dimension(525, 50));
        imagePathField.setMinimumSize(new Dimension(525, 50));
        imagePathField.setPreferredSize(new Dimension(525, 50));
        imagePathField.addMouseListener(new ImagePathMouseListener(WidgetEditorPanel.this));
        imagePathField.addActionListener(new NoOpActionListener(WidgetEditorPanel.this));

        imageBrowseButton.setIcon(new ImageIcon(getClass().getResource("/de/valrofen/images/image-x-generic.png"))); // NOI18N
        imageBrowseButton.setToolTipText("Pfad zum Bild auswählen");
        imageBrowseButton.setFocusable(false);
        imageBrowseButton.setHorizontalTextPosition(SwingConstants.CENTER);
        imageBrowseButton.setMaximumSize(new Dimension(125, 50));
        imageBrowseButton.setMinimumSize(new Dimension(125, 50));
        imageBrowseButton.setPreferredSize(new Dimension(125, 50));
        imageBrowseButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        imageBrowseButton.addActionListener(new ImageBrowseListener(WidgetEditorPanel.this));

        newButton.setIcon(new ImageIcon(getClass().getResource("/de/valrofen/images/document-new.png"))); // NOI18N
        newButton.setToolTipText("Eingaben Löschen / Neues Widget");
        newButton.setFocusable(false);
        newButton.setHorizontalTextPosition(SwingConstants.CENTER);
        newButton.setMaximumSize(new Dimension(125, 50));
        newButton.setMinimumSize(new Dimension(125, 50));
        newButton.setPreferredSize(new Dimension(125, 50));
        newButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        newButton.addActionListener(new NewButtonListener(WidgetEditorPanel.this));

        // Three rows (name, command, image path), each with a caption above a text field and a
        // 125-pixel button to the right: new, program browse and image browse.
        GroupLayout editPanelLayout = new GroupLayout(editPanel);
        editPanel.setLayout(editPanelLayout);
        editPanelLayout.setHorizontalGroup(
                editPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(editPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(editPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(editPanelLayout.createSequentialGroup()
                .addGroup(editPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(commandLabel)
                .addComponent(commandField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(imagePathField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(nameField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(editPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(newButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(programBrowseButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(imageBrowseButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)))
                .addComponent(imagePathLabel))
                .addContainerGap())
                );
        editPanelLayout.setVerticalGroup(
                editPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(editPanelLayout.createSequentialGroup()
                .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(editPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(editPanelLayout.createSequentialGroup()
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(commandLabel))
                .addComponent(newButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(editPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(editPanelLayout.createSequentialGroup()
                .addComponent(commandField, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(imagePathLabel))
                .addComponent(programBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(editPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(imageBrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(imagePathField, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        searchPanel.setBorder(BorderFactory.createTitledBorder("Widget Suche"));
        searchPanel.setMaximumSize(new Dimension(473, 285));
        searchPanel.setMinimumSize(new Dimension(473, 285));

        searchCommandField.setFont(new Font("DejaVu Sans", 0, 18)); // NOI18N
        searchCommandField.setMaximumSize(new Dimension(525, 50));
        searchCommandField.setMinimumSize(new Dimension(525, 50));
        searchCommandField.setPreferredSize(new Dimension(525, 50));
        searchCommandField.addMouseListener(new SearchCommandMouseListener(WidgetEditorPanel.this));
        searchCommandField.addFocusListener(new FocusLostAdapter(WidgetEditorPanel.this));

        searchField.setFont(new Font("DejaVu Sans", 0, 18)); // NOI18N
        searchField.setMaximumSize(new Dimension(525, 50));
        searchField.setMinimumSize(new Dimension(525, 50));
        searchField.setPreferredSize(new Dimension(525, 50));
        searchField.addMouseListener(new SearchFieldMouseListener(WidgetEditorPanel.this));
        searchField.addActionListener(new IdleActionListener(WidgetEditorPanel.this));
        searchField.addKeyListener(new SearchFieldKeyListener(WidgetEditorPanel.this));

        searchButton.setIcon(new ImageIcon(getClass().getResource("/de/valrofen/images/system-search.png"))); // NOI18N
        searchButton.setToolTipText("weiter suchen");
        searchButton.setFocusable(false);
        searchButton.setHorizontalTextPosition(SwingConstants.CENTER);
        searchButton.setMaximumSize(new Dimension(50, 50));
        searchButton.setMinimumSize(new Dimension(50, 50));
        searchButton.setPreferredSize(new Dimension(50, 50));
        searchButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        searchButton.addMouseListener(new EmptyMouseAdapter(WidgetEditorPanel.this));
        searchButton.addActionListener(new SearchButtonListener(WidgetEditorPanel.this));

        GroupLayout searchPanelLayout = new GroupLayout(searchPanel);
        searchPanel.setLayout(searchPanelLayout);
        // searchCommandField is laid out with a fixed width of 0, so it takes no horizontal space
        // in this panel.
        searchPanelLayout.setHorizontalGroup(
                searchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, searchPanelLayout.createSequentialGroup()
                .addGroup(searchPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(searchField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 380, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.LEADING, searchPanelLayout.createSequentialGroup()
                .addComponent(searchStatusLabel, GroupLayout.PREFERRED_SIZE, 217, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 38, Short.MAX_VALUE)
                .addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)))
                .addGap(126, 126, 126)
                .addComponent(searchCommandField, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );
        searchPanelLayout.setVerticalGroup(
                searchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, searchPanelLayout.createSequentialGroup()
                .addComponent(searchField, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(searchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(searchButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(searchCommandField, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addComponent(searchStatusLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9))
                );

        // poolPanel is given no GroupLayout here; its layout is replaced by CoverFlowLayout near
        // the end of this method.
        poolPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder("Widget Pool")));
        poolPanel.setMaximumSize(new Dimension(870, 303));
        poolPanel.setMinimumSize(new Dimension(870, 303));
        poolPanel.setPreferredSize(new Dimension(870, 303));

        optionsPanel.setBorder(BorderFactory.createTitledBorder("Optionen"));

        importButton.setIcon(new ImageIcon(getClass().getResource("/de/valrofen/images/document-save-as.png"))); // NOI18N
        importButton.setText("Importieren");
        importButton.setToolTipText("Widgets importieren");
        importButton.setFocusable(false);
        importButton.setHorizontalTextPosition(SwingConstants.CENTER);
        importButton.setMaximumSize(new Dimension(125, 70));
        importButton.setMinimumSize(new Dimension(125, 70));
        importButton.setPreferredSize(new Dimension(125, 70));
        importButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        importButton.addActionListener(new ImportButtonListener(WidgetEditorPanel.this));

        saveButton.setIcon(new ImageIcon(getClass().getResource("/de/valrofen/images/media-floppy.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.setToolTipText("Widget Speichern");
        saveButton.setFocusable(false);
        saveButton.setHorizontalTextPosition(SwingConstants.CENTER);
        saveButton.setMaximumSize(new Dimension(125, 70));
        saveButton.setMinimumSize(new Dimension(125, 70));
        saveButton.setPreferredSize(new Dimension(125, 70));
        saveButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        saveButton.addActionListener(new SaveWidgetListener(WidgetEditorPanel.this));

        addToPoolButton.setIcon(new ImageIcon(getClass().getResource("/de/valrofen/images/list-add.png"))); // NOI18N
        addToPoolButton.setText("In Pool einfügen");
        addToPoolButton.setToolTipText("Widget in den Pool übernehmen");
        addToPoolButton.setFocusable(false);
        addToPoolButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addToPoolButton.setMaximumSize(new Dimension(125, 70));
        addToPoolButton.setMinimumSize(new Dimension(125, 70));
        addToPoolButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        addToPoolButton.addActionListener(new AddToPoolButtonListener(WidgetEditorPanel.this));

        viewButton.setIcon(new ImageIcon(getClass().getResource("/de/valrofen/images/document-properties.png"))); // NOI18N
        viewButton.setText("Widget ansehen");
        viewButton.setToolTipText("Widgetdaten übernehmen");
        viewButton.setFocusable(false);
        viewButton.setHorizontalTextPosition(SwingConstants.CENTER);
        viewButton.setMaximumSize(new Dimension(125, 70));
        viewButton.setMinimumSize(new Dimension(125, 70));
        viewButton.setPreferredSize(new Dimension(125, 70));
        viewButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        viewButton.addActionListener(new ViewButtonListener(WidgetEditorPanel.this));

        deleteButton.setIcon(new ImageIcon(getClass().getResource("/de/valrofen/images/emblem-unreadable.png"))); // NOI18N
        deleteButton.setText("Widget löschen");
        deleteButton.setToolTipText("Widget löschen");
        deleteButton.setFocusable(false);
        deleteButton.setHorizontalTextPosition(SwingConstants.CENTER);
        deleteButton.setMaximumSize(new Dimension(125, 70));
        deleteButton.setMinimumSize(new Dimension(125, 70));
        deleteButton.setPreferredSize(new Dimension(125, 70));
        deleteButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        deleteButton.addActionListener(new DeleteButtonListener(WidgetEditorPanel.this));

        GroupLayout optionsPanelLayout = new GroupLayout(optionsPanel);
        optionsPanel.setLayout(optionsPanelLayout);
        optionsPanelLayout.setHorizontalGroup(
                optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(optionsPanelLayout.createSequentialGroup()
                .addComponent(importButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addToPoolButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
                .addGroup(optionsPanelLayout.createSequentialGroup()
                .addComponent(viewButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
                );
        optionsPanelLayout.setVerticalGroup(
                optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(optionsPanelLayout.createSequentialGroup()
                .addGroup(optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(importButton, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addComponent(addToPoolButton, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(optionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(viewButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(106, Short.MAX_VALUE))
                );

        GroupLayout spacerPanelLayout = new GroupLayout(spacerPanel);
        spacerPanel.setLayout(spacerPanelLayout);
        spacerPanelLayout.setHorizontalGroup(
                spacerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
                );
        spacerPanelLayout.setVerticalGroup(
                spacerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 156, Short.MAX_VALUE)
                );

        previewPanel.setBorder(BorderFactory.createTitledBorder("Vorschau"));
        previewPanel.setMaximumSize(new Dimension(204, 256));
        previewPanel.setMinimumSize(new Dimension(204, 256));

        // 168x105 matches the tile size checked in buildPreviewImage and the size previews are
        // scaled to.
        previewButton.setToolTipText("Vorschau des Widgets");
        previewButton.setMaximumSize(new Dimension(168, 105));
        previewButton.setMinimumSize(new Dimension(168, 105));
        previewButton.setPreferredSize(new Dimension(168, 105));
        previewButton.addActionListener(new PreviewWidgetListener(WidgetEditorPanel.this));

        GroupLayout previewPanelLayout = new GroupLayout(previewPanel);
        previewPanel.setLayout(previewPanelLayout);
        previewPanelLayout.setHorizontalGroup(
                previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(previewPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(previewButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        previewPanelLayout.setVerticalGroup(
                previewPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(previewPanelLayout.createSequentialGroup()
                .addComponent(previewButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        widgetOptionsPanel.setBorder(BorderFactory.createTitledBorder("Widget Optionen"));

        consoleBox.setText("Konsolenausgabe");
        consoleBox.addActionListener(new ConsoleBoxListener(WidgetEditorPanel.this));

        gameframeBox.setText("Gameframe aktivieren");
        gameframeBox.addActionListener(new GameframeBoxListener(WidgetEditorPanel.this));

        nameBox.setText("Namen in Widget einfügen");
        nameBox.setToolTipText("Dadurch wird der Name des Widgets auf der Pinnwand im unteren Drittel des Widgets angezeigt.");
        nameBox.addActionListener(new NameBoxListener(WidgetEditorPanel.this));

        iconBox.setText("4tiitoo Widget Creator Icon");
        iconBox.addActionListener(new IconBoxListener(WidgetEditorPanel.this));

        GroupLayout widgetOptionsPanelLayout = new GroupLayout(widgetOptionsPanel);
        widgetOptionsPanel.setLayout(widgetOptionsPanelLayout);
        widgetOptionsPanelLayout.setHorizontalGroup(
                widgetOptionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(widgetOptionsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(widgetOptionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(widgetOptionsPanelLayout.createSequentialGroup()
                .addComponent(consoleBox)
                .addGap(105, 105, 105)
                .addComponent(iconBox, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE))
                .addComponent(gameframeBox)
                .addComponent(nameBox))
                .addContainerGap())
                );
        widgetOptionsPanelLayout.setVerticalGroup(
                widgetOptionsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(widgetOptionsPanelLayout.createSequentialGroup()
                .addGroup(widgetOptionsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(consoleBox)
                .addComponent(iconBox))
                .addGap(18, 18, 18)
                .addComponent(gameframeBox)
                .addGap(18, 18, 18)
                .addComponent(nameBox)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // Top level: edit and options panels in the first row, preview, widget options and search
        // in the second, then the pool strip and a spacer.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                .addComponent(poolPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1087, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(previewPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(widgetOptionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(editPanel, GroupLayout.DEFAULT_SIZE, 682, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                .addComponent(searchPanel, 0, 399, Short.MAX_VALUE)
                .addComponent(optionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addGap(456, 456, 456)
                .addComponent(spacerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                .addComponent(optionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(editPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                .addComponent(searchPanel, 0, 144, Short.MAX_VALUE)
                .addComponent(widgetOptionsPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(previewPanel, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(poolPanel, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(spacerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // Must exist before the first CoverFlowPanel below is built from it.
        coverItems = new ArrayList<CoverItem>();
        
        // Restores the last-used program and image paths that the browse handlers store in the
        // pool's title and group.
        programPath = widgetPool.getTitle();
        iconPath = widgetPool.getGroup();

        previewButton.setEnabled(false);
        previewButton.setOpaque(false);

        // The console checkbox reflects the pool's modified flag; consoleBoxActionPerformed writes
        // it back and the save handler passes it to WidgetTools.saveWidget.
        consoleBox.setSelected(widgetPool.isModified());


        poolPanel.setLayout(new CoverFlowLayout());

        CoverFlowFooter footBar = new CoverFlowFooter();
        poolPanel.add(footBar, "bottom");

        // The first cover flow is built from the still empty list; reloadPool in the constructor
        // fills the list and replaces this panel.
        try {
            //CoverFlow initialisieren
            coverFlow = new CoverFlowPanel(coverItems);
            poolPanel.add(coverFlow, "top");
        } catch (Exception ex) {
        }

        coverFlow.addListSelectionListener(getSelectionListener());

        // Registered at once so the slider drives the panel from the start; setActive(false)
        // removes the same instance again.
        slider.addPropertyChangeListener(getPoolListener());
        iconBox.addChangeListener( new EmptyChangeListener(WidgetEditorPanel.this));
    }

    /**
     * A click on the panel background starts a TaskThread with false, while the handlers for
     * presses in the text fields start one with true.
     */
    static void formMouseClicked(WidgetEditorPanel panel, MouseEvent event) {
        new TaskThread(false).start();
    }

    static void commandFieldMouseReleased(WidgetEditorPanel panel, MouseEvent event) {
        new TaskThread(true).start();
    }

    static void commandFieldKeyReleased(WidgetEditorPanel panel, KeyEvent event) {
        if (!panel.commandField.getText().startsWith("http://") && !panel.commandField.getText().startsWith("https://")) {
            if ("".equals(panel.commandField.getText())) {
                panel.commandLabel.setText("Auszuführender Befehl oder URL");
                return;
            }
            panel.commandLabel.setText("Auszuführender Befehl");
            return;
        }
        panel.commandLabel.setText("URL");
    }

    /**
     * After a file is approved its absolute path is stored in programPath and in the pool's title.
     * An empty command field receives the path. A field that holds the gameframe template gets its
     * program placeholder replaced, e.g. "... -bin <Programmpfad> -wtitle <Fenstertitel>" with
     * "/opt/g/run" becomes "... -bin /opt/g/run -wtitle <Fenstertitel>". Any other command is left
     * as it is.
     */
    static void programBrowseButtonActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        JFileChooser chooser = new JFileChooser();
        if (!"".equals(panel.programPath) && panel.programPath != null) {
            chooser.setCurrentDirectory(new File(panel.programPath.substring(0, panel.programPath.lastIndexOf(File.separator))));
        }
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        chooser.setDialogTitle("Den Pfad zum Program auswählen");
        chooser.setFont(new Font("DejaVu Sans", 0, 18));
        // Cancelling the chooser leaves both the field and programPath unchanged.
        if (chooser.showOpenDialog(panel.getParent().getParent()) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();
            panel.programPath = selectedFile.getAbsolutePath();
            panel.widgetPool.setTitle(panel.programPath);
            if ("".equals(panel.commandField.getText())) {
                panel.commandField.setText(selectedFile.getAbsolutePath());
                return;
            }
            if (!"".equals(panel.commandField.getText())) {
                String text = panel.commandField.getText();
                // Platzhalter der Gameframe-Vorlage durch den gewählten Pfad ersetzen
                if (panel.commandField.getText().startsWith("tiitoo-gameframe -bin <Programmpfad> -wtitle")) {
                    String command = text.replace("<Programmpfad>", selectedFile.getAbsolutePath());
                    panel.commandField.setText(command);
                }
            }
        }
    }

    static void nameFieldMouseReleased(WidgetEditorPanel panel, MouseEvent event) {
        new TaskThread(true).start();
    }

    static void imagePathFieldMouseReleased(WidgetEditorPanel panel, MouseEvent event) {
        new TaskThread(true).start();
    }

    /**
     * Lets the user pick an image with a preview accessory and an image filter. The chosen path
     * goes into iconPath, the pool's group and the image field, and the preview button is enabled.
     * The preview then depends on the checkboxes: pinned gives the composite from
     * buildPreviewImage, name-drawing gives the image with the name, and otherwise the plain image
     * scaled to 168x105. A read failure in the plain branch shows a message, while one in the name
     * branch is only logged.
     */
    static void imageBrowseButtonActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        JFileChooser chooser = new JFileChooser();
        if (!"".equals(panel.iconPath) && panel.iconPath != null) {
            chooser.setCurrentDirectory(new File(panel.iconPath.substring(0, panel.iconPath.lastIndexOf(File.separator))));
        }
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        chooser.setDialogTitle("Den Pfad zum Widget Icon auswählen");
        chooser.setFont(new Font("DejaVu Sans", 0, 18));
        chooser.setAccessory(new ImagePreview(chooser));
        chooser.setFileFilter(new ImageFileFilter());
        if (chooser.showOpenDialog(panel.getParent().getParent()) == JFileChooser.APPROVE_OPTION) {
            try {
                Image image = new ImageIcon().getImage();
                File selectedFile = chooser.getSelectedFile();
                panel.iconPath = selectedFile.getAbsolutePath();
                panel.widgetPool.setGroup(panel.iconPath);
                // The field has to be set before buildPreviewImage runs, because that method reads
                // the path from the field.
                panel.imagePathField.setText(selectedFile.getAbsolutePath());
                panel.previewButton.setEnabled(true);
                if (panel.iconBox.isSelected()) {
                    image = panel.buildPreviewImage();
                } else if (panel.nameBox.isSelected()) {
                    try {
                        BufferedImage bImg = ImageIO.read(new File(selectedFile.getAbsolutePath()));
                        BufferedImage namedImg = ImageUtil.drawName(panel.nameField.getText(), bImg);
                        image = namedImg.getScaledInstance(168, 105, Image.SCALE_SMOOTH);
                    } catch (IOException ex) {
                        Logger.getLogger(WidgetEditorPanel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    BufferedImage bImg = ImageIO.read(new File(selectedFile.getAbsolutePath()));
                    image = bImg.getScaledInstance(168, 105, Image.SCALE_SMOOTH);
                }
                // A null image, e.g. from a failed buildPreviewImage, leaves the current preview
                // icon in place.
                if (image != null) {
                    panel.previewButton.setIcon(new ImageIcon(image));
                }
                return;
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, "Konnte das Widget Bild nicht laden!.",
                        "Widget Bild laden fehlgeschlagen", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
    }

    /**
     * Resets the form for a new widget: clears the three fields and the preview, and enables and
     * unchecks the three per-widget boxes. The console box is left alone because it mirrors a
     * pool-wide setting.
     */
    static void newButtonActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        panel.commandField.setText("");
        panel.imagePathField.setText("");
        panel.nameField.setText("");
        panel.previewButton.setIcon(null);
        panel.previewButton.setEnabled(false);
        panel.iconBox.setEnabled(true);
        panel.gameframeBox.setEnabled(true);
        panel.nameBox.setEnabled(true);
        panel.nameBox.setSelected(false);
        panel.iconBox.setSelected(false);
        panel.gameframeBox.setSelected(false);
        panel.commandLabel.setText("Auszuführender Befehl oder URL");
    }

    static void searchCommandFieldMouseReleased(WidgetEditorPanel panel, MouseEvent event) {
        new TaskThread(true).start();
    }

    static void searchFieldMouseReleased(WidgetEditorPanel panel, MouseEvent event) {
        new TaskThread(true).start();
    }

    /**
     * Only Enter starts a search, and it uses next, so pressing Enter again moves to the following
     * hit.
     */
    static void searchFieldKeyReleased(WidgetEditorPanel panel, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            panel.searchWidgets(panel.searchField.getText(), true);
        }
    }

    static void searchButtonActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        panel.searchWidgets(panel.searchField.getText(), true);
    }

    /**
     * If the pool already has entries, the user picks "replace" (0), "ignore" (1) or cancel (2, or
     * -1 when the dialog is closed), which maps to importWidgets' boolean argument true, false or
     * no import. A null or empty pool is imported with true straight away. The returned list
     * becomes widgetPool before reloadPool.
     */
    static void importButtonActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        if (panel.widgetPool != null && panel.widgetPool.getBookmarks() != null && !panel.widgetPool.getBookmarks().isEmpty()) {
            int answer = JOptionPane.showOptionDialog(panel,
                    "Wollen Sie wirklich alle Widgets auf Ihrem Wetab importieren?\nGleichnamige Widgets ersetzen oder ignorieren?",
                    "Widgets importieren?", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                    new Object[]{"Ersetzen", "Ignorieren", "Abbrechen"}, Integer.valueOf(0));
            if (answer == 0) {
                panel.widgetPool = WidgetTools.importWidgets(panel.widgetPool, AppData.widgetDirectory, true);
                panel.reloadPool();
                return;
            }
            if (answer == 1) {
                panel.widgetPool = WidgetTools.importWidgets(panel.widgetPool, AppData.widgetDirectory, false);
                panel.reloadPool();
            }
            return;
        }
        panel.widgetPool = WidgetTools.importWidgets(panel.widgetPool, AppData.widgetDirectory, true);
        panel.reloadPool();
    }

    /**
     * Writes the form's widget to disk and then into the pool. An application gets path, title,
     * gameframe, name and pinned flags; a pinned one also gets the local marker line appended to
     * its description once. A link gets URL and name, and its pinned flag stays as it was on the
     * bookmark. The target is widgetDirectory plus the stored desktop file name for pinned widgets
     * that have one, otherwise the title or name plus ".desktop". A new file is written at once;
     * an existing one is overwritten only after the user confirms.
     */
    static void saveButtonActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        Bookmark widget;
        if (panel.widgetPool.hasBookmark(panel.nameField.getText())) {
            widget = panel.widgetPool.findBookmark(panel.nameField.getText());
        } else {
            widget = new Bookmark();
        }
        if (!"".equals(panel.nameField.getText()) && !"".equals(panel.commandField.getText()) && !"".equals(panel.imagePathField.getText())) {
            String desktopPath;
            if (!panel.commandField.getText().startsWith("http://") && !panel.commandField.getText().startsWith("https://")) {
                widget.setKind(Bookmark.applicationType);
                widget.setPath(panel.commandField.getText());
                widget.setTitle(panel.nameField.getText());
                widget.setGameframe(panel.gameframeBox.isSelected());
                widget.setEnabled(panel.nameBox.isSelected());
                widget.setPinned(panel.iconBox.isSelected());
                // The indexOf check keeps the marker from being appended twice when an already
                // pinned widget is saved again.
                if (widget.isPinned() && widget.getDescription().indexOf("X-tiitoo-local=true") < 0) {
                    widget.setDescription(widget.getDescription() + "X-tiitoo-local=true\n");
                } else {
                    widget.setDescription(widget.getDescription());
                }
                if (widget.isPinned() && widget.getIconFileName() != null) {
                    desktopPath = AppData.widgetDirectory + widget.getIconFileName();
                } else {
                    desktopPath = AppData.widgetDirectory + widget.getTitle() + ".desktop";
                }
            } else {
                widget.setKind(Bookmark.linkType);
                widget.setUrl(panel.commandField.getText());
                widget.setName(panel.nameField.getText());
                widget.setEnabled(panel.nameBox.isSelected());
                if (widget.isPinned() && widget.getIconFileName() != null) {
                    desktopPath = AppData.widgetDirectory + widget.getIconFileName();
                } else {
                    desktopPath = AppData.widgetDirectory + widget.getName() + ".desktop";
                }
            }
            if (widget.isPinned()) {
                // Strips the directory prefix, so widgetDirectory plus "Mail.desktop" is stored as
                // just "Mail.desktop", the form that the delete handler joins back onto the
                // directory.
                widget.setIconFileName(desktopPath.replaceAll(AppData.widgetDirectory, ""));
            }
            // Keeps only the text after the last separator, e.g. "/img/mail.png" becomes
            // "mail.png"; without a separator lastIndexOf gives -1 and the whole text is kept.
            widget.setFile(panel.imagePathField.getText().substring(panel.imagePathField.getText().lastIndexOf(File.separator) + 1, panel.imagePathField.getText().length()));
            widget.setIconPath(panel.imagePathField.getText());

            boolean exists = false;
            File file;
            if (WidgetTools.isApplication(widget)) {
                if (widget.isPinned() && widget.getIconFileName() != null && !"".equals(widget.getIconFileName())) {
                    file = new File(AppData.widgetDirectory + widget.getIconFileName());
                } else {
                    file = new File(AppData.widgetDirectory + widget.getTitle() + ".desktop");
                }
            } else {
                file = new File(AppData.widgetDirectory + widget.getName() + ".desktop");
            }
            if (file.exists()) {
                exists = true;
            }
            // No file yet: write it and update the pool with -1, which still asks if the pool
            // already has a widget of that name.
            if (!exists) {
                WidgetTools.saveWidget(widget, desktopPath, panel.widgetPool.isModified());
                panel.saveWidget(-1);
                return;
            }
            String name;
            if (WidgetTools.isApplication(widget)) {
                name = widget.getTitle();
            } else {
                name = widget.getName();
            }
            String message = "Ein Widget mit diesem Namen existiert bereits!\n"
                    + "Soll das Widget \""
                    + name
                    + "\" ersetzt werden,\n"
                    + "oder wollen sie es erst umbenennen und als neues Widget speichern?";
            Object[] options = {"Widget ersetzen", "Umbenennen"};
            ImageIcon icon;
            // A pinned widget is shown in the dialog as its composite preview, any other as its
            // own icon at 80 pixels high.
            if (widget.isPinned()) {
                icon = new ImageIcon(panel.buildPreviewImage());
            } else {
                icon = new ImageIcon(widget.getIcon().getImage().getScaledInstance(-1, 80, Image.SCALE_SMOOTH));
            }
            int answer = JOptionPane.showOptionDialog(panel, message, "Widget exisitiert bereits!",
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, icon, options, Integer.valueOf(0));
            // Index 0 is "replace": the file is overwritten and saveWidget(0) replaces the pool
            // entry without a second prompt. "Rename" or closing the dialog writes nothing, so the
            // user can change the name and save again.
            if (answer == 0) {
                WidgetTools.saveWidget(widget, desktopPath, panel.widgetPool.isModified());
                panel.saveWidget(answer);
            }
            return;
        }
        JOptionPane.showMessageDialog(null, "Bitte füllen Sie alle Felder aus.", "Alle Felder ausfüllen", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * 2 is not OK_OPTION, so a duplicate name brings up saveWidget's own replace dialog; this
     * button changes only the in-memory pool and writes no file.
     */
    static void addToPoolButtonActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        panel.saveWidget(2);
    }

    /**
     * Loads the selected cover item into the form, looking the bookmark up by the item's title; if
     * none is found nothing changes. Applications enable the gameframe and pin boxes, and a pinned
     * one locks the name box because pinned tiles always carry the name. Links disable both boxes.
     * The preview comes from buildPreviewImage when the icon file exists, otherwise the bundled
     * missing icon.
     */
    static void viewButtonActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        panel.nameBox.setEnabled(true);
        CoverItem item = (CoverItem) panel.coverFlow.getSelectedItem();
        String title = item.getTitle();
        Bookmark widget = panel.widgetPool.findBookmark(title);
        if (widget != null) {
            if (WidgetTools.isApplication(widget)) {
                panel.commandLabel.setText("Auszuführender Befehl");
                panel.nameField.setText(widget.getTitle());
                panel.commandField.setText(widget.getPath());
                panel.gameframeBox.setSelected(widget.isGameframe());
                panel.gameframeBox.setEnabled(true);
                panel.iconBox.setSelected(widget.isPinned());
                panel.iconBox.setEnabled(true);
                if (widget.isPinned()) {
                    panel.nameBox.setEnabled(false);
                }
            } else {
                panel.commandLabel.setText("URL");
                panel.nameField.setText(widget.getName());
                panel.commandField.setText(widget.getUrl());
                panel.gameframeBox.setEnabled(false);
                panel.iconBox.setEnabled(false);
                panel.nameBox.setEnabled(true);
                panel.iconBox.setSelected(widget.isPinned());
            }
            panel.nameBox.setSelected(widget.isEnabled());
            // The image field is filled before buildPreviewImage runs, since that method reads its
            // image from the field.
            panel.imagePathField.setText(widget.getIconPath());
            Image image;
            if (widget != null && widget.getIconPath() != null && new File(widget.getIconPath()).isFile()) {
                image = panel.buildPreviewImage();
            } else {
                image = new ImageIcon(panel.getClass().getResource("/de/valrofen/images/missing-icon.png")).getImage();
            }
            panel.previewButton.setIcon(new ImageIcon(image));
            panel.previewButton.setEnabled(true);
        }
    }

    /**
     * Offers three choices: 0 deletes the widget's files and removes it, 1 removes it from the
     * pool only, 2 or a closed dialog does nothing. Files are the icon, the .desktop file and the
     * matching .pprop file; for pinned widgets the last two are derived from the stored desktop
     * file name and the icon is kept. After file deletion the widget record is removed and the
     * pool reloaded, and the user may restart the board through an external command. A selection
     * update is queued in every case.
     */
    static void deleteButtonActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        Bookmark widget = panel.widgetPool.findBookmark(((CoverItem) panel.coverFlow.getSelectedItem()).getTitle());
        String message = "Dateien und Widget löschen:\nEs werden die Dateien des Widgets \""
                + widget.getDisplayName() + "\" gelöscht\n"
                + "und das Widget aus dem Pool entfernt.\n\n"
                + "Nur Widget löschen:\n"
                + "Es wird nur das Widget \"" + widget.getDisplayName() + "\" aus dem Pool entfernt\n\n"
                + "Abbrechen:\n"
                + "Löscht nichts.\n\n";
        Object[] options = {"Dateien und Widget löschen", "Nur Widget löschen", "Abbrechen"};
        int answer = JOptionPane.showOptionDialog(panel, message, "Wirklich löschen?",
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                new ImageIcon(widget.getIcon().getImage().getScaledInstance(-1, 80, Image.SCALE_SMOOTH)), options, Integer.valueOf(0));
        if (answer == 0) {
            boolean deleted = true;
            File iconFile;
            File desktopFile;
            File propFile;
            if (WidgetTools.isApplication(widget)) {
                if (widget.isPinned()) {
                    iconFile = new File(widget.getIconPath());
                    desktopFile = new File(AppData.widgetDirectory + widget.getIconFileName());
                    propFile = new File(AppData.widgetDirectory + widget.getIconFileName().replaceAll(".desktop", ".pprop"));
                } else {
                    iconFile = new File(AppData.widgetDirectory + widget.getDisplayName() + ".png");
                    desktopFile = new File(AppData.widgetDirectory + widget.getTitle() + ".desktop");
                    propFile = new File(AppData.widgetDirectory + widget.getTitle() + ".pprop");
                }
            } else if (widget.isPinned()) {
                iconFile = new File(widget.getIconPath());
                desktopFile = new File(AppData.widgetDirectory + widget.getIconFileName());
                propFile = new File(AppData.widgetDirectory + widget.getIconFileName().replace(".desktop", ".pprop"));
            } else {
                iconFile = new File(widget.getIconPath());
                desktopFile = new File(AppData.widgetDirectory + widget.getName() + ".desktop");
                propFile = new File(AppData.widgetDirectory + widget.getName() + ".pprop");
            }
            // Only unpinned widgets lose their icon file; a pinned widget's icon path can point to
            // an image outside the widget directory.
            if (!widget.isPinned()) {
                if (iconFile.exists() && iconFile.canWrite()) {
                    deleted = iconFile.delete();
                } else {
                    if (JOptionPane.showConfirmDialog(null,
                            "Das Widget Icon ist entweder nicht vorhanden oder\nkann nicht gelöscht werden. Bitte schließen Sie alle anderen Programme die\nnoch darauf zugreifen. Nocheinmal versuchen die Datei zu löschen?",
                            "Error beim Löschen", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION) {
                        // Retrying on a file that does not exist returns false from delete, which
                        // marks the whole deletion as failed.
                        deleted = iconFile.delete();
                    }
                }
            }
            if (desktopFile.exists() && desktopFile.canWrite()) {
                // Results are AND-combined, e.g. icon true, desktop false and prop true give
                // false, which triggers the error message below.
                deleted &= desktopFile.delete();
            } else {
                if (JOptionPane.showConfirmDialog(null,
                        "Die \".desktop\" Datei ist entweder nicht vorhanden oder\nkann nicht gelöscht werden. Bitte schließen Sie alle anderen Programme die\nnoch darauf zugreifen. Nocheinmal versuchen die Datei zu löschen?",
                        "Error beim Löschen", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION) {
                    deleted &= desktopFile.delete();
                }
            }
            if (propFile.exists() && propFile.canWrite()) {
                deleted &= propFile.delete();
            } else {
                if (JOptionPane.showConfirmDialog(null,
                        "Die \".pprop Datei ist entweder nicht vorhanden oder\nkann nicht gelöscht werden. Bitte schließen Sie alle anderen Programme die\nnoch darauf zugreifen. Nocheinmal versuchen die Datei zu löschen?",
                        "Error beim Löschen", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.YES_OPTION) {
                    deleted &= propFile.delete();
                }
            }
            if (!deleted) {
                JOptionPane.showMessageDialog(null, "Eine oder mehrere Datein konnten nicht gelöscht werden",
                        "Error beim Löschen", JOptionPane.ERROR_MESSAGE);
            }
            // The record and the pool entry are removed even when some files could not be deleted.
            WidgetTools.deleteRecord(widget);
            panel.widgetPool.getBookmarks().remove(widget);
            panel.reloadPool();
            Object[] restartOptions = {"Ja", "Nein"};
            // Option 0 is "yes"; it runs the external kill command through WidgetTools.execAndShow
            // so the board restarts with the changed widget set.
            if (JOptionPane.showOptionDialog(null, "Soll die Pinnwand neu gestartet werden?",
                    "Pinnwand neu starten", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                    new ImageIcon(widget.getIcon().getImage().getScaledInstance(-1, 80, Image.SCALE_SMOOTH)), restartOptions,
                    Integer.valueOf(0)) == 0) {
                WidgetTools.execAndShow("killall tiitoo-pinnwand", false);
            }
        } else if (answer == 1) {
            panel.widgetPool.getBookmarks().remove(widget);
            panel.reloadPool();
        }
        // Queued on the event thread so it runs after the reload and any dialogs; it runs for
        // every answer, including cancel.
        SwingUtilities.invokeLater(new SelectionUpdater(panel, -1));
    }

    static void previewButtonActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        new PreviewThread(panel, panel).start();
    }

    /**
     * Stores the console checkbox as the pool's modified flag, which initComponents reads on start
     * and the save handler passes to WidgetTools.saveWidget.
     */
    static void consoleBoxActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        panel.widgetPool.setModified(panel.consoleBox.isSelected());
    }

    /**
     * Checking wraps the command in the gameframe launcher: an empty field gets the full template
     * with placeholders, and "run.sh" becomes "... -bin run.sh -wtitle <Fenstertitel>". Unchecking
     * reverses it: the untouched template clears the field, and a command with the launcher prefix
     * loses that prefix and everything from " -wtitle" on, so "... -bin /opt/g/run -wtitle Game"
     * becomes "/opt/g/run". Any other command is left unchanged.
     */
    static void gameframeBoxActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        if (panel.gameframeBox.isSelected()) {
            if ("".equals(panel.commandField.getText())) {
                panel.commandField.setText("tiitoo-gameframe -bin <Programmpfad> -wtitle <Fenstertitel>");
                return;
            }
            if (!"".equals(panel.commandField.getText())) {
                String text = panel.commandField.getText();
                panel.commandField.setText("tiitoo-gameframe -bin " + text + " -wtitle <Fenstertitel>");
                return;
            }
        } else {
            if ("tiitoo-gameframe -bin <Programmpfad> -wtitle <Fenstertitel>".equals(panel.commandField.getText())) {
                panel.commandField.setText("");
                return;
            }
            String text;
            if (!"".equals(panel.commandField.getText()) && (text = panel.commandField.getText()).startsWith("tiitoo-gameframe -bin ")) {
                // Gameframe-Aufruf entfernen, nur der Programmaufruf bleibt stehen
                String command = text.replaceAll("tiitoo-gameframe -bin ", "");
                if (command.indexOf(" -wtitle") != -1) {
                    // Cuts from the first " -wtitle" to the end, leaving only the program call
                    // that followed "-bin ".
                    command = command.replace(command.substring(command.indexOf(" -wtitle"), command.length()), "");
                }
                panel.commandField.setText(command);
            }
        }
    }

    /**
     * Rebuilds the preview from the image file, with the name drawn when the box is checked,
     * scaled to 168x105. An empty path or a failed read keeps the current preview.
     */
    static void nameBoxActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        Image image = null;
        if (!"".equals(panel.imagePathField.getText())) {
            try {
                if (panel.nameBox.isSelected()) {
                    BufferedImage bImg = ImageIO.read(new File(panel.imagePathField.getText()));
                    BufferedImage namedImg = ImageUtil.drawName(panel.nameField.getText(), bImg);
                    image = namedImg.getScaledInstance(168, 105, Image.SCALE_SMOOTH);
                } else {
                    BufferedImage bImg = ImageIO.read(new File(panel.imagePathField.getText()));
                    image = bImg.getScaledInstance(168, 105, Image.SCALE_SMOOTH);
                }
            } catch (IOException ex) {
                Logger.getLogger(WidgetEditorPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        if (image != null) {
            panel.previewButton.setIcon(new ImageIcon(image));
        }
    }

    /**
     * A pinned tile always carries its name, so checking the pin box checks and locks the name box
     * and unchecking unlocks and unchecks it. When checked with both a preview and an image path
     * present, the current icon is saved to savedIcon and replaced by the composite tile; without
     * them savedIcon is put back. When unchecked, the preview becomes the plain image scaled to
     * 168x105, matching the now unchecked name box.
     */
    static void iconBoxActionPerformed(WidgetEditorPanel panel, ActionEvent event) {
        AbstractButton source = (AbstractButton) event.getSource();
        ButtonModel model = source.getModel();
        boolean selected = model.isSelected();
        if (selected) {
            panel.nameBox.setSelected(true);
            panel.nameBox.setEnabled(false);
        } else {
            panel.nameBox.setSelected(false);
            panel.nameBox.setEnabled(true);
        }
        if (panel.iconBox.isSelected()) {
            if (panel.previewButton.getIcon() != null && !"".equals(panel.imagePathField.getText())) {
                try {
                    panel.savedIcon = panel.previewButton.getIcon();
                    File file = new File("/usr/share/pixmaps/tiitoo/pinnwand/widgetbackgrounds/bg-bookmark-default.png");
                    BufferedImage defaultIconImage = file.isFile() ? ImageIO.read(file) : null;
                    if (defaultIconImage == null) {
                        defaultIconImage = ImageUtil.toBufferedImage(new ImageIcon(panel.getClass()
                                .getResource("/de/valrofen/images/tiitoo-standard-bgr.png")).getImage());
                    }
                    BufferedImage pinImage = ImageIO.read(new File(panel.imagePathField.getText()));
                    BufferedImage buffImg;
                    // Unlike buildPreviewImage there is no bundled fallback pin here; the image is
                    // read straight from the path field, which the branch above has checked is not
                    // empty.
                    if (pinImage.getHeight() == 105 && pinImage.getWidth() == 168) {
                        buffImg = ImageUtil.drawName(panel.nameField.getText(), pinImage);
                    } else {
                        BufferedImage backgroundImg = ImageUtil.drawOnBackground(pinImage, defaultIconImage);
                        buffImg = ImageUtil.drawName(panel.nameField.getText(), backgroundImg);
                    }
                    panel.previewButton.setIcon(new ImageIcon(buffImg));
                    return;
                } catch (IOException ex) {
                    Logger.getLogger(WidgetEditorPanel.class.getName()).log(Level.SEVERE, null, ex);
                    return;
                }
            }
            panel.previewButton.setIcon(panel.savedIcon);
            return;
        }
        try {
            if (!"".equals(panel.imagePathField.getText())) {
                panel.previewButton.setIcon(new ImageIcon(ImageIO.read(new File(panel.imagePathField.getText())).getScaledInstance(168, 105, Image.SCALE_SMOOTH)));
            }
            return;
        } catch (IOException ex) {
            Logger.getLogger(WidgetEditorPanel.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
    }

    // Schieberegler der Pinnwand an die Position im CoverFlow anpassen
    static void updateSliderPosition(WidgetEditorPanel panel) {
        // Doubles are used so the division is not truncated: item 3 of 12 gives 3 / 12 * 100 =
        // 25.0 percent.
        double current = panel.coverFlow.getSelectedIndex();
        double count = panel.coverFlow.getItemCount();
        panel.slider.setPosition(current / count * 100.0);
    }
}
