// Stand-in for the simulation framework's ControlElement class, which no registry serves.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * An element of the view. A property's text is a constant, the name of a variable in the control's
 * table, an expression "%target.method()%" or an action. Bound variables and expressions are read
 * again at each update. The base handles what Swing components share: parent, position, layout,
 * size, location, visibility, title, text and whether they are enabled.
 */
public abstract class ControlElement {
  /** The properties whose value is a number, a boolean or an array, and so may name a variable. */
  private static final Set<String> VALUES = Set.of("x", "y", "z", "sizex", "sizey", "sizez", "axes",
      "enabled", "visible", "selected", "exit", "connected", "maxpoints", "minimum", "maximum", "ticks",
      "alpha", "beta", "minimumX", "maximumX", "minimumY", "maximumY", "minimumZ", "maximumZ");
  EjsControl control;
  private final Map<String, String> variables = new HashMap<>();
  private final Map<String, String> expressions = new HashMap<>();
  private final Map<String, String> actions = new HashMap<>();
  private String position = BorderLayout.CENTER;

  /** The Swing component or drawable that this element shows. */
  public abstract Object getObject();

  public ControlElement setProperty(String property, String text) {
    variables.remove(property);
    expressions.remove(property);
    if (text.length() > 1 && text.startsWith("%") && text.endsWith("%")) {
      expressions.put(property, text.substring(1, text.length() - 1));
    }
    else if ("variable".equals(property)) variables.put(property, text);
    else if (!VALUES.contains(property)) set(property, text);
    else if ("true".equals(text) || "false".equals(text)) set(property, Boolean.valueOf(text));
    else if (isNumber(text)) set(property, Double.valueOf(text));
    else variables.put(property, text);
    return this;
  }

  /** Takes the current values of the bound variables and expressions. */
  public void update() {
    variables.forEach((property, variable) -> {
      Object value = control.getValue(variable).getObject();
      if (value != null) set(property, value);
    });
    expressions.forEach((property, expression) -> set(property, control.invoke(expression)));
  }

  /** Called when the view is initialized or reset. */
  public void reset() { }

  /** Applies a value: a Double, a Boolean, a double[] or a String. */
  protected void set(String property, Object value) {
    Component component = (Component) getObject();
    switch (property) {
      case "action": case "onExit": case "_ejs_SecondAction_": actions.put(property, (String) value); break;
      case "position":
        String text = (String) value;
        position = Character.toUpperCase(text.charAt(0)) + text.substring(1);
        break;
      case "parent":
        ((Container) getElementObject((String) value)).add(component, position);
        ((JComponent) component).revalidate();
        break;
      case "layout": ((Container) component).setLayout(layout((String) value)); break;
      case "size": int[] size = numbers(value); component.setSize(size[0], size[1]); break;
      case "location": int[] location = numbers(value); component.setLocation(location[0], location[1]); break;
      case "visible": if (component.isVisible() != (Boolean) value) component.setVisible((Boolean) value); break;
      case "enabled": component.setEnabled((Boolean) value); break;
      case "text": ((AbstractButton) component).setText((String) value); break;
      case "title":
        if (component instanceof Frame) ((Frame) component).setTitle((String) value);
        else ((Dialog) component).setTitle((String) value);
        break;
      default: // properties that change nothing visible here
    }
  }

  /** The user changed the value that the property shows: the control takes it, then the actions run. */
  protected void variableChanged(String property, Object value) {
    control.variableChanged(variables.get(property), value);
    act();
  }

  /** Runs the element's action, then its second action. */
  protected void act() {
    run("action");
    run("_ejs_SecondAction_");
  }

  protected void run(String actionProperty) {
    String action = actions.get(actionProperty);
    if (action != null) control.invoke(action);
  }

  /** The Swing component or drawable of the element with that name. */
  protected Object getElementObject(String name) { return control.getElement(name).getObject(); }

  /** The name of the variable bound to the property, or null. */
  protected String variable(String property) { return variables.get(property); }

  /** Stores a value in the table under the variable bound to the property. */
  protected void setVariable(String property, Object value) { control.setValue(variables.get(property), value); }

  protected static double number(Object value) { return ((Number) value).doubleValue(); }

  protected static Color color(Object name) {
    try { return (Color) Color.class.getField((String) name).get(null); }
    catch (ReflectiveOperationException exc) { throw new IllegalArgumentException("color " + name, exc); }
  }

  private static boolean isNumber(String text) {
    try { Double.parseDouble(text); return true; }
    catch (NumberFormatException exc) { return false; }
  }

  private static int[] numbers(Object text) {
    String[] parts = ((String) text).split(",");
    int[] numbers = new int[parts.length];
    for (int i = 0; i < parts.length; i++) numbers[i] = Integer.parseInt(parts[i].trim());
    return numbers;
  }

  /** "border" or "grid:rows,columns,hgap,vgap". */
  private static java.awt.LayoutManager layout(String text) {
    if ("border".equals(text)) return new BorderLayout();
    int[] grid = numbers(text.substring(text.indexOf(':') + 1));
    return new GridLayout(grid[0], grid[1], grid[2], grid[3]);
  }
}
