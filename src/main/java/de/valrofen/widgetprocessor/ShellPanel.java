/*
 * Builds a shell-like panel with a command input field, a history combo box with previous, next
 * and apply buttons, and a read-only output pane inside a scroll pane, all placed with
 * GroupLayout. executeCommand records a new command in the History and in the box, prompts for a
 * password when the text starts with sudo, echoes a prompt line into the output document and
 * starts an ExecuteCommandThread. The output is also rendered to an image shown in the
 * SliderPanel. The slider and the output's vertical scroll bar mirror each other through
 * OutputScrollSyncListener and ScrollListener, and userScrolling stops them from echoing each
 * other. The package-private fields are read and changed directly by the listener classes in this
 * package.
 */
package de.valrofen.widgetprocessor;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import de.valrofen.gui.ListItemRenderer;
import de.valrofen.gui.SliderPanel;
import de.valrofen.gui.WidgetTools;
import de.valrofen.model.history.History;
import de.valrofen.state.Activatable;
import de.valrofen.ui.BasePanel;

public class ShellPanel  extends BasePanel implements Activatable  {

	/**
	 * Command history store; it fills the box, and executeCommand adds each new command to it at
	 * position 0.
	 */
	private final History history;

	/**
	 * Receives the rendered output image and position updates, and is also the source of the
	 * property changes that OutputScrollSyncListener turns into scroll bar moves.
	 */
	final SliderPanel slider;

  public ShellPanel(History history, SliderPanel slider) {

  	super(slider);

    this.history = history;
    this.slider = slider;

    // Builds every child component; the lines below dereference historyBox and outputScroll, so
    // they must come after this call.
    initComponents(this);

    // historyIndex starts at 0, so a non-empty history selects its first entry; an empty box is
    // skipped because setSelectedIndex(0) would be out of range there.
    if (this.historyBox.getItemCount() > 0) {
      this.historyBox.setSelectedIndex(this.historyIndex);
    }

    ListItemRenderer renderer = new ListItemRenderer();
    this.historyBox.setRenderer(renderer);

    // Slider changes drive the output scroll bar; getScrollListener creates the listener once and
    // caches it.
    this.slider.addPropertyChangeListener(getScrollListener());

    // The reverse direction: moves of the scroll bar update the slider's position.
    this.outputScroll.getVerticalScrollBar().addAdjustmentListener(
        new ScrollListener(this));

    // Bold 14-point variant of the box's current font family.
    Font font = this.historyBox.getFont();
    this.historyBox.setFont(font.deriveFont(Font.BOLD, 14));
  }

  /**
   * Set by executeCommand for commands starting with sudo, and passed on to WidgetTools by
   * ExecuteCommandThread.
   */
  String sudoPassword = "";

