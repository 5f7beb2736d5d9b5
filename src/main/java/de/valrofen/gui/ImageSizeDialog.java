/*
 * Shows a Swing dialog for choosing an image width and height with two number spinners, an
 * aspect-ratio lock, and up/down buttons that step once on a click and keep stepping while held.
 * The caller sets the starting sizes with setImageWidth and setImageHeight and shows the dialog.
 * Once the dialog hides, the caller reads getResult and the size getters. The two spinner change
 * listeners share aspectRatio and the adjusting flag, so while the checkbox is ticked, editing one
 * side recalculates the other without echoing back. OK copies the spinner values into imageWidth
 * and imageHeight and sets result to YES_OPTION; Cancel sets CANCEL_OPTION; both only hide the
 * dialog.
 */
package de.valrofen.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * initComponents builds every widget; the public setters and getters are the only way callers
 * exchange sizes with the dialog.
 */
public final class ImageSizeDialog
        extends JDialog {

    /**
     * Only the OK and Cancel buttons write this; closing through the window frame leaves the last
     * value, which is CANCEL_OPTION until OK has been pressed once.
     */
    int result = JOptionPane.CANCEL_OPTION;
    /**
     * Written by the setters, by OK, and also by ticking the ratio box, so after Cancel these may
     * hold the values captured when the box was ticked rather than the starting ones.
     */
    int imageWidth = 0;
    int imageHeight = 0;
    /**
     * Width divided by height, captured when the ratio box is ticked, for example 800 x 600 gives
     * 1.333...; the spinner listeners read it only while the box is selected, so the reset to 1 on
     * untick never enters a calculation.
     */
    double aspectRatio = 1;
    /**
     * Holds the Timer from the most recent press on any of the four step buttons, and
     * mouseReleased cancels whichever Timer is stored here; a java.util.Timer runs its task on its
     * own background thread, not the Swing event thread.
     */
    Timer repeatTimer;
    /**
     * Set around the programmatic write to the opposite spinner, so that spinner's change listener
     * skips its own recalculation instead of writing back into the spinner the user is editing.
     */
    boolean adjusting; // die andere Seite wird gerade nachgeführt

    // initialize GUI
    public ImageSizeDialog(java.awt.Frame parent, boolean modal) {

        // The parent argument is not passed on: the dialog is created without an owner frame and
        // only the modal flag is used.
        super((Frame) null, modal);
        // The setters dereference the spinners, so they can only be called after this has run.
        initComponents();

        // With a null argument the dialog is centred on the screen, using the size fixed by pack
        // at the end of initComponents.
        this.setLocationRelativeTo(null);
    }

    /** Get image height */
    public int getImageHeight() {
        return imageHeight;
    }

    /** Set image height */
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
        // Writing the spinner fires its change listener; if the ratio box is already ticked, the
        // width spinner is recalculated from this height, so with the box ticked the later of two
        // setter calls wins.
        this.heightSpinner.getModel().setValue(imageHeight);
    }

    /** Get image width */
    public int getImageWidth() {
        return imageWidth;
    }

    /** Set image width */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        // Same listener path as setImageHeight: with the ratio box ticked, the height spinner
        // follows this width.
        this.widthSpinner.getModel().setValue(imageWidth);
    }

    /** Get result */
    public int getResult() {
        // Compare against JOptionPane.YES_OPTION to tell OK from Cancel; the value is meaningful
        // once the dialog has been hidden.
        return this.result;
    }

    private void initComponents() {
        // All components are created before any listener is attached, because the anonymous
        // listeners reach the other spinner and the checkbox through these fields.
        sizePanel = new JPanel();
        widthSpinner = new JSpinner();
        widthLabel = new JLabel();
        heightLabel = new JLabel();
        heightSpinner = new JSpinner();
        keepRatioBox = new JCheckBox();
        widthUpButton = new JButton();
        widthDownButton = new JButton();
        heightUpButton = new JButton();
        heightDownButton = new JButton();
        okButton = new JButton();
        cancelButton = new javax.swing.JButton();

        // Closing through the window frame disposes the dialog without setting result.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // A click on the dialog background calls WidgetTools.disableAutoClick, while a click on
        // either spinner calls enableAutoClick.
        addMouseListener(new java.awt.event.
                MouseAdapter() {

                    public void mouseClicked(java.awt.event.MouseEvent event) {
                        WidgetTools.disableAutoClick();
                    }
                });

        sizePanel.setBorder(BorderFactory.createTitledBorder("Bildgröße festlegen"));

        widthSpinner.setMaximumSize(new Dimension(100, 50));
        widthSpinner.setMinimumSize(new Dimension(100, 50));
        widthSpinner.setPreferredSize(new Dimension(100, 50));
        widthSpinner.addMouseListener(new java.awt.event.
                MouseAdapter() {

                    public void mouseClicked(java.awt.event.MouseEvent event) {
                        WidgetTools.enableAutoClick();
                    }
                });
        // Coupling from width to height, active only while the ratio box is selected.
        widthSpinner.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent event) {
                if (keepRatioBox.isSelected()) {
                    // Put value from width into height
                    // depending on aspectRatio
                    if (!adjusting) {
                        // get spinner value
                        long width = Math.round(Double.parseDouble(widthSpinner.getModel().getValue().toString()));
                        // Calculate height
                        double calcHeight = width / aspectRatio;
                        // Set new height to heightSpinner
                        adjusting = true;
                        // Example with 800 x 600 locked (ratio 1.333...): width 801 gives 801 /
                        // 1.333... = 600.75, stored as 601. Math.round returns a long, so the
                        // model may now hold a Long instead of an Integer, which is why every read
                        // of a spinner value goes through toString and parseDouble.
                        heightSpinner.getModel().setValue(Math.round(calcHeight));
                        // Cleared only after setValue returns; the height listener runs
                        // synchronously inside that call, so it sees adjusting as true and leaves
                        // the width alone.
                        adjusting = false;
                    }
                }
                widthSpinner.repaint(); // Update editor
            }
        });
        widthLabel.setText("Breite");

        heightLabel.setText("Höhe");

        heightSpinner.setMaximumSize(new Dimension(100, 50));
        heightSpinner.setMinimumSize(new Dimension(100, 50));
        heightSpinner.setPreferredSize(new Dimension(100, 50));
        heightSpinner.addMouseListener(new java.awt.event.
                MouseAdapter() {

                    public void mouseClicked(java.awt.event.MouseEvent event) {
                        WidgetTools.enableAutoClick();
                    }
                });
        // Mirror of the width listener: height 601 at ratio 1.333... gives 801.33, stored as 801.
        heightSpinner.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent event) {
                if (keepRatioBox.isSelected()) {
                    // Put value from height into width
                    // depending on aspectRatio
                    if (!adjusting) {
                        // get spinner value
                        long height = Math.round(Double.parseDouble(heightSpinner.getModel().getValue().toString()));
                        // Calculate width
                        double calcWidth = height * aspectRatio;
                        // Set new width to widthSpinner
                        adjusting = true;
                        widthSpinner.getModel().setValue(Math.round(calcWidth));
                        adjusting = false;
                    }
                }
                heightSpinner.repaint(); // Update editor
            }
        });

        keepRatioBox.setText("Seitenverhältnis beibehalten");
        keepRatioBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                // Ticking only captures the current spinner values as the ratio; nothing is
                // recalculated at that moment, so the two values keep whatever proportion they
                // already had.
                if (keepRatioBox.isSelected()) {
                    // Remember the current ratio of width to height
                    imageWidth = (int) Math.round(Double.parseDouble(widthSpinner.getModel().getValue().toString()));
                    imageHeight = (int) Math.round(Double.parseDouble(heightSpinner.getModel().getValue().toString()));
                    // The double cast avoids integer division, so 1920 / 1080 gives 1.777...
                    // rather than 1; a height of 0 yields Infinity, or NaN when the width is also
                    // 0, rather than throwing.
                    aspectRatio = (double) imageWidth / imageHeight;
                    return;
                }
                // Unticking resets the ratio; it is captured again on the next tick.
                aspectRatio = 1;
            }
        });

        // The icon is loaded from the classpath under /de/valrofen/images, and the same two images
        // serve both spinners.
        widthUpButton.setIcon(new ImageIcon(getClass().getResource("/de/valrofen/images/go-up.png")));
        widthUpButton.setToolTipText("Vorheriges Plugin");
        widthUpButton.setBorderPainted(false);
        widthUpButton.setFocusable(false);
        widthUpButton.setHorizontalTextPosition(SwingConstants.CENTER);
        widthUpButton.setMaximumSize(new Dimension(50, 50));
        widthUpButton.setMinimumSize(new Dimension(50, 50));
        widthUpButton.setPreferredSize(new Dimension(50, 50));
        widthUpButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Pressing starts a new Timer that runs a SpinnerRepeatTask, which is given the dialog, a
        // flag that is true on the up buttons and false on the down buttons, and the spinner to
        // step.
        widthUpButton.addMouseListener(
                new MouseAdapter() {

                    @Override
                    public void mousePressed(MouseEvent e) {
                        // Schedule task and delay
                        SpinnerRepeatTask task = new SpinnerRepeatTask(ImageSizeDialog.this, true, widthSpinner);
                        repeatTimer = new java.util.Timer();
                        // The first run comes after 200 ms and later runs every 80 ms: a press
                        // held for one second runs at 200, 280, ... 1000 ms, which makes 11 runs.
                        repeatTimer.schedule(task, 200, 80);
                    }

                    // Releasing cancels the Timer from the latest press; a short click is released
                    // before 200 ms, so then only the action listener below steps the spinner,
                    // once.
                    @Override
                    public void mouseReleased(MouseEvent e) {
                        // Cancel task
                        repeatTimer.cancel();
                        // Update editor
                        heightSpinner.repaint();
                    }
                });
        widthUpButton.addActionListener(new ActionListener() {

            // scale image definition +1
            public void actionPerformed(ActionEvent event) {
                // getNextValue adds the model's step size; with the ratio box ticked, the change
                // listener then also moves the height.
                widthSpinner.getModel().setValue(widthSpinner.getNextValue());
                // Repaints the opposite spinner, whose value the ratio listener may just have
                // changed.
                heightSpinner.repaint(); // Update editor
            }
        });

        widthDownButton.setIcon(new ImageIcon(getClass().getResource("/de/valrofen/images/go-down.png")));
        widthDownButton.setToolTipText("Widget Konfiguration");
        widthDownButton.setBorderPainted(false);
        widthDownButton.setFocusable(false);
        widthDownButton.setHorizontalTextPosition(SwingConstants.CENTER);
        widthDownButton.setMaximumSize(new Dimension(50, 50));
        widthDownButton.setMinimumSize(new Dimension(50, 50));
        widthDownButton.setPreferredSize(new Dimension(50, 50));
        widthDownButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        widthDownButton.addMouseListener(
                new MouseAdapter() {

                    @Override
                    public void mousePressed(MouseEvent e) {
                        // Schedule task
                        SpinnerRepeatTask task = new SpinnerRepeatTask(ImageSizeDialog.this, false, widthSpinner);
                        // Schedule delay
                        repeatTimer = new java.util.Timer();
                        repeatTimer.schedule(task, 200, 80);
                    }

                    @Override
                    public void mouseReleased(MouseEvent e) {
                        // Cancel timer task
                        repeatTimer.cancel();
                        // Update editor
                        heightSpinner.repaint();
                    }
                });
        widthDownButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent event) {
                long width = Math.round(Double.parseDouble(widthSpinner.getModel().getValue().toString()));
                long height = Math.round(Double.parseDouble(heightSpinner.getModel().getValue().toString()));
                // Steps only when both current values are greater than 1: width 2 and height 5
                // step to width 1, after which both down buttons do nothing until a value is
                // raised. The check does not consider what the ratio listener will compute for the
                // other side.
                if ((width > 1) && (height > 1)) {
                    widthSpinner.getModel().setValue(widthSpinner.getPreviousValue());
                    heightSpinner.repaint(); // Update editor
                }
            }
        });

        heightUpButton.setIcon(new ImageIcon(getClass().getResource("/de/valrofen/images/go-up.png")));
        heightUpButton.setToolTipText("Vorheriges Plugin");
        heightUpButton.setBorderPainted(false);
        heightUpButton.setFocusable(false);
        heightUpButton.setHorizontalTextPosition(SwingConstants.CENTER);
        heightUpButton.setMaximumSize(new Dimension(50, 50));
        heightUpButton.setMinimumSize(new Dimension(50, 50));
        heightUpButton.setPreferredSize(new Dimension(50, 50));
        heightUpButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        heightUpButton.addMouseListener(
                new MouseAdapter() {

                    @Override
                    public void mousePressed(MouseEvent e) {
                        // Schedule task and delay
                        SpinnerRepeatTask task = new SpinnerRepeatTask(ImageSizeDialog.this, true, heightSpinner);
                        repeatTimer = new java.util.Timer();
                        repeatTimer.schedule(task, 200, 80);
                    }

                    @Override
                    public void mouseReleased(MouseEvent e) {
                        // Cancel task
                        repeatTimer.cancel();
                        // Update editor
                        widthSpinner.repaint();
                    }
                });
        // Mirror of the width up action for the height spinner, repainting the width spinner
        // afterwards.
        heightUpButton.addActionListener(new java.awt.event.ActionListener() {

            // scale image definition +1
            public void actionPerformed(java.awt.event.ActionEvent event) {
                heightSpinner.getModel().setValue(heightSpinner.getNextValue());
                widthSpinner.repaint(); // Update editor
            }
        });

        heightDownButton.setIcon(new ImageIcon(getClass().getResource("/de/valrofen/images/go-down.png")));
        heightDownButton.setToolTipText("Widget Konfiguration");
        heightDownButton.setBorderPainted(false);
        heightDownButton.setFocusable(false);
        heightDownButton.setHorizontalTextPosition(SwingConstants.CENTER);
        heightDownButton.setMaximumSize(new Dimension(50, 50));
        heightDownButton.setMinimumSize(new Dimension(50, 50));
        heightDownButton.setPreferredSize(new Dimension(50, 50));
        heightDownButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        heightDownButton.addMouseListener(
                new MouseAdapter() {

                    @Override
                    public void mousePressed(MouseEvent e) {
                        // Schedule task
                        SpinnerRepeatTask task = new SpinnerRepeatTask(ImageSizeDialog.this, false, heightSpinner);
                        // Schedule delay
                        repeatTimer = new java.util.Timer();
                        repeatTimer.schedule(task, 200, 80);
                    }

                    @Override
                    public void mouseReleased(MouseEvent e) {
                        // Cancel timer task
                        repeatTimer.cancel();
                        // Update editor
                        widthSpinner.repaint();
                    }
                });
        heightDownButton.addActionListener(new java.awt.event.ActionListener() {

            // scale image definition -1
            public void actionPerformed(java.awt.event.ActionEvent event) {
                long width = Math.round(Double.parseDouble(widthSpinner.getModel().getValue().toString()));
                long height = Math.round(Double.parseDouble(heightSpinner.getModel().getValue().toString()));
                // Same both-greater-than-1 guard as the width down button, applied before stepping
                // the height.
                if ((width > 1) && (height > 1)) {
                    heightSpinner.getModel().setValue(heightSpinner.getPreviousValue());
                    widthSpinner.repaint(); // Update editor
                }
            }
        });

        // Panel layout: the width label sits above a row of spinner, down button and up button,
        // then the checkbox, then the same arrangement for height; the spinners are fixed at 99
        // wide here regardless of the 100 x 50 sizes set on them.
        GroupLayout sizePanelLayout = new GroupLayout(sizePanel);
        sizePanel.setLayout(sizePanelLayout);
        sizePanelLayout.setHorizontalGroup(
                sizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(sizePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(widthLabel)
                .addGroup(sizePanelLayout.createSequentialGroup()
                .addComponent(widthSpinner, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(widthDownButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(widthUpButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(keepRatioBox)
                .addComponent(heightLabel)
                .addGroup(sizePanelLayout.createSequentialGroup()
                .addComponent(heightSpinner, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(heightDownButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(heightUpButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertically each button pair aligns with the bottom of its label-and-spinner stack, and
        // the spinners are fixed at 53 high.
        sizePanelLayout.setVerticalGroup(
                sizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(sizePanelLayout.createSequentialGroup()
                .addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(widthUpButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(widthDownButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(sizePanelLayout.createSequentialGroup()
                .addComponent(widthLabel)
                .addGap(18, 18, 18)
                .addComponent(widthSpinner, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)))
                .addGap(32, 32, 32)
                .addComponent(keepRatioBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(heightDownButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(sizePanelLayout.createSequentialGroup()
                .addComponent(heightLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(heightSpinner, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE))
                .addComponent(heightUpButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));

        okButton.setText("OK");
        okButton.setMaximumSize(new Dimension(50, 50));
        okButton.setMinimumSize(new Dimension(50, 50));
        okButton.setPreferredSize(new Dimension(50, 50));
        okButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent event) {
                // Spinner values reach the fields only here and in the ratio checkbox, rounded to
                // int; the dialog is hidden rather than disposed, so the getters still work after
                // a modal setVisible(true) returns.
                result = JOptionPane.YES_OPTION;
                imageWidth = (int) Math.round(Double.parseDouble(widthSpinner.getModel().getValue().toString()));
                imageHeight = (int) Math.round(Double.parseDouble(heightSpinner.getModel().getValue().toString()));
                setVisible(false);
            }
        });

        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent event) {
                // Cancel leaves imageWidth and imageHeight as they were.
                result = JOptionPane.CANCEL_OPTION;
                setVisible(false);
            }
        });

        // Content pane: OK and Cancel sit right-aligned in a row beneath the size panel.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(96, Short.MAX_VALUE)
                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(32, 32, 32)
                .addComponent(cancelButton)
                .addContainerGap())
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(sizePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(sizePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));

        // Sizes the dialog to the layout's preferred sizes; the constructor centres it only after
        // this.
        pack();
    }
    private JButton cancelButton;
    private JButton heightDownButton;
    private JButton heightUpButton;
    private JButton okButton;
    private JButton widthDownButton;
    private JButton widthUpButton;
    /**
     * The checkbox and both spinners are package-private, unlike the other widgets, so classes in
     * this package can reach them.
     */
    JCheckBox keepRatioBox;
    private JLabel widthLabel;
    private JLabel heightLabel;
    private JPanel sizePanel;
    JSpinner heightSpinner;
    JSpinner widthSpinner;
}
