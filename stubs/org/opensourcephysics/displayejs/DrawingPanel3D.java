// Stand-in for the simulation framework's DrawingPanel3D class, which no registry serves.
package org.opensourcephysics.displayejs;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Draws its cylinders in a parallel projection of the box from minimum to maximum, seen from the
 * azimuth alpha and the elevation beta (in radians), the box's centre in the panel's centre.
 */
public class DrawingPanel3D extends JPanel {
  public final double[] minimum = {-1, -1, -1}, maximum = {1, 1, 1};
  public double alpha, beta;
  private final List<InteractiveCylinder> cylinders = new ArrayList<>();

  public void addCylinder(InteractiveCylinder cylinder) { cylinders.add(cylinder); }

  /** Where the point x,y,z of the box lies on the panel. */
  public Point2D.Double project(double x, double y, double z) {
    double dx = x - (minimum[0] + maximum[0]) / 2, dy = y - (minimum[1] + maximum[1]) / 2;
    double dz = z - (minimum[2] + maximum[2]) / 2;
    double right = -dx * Math.sin(alpha) + dy * Math.cos(alpha);
    double up = -(dx * Math.cos(alpha) + dy * Math.sin(alpha)) * Math.sin(beta) + dz * Math.cos(beta);
    double scale = scale();
    return new Point2D.Double(getWidth() / 2.0 + scale * right, getHeight() / 2.0 - scale * up);
  }

  /** Pixels per unit, so that the whole box fits whatever the view. */
  public double scale() {
    double diagonal = 0;
    for (int i = 0; i < 3; i++) diagonal += (maximum[i] - minimum[i]) * (maximum[i] - minimum[i]);
    return Math.min(getWidth(), getHeight()) / Math.sqrt(diagonal);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (InteractiveCylinder cylinder : cylinders) cylinder.draw(this, g2);
  }
}
