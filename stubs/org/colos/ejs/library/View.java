// Stand-in for the simulation framework's View interface, which no registry serves.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

/** What the simulation calls on its view. */
public interface View {
  void update();

  void initialize();

  void reset();

  ControlElement getElement(String _name);
}
