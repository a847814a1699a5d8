// Stand-in for the simulation framework's Simulation class, which no registry serves.
package org.colos.ejs.library;

import java.awt.Dimension;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.Timer;

import org.colos.ejs.library.utils.VideoUtil;

/**
 * Runs a model in time and keeps its view up to date. The timer runs on the event dispatch thread,
 * so the model, the view and the Swing elements are only ever touched there.
 */
public abstract class Simulation {
  protected VideoUtil videoUtil;
  private Model model;
  private View view;
  private int stepsPerDisplay = 1;
  private boolean autoplay;
  private Locale localeItem = Locale.getDefault();
  private final Map<String, Dimension> descriptionPages = new LinkedHashMap<>();
  private final Timer timer = new Timer(100, event -> {
    for (int i = 0; i < stepsPerDisplay; i++) model._step();
    update();
  });

  /** No authoring tool runs the simulation here, so this changes nothing. */
  public void setUnderEjs(boolean underEjs) { }

  /** Resources are found beside the model class, so the codebase is not needed. */
  public void setCodebase(URL codebase) { }

  public void setModel(Model model) { this.model = model; }

  public Model getModel() { return model; }

  public void setView(View view) { this.view = view; }

  public View getView() { return view; }

  public void setFPS(int fps) { timer.setDelay(1000 / fps); }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  public void play() { timer.start(); }

  public void pause() { timer.stop(); }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !timer.isRunning(); }

  public void update() { view.update(); }

  public void initialize() {
    model._initialize();
    view.initialize();
    update();
  }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    update();
    if (autoplay) play();
  }

  public void addDescriptionPage(String title, int width, int height) {
    descriptionPages.put(title, new Dimension(width, height));
  }

  /** The description pages by title, each with the size of its window. */
  public Map<String, Dimension> getDescriptionPages() { return descriptionPages; }

  public Locale getLocaleItem() { return localeItem; }

  /** Sets the locale and labels the view again; the flag has no use here. */
  public void setLocaleItem(Locale item, boolean flag) {
    localeItem = item;
    setViewLocale();
  }

  public abstract List<String> getWindowsList();

  public abstract String getMainWindow();

  /** Subclasses label the view's elements for the current locale. */
  protected void setViewLocale() { }
}
