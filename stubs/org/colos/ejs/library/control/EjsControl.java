// Stand-in for the simulation framework's EjsControl class, which no registry serves.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;

/**
 * The table of variables shared by the model and the elements, the elements by name, and the
 * targets that action strings name. A subclass copies values between the model and the table.
 */
public abstract class EjsControl {
  private final Simulation simulation;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, Object> variables = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;

  /** A variable's value as getValue hands it out. */
  public static class Value {
    private final Object object;

    Value(Object object) { this.object = object; }

    public Object getObject() { return object; }
  }

  public EjsControl(Simulation simulation, String name, Frame frame) {
    this.simulation = simulation;
  }

  /** Copies the named variable from the table into the model and unblocks it. */
  public abstract void read(String name);

  /** Pushes the model's values into the table. */
  public abstract void propagateValues();

  /** Keeps propagateValues from pushing the named variable until it is read. */
  public abstract void blockVariable(String name);

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public void setValue(String name, Object value) { variables.put(name, value); }

  public Value getValue(String name) { return new Value(variables.get(name)); }

  public double getDouble(String name) { return ((Number) variables.get(name)).doubleValue(); }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, key -> new ArrayList<>()).add(action);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public void setUpdateSimulation(boolean updateSimulation) { this.updateSimulation = updateSimulation; }

  /** Resources are found beside the model class, so the codebase is not needed. */
  public void setUserCodebase(URL codebase) { }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  public void initialize() {
    for (ControlElement element : elements.values()) element.reset();
  }

  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /** The action string apply("x") calls this: the model takes the table's value of x. */
  public void apply(String variable) { read(variable); }

  public void updateAfterModelAction() {
    if (updateSimulation) simulation.update();
  }

  /** A user changed an element's variable: store it, block it and run its listeners. */
  void variableChanged(String variable, Object value) {
    variables.put(variable, value);
    blockVariable(variable);
    for (String action : listeners.getOrDefault(variable, List.of())) invoke(action);
  }

  /**
   * Runs "target.method()" or "method(\"text\")" by reflection. With no target the method is the
   * control's own. Returns what the method returns.
   */
  Object invoke(String action) {
    int paren = action.indexOf('('), dot = action.lastIndexOf('.', paren);
    Object target = dot < 0 ? this : targets.get(action.substring(0, dot));
    String method = action.substring(dot + 1, paren);
    String argument = action.substring(paren + 1, action.lastIndexOf(')'));
    try {
      if (argument.isEmpty()) return target.getClass().getMethod(method).invoke(target);
      return target.getClass().getMethod(method, String.class)
          .invoke(target, argument.substring(1, argument.length() - 1));
    }
    catch (InvocationTargetException exc) { throw new IllegalStateException(action, exc.getCause()); }
    catch (ReflectiveOperationException exc) { throw new IllegalArgumentException(action, exc); }
  }

  /**
   * Gives the main window a right-click menu, built when it opens, with an entry for each
   * description page that the simulation has recorded.
   */
  public void addElementsMenuEntries() {
    Component window = (Component) getElement(simulation.getMainWindow()).getObject();
    window.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        if (!SwingUtilities.isRightMouseButton(event)) return;
        JPopupMenu menu = new JPopupMenu();
        simulation.getDescriptionPages().forEach((title, size) ->
            menu.add(title).addActionListener(action -> showPage(title, size)));
        menu.show(event.getComponent(), event.getX(), event.getY());
      }
    });
  }

  /** Opens a window that shows the HTML page named after the model class and the page's title. */
  private void showPage(String title, Dimension size) {
    Class<?> type = simulation.getModel().getClass();
    String resource = type.getSimpleName() + "_" + title.replace(' ', '_') + ".html";
    try (InputStream in = type.getResourceAsStream(resource)) {
      JEditorPane page = new JEditorPane("text/html", new String(in.readAllBytes(), StandardCharsets.UTF_8));
      page.setEditable(false);
      JFrame frame = new JFrame(title);
      frame.add(new JScrollPane(page));
      frame.setSize(size);
      frame.setVisible(true);
    }
    catch (IOException exc) { throw new UncheckedIOException(exc); }
  }
}
