/*
 * Shows a tall content image behind a draggable thumb in a 108 by 288 layered pane and keeps one
 * percentage position in step between them. Mouse listeners call handleDrag, which moves the thumb
 * to the pointer, clamps it at either end while pulling the pointer back with a Robot, turns the
 * thumb's top into a percentage and passes it to setPosition. setPosition, setOffset and
 * resetPosition place the thumb and scroll the content label upward in proportion, and each fires
 * a "posY" change to listeners registered through the overridden add and remove methods.
 */
package de.valrofen.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/**
 * <p>Slider panel with a draggable thumb over a scrolling content image.</p>
 */
public class SliderPanel extends JPanel
{
 /**
  * Listeners added through this panel's overrides land here, so they hear the "posY" events this
  * class fires and not the panel's own bound-property events.
  */
 private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
 /**
  * Percentage last set, 0 with the thumb at the top and 100 once handleDrag clamps it at the
  * bottom.
  */
 private double position;
 /**
  * Moves the screen pointer back onto a clamped thumb; stays null when its creation throws.
  */
 private java.awt.Robot robot;

 JLabel thumbLabel;
 private JLabel contentLabel;
 private JLabel backgroundLabel;
 /**
  * A JLayeredPane has no layout manager, so its labels appear only where setBounds places them;
  * package-private for the mouse listeners.
  */
 JLayeredPane layers;

 /** Creates new form SliderPanel */
 public SliderPanel()
 {
  try
  {
   initComponents();

   // initialize labels' background image
   int width = (int)Math.round(this.getPreferredSize().getWidth()), height = (int)Math.round(this.getPreferredSize().getHeight());
   // Sized from the panel's 110 by 290 preferred size set in initComponents, so it fills the whole
   // background label.
   BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
   Graphics2D graphics2D = (Graphics2D)image.getGraphics();
   graphics2D.setColor(Color.DARK_GRAY); graphics2D.fillRect(0, 0, width, height); graphics2D.dispose();
   this.backgroundLabel.setIcon(new javax.swing.ImageIcon(image));
   // All three labels were added to DEFAULT_LAYER, so only their order within that layer decides
   // painting: background at the back, thumb at the front.
   this.layers.moveToBack(this.backgroundLabel);
   this.layers.moveToFront(this.thumbLabel);

   this.robot = new java.awt.Robot();
  }
  catch(java.awt.AWTException e){java.util.logging.Logger.getLogger(SliderPanel.class.getName()).log(java.util.logging.Level.SEVERE, null, e);}
 }

