// Stand-in for the simulation framework's InteractiveTrace class, which no registry serves.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.util.ArrayDeque;
import java.util.Deque;

/** The last maxPoints points added, drawn connected or as dots. */
public class InteractiveTrace {
  public int maxPoints = Integer.MAX_VALUE;
  public boolean connected;
  public Color color = Color.BLUE;
  private final Deque<double[]> points = new ArrayDeque<>();

  public void addPoint(double x, double y) {
    points.addLast(new double[] {x, y});
    while (points.size() > maxPoints) points.removeFirst();
  }

  public void clear() { points.clear(); }

  public Deque<double[]> getPoints() { return points; }
}
