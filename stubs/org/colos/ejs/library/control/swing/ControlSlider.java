// Stand-in for the simulation framework's ControlSlider class, which no registry serves.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;

/** A slider that sets a double variable. */
public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();
  private boolean showing;

  public ControlSlider() {
    slider.addChangeListener(event -> {
      if (!showing) variableChanged("variable", slider.getDoubleValue());
    });
  }

  @Override
  public Object getObject() { return slider; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "variable":
        showing = true;
        slider.setDoubleValue(number(value));
        showing = false;
        break;
      case "minimum": slider.setDoubleMinimum(number(value)); break;
      case "maximum": slider.setDoubleMaximum(number(value)); break;
      case "format": slider.setFormat((String) value); break;
      case "ticks": slider.setTicks((int) number(value)); break;
      case "ticksFormat": slider.setTicksFormat((String) value); break;
      default: super.set(property, value);
    }
  }
}
