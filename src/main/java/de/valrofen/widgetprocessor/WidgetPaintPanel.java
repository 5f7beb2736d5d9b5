/*
 * Lets the user compose a 168×105 widget graphic on a layered canvas and then preview it or save
 * it as PNG. The canvas holds a framed widget label that carries the background colour or image,
 * one text label, and any number of image layers; the Pinboard model stores each layer as a
 * WidgetElement. Listener objects registered in initComponents receive this panel and call its
 * package-private handlers. The mouse handlers set the shared fields dragged and selected; every
 * button handler then acts on selected and writes positions, sizes, colours and images back into
 * the board. Preview and save rebuild the picture from the board alone, drawing layers from the
 * last list entry to the first. The arrow buttons repeat one-pixel moves through a java.util.Timer
 * that a press starts and a release cancels.
 */
package de.valrofen.widgetprocessor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import de.valrofen.ui.BasePanel;
import de.valrofen.state.Activatable;
import de.valrofen.gui.FontDialog;
import de.valrofen.gui.ImageFileFilter;
import de.valrofen.gui.ImageLabel;
import de.valrofen.gui.ImagePreview;
import de.valrofen.gui.ImageUtil;
import de.valrofen.gui.PngFileFilter;
import de.valrofen.gui.ImageSizeDialog;
import de.valrofen.gui.SliderPanel;
import de.valrofen.gui.WidgetTools;
import de.valrofen.model.board.Pinboard;
import de.valrofen.model.board.WidgetElement;

/**
 * Editor panel that is switched on and off through Activatable. It uses the slider passed to the
 * constructor to blank and disable the slider view while the editor is active.
 */
