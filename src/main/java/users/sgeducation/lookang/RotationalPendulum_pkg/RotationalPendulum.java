package users.sgeducation.lookang.RotationalPendulum_pkg;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.Model;

/**
 * A pendulum hung from the end of an arm that turns about a vertical post. The arm turns by the
 * angle theta; the pendulum swings by sigma, measured from the downward vertical, in the plane
 * across the arm. The state is integrated by fourth-order Runge-Kutta with a fixed step.
 */
public class RotationalPendulum extends Model {
  private static final double STEP = 0.04;

  public RotationalPendulumSimulation _simulation;
  public RotationalPendulumView _view;

  // The state, and the initial angles that the sliders set
  public double time, theta, vtheta, sigma, vsigma, inittheta, initsigma;
  // alpha, beta, gamma: inertia terms; omega2: g/l; cp: friction on both joints; u: torque on the arm
  public double omega2, alpha, beta, gamma, cp, u;
  // The lengths (hN) and radii (rN) of the post, the arm, the pivot, the rod and the bob
  public double h1, h2, h3, h4, h5, r1, r2, r3, r4, r5;
  // The arm's end (p), the pivot (q) and the bob (t), and the axes of cylinders 2 to 5
  public double p1, p2, p3, q1, q2, t1, t2, t3;
  public double[] axis2 = new double[3];
  public double[] axis3 = new double[3];
  public double[] axis4 = new double[3];
  public double[] axis5 = new double[3];

  public static void main(String[] _args) {
    SwingUtilities.invokeLater(new Runnable() { public void run() { new RotationalPendulum(); } });
  }

  public RotationalPendulum() {
    new RotationalPendulumSimulation(this, null, null, null, false);
  }

  @Override
  public void _resetModel() {
    alpha = 1.0;
    beta = 0.5;
    gamma = 0.5;
    omega2 = 9.8;
    cp = 0;
    u = 0;
    inittheta = 0;
    initsigma = 1.0;
    h1 = 5;
    h2 = 2.5;
    h3 = 0.5;
    h4 = 3;
    h5 = 0.8;
    r1 = 0.3;
    r2 = 0.15;
    r3 = 0.25;
    r4 = 0.08;
    r5 = 0.4;
    _initialize();
  }

  @Override
  public void _initialize() {
    time = 0;
    theta = inittheta;
    sigma = initsigma;
    vtheta = 0;
    vsigma = 0;
    _geometry();
  }

  @Override
  public void _step() {
    double[] state = {theta, vtheta, sigma, vsigma};
    double[] k1 = _rates(state, state, 0);
    double[] k2 = _rates(state, k1, STEP / 2);
    double[] k3 = _rates(state, k2, STEP / 2);
    double[] k4 = _rates(state, k3, STEP);
    for (int i = 0; i < 4; i++) state[i] += STEP / 6 * (k1[i] + 2 * k2[i] + 2 * k3[i] + k4[i]);
    theta = state[0];
    vtheta = state[1];
    sigma = state[2];
    vsigma = state[3];
    time += STEP;
    _geometry();
  }

  /** The rates of theta, vtheta, sigma and vsigma at state + h * slope. */
  private double[] _rates(double[] state, double[] slope, double h) {
    double vth = state[1] + h * slope[1], sig = state[2] + h * slope[2], vsig = state[3] + h * slope[3];
    double s = Math.sin(sig), c = Math.cos(sig);
    // (alpha + beta s^2) theta'' + gamma c sigma'' = f1;  gamma c theta'' + beta sigma'' = f2
    double m11 = alpha + beta * s * s, m12 = gamma * c;
    double f1 = u - cp * vth - 2 * beta * s * c * vth * vsig + gamma * s * vsig * vsig;
    double f2 = beta * s * c * vth * vth - beta * omega2 * s - cp * vsig;
    double det = m11 * beta - m12 * m12;
    return new double[] {vth, (beta * f1 - m12 * f2) / det, vsig, (m11 * f2 - m12 * f1) / det};
  }

  /** Places the cylinders for the current angles. */
  private void _geometry() {
    double cth = Math.cos(theta), sth = Math.sin(theta), cs = Math.cos(sigma), ss = Math.sin(sigma);
    axis2[0] = cth;
    axis2[1] = sth;
    axis2[2] = 0;
    p1 = h2 * cth;
    p2 = h2 * sth;
    p3 = h1;
    System.arraycopy(axis2, 0, axis3, 0, 3);
    q1 = p1 + h3 * cth;
    q2 = p2 + h3 * sth;
    axis4[0] = -ss * sth;
    axis4[1] = ss * cth;
    axis4[2] = -cs;
    t1 = q1 + h4 * axis4[0];
    t2 = q2 + h4 * axis4[1];
    t3 = p3 + h4 * axis4[2];
    System.arraycopy(axis4, 0, axis5, 0, 3);
  }

  public int _getPreferredStepsPerDisplay() { return 1; }

  public double _method_for_cilinder_sizex() { return 2 * r1; }

  public double _method_for_cilinder_sizey() { return 2 * r1; }

  public double _method_for_cilinder2_sizex() { return 2 * r2; }

  public double _method_for_cilinder2_sizey() { return 2 * r2; }

  public double _method_for_cilinder3_sizex() { return 2 * r3; }

  public double _method_for_cilinder3_sizey() { return 2 * r3; }

  public double _method_for_cilinder4_sizex() { return 2 * r4; }

  public double _method_for_cilinder4_sizey() { return 2 * r4; }

  public double _method_for_cilinder5_sizex() { return 2 * r5; }

  public double _method_for_cilinder5_sizey() { return 2 * r5; }

  public void _method_for_Play_action() { _simulation.play(); }

  public void _method_for_Pause_action() { _simulation.pause(); }

  public void _method_for_Init_action() { _simulation.initialize(); }

  public void _method_for_Reset_action() { _simulation.reset(); }

  public void _method_for_Freeze_action() {
    vtheta = 0;
    vsigma = 0;
  }

  public void _onExit() { _simulation.pause(); }
}
