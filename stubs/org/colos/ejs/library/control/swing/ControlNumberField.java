// Stand-in for the simulation framework's ControlNumberField class, which no registry serves.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

/**
 * A field that shows a double variable in its format. Enter takes the text, read with the format
 * or as a plain number; text that is neither is refused and the old value shown again.
 */
public class ControlNumberField extends ControlElement {
  private final JTextField field = new JTextField();
  private DecimalFormat format = new DecimalFormat("0.00");
  private double shown;

  public ControlNumberField() { field.addActionListener(event -> enter()); }

  @Override
  public Object getObject() { return field; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "variable":
        // Only a new value is shown, so the model's updates leave the text being typed alone.
        if (number(value) != shown) show(number(value));
        break;
      case "format":
        format = new DecimalFormat((String) value);
        show(shown);
        break;
      default: super.set(property, value);
    }
  }

  private void show(double value) {
    shown = value;
    field.setText(format.format(value));
  }

  private void enter() {
    String text = field.getText();
    double value;
    try { value = format.parse(text).doubleValue(); }
    catch (ParseException exc) {
      try { value = Double.parseDouble(text); }
      catch (NumberFormatException notNumber) {
        show(shown);
        return;
      }
    }
    show(value);
    variableChanged("variable", value);
  }
}
