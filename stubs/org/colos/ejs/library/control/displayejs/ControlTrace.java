// Stand-in for the simulation framework's ControlTrace class, which no registry serves.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** A trace that adds the point x,y at each update and is cleared when the view is reset. */
public class ControlTrace extends ControlElement {
  private final InteractiveTrace trace = new InteractiveTrace();
  private double x, y;

  @Override
  public Object getObject() { return trace; }

  @Override
  public void update() {
    super.update();
    trace.addPoint(x, y);
  }

  @Override
  public void reset() { trace.clear(); }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "parent": ((PlottingPanel2D) getElementObject((String) value)).addTrace(trace); break;
      case "x": x = number(value); break;
      case "y": y = number(value); break;
      case "maxpoints": trace.maxPoints = (int) number(value); break;
      case "connected": trace.connected = (Boolean) value; break;
      case "color": trace.color = color(value); break;
      default: // properties that change nothing visible here
    }
  }
}
