// Stand-in for the simulation framework's ControlDrawingPanel3D class, which no registry serves.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.DrawingPanel3D;

/** A panel that draws its cylinders in a fixed box, seen from the azimuth alpha and elevation beta. */
public class ControlDrawingPanel3D extends ControlElement {
  private final DrawingPanel3D panel = new DrawingPanel3D();

  @Override
  public Object getObject() { return panel; }

  @Override
  public void update() {
    super.update();
    panel.repaint();
  }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "minimumX": panel.minimum[0] = number(value); break;
      case "minimumY": panel.minimum[1] = number(value); break;
      case "minimumZ": panel.minimum[2] = number(value); break;
      case "maximumX": panel.maximum[0] = number(value); break;
      case "maximumY": panel.maximum[1] = number(value); break;
      case "maximumZ": panel.maximum[2] = number(value); break;
      case "alpha": panel.alpha = Math.toRadians(number(value)); break;
      case "beta": panel.beta = Math.toRadians(number(value)); break;
      default: super.set(property, value);
    }
  }
}
