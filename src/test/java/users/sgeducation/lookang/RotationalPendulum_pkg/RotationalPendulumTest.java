/*
 * Builds a fresh model and view before each test and drives them only on the event dispatch
 * thread, where the Simulation timer also steps the model. Most tests run one edt block that
 * clicks buttons, sets sliders or posts field actions, then checks the model fields and the view's
 * traces, texts and windows. The tests that press Play instead sleep on the test thread so the
 * timer can fire between blocks. The exit test starts this class's own main in a child JVM and
 * reads what that JVM prints.
 */
package users.sgeducation.lookang.RotationalPendulum_pkg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Paths;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Builds the program as main does and works its elements as a user would, on the event thread. */
public class RotationalPendulumTest {
  private RotationalPendulum model;
  private RotationalPendulumView view;

  @Before
  public void start() throws Throwable {
    // The model is built on the event thread because the timer reads and writes it there, and the
    // view's Swing elements belong to that thread.
    edt(() -> {
      model = new RotationalPendulum();
      view = model._view;
    });
  }

  @After
  public void close() throws Throwable {
    edt(() -> {
      // Pausing stops the timer from stepping a model whose windows are gone. Disposing every
      // window, Intro Page frames included, keeps one test's windows out of the next test's
      // Window.getWindows search.
      model._simulation.pause();
      for (Window window : Window.getWindows()) window.dispose();
    });
  }

  /**
   * invokeAndWait wraps anything the block throws in an InvocationTargetException; rethrowing the
   * cause lets JUnit report the AssertionError itself.
   */
  private static void edt(Runnable action) throws Throwable {
    try { SwingUtilities.invokeAndWait(action); }
    catch (InvocationTargetException exc) { throw exc.getCause(); }
  }

  /**
   * The slider's border must be a TitledBorder, or the cast throws ClassCastException.
   */
  private static String title(Object slider) { return ((TitledBorder) ((javax.swing.JComponent) slider).getBorder()).getTitle(); }

  /** What the timer does while playing, for a number of frames. */
  private void advance(int frames) {
    // Each frame is one _step and one update, which matches the timer with one step per display.
    for (int i = 0; i < frames; i++) {
      model._step();
      model._simulation.update();
    }
  }

  @Test
  public void startOpensBothWindowsPaused() throws Throwable {
    edt(() -> {
      JFrame frame = (JFrame) view.mainFrame;
      assertEquals("mainFrame", frame.getTitle());
      assertEquals(new Dimension(439, 404), frame.getSize());
      assertTrue(frame.isVisible() && view.dialog.isVisible());
      assertEquals("dialog", view.dialog.getTitle());
      assertEquals(new Dimension(629, 300), view.dialog.getSize());
      assertEquals(new Point(8, 29), view.dialog.getLocation());
      assertTrue(view.Play.isEnabled());
      assertFalse(view.Pause.isEnabled());
      assertEquals("cp = 0.00", view.Friction.getText());
      assertEquals("Init Sigma = 1.00", title(view.sliderSigma));
    });
  }

  @Test
  public void playMovesThePendulumAndTheViewFollows() throws Throwable {
    edt(() -> view.Play.doClick());
    edt(() -> {
      assertFalse(view.Play.isEnabled());
      assertTrue(view.Pause.isEnabled());
    });
    // The sleep happens off the event thread, so the timer can step the model meanwhile; the next
    // edt block then sees the advanced state.
    Thread.sleep(600);
    edt(() -> {
      assertTrue(model.time > 0 && model.sigma != 1.0);
      // A delta of 0 holds because the bob cylinder's base takes the very doubles that _geometry
      // stored in t1, t2 and t3.
      assertArrayEquals(new double[] {model.t1, model.t2, model.t3}, view.cilinder5.base, 0);
      assertTrue(view.trace2.getPoints().size() > 2);
    });
  }

  @Test
  public void pauseStopsTheMotion() throws Throwable {
    edt(() -> view.Play.doClick());
    Thread.sleep(200);
    // A one-element array carries the time out of the lambda, which can only capture effectively
    // final locals.
    double[] time = new double[1];
    edt(() -> {
      view.Pause.doClick();
      assertTrue(view.Play.isEnabled());
      assertFalse(view.Pause.isEnabled());
      time[0] = model.time;
    });
    Thread.sleep(200);
    // No step may run once Pause has stopped the timer, so the time must match exactly.
    edt(() -> assertEquals(time[0], model.time, 0));
  }

