/*
 * Connects a RotationalPendulum model to its RotationalPendulumView under the EJS Simulation
 * runtime. The constructor links the model, the simulation and the view to each other, sets the
 * frame rate and steps per display, resets, and then applies the current locale. The framework is
 * told about two windows, mainFrame and dialog. setViewLocale puts fixed labels and number formats
 * on named view elements before handing over to the superclass.
 */
package users.sgeducation.lookang.RotationalPendulum_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.VideoUtil;

class RotationalPendulumSimulation extends Simulation {

  public RotationalPendulumSimulation(RotationalPendulum _model,String _vName,Frame _frame, URL _codebase, boolean _autoplayFirst)
  {
    videoUtil = new VideoUtil(); // Make sure videoUtil is created
    // If reading the osp_ejs system property throws, for example because of a security
    // restriction, the simulation runs as not under EJS.
    try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); }
        catch(Exception exc) { setUnderEjs(false); }
    setCodebase(_codebase);
    setModel(_model);
    // The model gets this back-reference before its view is built, so it already points at this
    // simulation when the view constructor runs.
    _model._simulation = this;
    _model._view = new RotationalPendulumView(this,_vName,_frame);
    setView(_model._view);
    if (_model._isApplet()) {
      _model._getApplet().captureWindow(_model,"mainFrame");
    }
    setFPS(25);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches reset and turn autoplay off; _autoplayFirst only changes which of the two
    // happens first.
    if(_autoplayFirst) { setAutoplay(false); reset(); }
    else { reset(); setAutoplay(false);  }
    addDescriptionPage("Intro Page", 647, 321);
    setLocaleItem(getLocaleItem(),false);
  }

  @Override
  public List<String> getWindowsList() { // Provide list of window names
    // mainFrame is listed first, and it is the name getMainWindow returns.
    List<String> list = new ArrayList<String>();
    list.add("mainFrame");
    list.add("dialog");
    return list;
  }
  
  @Override
  public String getMainWindow() { return "mainFrame"; }

  @Override
  protected void setViewLocale() { // Set view with current locale
    getView().getElement("mainFrame").setProperty("title", "mainFrame").setProperty("size", "439,404");
    getView().getElement("panel");
    getView().getElement("panelButtons");
    getView().getElement("Play").setProperty("text", "Play");
    getView().getElement("Pause").setProperty("text", "Pause");
    getView().getElement("Init").setProperty("text", "Init");
    getView().getElement("Reset").setProperty("text", "Reset");
    getView().getElement("Freeze").setProperty("text", "Freeze");
    getView().getElement("Diagrams").setProperty("text", "Diagrams");
    getView().getElement("Friction").setProperty("format", "cp = 0.00");
    getView().getElement("drawingPanel3D");
    getView().getElement("cilinder");
    getView().getElement("cilinder2");
    getView().getElement("cilinder3");
    getView().getElement("cilinder4");
    getView().getElement("cilinder5");
    getView().getElement("panel2");
    // In this two-part pattern, the text after the semicolon is used for negative values.
    getView().getElement("sliderTheta").setProperty("format", "Init Theta = 0.00; Init Theta = - 0.00").setProperty("ticksFormat", "0.00");
    getView().getElement("sliderSigma").setProperty("format", "Init Sigma = 0.00; Init Sigma = - 0.00").setProperty("ticksFormat", "0.00");
    getView().getElement("dialog").setProperty("title", "dialog").setProperty("size", "629,300");
    getView().getElement("panel3");
    getView().getElement("plottingPanel").setProperty("title", "plottingPanel");
    getView().getElement("trace");
    getView().getElement("plottingPanel2").setProperty("title", "plottingPanel2");
    getView().getElement("trace2");
    // This comes after the element properties are set, so the superclass's locale handling runs
    // last.
    super.setViewLocale();
  }

}