 /** This method is called from within the constructor to
  * initialize the form.
  */
 private void initComponents()
 {
  layers = new JLayeredPane();
  contentLabel = new JLabel();
  thumbLabel = new JLabel();
  backgroundLabel = new JLabel();

  setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
  setMaximumSize(new Dimension(110, 290));
  setMinimumSize(new Dimension(110, 290));
  setPreferredSize(new Dimension(110, 290));

  layers.setBackground(Color.darkGray);
  layers.setDoubleBuffered(true);
  layers.setMaximumSize(new Dimension(108, 288));
  layers.setRequestFocusEnabled(false);
  layers.addMouseListener(new SliderMouseListener(this));
  layers.addMouseMotionListener(new SliderMotionListener(this));

  contentLabel.setBackground(Color.darkGray);
  contentLabel.setMaximumSize(new Dimension(108, 288));
  contentLabel.setMinimumSize(new Dimension(108, 288));
  contentLabel.setPreferredSize(new Dimension(108, 288));
  // Explicit bounds are required because the layered pane places children by bounds alone; without
  // them the label would have zero size.
  contentLabel.setBounds(0, 0, 108, 288);
  layers.add(contentLabel, JLayeredPane.DEFAULT_LAYER);

  thumbLabel.setBorder(new LineBorder(new Color(240, 155, 15), 1, true));
  thumbLabel.setMaximumSize(new Dimension(108, 80));
  thumbLabel.setMinimumSize(new Dimension(108, 80));
  thumbLabel.setPreferredSize(new Dimension(108, 80));
  thumbLabel.setBounds(0, 0, 108, 80);
  layers.add(thumbLabel, JLayeredPane.DEFAULT_LAYER);

  backgroundLabel.setBackground(Color.darkGray);
  backgroundLabel.setBounds(0, 0, 110, 290);
  layers.add(backgroundLabel, JLayeredPane.DEFAULT_LAYER);

  GroupLayout layout = new GroupLayout(this);
  setLayout(layout);
  layout.setHorizontalGroup(
   layout.createParallelGroup(GroupLayout.Alignment.LEADING)
   .addComponent(layers, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
  );
  layout.setVerticalGroup(
   layout.createParallelGroup(GroupLayout.Alignment.LEADING)
   .addComponent(layers, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
  );
 }

 /**
  * <p>Handles dragging of the slider's thumb and the current position thereof.</p>
  * @param e MouseEvent
  */
 void handleDrag(MouseEvent e)
 {
  // set appropriate state of thumb position
  if(this.thumbLabel.getY() >= 0 && this.thumbLabel.getY() + this.thumbLabel.getSize().getHeight() <= this.layers.getSize().getHeight())
  {
   // Centres the thumb on the pointer: with an 80-pixel thumb, a pointer at y 150 puts the top at
   // 110.
   this.thumbLabel.setLocation(0, Math.round(e.getY() - this.thumbLabel.getHeight() / 2));
  }
  else
  {
   // Reached only when an earlier event left the thumb outside the pane; a top below 2 here means
   // it went above the top edge.
   if(this.thumbLabel.getY() < 2)
   {
    this.thumbLabel.setLocation(0, 0);
    java.awt.Point point = new java.awt.Point(e.getX(), (int)Math.round(this.thumbLabel.getSize().getHeight() / 2.));
    SwingUtilities.convertPointToScreen(point, this.thumbLabel);
    // Puts the pointer on the clamped thumb's vertical centre at the same x, so further dragging
    // starts from the thumb.
    this.robot.mouseMove((int)point.getX(), (int)point.getY());
   }
   else
   if(this.thumbLabel.getY() + this.thumbLabel.getSize().getHeight() > this.layers.getSize().getHeight())
   {
    // Clamps at the bottom: with a 288-pixel pane and 80-pixel thumb the top becomes 208.
    this.thumbLabel.setLocation(0, (int)Math.round(this.layers.getSize().getHeight() - this.thumbLabel.getHeight()));
    java.awt.Point point = new java.awt.Point(e.getX(), (int)Math.round(this.thumbLabel.getSize().getHeight() / 2.));
    SwingUtilities.convertPointToScreen(point, this.thumbLabel);
    this.robot.mouseMove((int)point.getX(), (int)point.getY());
   }
  }

  // record position
  if(this.thumbLabel.getY() >= 0 && this.thumbLabel.getY() + this.thumbLabel.getSize().getHeight() <= this.layers.getSize().getHeight())
  {
   // Tops past 128 add an offset so the bottom reaches exactly 100: top 208 gives offset 80 and
   // (208 + 80) / 288 = 100%, while top 110 gives 38.19%, which setPosition turns back into a
   // thumb top of 98.
   int limit = (int)Math.round(this.layers.getSize().getHeight() - this.thumbLabel.getSize().getHeight());
   int offset = this.thumbLabel.getY() + this.thumbLabel.getSize().getHeight() > limit ? (int)Math.round(this.thumbLabel.getY() + this.thumbLabel.getSize().getHeight() - limit) : 0;
   this.setPosition(((double)(this.thumbLabel.getY() + offset) / this.layers.getSize().getHeight()) * 100.);
  }
 }

 /**
  * <p>Sets the slider's thumb visible or invisible.</p>
  * @param visible boolean
  */
 public final void setThumbVisible(boolean visible) {this.thumbLabel.setVisible(visible);}

 /**
  * <p>Resets the current position to 0% and fires a change event.</p>
  * @param oldPos unused; overwritten by the current position
  */
 public final void resetPosition(double oldPos)
 {
  // If the position was already 0, the old and new values are equal Doubles and
  // PropertyChangeSupport delivers no event.
  oldPos = this.position; this.position = 0; this.updateContentPosition();
  this.changeSupport.firePropertyChange("posY", Double.valueOf(oldPos), Double.valueOf(this.position));
 }

 private void updateContentPosition()
 {
  // Scrolls the content by the stored position: at 100% with a 1000-pixel image, offset 80 gives
  // -792, which leaves too little below the pane, so the image is bottom-aligned at -712.
  double offset =
   (this.position * this.thumbLabel.getHeight()) / 100.;
  int relativePosition =
   -(int)Math.round((this.position * (this.contentLabel.getHeight() - this.layers.getHeight() + offset)) / 100.);
  if(relativePosition + this.contentLabel.getHeight() > this.layers.getHeight())
  {
   this.contentLabel.setLocation(0, relativePosition);
  }
  else
  {
   this.contentLabel.setLocation(0, -((int)Math.round(this.contentLabel.getPreferredSize().getHeight() - this.layers.getHeight())));
   // An old Double and a new Integer never compare equal, so this end-of-content event is
   // delivered every time.
   this.changeSupport.firePropertyChange("posY", Double.valueOf(99.9), Integer.valueOf(100));
  }
 }

 /**
  * <p>Sets a new slider position and fires a change event.</p>
  * @param pos
  */
 public final void setPosition(double pos)
 {
  double offset = (pos * this.thumbLabel.getHeight()) / 100.;
  // Maps the percentage to a thumb top: 50% gives offset 40 and round(50 * 248 / 100) = 124, and
  // 100% gives 208, the bottom clamp.
  int pixels = (int)Math.round((pos * ((this.layers.getHeight() - offset) / 100.)));
  this.position = pos;

  // set the thumb position on layers
  this.thumbLabel.setLocation(0, pixels);

  // set the position of the label holding the content-image on layers
  offset =
   (this.position * this.thumbLabel.getHeight()) / 100. - 75.;
  int relativePosition =
   -(int)Math.round((this.position * (this.contentLabel.getHeight() - this.layers.getHeight() + offset)) / 100.);
  if(relativePosition + this.contentLabel.getHeight() > this.layers.getHeight())
  {
   this.contentLabel.setLocation(0, relativePosition);
  }
  else
  {
   this.contentLabel.setLocation(0, -Math.round(this.contentLabel.getHeight() - this.layers.getHeight()));
   this.changeSupport.firePropertyChange("posY", Double.valueOf(99.9), Integer.valueOf(100));
  }
  // The Integer old value never equals the Double new value, so this event is delivered even when
  // the position is 0.
  this.changeSupport.firePropertyChange("posY", Integer.valueOf(0), Double.valueOf(this.position));
 }

 /**
  * <p>Sets a new slider position without the extra content offset of setPosition and fires a change event.</p>
  * @param pos the new position in percent
  */
 public final void setOffset(double pos)
 {
  double thumbOffset = (pos * this.thumbLabel.getHeight()) / 100.;
  int pixels = (int)Math.round((pos * ((this.layers.getHeight() - thumbOffset) / 100.)));
  this.position = pos;

  // set the thumb position on layers
  this.thumbLabel.setLocation(0, pixels);

  // Unlike setPosition, the content is placed by updateContentPosition, whose offset lacks the
  // subtracted 75.
  this.updateContentPosition();
  this.changeSupport.firePropertyChange("posY", Integer.valueOf(0), Double.valueOf(this.position));
 }

 /**
  * <p>Sets a new image for the slider's content area.</p>
  * @param image
  */
 public final void setContentImage(Image image)
 {
  JLabel label = this.contentLabel;
  
  // Keeps the label's current preferred width, 108 from initComponents, and sets its height to the
  // image's, which the scroll clamp reads back as the content height.
  label.setPreferredSize(new Dimension((int)label.getPreferredSize().getWidth(), image.getHeight(null)));
  label.setMinimumSize(new Dimension((int)label.getPreferredSize().getWidth(), image.getHeight(null)));
  label.setMaximumSize(new Dimension((int)label.getPreferredSize().getWidth(), image.getHeight(null)));
  label.setSize(new Dimension((int)label.getPreferredSize().getWidth(), image.getHeight(null)));
  label.setIcon(new ImageIcon(image));
 }

 /**
  * <p>Adds a property change listener.</p>
  * @param listener PropertyChangeListener
  */
 @Override public void addPropertyChangeListener(PropertyChangeListener listener)
 {
  // Only the "posY" events fired by this class reach listeners added here.
  this.changeSupport.addPropertyChangeListener(listener);
 }

 /**
  * <p>Removes a property change listener.</p>
  * @param listener PropertyChangeListener
  */
 @Override public void removePropertyChangeListener(PropertyChangeListener listener)
 {
  this.changeSupport.removePropertyChangeListener(listener);
 }

}
