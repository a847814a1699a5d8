// Stand-in for the simulation framework's PlottingPanel2D class, which no registry serves.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.InteractiveTrace;

/** Plots its traces in a frame scaled to all their points, with the title and each axis's range. */
public class PlottingPanel2D extends JPanel {
  private static final int MARGIN = 40;
  private String title = "";
  private final List<InteractiveTrace> traces = new ArrayList<>();

  public void setTitle(String title) { this.title = title; }

  public void addTrace(InteractiveTrace trace) { traces.add(trace); }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY;
    double minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
    for (InteractiveTrace trace : traces) {
      for (double[] point : trace.getPoints()) {
        minX = Math.min(minX, point[0]);
        maxX = Math.max(maxX, point[0]);
        minY = Math.min(minY, point[1]);
        maxY = Math.max(maxY, point[1]);
      }
    }
    if (minX > maxX) { minX = minY = -1; maxX = maxY = 1; } // no points yet
    if (minX == maxX) { minX -= 1; maxX += 1; }
    if (minY == maxY) { minY -= 1; maxY += 1; }
    int width = getWidth() - 2 * MARGIN, height = getHeight() - 2 * MARGIN;
    g.setColor(Color.BLACK);
    g.drawRect(MARGIN, MARGIN, width, height);
    g.drawString(title, MARGIN, MARGIN - 8);
    g.drawString(String.format("%.2f", minX), MARGIN, MARGIN + height + 15);
    g.drawString(String.format("%.2f", maxX), MARGIN + width - 30, MARGIN + height + 15);
    g.drawString(String.format("%.2f", minY), 2, MARGIN + height);
    g.drawString(String.format("%.2f", maxY), 2, MARGIN + 10);
    for (InteractiveTrace trace : traces) {
      g.setColor(trace.color);
      Point2D.Double last = null;
      for (double[] point : trace.getPoints()) {
        Point2D.Double pixel = new Point2D.Double(MARGIN + (point[0] - minX) / (maxX - minX) * width,
            MARGIN + (maxY - point[1]) / (maxY - minY) * height);
        if (trace.connected && last != null) g.drawLine((int) last.x, (int) last.y, (int) pixel.x, (int) pixel.y);
        else g.fillRect((int) pixel.x - 1, (int) pixel.y - 1, 3, 3);
        last = pixel;
      }
    }
  }
}
