// Stand-in for the simulation framework's ControlPlottingPanel class, which no registry serves.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** A panel that plots its traces, autoscaled. */
public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel2D panel = new PlottingPanel2D();

  @Override
  public Object getObject() { return panel; }

  @Override
  public void update() {
    super.update();
    panel.repaint();
  }

  @Override
  protected void set(String property, Object value) {
    if ("title".equals(property)) panel.setTitle((String) value);
    else super.set(property, value);
  }
}
