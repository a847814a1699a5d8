// Stand-in for the simulation framework's ControlCheckBox class, which no registry serves.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/** A check box that shows a boolean variable; "selected" sets the box and the variable. */
public class ControlCheckBox extends ControlElement {
  private final JCheckBox checkBox = new JCheckBox();

  public ControlCheckBox() {
    checkBox.addActionListener(event -> variableChanged("variable", checkBox.isSelected()));
  }

  @Override
  public Object getObject() { return checkBox; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "selected": setVariable("variable", value); // falls through: the box shows it too
      case "variable": checkBox.setSelected((Boolean) value); break;
      default: super.set(property, value);
    }
  }
}