  @Test
  public void slidersSetTheInitialAnglesInTheirFormat() throws Throwable {
    edt(() -> {
      view.sliderTheta.setDoubleValue(0.5);
      view.sliderSigma.setDoubleValue(-0.5);
      assertEquals(0.5, model.inittheta, 0.005);
      assertEquals(-0.5, model.initsigma, 0.005);
      assertEquals("Init Theta = 0.50", title(view.sliderTheta));
      assertEquals(" Init Sigma = - 0.50", title(view.sliderSigma));
      assertEquals(9, view.sliderTheta.getLabelTable().size());
    });
  }

  @Test
  public void initRestartsFromTheSlidersAtRest() throws Throwable {
    edt(() -> {
      view.sliderTheta.setDoubleValue(0.5);
      advance(10);
      view.Init.doClick();
      assertEquals(model.inittheta, model.theta, 0);
      assertEquals(1.0, model.sigma, 0);
      assertEquals(0, model.vtheta + model.vsigma + model.time, 0);
      // After Init, each remaining phase point is (theta, 0), the start state at rest.
      for (double[] point : view.trace.getPoints()) assertArrayEquals(new double[] {model.theta, 0}, point, 0);
    });
  }

  @Test
  public void resetRestoresEveryStartValue() throws Throwable {
    edt(() -> {
      view.Friction.setText("0.4");
      view.Friction.postActionEvent();
      view.sliderTheta.setDoubleValue(1);
      view.Diagrams.doClick();
      view.Play.doClick();
      view.Reset.doClick();
      // Every term here is reset to 0, so the sum must be 0.
      assertEquals(0, model.cp + model.inittheta + model.theta + model.time, 0);
      assertEquals(1.0, model.sigma, 0);
      assertEquals(5, model.h1, 0);
      assertFalse(model._simulation.isPlaying());
      for (double[] point : view.trace2.getPoints()) assertArrayEquals(new double[] {1.0, 0}, point, 0);
      // Diagrams was clicked off before Reset, so this checks that Reset selects the box and shows
      // the dialog again.
      assertTrue(view.Diagrams.isSelected() && view.dialog.isVisible());
      assertEquals("cp = 0.00", view.Friction.getText());
      assertEquals("Init Theta = 0.00", title(view.sliderTheta));
    });
  }

  @Test
  public void freezeStopsTheSwingWhereItIs() throws Throwable {
    edt(() -> {
      advance(10);
      double theta = model.theta, sigma = model.sigma;
      view.Freeze.doClick();
      // Both absolute values are non-negative, so a zero sum means both velocities are zero.
      assertEquals(0, Math.abs(model.vtheta) + Math.abs(model.vsigma), 0);
      assertEquals(theta, model.theta, 0);
      assertEquals(sigma, model.sigma, 0);
    });
  }

  @Test
  public void frictionTakesNumbersAndRefusesOtherText() throws Throwable {
    edt(() -> {
      view.Friction.setText("0.3");
      view.Friction.postActionEvent();
      assertEquals(0.3, model.cp, 0);
      assertEquals("cp = 0.30", view.Friction.getText());
      // The field also accepts the "cp = " prefix it writes itself. Text that is not a number,
      // such as "much", leaves cp as it was and restores the formatted text.
      view.Friction.setText("cp = 0.50");
      view.Friction.postActionEvent();
      assertEquals(0.5, model.cp, 0);
      view.Friction.setText("much");
      view.Friction.postActionEvent();
      assertEquals(0.5, model.cp, 0);
      assertEquals("cp = 0.50", view.Friction.getText());
    });
  }

  @Test
  public void diagramsHidesAndShowsTheDialog() throws Throwable {
    edt(() -> {
      view.Diagrams.doClick();
      assertFalse(view.dialog.isVisible());
      view.Diagrams.doClick();
      assertTrue(view.dialog.isVisible());
    });
  }

  @Test
  public void phasePlotsTraceTheStateUpToTheirLimit() throws Throwable {
    edt(() -> {
      // 310 frames exceed the 300-point limit, so the oldest points are dropped; getLast is still
      // the newest state.
      advance(310);
      assertArrayEquals(new double[] {model.theta, model.vtheta}, view.trace.getPoints().getLast(), 0);
      assertArrayEquals(new double[] {model.sigma, model.vsigma}, view.trace2.getPoints().getLast(), 0);
      assertEquals(300, view.trace.getPoints().size());
      assertEquals(Color.RED, view.trace2.color);
    });
  }