public class WidgetPaintPanel
		extends BasePanel
		implements Activatable
{
	/**
	 * Component found under the pointer at the last left-button press. canvasMouseReleased sets it
	 * back to null, so motion events after a release are ignored by canvasMouseDragged.
	 */
	Component dragged;
    /**
     * Component chosen by the last left-button press: the canvas itself, the widget frame, the
     * text label or an image layer. The clear, scale, transparent, colour and nudge handlers all
     * act on it, and each one checks which of these kinds it is.
     */
    Component selected;
    /**
     * Distance from the press point to the dragged component's origin, so the component keeps its
     * grab point while it moves. Example: a label at (100,50) pressed at (110,60) gives offsets
     * -10/-10, and a drag to (200,120) places it at (190,110).
     */
    int dragOffsetX;
    int dragOffsetY;
    /**
     * Frame for the widget background, fixed at 174,133 with size 168×105. Dragging and nudging
     * never move it. Its icon shows the background colour, the background image, or both.
     */
    ImageLabel widgetLabel = new ImageLabel();
    /**
     * Model that preview, save and the constructor read. The text element, the layer list, the
     * background and the directories all live here.
     */
    Pinboard board;
    /**
     * Repeat timer of the nudge button that is currently held. Each press creates a fresh Timer,
     * and the matching release cancels only the most recent one.
     */
    Timer nudgeTimer;

	/**
	 * initComponents must run first because initBoard uses canvas and textLabel. The saved
	 * background colour and text are applied last, so they override the defaults that initBoard
	 * sets.
	 */
	public WidgetPaintPanel (Pinboard board, SliderPanel slider)
	{
		super (slider);
        this.board = board;
        // The private slider field is the reference that setActive reads, so it must be set even
        // though the superclass also receives the slider.
        this.slider = slider;
        initComponents ();
        initBoard ();
        //  gespeicherte Hintergrundfarbe und gespeicherten Text wieder anzeigen
        if (board.getBackgroundColor () != null) {
            // The frame shows a plain 168×105 fill in the saved colour, which matches the frame
            // bounds exactly.
            widgetLabel.setIcon (new ImageIcon (ImageUtil.createImage (168, 105, board.getBackgroundColor ())));
        }
        WidgetElement element = board.getTextElement ();
        // Text is restored only when it is non-null and non-empty. Otherwise textLabel stays
        // hidden, as initBoard left it.
        if (element.getText () != null && !element.getText ().isEmpty ()) {
            if (element.getFont () != null) {
                textLabel.setFont (element.getFont ());
            }
            textLabel.setForeground (element.getColor ());
            textLabel.setText (element.getText ());
            textLabel.setLocation (element.getX (), element.getY ());
            // Sizing to the preferred size makes the bordered label fit the restored text in the
            // restored font.
            textLabel.setSize (textLabel.getPreferredSize ());
            textLabel.setVisible (true);
        }
	}

    /**
     *  Initialisierung der Komponenten
     */
    final void initBoard () {
        // Runs at construction and again after newButtonActionPerformed has emptied the canvas. It
        // therefore re-adds the frame, registers its focus listener and builds a new magnifier
        // each time. A null layout is needed because every component is placed by setLocation or
        // setBounds.
        canvas.setLayout (null);
        // The drag clamping in canvasMouseReleased and canvasMouseDragged tests against this
        // 521×407 preferred size.
        canvas.setPreferredSize (
                new Dimension (521, 407));
        //  Bild des Standards-Icons
        ImageIcon icon = new ImageIcon(
                this.getClass ().getResource ("/de/valrofen/images/mail-mark-not-junk.png")); // NOI18N
        //  eine leere weiße Grafik erzeugen
        BufferedImage emptyImage = ImageUtil.createImage (
                                168, 105, Color.WHITE);        
        //  Icon drüberzeichnen
        BufferedImage standardImage = ImageUtil.overlay (
                    84 - (icon.getIconWidth ()/2),
                    52 - (icon.getIconHeight ()/2),
                    ImageUtil.toBufferedImage (icon.getImage ()), emptyImage);
        // The background image drawn just above centres the icon on a white 168×105 image, since
        // 84 and 52 are half the frame size rounded down. For a 48×48 icon this gives 84-24=60 and
        // 52-24=28.
        widgetLabel.setIcon (new ImageIcon (standardImage));
        // The icon finally shown is the plain resource icon, centred in the frame by the CENTER
        // alignment set below.
        widgetLabel.setIcon (icon);
        widgetLabel.setOpaque (false);
        widgetLabel.setBorder (null);
        // Every canvas label starts with this black line. canvasMousePressed resets all borders to
        // it and turns only the selected label's border orange.
        widgetLabel.setBorder (
                BorderFactory.createLineBorder (new java.awt.Color (0, 0, 0)));
        widgetLabel.setHorizontalAlignment (SwingConstants.CENTER);
        // newButtonActionPerformed removes every listener of this type before calling initBoard
        // again, so the frame never carries two of them.
        widgetLabel.addFocusListener (new ImageLabelFocusListener (this));
        // These bounds fix where the widget sits on the canvas. The board records the origin
        // below, and preview and save use it as the offset for every layer.
        widgetLabel.setBounds (174,
                133,
                168,
                105);
        
        // The frame's x and y (174,133) are stored as the board's width and height. Preview and
        // save subtract them from element positions, so a layer at canvas (200,150) lands at
        // (26,17) in the widget image.
        board.setWidth (174);
        board.setHeight (133);
        // The frame goes into the default layer together with the text label and the image layers.
        // Stacking among them is therefore controlled by child position through moveToFront and
        // moveToBack.
        canvas.add (widgetLabel, JLayeredPane.DEFAULT_LAYER);
        canvas.setOpaque (true);
        canvas.setBackground (Color.WHITE);
        // The text label stays hidden until textButtonActionPerformed, or the constructor's
        // restore, shows it.
        textLabel.setVisible (false);
        // The board keeps font metrics of the current text font. These are refreshed here and
        // whenever the font or the text changes.
        board.setFontMetrics (textLabel.getFontMetrics (textLabel.getFont ()));
        // A new magnifier is made on each call. That is why newButtonActionPerformed first takes
        // the old one out of magnifierContainer and off the canvas's motion listeners.
        magnifier = new MagnifierPanel (canvas, 
                new Dimension (540, 190), 
                2.0);
        magnifierContainer.add (magnifier);
        // The magnifier starts hidden; only the magnifier toggle shows it.
        magnifier.setVisible (false);             
    }

    /**
     * Aktiviert bzw. deaktiviert die Bedienelemente des Editors
     * 
     */
	@Override
	public final void setActive (boolean active)
    {
        // Activation hides the slider thumb before the controls are enabled. Deactivation leaves
        // the thumb as it is.
        if (active) slider.setThumbVisible (false);
        // Every control, the canvas and its labels are switched together, so a deactivated editor
        // accepts no clicks or drags.
        List <JComponent> components = new ArrayList <> ();
        components.add (loadImageButton);
        components.add (textButton);
        components.add (colorButton);
        components.add (clearButton);
        components.add (fontButton);
        components.add (downButton);
        components.add (leftButton);
        components.add (rightButton);
        components.add (upButton);
        components.add (previewButton);
        components.add (saveButton);
        components.add (transparentButton);
        components.add (scaleButton);
        components.add (widgetLabel);
        components.add (previewLabel);
        components.add (textLabel);
        components.add (canvas);
        components.add (paintPanel);
        components.add (newButton);
        components.add (magnifierToggle);        
        for (JComponent component : components) {
            component.setEnabled (active);
        }
        // On both activation and deactivation the magnifier is hidden, the toggle is unselected
        // and the cursor is reset. The editor therefore always starts without the magnifier's
        // crosshair.
        magnifier.setVisible (false);
        magnifierToggle.setSelected (false);
        this.setCursor (new Cursor(Cursor.DEFAULT_CURSOR));     
        // While the editor is active the slider is disabled and reset to offset 0. It is then
        // given a solid dark grey image at its preferred size, rounded to whole pixels.
        if (active) {
            slider.setEnabled (false);
            slider.setOffset (0.0);
            int width = (int) Math.round (slider.getPreferredSize().getWidth ());
            int height =  (int) Math.round (slider.getPreferredSize().getHeight ());
             BufferedImage image = new BufferedImage (width, height, 
                    BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = (Graphics2D) image.getGraphics ();
            g.setColor (Color.DARK_GRAY);
            g.fillRect (0, 0, width, height);
            // The Graphics context is released once the fill is done; the image keeps the pixels.
            g.dispose ();
            slider.setContentImage (image);
        }
    }

    /**
     *  Komponente unter dem Mauszeiger auswählen und das Verschieben beginnen
     */
    void canvasMousePressed (MouseEvent evt) {
        // Only the left button selects or starts a drag. Other buttons leave dragged and selected
        // unchanged.
        if (evt.getButton () == MouseEvent.BUTTON1) {
            // findComponentAt returns the deepest component at the point. Clicking empty canvas
            // yields the canvas itself, which the handlers treat as "nothing selected".
            dragged = canvas.findComponentAt (evt.getX (), evt.getY ());
            selected = canvas.findComponentAt (evt.getX (), evt.getY ());
            // All borders are reset before the selection is marked, so only one label carries the
            // orange border.
            for (Component component : canvas.getComponents ()) {
                ((JLabel) component).setBorder (BorderFactory.createLineBorder (Color.BLACK, 1));
            }
            if (selected instanceof JLabel) {
                ((JLabel) selected).setBorder (BorderFactory.createLineBorder (Color.ORANGE, 1));
            }
            // Pressing the frame or the canvas only selects it. The offsets are recorded, and the
            // component is raised, only for the text label and image layers.
            if (!widgetLabel.equals (dragged) && !canvas.equals (dragged)
                    && !(dragged instanceof JLayeredPane)) {
                dragOffsetX = dragged.getLocation ().x - evt.getX ();
                dragOffsetY = dragged.getLocation ().y - evt.getY ();
                dragged.setLocation (evt.getX () + dragOffsetX, evt.getY () + dragOffsetY);
                // Raising the pressed component to the front of its layer keeps it above the
                // others while it is dragged.
                canvas.moveToFront (dragged);
            }
        }
    }

    /**
     *  Verschieben beenden, Komponente innerhalb der Zeichenfläche halten
     *  und die neue Position übernehmen
     */
    void canvasMouseReleased (MouseEvent evt) {
        // The release handling runs only for a left button that started a drag on the text label
        // or a layer. The text label is moved to the front and dragged is cleared in every case.
        if (evt.getButton () == MouseEvent.BUTTON1 && !widgetLabel.equals (dragged)
                && !canvas.equals (dragged)) {
            WidgetElement element;
            // The text label maps to the board's single text element. Any other label is looked up
            // in the layer list.
            if (dragged.equals (textLabel)) {
                element = board.getTextElement ();
            } else {
                element = board.getElement ((JLabel) dragged);
                // Repeated adjacent swaps move the released layer to index 0 while the other
                // layers keep their order. Example: [A,B,C] with C released becomes [A,C,B] and
                // then [C,A,B]. Preview and save draw index 0 last, so this matches the
                // moveToFront done at the press.
                List<WidgetElement> elements = board.getElements ();
                //  Element an den Anfang der Liste schieben
                while (elements.indexOf (element) > 0) {
                    Collections.swap (elements, elements.indexOf (element),
                            elements.indexOf (element) - 1);
                }
                board.setElements (elements);
            }
            // Eight cases pull a component that crosses an edge back inside: left, top, top-left
            // corner, right, bottom, bottom-right, bottom-left, top-right. Example: a 50-wide
            // label at x=500 with y inside gives 500+50>521 and moves to x=471. The tests compare
            // against the preferred size, while the bottom and bottom/right-corner placements use
            // the canvas's current width or height.
            if (dragged.getX () < 0 && dragged.getY () >= 0
                    && dragged.getY () + dragged.getHeight () < canvas.getPreferredSize ().getHeight ()) {
                dragged.setLocation (0, dragged.getY ());
            } else if (dragged.getX () + dragged.getWidth () < canvas.getPreferredSize ().getWidth ()
                    && dragged.getX () >= 0 && dragged.getY () < 0) {
                dragged.setLocation (dragged.getX (), 0);
            } else if (dragged.getX () < 0 && dragged.getY () < 0) {
                dragged.setLocation (0, 0);
            } else if (dragged.getX () + dragged.getWidth () > canvas.getPreferredSize ().getWidth ()
                    && dragged.getY () + dragged.getHeight () < canvas.getPreferredSize ().getHeight ()
                    && dragged.getY () > 0) {
                dragged.setLocation ((int) canvas.getPreferredSize ().getWidth () - dragged.getWidth (),
                        dragged.getY ());
            } else if (dragged.getX () > 0
                    && dragged.getX () + dragged.getWidth () < canvas.getPreferredSize ().getWidth ()
                    && dragged.getY () + dragged.getHeight () > canvas.getPreferredSize ().getHeight ()) {
                dragged.setLocation (dragged.getX (), canvas.getHeight () - dragged.getHeight ());
            } else if (dragged.getX () + dragged.getWidth () > canvas.getPreferredSize ().getWidth ()
                    && dragged.getY () + dragged.getHeight () > canvas.getPreferredSize ().getHeight ()) {
                dragged.setLocation (canvas.getWidth () - dragged.getWidth (),
                        canvas.getHeight () - dragged.getHeight ());
            } else if (dragged.getX () < 0
                    && dragged.getY () + dragged.getHeight () > canvas.getPreferredSize ().getHeight ()) {
                dragged.setLocation (0, canvas.getHeight () - dragged.getHeight ());
            } else if (dragged.getX () + dragged.getWidth () > canvas.getPreferredSize ().getWidth ()
                    && dragged.getY () < 0) {
                dragged.setLocation (canvas.getWidth () - dragged.getWidth (), 0);
            }
            // The clamped position, not the raw pointer position, is stored, so the model matches
            // what is on screen.
            element.setX (dragged.getX ());
            element.setY (dragged.getY ());
        }
        // The text label is raised after every release, so it stays above any layer that was just
        // moved to the front.
        canvas.moveToFront (textLabel);
        dragged = null;
    }

    /**
     *  Komponente mit der Maus verschieben
     */
    void canvasMouseDragged (MouseEvent evt) {
        // dragged is set only by a left press on some component and is cleared on release. Motion
        // without such a press is therefore ignored, as is motion over the frame or the canvas.
        if (dragged != null && !canvas.equals (dragged) && !widgetLabel.equals (dragged)) {
            WidgetElement element;
            if (dragged.equals (textLabel)) {
                element = board.getTextElement ();
            } else {
                element = board.getElement ((JLabel) dragged);
            }
            if (!widgetLabel.equals (dragged) && !canvas.equals (dragged)) {
                // Adding the offsets recorded at the press keeps the grab point under the pointer.
                dragged.setLocation (evt.getX () + dragOffsetX, evt.getY () + dragOffsetY);
            }
            // The same eight-way clamping as on release runs on every motion event, so the
            // component never shows outside the canvas during the drag.
            if (dragged.getX () < 0 && dragged.getY () >= 0
                    && dragged.getY () + dragged.getHeight () < canvas.getPreferredSize ().getHeight ()) {
                dragged.setLocation (0, dragged.getY ());
            } else if (dragged.getX () + dragged.getWidth () < canvas.getPreferredSize ().getWidth ()
                    && dragged.getX () >= 0 && dragged.getY () < 0) {
                dragged.setLocation (dragged.getX (), 0);
            } else if (dragged.getX () < 0 && dragged.getY () < 0) {
                dragged.setLocation (0, 0);
            } else if (dragged.getX () + dragged.getWidth () > canvas.getPreferredSize ().getWidth ()
                    && dragged.getY () + dragged.getHeight () < canvas.getPreferredSize ().getHeight ()
                    && dragged.getY () > 0) {
                dragged.setLocation ((int) canvas.getPreferredSize ().getWidth () - dragged.getWidth (),
                        dragged.getY ());
            } else if (dragged.getX () > 0
                    && dragged.getX () + dragged.getWidth () < canvas.getPreferredSize ().getWidth ()
                    && dragged.getY () + dragged.getHeight () > canvas.getPreferredSize ().getHeight ()) {
                dragged.setLocation (dragged.getX (), canvas.getHeight () - dragged.getHeight ());
            } else if (dragged.getX () + dragged.getWidth () > canvas.getPreferredSize ().getWidth ()
                    && dragged.getY () + dragged.getHeight () > canvas.getPreferredSize ().getHeight ()) {
                dragged.setLocation (canvas.getWidth () - dragged.getWidth (),
                        canvas.getHeight () - dragged.getHeight ());
            } else if (dragged.getX () < 0
                    && dragged.getY () + dragged.getHeight () > canvas.getPreferredSize ().getHeight ()) {
                dragged.setLocation (0, canvas.getHeight () - dragged.getHeight ());
            } else if (dragged.getX () + dragged.getWidth () > canvas.getPreferredSize ().getWidth ()
                    && dragged.getY () < 0) {
                dragged.setLocation (canvas.getWidth () - dragged.getWidth (), 0);
            }
            // The element follows the drag live, so a preview taken mid-drag already uses the new
            // position.
            element.setX (dragged.getX ());
            element.setY (dragged.getY ());
        }
    }

    /**
     *  Ausgewählte Komponente zurücksetzen bzw. entfernen
     */
    void clearButtonActionPerformed (ActionEvent evt) {
        // Clearing the frame removes its icon and both background sources in the board. Any layers
        // and the text are left as they are.
        if (widgetLabel.equals (selected)) {
            widgetLabel.setIcon (null);
            widgetLabel.setOpaque (false);
            widgetLabel.setBackground (null);
            board.setBackgroundImage (null);
            board.setBackgroundColor (null);
            return;
        }
        // A selection of the canvas itself does nothing here.
        if (!canvas.equals (selected)) {
            // The text label is hidden and emptied but stays on the canvas, so
            // textButtonActionPerformed can show it again in the same place.
            if (textLabel.equals (selected)) {
                textLabel.setVisible (false);
                textLabel.setText ("");
                board.getTextElement ().setText ("");
                return;
            }
            // A layer is removed from both the canvas and the board. selected is then cleared so
            // later button actions cannot reach the removed label, and the canvas is repainted to
            // erase it.
            if (selected != null) {
                canvas.remove (selected);
                board.removeElement (board.getElement ((JLabel) selected));
                selected = null;
                canvas.repaint ();
            }
        }
    }

    /**
     *  Ausgewähltes Bild skalieren
     */
    void scaleButtonActionPerformed (ActionEvent evt) {
        // Only image layers can be scaled. The frame has a fixed size, and the text label is sized
        // by its font.
        if (selected != null && !selected.equals (canvas) && !selected.equals (widgetLabel)
                && !selected.equals (textLabel)) {
            ImageSizeDialog dialog = new ImageSizeDialog (null, true);
            // The dialog is prefilled with the label's current size. For a freshly loaded layer
            // that is the image size plus 3 in each direction.
            dialog.setImageHeight (selected.getHeight ());
            dialog.setImageWidth (selected.getWidth ());
            dialog.setVisible (true);
            if (dialog.getResult () == JOptionPane.YES_OPTION) {
                int width = dialog.getImageWidth ();
                int height = dialog.getImageHeight ();
                // The element's size is updated first, because preview, save and later colour
                // changes rebuild the layer from these values.
                WidgetElement element = board.getElement ((ImageLabel) selected);
                element.setHeight (height);
                element.setWidth (width);
                // Scaling always starts from the element's stored original image, not from the
                // icon on screen. Repeated scaling therefore does not add up the losses.
                BufferedImage image = element.getImage ();
                Image scaled = image.getScaledInstance (width, height, Image.SCALE_SMOOTH);
                // A coloured layer is drawn over a colour fill one pixel larger than the new size,
                // and its label gets exactly that size. A layer without colour gets 3 extra
                // pixels, so a 100×60 request gives a 103×63 label.
                if (element.getColor () != null) {
                    BufferedImage background = ImageUtil.createImage (
                            element.getWidth () + 1, element.getHeight () + 1, element.getColor ());
                    BufferedImage composed = ImageUtil.overlay (0, 0,
                            ImageUtil.toBufferedImage (scaled), background);
                    ((JLabel) selected).setIcon (new ImageIcon (composed));
                    selected.setBounds (selected.getX (), selected.getY (), width, height);
                    return;
                }
                ((JLabel) selected).setIcon (new ImageIcon (scaled));
                selected.setBounds (selected.getX (), selected.getY (), width + 3, height + 3);
            }
        }
    }

    /**
     *  Hintergrundfarbe der ausgewählten Ebene entfernen
     */
    void transparentButtonActionPerformed (ActionEvent evt) {
        // Turning off the label's opacity stops Swing from filling its background. Any colour
        // still visible comes from the icon, which is rebuilt below.
        if (selected != null && !canvas.equals (selected)) {
            ((JLabel) selected).setOpaque (false);
            selected.repaint ();
            // For the text label only the opacity changes; its text colour stays.
            if (!selected.equals (textLabel)) {
                // For the frame, the background colour is dropped. The icon then becomes the
                // stored background image scaled to 168×105, or no icon at all when no image was
                // loaded.
                if (selected.equals (widgetLabel)) {
                    board.setBackgroundColor (null);
                    BufferedImage image = board.getBackgroundImage ();
                    if (image == null) {
                        ((JLabel) selected).setIcon (null);
                        return;
                    }
                    Image scaled = image.getScaledInstance (168, 105, Image.SCALE_SMOOTH);
                    ((JLabel) selected).setIcon (new ImageIcon (scaled));
                } else {
                    // For a layer, the colour is cleared in the element. The icon is then rebuilt
                    // from the stored image at the element's size, over a base created with no
                    // colour, so preview and save take the image-only path.
                    WidgetElement element = board.getElement ((JLabel) selected);
                    element.setColor (null);
                    BufferedImage image = element.getImage ();
                    Image scaled = image.getScaledInstance (element.getWidth (), element.getHeight (),
                            Image.SCALE_SMOOTH);
                    BufferedImage background = ImageUtil.createImage (
                            element.getWidth () + 1, element.getHeight () + 1, null);
                    BufferedImage composed = ImageUtil.overlay (0, 0,
                            ImageUtil.toBufferedImage (scaled), background);
                    ((JLabel) selected).setIcon (new ImageIcon (composed));
                }
            }
        }
    }

    /**
     *  Bild laden: als Widget-Hintergrund oder als neue Ebene
     */
    void loadImageButtonActionPerformed (ActionEvent evt) {
        JFileChooser chooser;
        // The chooser opens in the last load directory kept by the board, or in the default
        // location the first time.
        if (board.getLoadDirectory () != null) {
            chooser = new JFileChooser (board.getLoadDirectory ());
        } else {
            chooser = new JFileChooser ();
        }
        chooser.setFileSelectionMode (JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled (false);
        chooser.setDialogTitle ("Den Pfad zum Widget Icon ausw\u00e4hlen");
        chooser.setFont (new Font ("DejaVu Sans", Font.PLAIN, 18));
        chooser.setAccessory (new ImagePreview (chooser));
        chooser.setFileFilter (new ImageFileFilter ());
        // The dialog is shown relative to this panel's grandparent.
        int result = chooser.showOpenDialog (getParent ().getParent ());
        if (result == JFileChooser.APPROVE_OPTION) {
            try {
                File selectedFile = chooser.getSelectedFile ();
                // The directory is remembered before the read, so the next chooser opens there
                // even when this file cannot be decoded.
                board.setLoadDirectory (selectedFile.getParentFile ().getAbsolutePath ());
                BufferedImage image = ImageIO.read (selectedFile);
                // ImageIO.read returns null when no installed reader can decode the file. Turning
                // that into an IOException sends it to the same message as a read failure.
                if (image == null) {
                    //  keine lesbare Bilddatei
                    throw new IOException (selectedFile.getAbsolutePath ());
                }
                // With the frame selected, the image becomes the widget background, scaled to
                // 168×105 and drawn over the background colour if one is set. The unscaled
                // original goes to the board, so colour, transparency, preview and save can scale
                // it again.
                if (widgetLabel.equals (selected)) {
                    Image scaled = image.getScaledInstance (168, 105, Image.SCALE_SMOOTH);
                    if (board.getBackgroundColor () != null) {
                        BufferedImage background = ImageUtil.createImage (168, 105,
                                board.getBackgroundColor ());
                        BufferedImage composed = ImageUtil.overlay (0, 0,
                                ImageUtil.toBufferedImage (scaled), background);
                        ((JLabel) selected).setIcon (new ImageIcon (composed));
                    } else {
                        widgetLabel.setIcon (new ImageIcon (scaled));
                    }
                    board.setBackgroundImage (image);
                } else {
                    // Otherwise the image becomes a new layer. The label is 3 pixels larger than
                    // the image in each direction, which is also what the scale dialog later
                    // starts from.
                    ImageLabel label = new ImageLabel ();
                    label.setText ("");
                    label.setIcon (new ImageIcon (image));
                    label.setSize (image.getWidth () + 3, image.getHeight () + 3);
                    label.setPreferredSize (new Dimension (image.getWidth () + 3, image.getHeight () + 3));
                    label.setVisible (true);
                    label.setBackground (null);
                    // The label is inserted by child position rather than by layer number. The
                    // frame is pushed to the back at the end of this method, so it stays beneath
                    // the new layer.
                    canvas.add (label, board.getElements ().size () + 1);
                    canvas.repaint ();
                    WidgetElement element = new WidgetElement ();
                    element.setImage (image);
                    element.setLabel (label);
                    // The element stores the icon's size, which equals the image size, and
                    // whatever location the label has, since none is set here. preview and save
                    // depend on these values.
                    element.setHeight (label.getIcon ().getIconHeight ());
                    element.setWidth (label.getIcon ().getIconWidth ());
                    element.setX (label.getX ());
                    element.setY (label.getY ());
                    element.setColor (null);
                    board.addElement (element);
                }
            } catch (IOException ex) {
                JOptionPane.showMessageDialog (null, "Konnte das Widget Bild nicht laden!.",
                        "Widget Bild laden fehlgeschlagen", JOptionPane.INFORMATION_MESSAGE);
            }
        }
        // The frame is moved to the back after every load, including failed and cancelled ones, so
        // it always stays under the layers.
        canvas.moveToBack (widgetLabel);
    }

    /**
     *  Farbe für Text, Widget-Hintergrund oder Ebene wählen
     */
    void colorButtonActionPerformed (ActionEvent evt) {
        // Nothing happens while the canvas is selected. For any other selection the chooser starts
        // from that component's background colour.
        if (selected != null && !canvas.equals (selected)) {
            Color color = JColorChooser.showDialog (null, "Farbe ausw\u00e4hlen", selected.getBackground ());
            if (color != null) {
                // The alpha is forced to 255, so every stored colour is fully opaque whatever the
                // chooser returns.
                Color opaqueColor = new Color (color.getRed (), color.getGreen (), color.getBlue (), 255);
                WidgetElement element;
                // For the text label the colour becomes the text colour and is stored in the text
                // element. Preview, save and the constructor's restore read it from there.
                if (selected.equals (textLabel)) {
                    selected.setForeground (opaqueColor);
                    element = board.getTextElement ();
                    element.setColor (opaqueColor);
                } else {
                    ((JLabel) selected).setOpaque (false);
                    // The frame has no element in the board, so a null lookup means the frame is
                    // selected. A null lookup for any other label changes nothing.
                    if ((element = board.getElement ((JLabel) selected)) == null) {
                        if (selected.equals (widgetLabel)) {
                            board.setBackgroundColor (opaqueColor);
                            // The frame icon becomes a 168×105 fill in the new colour. When a
                            // background image exists, the image, scaled to the same size, is
                            // drawn over it.
                            BufferedImage image = ImageUtil.createImage (168, 105, opaqueColor);
                            if (board.getBackgroundImage () != null) {
                                BufferedImage composed = ImageUtil.overlay (0, 0,
                                        ImageUtil.toBufferedImage (board.getBackgroundImage ()
                                                .getScaledInstance (168, 105, Image.SCALE_SMOOTH)), image);
                                ((JLabel) selected).setIcon (new ImageIcon (composed));
                            } else {
                                ((JLabel) selected).setIcon (new ImageIcon (image));
                            }
                        }
                    } else {
                        // A layer gets a colour fill one pixel larger than its element size with
                        // the scaled image drawn on top. The icon changes only when the element
                        // has an image, but the colour is stored in either case.
                        BufferedImage image = ImageUtil.createImage (
                                element.getWidth () + 1, element.getHeight () + 1, opaqueColor);
                        if (element.getImage () != null) {
                            BufferedImage composed = ImageUtil.overlay (0, 0,
                                    ImageUtil.toBufferedImage (element.getImage ().getScaledInstance (
                                            element.getWidth (), element.getHeight (), Image.SCALE_SMOOTH)),
                                    image);
                            ((JLabel) selected).setIcon (new ImageIcon (composed));
                        }
                        element.setColor (opaqueColor);
                    }
                }
            }
            // The frame is pushed back to the bottom after a colour change on it, even when the
            // chooser was cancelled.
            if (widgetLabel.equals (selected)) {
                canvas.moveToBack (widgetLabel);
            }
        }
    }

    /**
     *  Schriftart des Textfeldes wählen
     */
    void fontButtonActionPerformed (ActionEvent evt) {
        // The dialog starts from the text element's stored font.
        FontDialog dialog = new FontDialog (board.getTextElement ().getFont ());
        dialog.setVisible (true);
        // A result of 1 applies the font. Any other result leaves the label, the metrics and the
        // stored font unchanged.
        if (dialog.getResult () == 1) {
            Font font = dialog.getFont ();
            textLabel.setFont (font);
            textLabel.setText (textLabel.getText ());
            // Resizing to the preferred size makes the bordered label fit the text in the new
            // font.
            textLabel.setSize (textLabel.getPreferredSize ());
            textLabel.revalidate ();
            // The board gets new metrics and the font itself. Later dialogs and the constructor's
            // restore then start from this font.
            board.setFontMetrics (textLabel.getFontMetrics (textLabel.getFont ()));
            board.getTextElement ().setFont (font);
        }
    }

    /**
     *  Text eingeben und das Textfeld einblenden
     */
    void textButtonActionPerformed (ActionEvent evt) {
        // The prompt is prefilled with the current text. A null result leaves everything
        // unchanged, while an empty string is still applied.
        String text = WidgetTools.promptText (textLabel.getText ());
        if (text != null) {
            WidgetElement element = board.getTextElement ();
            element.setText (text);
            // The element takes the label's current position, so even text that was never dragged
            // has a position for preview and save: the initial 10,10.
            element.setX (textLabel.getX ());
            element.setY (textLabel.getY ());
            textLabel.setVisible (true);
            textLabel.setText (text);
            // The element size is read after setText, so it reflects the preferred size of the new
            // text.
            element.setWidth ((int) textLabel.getPreferredSize ().getWidth ());
            element.setHeight ((int) textLabel.getPreferredSize ().getHeight ());
            textLabel.setSize (textLabel.getPreferredSize ());
            textLabel.revalidate ();
            board.setFontMetrics (textLabel.getFontMetrics (textLabel.getFont ()));
            // A colour chosen earlier is kept. Otherwise black is applied and stored, so the
            // element never reaches preview or save without a colour.
            if (board.getTextElement ().getColor () != null) {
                textLabel.setForeground (board.getTextElement ().getColor ());
                return;
            }
            textLabel.setForeground (Color.black);
            element.setColor (Color.BLACK);
        }
    }

    /**
     *  Lupe ein- bzw. ausblenden
     */
    void magnifierToggleActionPerformed (ActionEvent evt) {
        // A crosshair cursor is shown while the magnifier is visible. Hiding the magnifier
        // restores the default cursor.
        if (magnifierToggle.isSelected ()) {
            magnifier.setVisible (true);
            setCursor (new Cursor (Cursor.CROSSHAIR_CURSOR));
            return;
        }
        magnifier.setVisible (false);
        setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
    }

    /**
     *  Widgetgrafik zusammensetzen und als PNG speichern
     */
    void saveButtonActionPerformed (ActionEvent evt) {
        // All composition happens inside the try, so an IOException from the final write ends in
        // the error message below.
        try {
            BufferedImage background = null;
            // The base is a colourless 168×105 image; the background is drawn onto it at 0,0.
            BufferedImage baseImage = ImageUtil.createImage (168, 105, null);
            // Four cases pick the background. An image alone is scaled to 168×105; a colour alone
            // is rendered from the board; with both, the colour is rendered and the scaled image
            // drawn over it; with neither, an empty 168×105 image is used.
            if (board.getBackgroundImage () != null && board.getBackgroundColor () == null) {
                background = ImageUtil.toBufferedImage (
                        board.getBackgroundImage ().getScaledInstance (168, 105, Image.SCALE_SMOOTH));
            } else if (board.getBackgroundImage () == null && board.getBackgroundColor () != null) {
                background = ImageUtil.renderBoard (board, 168, 105);
            } else if (board.getBackgroundImage () != null && board.getBackgroundColor () != null) {
                background = ImageUtil.renderBoard (board, 168, 105);
                ImageUtil.overlay (0, 0, ImageUtil.toBufferedImage (
                        board.getBackgroundImage ().getScaledInstance (168, 105, Image.SCALE_SMOOTH)), background);
            } else if (board.getBackgroundImage () == null && board.getBackgroundColor () == null) {
                background = ImageUtil.createImage (168, 105, null);
            }
            // The frame's origin, stored as the board's width and height (174,133), turns canvas
            // coordinates into widget coordinates. A layer at (180,140) is drawn at (6,7).
            int offsetX = board.getWidth ();
            int offsetY = board.getHeight ();
            BufferedImage composed = ImageUtil.overlay (0, 0, background, baseImage);
            List<WidgetElement> elements = board.getElements ();
            //  Ebenen von hinten nach vorne zeichnen
            for (int index = 0; elements.size () - index > 0; index++) {
                int position;
                if (elements.size () - index - 1 < 0) {
                    position = 0;
                } else {
                    position = elements.size () - index - 1;
                }
                if (elements.size () > 0) {
                    WidgetElement element = elements.get (position);
                    BufferedImage elementImage = null;
                    // A layer with only an image is scaled to its element size. A layer with only
                    // a colour is rendered from the element. A layer with both is rendered and
                    // then has its scaled image drawn over it.
                    if (element.getImage () != null && element.getColor () == null) {
                        elementImage = ImageUtil.toBufferedImage (element.getImage ().getScaledInstance (
                                element.getWidth (), element.getHeight (), Image.SCALE_SMOOTH));
                    } else if (element.getImage () == null && element.getColor () != null) {
                        elementImage = ImageUtil.renderElement (element, element.getWidth (), element.getHeight ());
                    } else if (element.getImage () != null && element.getColor () != null) {
                        elementImage = ImageUtil.renderElement (element, element.getWidth (), element.getHeight ());
                        ImageUtil.overlay (0, 0, ImageUtil.toBufferedImage (element.getImage ().getScaledInstance (
                                element.getWidth (), element.getHeight (), Image.SCALE_SMOOTH)), elementImage);
                    }
                    // Each layer is drawn at its position minus the frame origin. Parts that fall
                    // outside the 168×105 area land off the image.
                    composed = ImageUtil.overlay (element.getX () - offsetX, element.getY () - offsetY,
                            elementImage, composed);
                }
            }
            // The finished picture is built from the composite together with the board and its
            // stored width and height.
            BufferedImage widgetImage = ImageUtil.composeWidget (board, composed,
                    board.getWidth (), board.getHeight ());
            JFileChooser chooser;
            // The save dialog opens in the last save directory, which is kept separately from the
            // load directory.
            if (board.getSaveDirectory () != null) {
                chooser = new JFileChooser (board.getSaveDirectory ());
            } else {
                chooser = new JFileChooser ();
            }
            chooser.setDialogType (JFileChooser.SAVE_DIALOG);
            chooser.setFileSelectionMode (JFileChooser.FILES_ONLY);
            chooser.setMultiSelectionEnabled (false);
            chooser.setDialogTitle ("Widget Bild Speichern");
            chooser.setFont (new Font ("DejaVu Sans", Font.PLAIN, 18));
            chooser.setAccessory (new ImagePreview (chooser));
            chooser.setFileFilter (new PngFileFilter ());
            int result = chooser.showSaveDialog (getParent ().getParent ());
            if (result == JFileChooser.APPROVE_OPTION) {
                File selectedFile = chooser.getSelectedFile ();
                // The directory is remembered as soon as a file is approved, before the write.
                board.setSaveDirectory (selectedFile.getParentFile ().getAbsolutePath ());
                String absolutePath = selectedFile.getAbsolutePath ();
                // The check is case-sensitive, so "icon" becomes "icon.png" and "icon.PNG" becomes
                // "icon.PNG.png".
                if (!absolutePath.endsWith (".png")) {
                    String path = absolutePath + ".png";
                    selectedFile = new File (path);
                }
                ImageIO.write (widgetImage, "png", selectedFile);
            }
        } catch (IOException ex) {
            // The failure is logged with its stack trace and also reported to the user, then the
            // method returns normally.
            Logger.getLogger (WidgetPaintPanel.class.getName ()).log (Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog (null, "Konnte das Widget Bild nicht speichern!",
                    "Widget Bild speichern fehlgeschlagen", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     *  Widgetgrafik zusammensetzen und in der Vorschau anzeigen
     */
    void previewButtonActionPerformed (ActionEvent evt) {
        // Builds the same composite as saveButtonActionPerformed, but shows it in the preview
        // label instead of writing a file.
        List<WidgetElement> elements;
        BufferedImage background = null;
        BufferedImage baseImage = ImageUtil.createImage (168, 105, null);
        // Same four background cases as in save, except that with neither an image nor a colour
        // the board is still rendered through renderBoard rather than replaced by an empty image.
        if (board.getBackgroundImage () != null && board.getBackgroundColor () == null) {
            background = ImageUtil.toBufferedImage (
                    board.getBackgroundImage ().getScaledInstance (168, 105, Image.SCALE_SMOOTH));
        } else if (board.getBackgroundImage () == null && board.getBackgroundColor () != null) {
            background = ImageUtil.renderBoard (board, 168, 105);
        } else if (board.getBackgroundImage () != null && board.getBackgroundColor () != null) {
            background = ImageUtil.renderBoard (board, 168, 105);
            ImageUtil.overlay (0, 0, ImageUtil.toBufferedImage (
                    board.getBackgroundImage ().getScaledInstance (168, 105, Image.SCALE_SMOOTH)), background);
        } else if (board.getBackgroundImage () == null && board.getBackgroundColor () == null) {
            background = ImageUtil.renderBoard (board, 168, 105);
        }
        // The frame origin (174,133) is subtracted from each layer position, exactly as in save,
        // so the preview and the saved file line up.
        int offsetX = board.getWidth ();
        int offsetY = board.getHeight ();
        BufferedImage composed = ImageUtil.overlay (0, 0, background, baseImage);
        elements = board.getElements ();
        // With no layers the background alone goes to composeWidget.
        if (elements.size () > 0) {
            //  Ebenen von hinten nach vorne zeichnen
            for (int index = 0; elements.size () - index > 0; index++) {
                int position;
                if (elements.size () - index - 1 < 0) {
                    position = 0;
                } else {
                    position = elements.size () - index - 1;
                }
                WidgetElement element = elements.get (position);
                BufferedImage elementImage = null;
                if (element.getImage () != null && element.getColor () == null) {
                    elementImage = ImageUtil.toBufferedImage (element.getImage ().getScaledInstance (
                            element.getWidth (), element.getHeight (), Image.SCALE_SMOOTH));
                } else if (element.getImage () == null && element.getColor () != null) {
                    elementImage = ImageUtil.renderElement (element, element.getWidth (), element.getHeight ());
                } else if (element.getImage () != null && element.getColor () != null) {
                    elementImage = ImageUtil.renderElement (element, element.getWidth (), element.getHeight ());
                    ImageUtil.overlay (0, 0, ImageUtil.toBufferedImage (element.getImage ().getScaledInstance (
                            element.getWidth (), element.getHeight (), Image.SCALE_SMOOTH)), elementImage);
                }
                composed = ImageUtil.overlay (element.getX () - offsetX, element.getY () - offsetY,
                        elementImage, composed);
            }
        }
        BufferedImage widgetImage = ImageUtil.composeWidget (board, composed,
                board.getWidth (), board.getHeight ());
        // The label shows the composed widget as an icon; the label itself is fixed at 168×105 in
        // initComponents.
        previewLabel.setIcon (new ImageIcon (widgetImage));
    }

    /**
     *  Gedrückt halten verschiebt wiederholt nach oben
     */
    void upButtonMousePressed (MouseEvent evt) {
        // Holding the button starts repeats after 200 ms, then every 80 ms. The task receives this
        // panel and a direction word. java.util.Timer runs the task on its own background thread,
        // not on the Swing event thread.
        NudgeTask task = new NudgeTask (this, "UP");
        nudgeTimer = new Timer ();
        nudgeTimer.schedule (task, 200L, 80L);
    }

    /**
     * Releasing the button stops the repeats. The click itself still fires the action listener,
     * which moves one pixel.
     */
    void upButtonMouseReleased (MouseEvent evt) {
        nudgeTimer.cancel ();
    }

    /**
     *  Ausgewählte Komponente um ein Pixel nach oben verschieben
     */
    void upButtonActionPerformed (ActionEvent evt) {
        // The frame and the canvas are never nudged. Unlike dragging, nudging does not clamp, so
        // repeated steps can move a component past the canvas edge.
        if (selected != null && !selected.equals (widgetLabel) && !selected.equals (canvas)) {
            // One step upward: a label at (40,10) moves to (40,9), and the new position is written
            // to its element below.
            selected.setLocation (selected.getX (), selected.getY () - 1);
            selected.repaint ();
            WidgetElement element;
            if (selected.equals (textLabel)) {
                element = board.getTextElement ();
            } else {
                element = board.getElement ((JLabel) selected);
            }
            // The element follows each step, so preview and save match the screen without a drag.
            element.setX (selected.getX ());
            element.setY (selected.getY ());
        }
    }

    /**
     *  Gedrückt halten verschiebt wiederholt nach links
     */
    void leftButtonMousePressed (MouseEvent evt) {
        // Same repeat scheme as the up button: first step after 200 ms, then every 80 ms until
        // release, with the direction word "LEFT".
        NudgeTask task = new NudgeTask (this, "LEFT");
        nudgeTimer = new Timer ();
        nudgeTimer.schedule (task, 200L, 80L);
    }

    /**
     * Cancels the timer created by the last left-button press.
     */
    void leftButtonMouseReleased (MouseEvent evt) {
        nudgeTimer.cancel ();
    }

    /**
     *  Ausgewählte Komponente um ein Pixel nach links verschieben
     */
    void leftButtonActionPerformed (ActionEvent evt) {
        // One step left for the text label or a layer, mirrored into its element. A label at x=0
        // moves to x=-1, since there is no clamping here.
        if (selected != null && !selected.equals (widgetLabel) && !selected.equals (canvas)) {
            selected.setLocation (selected.getX () - 1, selected.getY ());
            selected.repaint ();
            WidgetElement element;
            if (selected.equals (textLabel)) {
                element = board.getTextElement ();
            } else {
                element = board.getElement ((JLabel) selected);
            }
            element.setX (selected.getX ());
            element.setY (selected.getY ());
        }
    }

    /**
     *  Gedrückt halten verschiebt wiederholt nach unten
     */
    void downButtonMousePressed (MouseEvent evt) {
        // Same repeat scheme as the up button, with the direction word "DOWN".
        NudgeTask task = new NudgeTask (this, "DOWN");
        nudgeTimer = new Timer ();
        nudgeTimer.schedule (task, 200L, 80L);
    }

    /**
     * Cancels the timer created by the last down-button press.
     */
    void downButtonMouseReleased (MouseEvent evt) {
        nudgeTimer.cancel ();
    }

    /**
     *  Ausgewählte Komponente um ein Pixel nach unten verschieben
     */
    void downButtonActionPerformed (ActionEvent evt) {
        // One step down for the text label or a layer. A label at (40,10) moves to (40,11), and
        // the element receives the new position.
        if (selected != null && !selected.equals (widgetLabel) && !selected.equals (canvas)) {
            selected.setLocation (selected.getX (), selected.getY () + 1);
            selected.repaint ();
            WidgetElement element;
            if (selected.equals (textLabel)) {
                element = board.getTextElement ();
            } else {
                element = board.getElement ((JLabel) selected);
            }
            element.setX (selected.getX ());
            element.setY (selected.getY ());
        }
    }

    /**
     *  Gedrückt halten verschiebt wiederholt nach rechts
     */
    void rightButtonMousePressed (MouseEvent evt) {
        // Same repeat scheme as the up button, with the direction word "RIGHT".
        NudgeTask task = new NudgeTask (this, "RIGHT");
        nudgeTimer = new Timer ();
        nudgeTimer.schedule (task, 200L, 80L);
    }

    /**
     * Cancels the timer created by the last right-button press.
     */
    void rightButtonMouseReleased (MouseEvent evt) {
        nudgeTimer.cancel ();
    }

    /**
     *  Ausgewählte Komponente um ein Pixel nach rechts verschieben
     */
    void rightButtonActionPerformed (ActionEvent evt) {
        // One step right for the text label or a layer. A label at (40,10) moves to (41,10),
        // mirrored into its element.
        if (selected != null && !selected.equals (widgetLabel) && !selected.equals (canvas)) {
            selected.setLocation (selected.getX () + 1, selected.getY ());
            selected.repaint ();
            WidgetElement element;
            if (selected.equals (textLabel)) {
                element = board.getTextElement ();
            } else {
                element = board.getElement ((JLabel) selected);
            }
            element.setX (selected.getX ());
            element.setY (selected.getY ());
        }
    }

    /**
     *  Nach Rückfrage die gesamte Widgetgrafik zurücksetzen
     */
    void newButtonActionPerformed (ActionEvent evt) {
        // Nothing is reset unless the user confirms with Yes.
        int answer = JOptionPane.showConfirmDialog (null,
                "Soll die Widgetgrafik wirklich zur\u00fcckgesetzt werden?", "Widgetgrafik zur\u00fccksetzen",
                JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.YES_OPTION) {
            // removeAll also removes the frame and the text label. Both are put back below: the
            // text label directly, the frame through initBoard.
            canvas.removeAll ();
            selected = null;
            // The layer list returned by the board is emptied in place, and the text and both
            // background sources are cleared.
            board.getElements ().clear ();
            board.getTextElement ().setText ("");
            board.setBackgroundImage (null);
            board.setBackgroundColor (null);
            // The text label returns to its initial bounds and is re-added to the default layer.
            // initBoard then hides it again.
            textLabel.setBounds (10, 10, 170, 20);
            textLabel.setText ("");
            canvas.add (textLabel, JLayeredPane.DEFAULT_LAYER);
            previewLabel.setIcon (null);
            // The old magnifier is detached from its container and from the canvas's motion
            // listeners before initBoard creates a new one. Without this, each reset would leave
            // one more magnifier behind.
            magnifierContainer.remove (magnifier);
            canvas.removeMouseMotionListener (magnifier);
            //  initBoard meldet den Fokus-Listener des Rahmens neu an
            for (FocusListener listener : widgetLabel.getFocusListeners ()) {
                if (listener instanceof ImageLabelFocusListener) {
                    widgetLabel.removeFocusListener (listener);
                }
            }
            // initBoard rebuilds the frame with the default icon, resets the board's frame origin
            // and font metrics, and adds the new magnifier.
            initBoard ();
            // The new magnifier follows the toggle's current state, so a selected toggle keeps the
            // magnifier shown after the reset.
            magnifier.setVisible (magnifierToggle.isSelected ());
            canvas.repaint ();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings ("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Every component is created here before any of its properties are set. initBoard, which
        // runs next, relies on canvas and textLabel existing.
        paintPanel = new javax.swing.JPanel();
        canvas = new javax.swing.JLayeredPane();
        textLabel = new javax.swing.JLabel();
        clearButton = new javax.swing.JButton();
        scaleButton = new javax.swing.JButton();
        transparentButton = new javax.swing.JButton();
        loadImageButton = new javax.swing.JButton();
        colorButton = new javax.swing.JButton();
        fontButton = new javax.swing.JButton();
        textButton = new javax.swing.JButton();
        magnifierToggle = new javax.swing.JToggleButton();
        previewPanel = new javax.swing.JPanel();
        previewLabel = new javax.swing.JLabel();
        previewButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        nudgePanel = new javax.swing.JPanel();
        upButton = new javax.swing.JButton();
        leftButton = new javax.swing.JButton();
        downButton = new javax.swing.JButton();
        rightButton = new javax.swing.JButton();
        newButton = new javax.swing.JButton();
        magnifierContainer = new javax.swing.JPanel();

        // The panel asks for 1100×700 as both its minimum and its preferred size.
        setMinimumSize(new java.awt.Dimension(1100, 700));
        setPreferredSize(new java.awt.Dimension(1100, 700));
        setRequestFocusEnabled(false);

        paintPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("WidgetPaint"));
        paintPanel.setMaximumSize(new java.awt.Dimension(842, 472));
        paintPanel.setMinimumSize(new java.awt.Dimension(842, 472));

        canvas.setMaximumSize(new java.awt.Dimension(521, 407));
        canvas.setMinimumSize(new java.awt.Dimension(521, 407));
        // Press and release events, and motion events on the next line, go to listener objects
        // that receive this panel. Dragging and selection therefore work only on the canvas
        // surface.
        canvas.addMouseListener(new CanvasPressListener (WidgetPaintPanel.this));
        canvas.addMouseMotionListener(new CanvasDragListener (WidgetPaintPanel.this));

        textLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        textLabel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // The text label shares the focus listener type used for the frame.
        textLabel.addFocusListener(new ImageLabelFocusListener (WidgetPaintPanel.this));
        // Initial text position 10,10 with size 170×20. newButtonActionPerformed restores the same
        // bounds.
        textLabel.setBounds(10, 10, 170, 20);
        canvas.add(textLabel, javax.swing.JLayeredPane.DEFAULT_LAYER);

        clearButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/mail-mark-not-junk.png"))); // NOI18N
        clearButton.setText("Löschen");
        clearButton.setToolTipText("Komponente zurücksetzen / löschen");
        clearButton.setFocusable(false);
        clearButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        clearButton.setMaximumSize(new java.awt.Dimension(125, 70));
        clearButton.setMinimumSize(new java.awt.Dimension(125, 70));
        clearButton.setPreferredSize(new java.awt.Dimension(125, 70));
        clearButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Each button gets its own listener object holding this panel, and that listener reaches
        // the panel's package-private handler.
        clearButton.addActionListener(new ClearButtonListener (WidgetPaintPanel.this));

        scaleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/view-fullscreen.png"))); // NOI18N
        scaleButton.setText("Skalieren");
        scaleButton.setToolTipText("Widget zoomen");
        scaleButton.setFocusable(false);
        scaleButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        scaleButton.setMaximumSize(new java.awt.Dimension(125, 70));
        scaleButton.setMinimumSize(new java.awt.Dimension(125, 70));
        scaleButton.setPreferredSize(new java.awt.Dimension(125, 70));
        scaleButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        scaleButton.addActionListener(new ScaleButtonListener (WidgetPaintPanel.this));

        transparentButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/edit-copy.png"))); // NOI18N
        transparentButton.setText("Durchsichtig");
        transparentButton.setToolTipText("Ebene Transparent machen");
        transparentButton.setFocusable(false);
        transparentButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        transparentButton.setMaximumSize(new java.awt.Dimension(125, 70));
        transparentButton.setMinimumSize(new java.awt.Dimension(125, 70));
        transparentButton.setPreferredSize(new java.awt.Dimension(125, 70));
        transparentButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        transparentButton.addActionListener(new TransparentButtonListener (WidgetPaintPanel.this));

        loadImageButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/image-x-generic.png"))); // NOI18N
        loadImageButton.setText("Bild laden");
        loadImageButton.setToolTipText("Bild laden");
        loadImageButton.setFocusable(false);
        loadImageButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        loadImageButton.setMaximumSize(new java.awt.Dimension(125, 70));
        loadImageButton.setMinimumSize(new java.awt.Dimension(125, 70));
        loadImageButton.setPreferredSize(new java.awt.Dimension(125, 70));
        loadImageButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        loadImageButton.addActionListener(new LoadImageListener (WidgetPaintPanel.this));

        colorButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/x-office-drawing.png"))); // NOI18N
        colorButton.setText("Farbe");
        colorButton.setToolTipText("Farbe wählen");
        colorButton.setFocusable(false);
        colorButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        colorButton.setMaximumSize(new java.awt.Dimension(125, 70));
        colorButton.setMinimumSize(new java.awt.Dimension(125, 70));
        colorButton.setPreferredSize(new java.awt.Dimension(125, 70));
        colorButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        colorButton.addActionListener(new ColorButtonListener (WidgetPaintPanel.this));

        fontButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/preferences-desktop-font.png"))); // NOI18N
        fontButton.setText("Schriftart");
        fontButton.setToolTipText("Schriftart auswählen");
        fontButton.setFocusable(false);
        fontButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        fontButton.setMaximumSize(new java.awt.Dimension(125, 70));
        fontButton.setMinimumSize(new java.awt.Dimension(125, 70));
        fontButton.setPreferredSize(new java.awt.Dimension(125, 70));
        fontButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        fontButton.addActionListener(new FontButtonListener (WidgetPaintPanel.this));

        textButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/format-text-bold.png"))); // NOI18N
        textButton.setText("Text");
        textButton.setToolTipText("Textfeld einblenden");
        textButton.setFocusable(false);
        textButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        textButton.setMaximumSize(new java.awt.Dimension(125, 70));
        textButton.setMinimumSize(new java.awt.Dimension(125, 70));
        textButton.setPreferredSize(new java.awt.Dimension(125, 70));
        textButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        textButton.addActionListener(new TextButtonListener (WidgetPaintPanel.this));

        // The magnifier toggle, unlike the other buttons, stays focusable.
        magnifierToggle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/system-search.png"))); // NOI18N
        magnifierToggle.setText("Lupe an / aus");
        magnifierToggle.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        magnifierToggle.setMaximumSize(new java.awt.Dimension(125, 70));
        magnifierToggle.setMinimumSize(new java.awt.Dimension(125, 70));
        magnifierToggle.setPreferredSize(new java.awt.Dimension(125, 70));
        magnifierToggle.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        magnifierToggle.addActionListener(new MagnifierToggleListener (WidgetPaintPanel.this));

        javax.swing.GroupLayout paintLayout = new javax.swing.GroupLayout(paintPanel);
        paintPanel.setLayout(paintLayout);
        paintLayout.setHorizontalGroup(
            paintLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, paintLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(canvas, javax.swing.GroupLayout.PREFERRED_SIZE, 521, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(paintLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(paintLayout.createSequentialGroup()
                        .addGroup(paintLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(colorButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(textButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(loadImageButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(paintLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(fontButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(clearButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(transparentButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(paintLayout.createSequentialGroup()
                        .addComponent(scaleButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(magnifierToggle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        paintLayout.setVerticalGroup(
            paintLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(paintLayout.createSequentialGroup()
                .addGroup(paintLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(paintLayout.createSequentialGroup()
                        .addGroup(paintLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(clearButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(loadImageButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(paintLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(fontButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(textButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(paintLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(transparentButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(colorButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(paintLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(magnifierToggle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(scaleButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(canvas, javax.swing.GroupLayout.PREFERRED_SIZE, 407, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The preview box is 178×115, just large enough for the 168×105 preview label and its
        // titled border.
        previewPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Vorschau"));
        previewPanel.setMaximumSize(new java.awt.Dimension(178, 115));
        previewPanel.setMinimumSize(new java.awt.Dimension(178, 115));
        previewPanel.setPreferredSize(new java.awt.Dimension(178, 115));

        previewLabel.setMaximumSize(new java.awt.Dimension(168, 105));
        previewLabel.setMinimumSize(new java.awt.Dimension(168, 105));
        previewLabel.setPreferredSize(new java.awt.Dimension(168, 105));

        javax.swing.GroupLayout previewLayout = new javax.swing.GroupLayout(previewPanel);
        previewPanel.setLayout(previewLayout);
        previewLayout.setHorizontalGroup(
            previewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, previewLayout.createSequentialGroup()
                .addContainerGap(46, Short.MAX_VALUE)
                .addComponent(previewLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(37, 37, 37))
        );
        previewLayout.setVerticalGroup(
            previewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(previewLayout.createSequentialGroup()
                .addComponent(previewLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(10, 10, 10))
        );

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/media-floppy.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.setToolTipText("Widget Bild speichern");
        saveButton.setFocusable(false);
        saveButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        saveButton.setMaximumSize(new java.awt.Dimension(125, 70));
        saveButton.setMinimumSize(new java.awt.Dimension(125, 70));
        saveButton.setPreferredSize(new java.awt.Dimension(125, 70));
        saveButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        saveButton.addActionListener(new SaveButtonListener (WidgetPaintPanel.this));

        previewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/contact-new-big.png"))); // NOI18N
        previewButton.setText("Vorschau");
        previewButton.setToolTipText("Vorschau");
        previewButton.setFocusable(false);
        previewButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        previewButton.setMaximumSize(new java.awt.Dimension(125, 70));
        previewButton.setMinimumSize(new java.awt.Dimension(125, 70));
        previewButton.setPreferredSize(new java.awt.Dimension(125, 70));
        previewButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        previewButton.addActionListener(new PreviewButtonListener (WidgetPaintPanel.this));

        // This panel groups the four arrow buttons for pixel-exact positioning.
        nudgePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Pixelgenau positionieren"));

        upButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/go-up.png"))); // NOI18N
        upButton.setToolTipText("Nach oben verschieben");
        upButton.setBorderPainted(false);
        upButton.setFocusable(false);
        upButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        upButton.setMaximumSize(new java.awt.Dimension(50, 50));
        upButton.setMinimumSize(new java.awt.Dimension(50, 50));
        upButton.setPreferredSize(new java.awt.Dimension(50, 50));
        upButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Each arrow button carries two listeners: a mouse listener for press and release, which
        // drives the repeat timer, and an action listener for the single click step.
        upButton.addMouseListener(new UpNudgePressListener (WidgetPaintPanel.this));
        upButton.addActionListener(new UpNudgeListener (WidgetPaintPanel.this));

        leftButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/go-previous.png"))); // NOI18N
        leftButton.setToolTipText("Nach links verschieben");
        leftButton.setBorderPainted(false);
        leftButton.setFocusable(false);
        leftButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        leftButton.setMaximumSize(new java.awt.Dimension(50, 50));
        leftButton.setMinimumSize(new java.awt.Dimension(50, 50));
        leftButton.setPreferredSize(new java.awt.Dimension(50, 50));
        leftButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        leftButton.addMouseListener(new LeftNudgePressListener (WidgetPaintPanel.this));
        leftButton.addActionListener(new LeftNudgeListener (WidgetPaintPanel.this));

        downButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/go-down.png"))); // NOI18N
        downButton.setToolTipText("Nach unten verschieben");
        downButton.setBorderPainted(false);
        downButton.setFocusable(false);
        downButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        downButton.setMaximumSize(new java.awt.Dimension(50, 50));
        downButton.setMinimumSize(new java.awt.Dimension(50, 50));
        downButton.setPreferredSize(new java.awt.Dimension(50, 50));
        downButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        downButton.addMouseListener(new DownNudgePressListener (WidgetPaintPanel.this));
        downButton.addActionListener(new DownNudgeListener (WidgetPaintPanel.this));

        rightButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/go-next.png"))); // NOI18N
        rightButton.setToolTipText("Nach rechts verschieben");
        rightButton.setBorderPainted(false);
        rightButton.setFocusable(false);
        rightButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        rightButton.setMaximumSize(new java.awt.Dimension(50, 50));
        rightButton.setMinimumSize(new java.awt.Dimension(50, 50));
        rightButton.setPreferredSize(new java.awt.Dimension(50, 50));
        rightButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        rightButton.addMouseListener(new RightNudgePressListener (WidgetPaintPanel.this));
        rightButton.addActionListener(new RightNudgeListener (WidgetPaintPanel.this));

        javax.swing.GroupLayout nudgeLayout = new javax.swing.GroupLayout(nudgePanel);
        nudgePanel.setLayout(nudgeLayout);
        nudgeLayout.setHorizontalGroup(
            nudgeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(nudgeLayout.createSequentialGroup()
                .addGap(39, 39, 39)
                .addComponent(leftButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(nudgeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(upButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(downButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rightButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(50, Short.MAX_VALUE))
        );
        nudgeLayout.setVerticalGroup(
            nudgeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(nudgeLayout.createSequentialGroup()
                .addGroup(nudgeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(nudgeLayout.createSequentialGroup()
                        .addGroup(nudgeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(upButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(nudgeLayout.createSequentialGroup()
                                .addGap(39, 39, 39)
                                .addComponent(leftButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(nudgeLayout.createSequentialGroup()
                                .addGap(38, 38, 38)
                                .addComponent(rightButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 44, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, nudgeLayout.createSequentialGroup()
                        .addContainerGap(83, Short.MAX_VALUE)
                        .addComponent(downButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/valrofen/images/document-new.png"))); // NOI18N
        newButton.setText("Neue Grafik");
        // The escaped backslash puts a literal backslash and "n" into the tooltip, not a line
        // break.
        newButton.setToolTipText("Neues Widget erstellen\\n alles wird zurückgesetzt");
        newButton.setFocusable(false);
        newButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        newButton.setMaximumSize(new java.awt.Dimension(125, 70));
        newButton.setMinimumSize(new java.awt.Dimension(125, 70));
        newButton.setPreferredSize(new java.awt.Dimension(125, 70));
        newButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        newButton.addActionListener(new NewWidgetListener (WidgetPaintPanel.this));

        magnifierContainer.setBorder(javax.swing.BorderFactory.createTitledBorder("Lupe"));
        magnifierContainer.setMaximumSize(new java.awt.Dimension(551, 174));
        magnifierContainer.setMinimumSize(new java.awt.Dimension(551, 174));
        // BorderLayout lets the magnifier added by initBoard fill the container.
        magnifierContainer.setLayout(new java.awt.BorderLayout());

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(newButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(previewButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(previewPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE)
                        .addComponent(nudgePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(saveButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(paintPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 819, Short.MAX_VALUE)
                    .addComponent(magnifierContainer, javax.swing.GroupLayout.PREFERRED_SIZE, 538, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(nudgePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(previewPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 142, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(newButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(previewButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(paintPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 446, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(magnifierContainer, javax.swing.GroupLayout.PREFERRED_SIZE, 228, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(20, Short.MAX_VALUE))
        );
    }// </editor-fold>                        
    // Variables declaration - do not modify                     
    javax.swing.JLayeredPane canvas;
    private javax.swing.JButton clearButton;
    private javax.swing.JButton colorButton;
    private javax.swing.JButton downButton;
    private javax.swing.JButton fontButton;
    private javax.swing.JButton leftButton;
    private javax.swing.JButton loadImageButton;
    private javax.swing.JPanel magnifierContainer;
    /**
     * Package-private so that listener classes in this package can read the toggle state.
     */
    javax.swing.JToggleButton magnifierToggle;
    private javax.swing.JButton newButton;
    private javax.swing.JPanel nudgePanel;
    private javax.swing.JPanel paintPanel;
    private javax.swing.JButton previewButton;
    /**
     * The preview label is package-private; it shows the result of previewButtonActionPerformed
     * and is cleared by a reset.
     */
    javax.swing.JLabel previewLabel;
    private javax.swing.JPanel previewPanel;
    private javax.swing.JButton rightButton;
    private javax.swing.JButton saveButton;
    private javax.swing.JButton scaleButton;
    /**
     * The single text label of the widget. It is matched by identity throughout the handlers to
     * pick the board's text element instead of a layer element.
     */
    javax.swing.JLabel textLabel;
    private javax.swing.JButton textButton;
    private javax.swing.JButton transparentButton;
    private javax.swing.JButton upButton;
    // End of variables declaration  
    private SliderPanel slider;
    /**
     * Replaced on every initBoard call. It is package-private so other classes in the package can
     * reach the current instance.
     */
    MagnifierPanel magnifier;


}
