// Stand-in for the simulation framework's ControlButton class, which no registry serves.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/** A button that runs its action, then its second action. */
public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() { button.addActionListener(event -> act()); }

  @Override
  public Object getObject() { return button; }
}