  @Test
  public void rightClickOpensTheIntroPage() throws Throwable {
    edt(() -> {
      JFrame frame = (JFrame) view.mainFrame;
      // A right-button press at (200, 200) reaches the mouse listener that
      // EjsControl.addElementsMenuEntries adds, which builds and shows the popup. The first
      // element of the selected path is that popup.
      frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
          200, 200, 1, true, MouseEvent.BUTTON3));
      JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
      JMenuItem item = (JMenuItem) menu.getComponent(0);
      assertEquals("Intro Page", item.getText());
      item.doClick();
    });
    edt(() -> {
      // showPage opens the page in a JFrame titled after the page, sized as recorded by
      // addDescriptionPage, and loads its HTML from a resource beside the model class.
      for (Window window : Window.getWindows()) {
        if (window.isVisible() && window instanceof JFrame && "Intro Page".equals(((JFrame) window).getTitle())) {
          assertEquals(new Dimension(647, 321), window.getSize());
          JScrollPane pane = (JScrollPane) ((JFrame) window).getContentPane().getComponent(0);
          assertTrue(((JEditorPane) pane.getViewport().getView()).getText().contains("sigma"));
          return;
        }
      }
      throw new AssertionError("no Intro Page window");
    });
  }

  /** Run in a JVM of its own by the exit test: plays, then closes the main window. */
  public static void main(String[] args) throws Exception {
    // The shutdown hook prints whether the timer still runs when the JVM ends, so the parent can
    // see that _onExit paused it.
    SwingUtilities.invokeAndWait(() -> {
      RotationalPendulum model = new RotationalPendulum();
      model._simulation.play();
      Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("playing=" + model._simulation.isPlaying())));
      Window frame = (Window) model._view.mainFrame;
      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    });
    // This line is reached only if the closing event did not end the JVM while invokeAndWait was
    // waiting, and then the exit code is 3.
    System.exit(3); // closing the window did not end the program
  }

  @Test
  public void closingTheMainWindowCallsOnExitAndEnds() throws Exception {
    // The child uses the same java binary and class path and runs this class's main. Stderr is
    // merged into the output, which serves as the assertion message.
    Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
        "-cp", System.getProperty("java.class.path"), getClass().getName()).redirectErrorStream(true).start();
    // readAllBytes returns once the child closes its output, which it does on exit, so waitFor
    // does not block long.
    String output = new String(process.getInputStream().readAllBytes());
    assertEquals(output, 0, process.waitFor());
    assertTrue(output, output.contains("playing=false"));
  }

  /**
   * The kinetic part is the quadratic form of _rates' mass matrix (m11, gamma c, beta). The
   * potential beta*omega2*(1-c) is 0 at sigma = 0. At the start, with sigma 1 and at rest, this
   * gives 0.5*9.8*(1-cos 1), about 2.25.
   */
  private double energy() {
    double s = Math.sin(model.sigma), c = Math.cos(model.sigma);
    return (model.alpha + model.beta * s * s) * model.vtheta * model.vtheta / 2 + model.gamma * c * model.vtheta * model.vsigma
        + model.beta * model.vsigma * model.vsigma / 2 + model.beta * model.omega2 * (1 - c);
  }

  @Test
  public void energyIsKeptWithoutFrictionAndLostWithIt() throws Throwable {
    edt(() -> {
      double start = energy();
      // 500 steps of 0.04 cover 20 time units. With u and cp both 0, the fourth-order Runge-Kutta
      // drift must stay within 0.1% of the start energy, about 0.00225.
      for (int i = 0; i < 500; i++) model._step();
      assertEquals(start, energy(), 1e-3 * start);
      model.cp = 0.3;
      for (int i = 0; i < 500; i++) model._step();
      // With cp at 0.3, friction acts on both joints; another 20 time units must remove over half
      // the energy.
      assertTrue(energy() < start / 2);
    });
  }

  @Test
  public void readCopiesArraysInPlaceUpToTheModelsLength() throws Throwable {
    edt(() -> {
      double[] axis = model.axis2;
      // A shorter array fills only the first two slots, and axis2[2] keeps the 0 that _geometry
      // wrote; a longer one is cut to three. assertSame checks that read copies into the existing
      // array.
      view.setValue("axis2", new double[] {7, 8});
      view.read("axis2");
      assertArrayEquals(new double[] {7, 8, 0}, model.axis2, 0);
      view.setValue("axis2", new double[] {1, 2, 3, 4});
      view.read("axis2");
      assertArrayEquals(new double[] {1, 2, 3}, model.axis2, 0);
      assertSame(axis, model.axis2);
    });
  }

  @Test
  public void blockedVariableIsNotPushedUntilRead() throws Throwable {
    edt(() -> {
      // While u is blocked, update does not push it, so the table keeps 0. read then copies that 0
      // into the model and unblocks u, so the next update pushes 2.
      view.blockVariable("u");
      model.u = 2;
      view.update();
      assertEquals(0, view.getDouble("u"), 0);
      view.read("u");
      assertEquals(0, model.u, 0);
      model.u = 2;
      view.update();
      assertEquals(2, view.getDouble("u"), 0);
    });
  }
}
