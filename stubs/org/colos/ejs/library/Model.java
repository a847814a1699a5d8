// Stand-in for the simulation framework's Model class, which no registry serves.
package org.colos.ejs.library;

/**
 * What the simulation calls on a model. No applet host exists (browsers and current JVMs run no
 * applets), so a model always runs as an application.
 */
public abstract class Model {

  /** What an applet host would do with the model's windows. */
  public interface AppletHost {
    void captureWindow(Model _model, String _windowName);
  }

  public abstract void _resetModel();

  public abstract void _initialize();

  public abstract void _step();

  public boolean _isApplet() { return false; }

  public AppletHost _getApplet() { return null; }
}
