package de.valrofen.widgetprocessor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPanel;

// Lupe: zeigt den Bereich der Zeichenfläche unter dem Mauszeiger vergrößert an
final class MagnifierPanel extends JPanel implements MouseMotionListener {

  MagnifierPanel(JComponent canvas, Dimension size, double zoom) {
    this.canvas = canvas;
    this.zoom = zoom;
    setPreferredSize(size);
    setBackground(Color.WHITE);
    canvas.addMouseMotionListener(this);
  }

  @Override
  public final void mouseMoved(final MouseEvent evt) {
    mouse = evt.getPoint();
    repaint();
  }

  @Override
  public final void mouseDragged(final MouseEvent evt) {
    mouseMoved(evt);
  }

  @Override
  protected final void paintComponent(Graphics g) {
    super.paintComponent(g);
    // Ausschnitt um den Mauszeiger abbilden, jenseits der Zeichenfläche nur Hintergrund,
    // und vergrößert zeichnen
    int w = (int) Math.round(getWidth() / zoom);
    int h = (int) Math.round(getHeight() / zoom);
    BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2d = image.createGraphics();
    g2d.setColor(getBackground());
    g2d.fillRect(0, 0, w, h);
    g2d.translate(w / 2 - mouse.x, h / 2 - mouse.y);
    canvas.print(g2d);
    g2d.dispose();
    g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
  }

  private JComponent canvas;
  private double zoom;
  private Point mouse = new Point();

}// end class MagnifierPanel
