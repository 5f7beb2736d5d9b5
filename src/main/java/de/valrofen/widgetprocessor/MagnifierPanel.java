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
    if (canvas.getWidth() <= 0 || canvas.getHeight() <= 0) {
      return;
    }
    // Zeichenfläche abbilden und den Ausschnitt um den Mauszeiger vergrößert zeichnen
    BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2d = image.createGraphics();
    canvas.paint(g2d);
    g2d.dispose();
    int w = (int) Math.round(getWidth() / zoom);
    int h = (int) Math.round(getHeight() / zoom);
    int x = mouse.x - w / 2;
    int y = mouse.y - h / 2;
    // ganze Fläche füllen, auch wo der Ausschnitt über die Zeichenfläche hinausreicht
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    g.drawImage(image, 0, 0, getWidth(), getHeight(), x, y, x + w, y + h, null);
  }

  private JComponent canvas;
  private double zoom;
  private Point mouse = new Point();

}// end class MagnifierPanel
