// Stand-in for the simulation framework's ControlCylinder class, which no registry serves.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.DrawingPanel3D;
import org.opensourcephysics.displayejs.InteractiveCylinder;

/**
 * A cylinder with its base at x,y,z, diameter sizex (or sizey) and length sizez, along z
 * (direction "z") or along the vector axes (direction "custom").
 */
public class ControlCylinder extends ControlElement {
  private final InteractiveCylinder cylinder = new InteractiveCylinder();
  private boolean custom;

  @Override
  public Object getObject() { return cylinder; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "parent": ((DrawingPanel3D) getElementObject((String) value)).addCylinder(cylinder); break;
      case "x": cylinder.base[0] = number(value); break;
      case "y": cylinder.base[1] = number(value); break;
      case "z": cylinder.base[2] = number(value); break;
      case "sizex": case "sizey": cylinder.diameter = number(value); break;
      case "sizez": cylinder.length = number(value); break;
      case "direction": custom = "custom".equals(value); break;
      case "axes": if (custom) cylinder.axis = (double[]) value; break;
      case "color": cylinder.color = color(value); break;
      default: // properties that change nothing visible here
    }
  }
}