  /**
   * Creates and configures the child components, registers the listener classes on them and lays
   * them out on basePanel, which the constructor passes as this.
   */
  private void initComponents(final ShellPanel basePanel) {

    this.outputScroll = new JScrollPane();
    this.outputPane = new JEditorPane();
    this.inputField = new JTextField();
    this.executeButton = new JButton();
    this.promptLabel = new JLabel();
    this.previousButton = new JButton();
    this.nextButton = new JButton();
    // The first items come from the history entries; further below, the model is replaced with a
    // new one built from the same entries.
    this.historyBox =
        new JComboBox<>(this.history.getEntries().toArray());
    this.applyButton = new JButton();

    basePanel.setBorder(javax.swing.BorderFactory
        .createTitledBorder("Shell Emulation (Alpha)"));
    // Minimum, maximum and preferred sizes are all equal, which fixes the panel at 1100 by 700
    // pixels wherever the enclosing layout honours them.
    basePanel.setMaximumSize(new java.awt.Dimension(1100, 700));
    basePanel.setMinimumSize(new java.awt.Dimension(1100, 700));
    basePanel.setPreferredSize(new java.awt.Dimension(1100, 700));

    basePanel.setRequestFocusEnabled(false);
    // Clicks on the panel's own area start a TaskThread through PanelClickListener.
    basePanel.addMouseListener(new PanelClickListener(basePanel));

    this.outputScroll
        .setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    this.outputScroll
        .setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    // Fixed at 1064 pixels wide and SHELL_OUTPUT_HEIGHT tall, matching the sizes given to the
    // layout below.
    this.outputScroll.setMaximumSize(new java.awt.Dimension(1064,
        SHELL_OUTPUT_HEIGHT));
    this.outputScroll.setMinimumSize(new java.awt.Dimension(1064,
        SHELL_OUTPUT_HEIGHT));
    this.outputScroll.setPreferredSize(new java.awt.Dimension(1064,
        SHELL_OUTPUT_HEIGHT));

    // Near-black background behind the read-only output.
    this.outputPane.setBackground(new java.awt.Color(1, 1, 1));
    this.outputPane.setEditable(false);
    this.outputScroll.setViewportView(this.outputPane);

    // Mouse clicks and the Enter action each get their own listener; Enter runs the command the
    // same way the execute button does.
    this.inputField.setFont(new java.awt.Font("DejaVu Sans", 0, 18));
    this.inputField.addMouseListener(new InputClickListener(basePanel));
    this.inputField.addActionListener(new CommandEnterListener(basePanel));

    this.executeButton.setIcon(new javax.swing.ImageIcon(getClass()
        .getResource("/de/valrofen/images/go-jump.png")));
    this.executeButton.setToolTipText("Befehl ausführen");
    // Not focusable, so clicking the button leaves keyboard focus where it was, for example in the
    // input field.
    this.executeButton.setFocusable(false);
    this.executeButton.setHorizontalTextPosition(SwingConstants.CENTER);
    this.executeButton.setMaximumSize(new java.awt.Dimension(108, 50));
    this.executeButton.setMinimumSize(new java.awt.Dimension(108, 50));
    this.executeButton.setPreferredSize(new java.awt.Dimension(108, 50));
    this.executeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    this.executeButton.addActionListener(new ExecuteButtonListener(basePanel));

    this.promptLabel.setText("Befehl eingeben:");

    this.previousButton.setIcon(new javax.swing.ImageIcon(getClass()
        .getResource("/de/valrofen/images/go-up.png")));
    this.previousButton.setToolTipText("Vorheriger Befehl");
    this.previousButton.setFocusable(false);
    this.previousButton.setHorizontalTextPosition(SwingConstants.CENTER);
    this.previousButton.setMaximumSize(new java.awt.Dimension(108, 50));
    this.previousButton.setMinimumSize(new java.awt.Dimension(108, 50));
    this.previousButton.setPreferredSize(new java.awt.Dimension(108, 50));
    this.previousButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    // Both a mouse adapter and an action listener are registered here; the history step itself
    // comes from PreviousCommandListener.
    this.previousButton
        .addMouseListener(new PreviousButtonMouseAdapter(basePanel));
    this.previousButton
        .addActionListener(new PreviousCommandListener(basePanel));

    this.nextButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/de/valrofen/images/go-down.png")));
    this.nextButton.setToolTipText("Nächster Befehl");
    this.nextButton.setFocusable(false);
    this.nextButton.setHorizontalTextPosition(SwingConstants.CENTER);
    this.nextButton.setMaximumSize(new java.awt.Dimension(108, 50));
    this.nextButton.setMinimumSize(new java.awt.Dimension(108, 50));
    this.nextButton.setPreferredSize(new java.awt.Dimension(108, 50));
    this.nextButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    this.nextButton.addMouseListener(new NextButtonMouseAdapter(basePanel));
    this.nextButton.addActionListener(new NextCommandListener(basePanel));

    this.historyBox.setModel(new javax.swing.DefaultComboBoxModel<>(
        this.history.getEntries().toArray()));

    this.applyButton.setIcon(new javax.swing.ImageIcon(getClass()
        .getResource("/de/valrofen/images/format-indent-more.png")));
    this.applyButton.setToolTipText("Befehl übernehmen");
    this.applyButton.setFocusable(false);
    this.applyButton.setHorizontalTextPosition(SwingConstants.CENTER);
    this.applyButton.setMaximumSize(new java.awt.Dimension(108, 50));
    this.applyButton.setMinimumSize(new java.awt.Dimension(108, 50));
    this.applyButton.setPreferredSize(new java.awt.Dimension(108, 50));
    this.applyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    this.applyButton.addActionListener(new ApplyCommandListener(basePanel));

    // Horizontally, the output spans the full width; above it, a column holding the label, the
    // input field and the previous, next and history row sits beside a column holding the apply
    // and execute buttons.
    GroupLayout layout = new GroupLayout(basePanel);
    basePanel.setLayout(layout);
    layout
        .setHorizontalGroup(layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                layout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        layout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(
                                this.outputScroll,
                                GroupLayout.Alignment.TRAILING,
                                GroupLayout.DEFAULT_SIZE, 1064,
                                Short.MAX_VALUE)
                            .addGroup(
                                layout
                                    .createSequentialGroup()
                                    .addGroup(
                                        layout
                                            .createParallelGroup(
                                                GroupLayout.Alignment.TRAILING)
                                            .addGroup(
                                                GroupLayout.Alignment.LEADING,
                                                layout
                                                    .createSequentialGroup()
                                                    .addComponent(
                                                        this.previousButton,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(
                                                        this.nextButton,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(
                                                        LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(
                                                        this.historyBox, 0,
                                                        722, Short.MAX_VALUE))
                                            .addComponent(
                                                this.promptLabel,
                                                GroupLayout.Alignment.LEADING)
                                            .addComponent(
                                                this.inputField,
                                                GroupLayout.Alignment.LEADING,
                                                GroupLayout.DEFAULT_SIZE, 950,
                                                Short.MAX_VALUE))
                                    .addPreferredGap(
                                        LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(
                                        layout
                                            .createParallelGroup(
                                                GroupLayout.Alignment.LEADING)
                                            .addComponent(
                                                this.applyButton,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                            .addComponent(
                                                this.executeButton,
                                                GroupLayout.PREFERRED_SIZE,
                                                108,
                                                GroupLayout.PREFERRED_SIZE))))
                    .addContainerGap()));

    // Vertically, the order is label, a 7-pixel gap, the input row with the execute button, the
    // history row with the previous, next and apply buttons, the output, and a 25-pixel bottom
    // gap.
    layout
        .setVerticalGroup(layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                layout
                    .createSequentialGroup()
                    .addComponent(this.promptLabel)
                    .addGap(7, 7, 7)
                    .addGroup(
                        layout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.executeButton,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                            .addComponent(this.inputField,
                                GroupLayout.PREFERRED_SIZE, 51,
                                GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(
                        layout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.historyBox,
                                GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE)
                            .addGroup(
                                GroupLayout.Alignment.TRAILING,
                                layout
                                    .createParallelGroup(
                                        GroupLayout.Alignment.LEADING, false)
                                    .addComponent(this.previousButton,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)
                                    .addComponent(this.applyButton,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE))
                            .addComponent(this.nextButton,
                                GroupLayout.Alignment.TRAILING,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(this.outputScroll,
                        GroupLayout.DEFAULT_SIZE, SHELL_OUTPUT_HEIGHT,
                        Short.MAX_VALUE).addGap(25, 25, 25)));
  }

	/**
	 * Moves the slider offset and the scroll bar back to 0, the top of the output; the bar change
	 * can fire ScrollListener, which then reports a slider position if userScrolling is set.
	 */
	final void resetScroll() {
    this.slider.setOffset(0.0);

    this.outputScroll.getVerticalScrollBar().setValue(0);
  }

  /**
   * The panel can be activated and deactivated so controls can be overlaid
   * onto it (usually just by making it unavailable)
   *
   * @param active
   *            True, if the panel's controls should be enabled
   */
  @Override
  public final void setActive(boolean active) {
    // The slider thumb is made visible whether the panel is being enabled or disabled.
    slider.setThumbVisible(true);

    List<JComponent> components = new ArrayList<JComponent>();

    components.add(executeButton);
    components.add(nextButton);
    components.add(previousButton);
    components.add(applyButton);
    components.add(historyBox);
    components.add(promptLabel);
    components.add(outputScroll);
    components.add(outputPane);
    components.add(inputField);

    // Every control in the list, including the output, follows the flag.
    for (JComponent component : components) {
      component.setEnabled(active);
    }

    // On activation the snapshot is redrawn and both views start at the top, so the slider shows
    // the current output.
    if (active) {
      paintOutputImage();
      resetScroll();
    }
  }

  /**
   * Renders the whole output document into an image and gives the slider a copy scaled to the
   * slider's preferred width; the -1 height keeps the aspect ratio.
   */
  public final void paintOutputImage() {

    // Sizing the pane to its preferred size and laying it out first makes it hold its whole
    // content, so modelToView below measures every line and not only the visible ones.
    this.outputPane.setSize(this.outputPane.getPreferredSize());
    this.outputPane.doLayout();

    // Selecting everything yields the document's start and end offsets; the selection is cleared
    // again before painting so the highlight is not drawn into the image.
    this.outputPane.selectAll();

    Rectangle start = modelRectangle(this.outputPane.getSelectionStart());
    Rectangle end = modelRectangle(this.outputPane.getSelectionEnd());

    // The clip runs from the top of the first character to the bottom of the last, at full pane
    // width; for example, start.y 3, end.y 480 and end.height 17 give a height of 480 + 17 - 3 =
    // 494.
    Rectangle clip = new Rectangle();
    clip.x = 0;
    clip.y = start.y;
    clip.width = this.outputPane.getWidth();
    clip.height = end.y + end.height - start.y;

    this.outputPane.select(0, 0);

    // TYPE_INT_RGB has no alpha channel, so the image is opaque.
    BufferedImage img = new BufferedImage(clip.width, clip.height,
        BufferedImage.TYPE_INT_RGB);

    Graphics2D g = img.createGraphics();

    // Shifts drawing up by clip.y so that the first line lands at the image's top edge.
    g.translate(-clip.x, -clip.y);
    this.outputPane.paint(g);
    g.dispose();

    this.slider.setContentImage(img.getScaledInstance((int) this.slider
        .getPreferredSize().getWidth(), -1, Image.SCALE_SMOOTH));
  }

  /**
   * Pixel box of the character at the given document offset; on BadLocationException it returns an
   * empty rectangle at 0,0.
   */
  private Rectangle modelRectangle(final int index) {
    Rectangle rectangle = new Rectangle();

    try {
      rectangle = this.outputPane.modelToView(index);
    } catch (BadLocationException exception) {
      // keep the empty rectangle
    }

    return rectangle;
  }

  /** Index der jeweiligen Listenauswahl. */
  int historyIndex = 0;

  /**
   * Cached so the constructor registers a single instance, which getScrollListener builds on first
   * request.
   */
  private PropertyChangeListener scrollListener;

  private PropertyChangeListener getScrollListener() {
    if (this.scrollListener == null) {
      this.scrollListener = new OutputScrollSyncListener(this);
    }
    return this.scrollListener;
  }

  /**
   * Does nothing for empty input. Otherwise it stores a new command at position 0 of both the
   * History and the box, prompts for a password on a sudo prefix, appends a prompt line to the
   * output and starts the command thread; either caught exception is logged at SEVERE and no
   * thread is started.
   */
  final void executeCommand() {

    if (!"".equals(this.inputField.getText())) {

      try {

        // Checked against the stored entries, so repeating a command does not add it a second
        // time.
        if (!this.history.getEntries().contains(this.inputField.getText())) {
          this.history.addFirst(this.inputField.getText(), 0);
          this.historyBox.insertItemAt(this.inputField.getText(), 0);
          this.historyBox.setSelectedItem(this.inputField.getText());
        }

        // A plain prefix test: longer words that begin with these letters also match.
        if (this.inputField.getText().startsWith("sudo")) {
          this.sudoPassword = WidgetTools.promptPassword();
        }

        // Appends "user@host: command" and a newline at the end of the document, using the JVM's
        // user.name property and the local host name.
        Document doc = this.outputPane.getDocument();
        doc.insertString(doc.getLength(), System.getProperty("user.name") + "@"
            + InetAddress.getLocalHost().getHostName() + ": "
            + this.inputField.getText() + "\n", null);

        // The command runs on its own thread, so this event-handler call returns straight away.
        new ExecuteCommandThread(this).start();

      } catch (BadLocationException ex) {
        Logger.getLogger(ShellPanel.class.getName()).log(Level.SEVERE, null, ex);
      } catch (UnknownHostException ex) {
        Logger.getLogger(ShellPanel.class.getName()).log(Level.SEVERE, null, ex);
      }
    }
  }

  /**
   * Starts false; OutputScrollSyncListener clears it before moving the bar, and ScrollListener
   * skips one slider update while it is false and then sets it to true.
   */
  boolean userScrolling;

  /** Handler für Task der Ausgabe des Befehls. */
  Runnable outputTask;

  private JButton executeButton;

  private JButton nextButton;

  private JButton previousButton;

  private JButton applyButton;

  /**
   * Raw JComboBox whose items are history entries, which the listeners read as Strings.
   */
  JComboBox historyBox;

  private JLabel promptLabel;

  /**
   * outputScroll, outputPane and inputField are package-private because the listeners and
   * ExecuteCommandThread use them directly.
   */
  JScrollPane outputScroll;

  JEditorPane outputPane;

  JTextField inputField;

  /**
   * Pixel height used both for the output scroll pane's fixed size and for its preferred height in
   * the vertical layout.
   */
  static final int SHELL_OUTPUT_HEIGHT = 507;


}
