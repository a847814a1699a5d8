// Stand-in for the simulation framework's InteractiveCylinder class, which no registry serves.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/** A cylinder drawn as a thick segment from its base along its axis. */
public class InteractiveCylinder {
  public final double[] base = new double[3];
  public double diameter, length;
  public double[] axis = {0, 0, 1};
  public Color color = Color.GRAY;

  void draw(DrawingPanel3D panel, Graphics2D g) {
    double norm = Math.sqrt(axis[0] * axis[0] + axis[1] * axis[1] + axis[2] * axis[2]);
    Point2D start = panel.project(base[0], base[1], base[2]);
    Point2D end = panel.project(base[0] + length * axis[0] / norm, base[1] + length * axis[1] / norm,
        base[2] + length * axis[2] / norm);
    g.setColor(color);
    g.setStroke(new BasicStroke((float) (diameter * panel.scale()), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    g.draw(new Line2D.Double(start, end));
  }
}
