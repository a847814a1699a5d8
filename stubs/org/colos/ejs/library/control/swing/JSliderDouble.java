// Stand-in for the simulation framework's JSliderDouble class, which no registry serves.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

/**
 * A slider over doubles from minimum to maximum, in STEPS steps. Its titled border shows the value
 * in the format; ticks labels major ticks in the ticks format.
 */
public class JSliderDouble extends JSlider {
  private static final int STEPS = 1000;
  private final TitledBorder border = new TitledBorder("");
  private double minimum, maximum = 1;
  private DecimalFormat format, ticksFormat;
  private int ticks;

  public JSliderDouble() {
    super(0, STEPS, 0);
    setBorder(border);
    addChangeListener(event -> showValue());
  }

  public double getDoubleValue() { return minimum + (maximum - minimum) * getValue() / STEPS; }

  public void setDoubleValue(double value) {
    setValue((int) Math.round((value - minimum) * STEPS / (maximum - minimum)));
  }

  public void setDoubleMinimum(double minimum) {
    this.minimum = minimum;
    showValue();
    showTicks();
  }

  public void setDoubleMaximum(double maximum) {
    this.maximum = maximum;
    showValue();
    showTicks();
  }

  public void setFormat(String pattern) {
    format = new DecimalFormat(pattern);
    showValue();
  }

  public void setTicks(int ticks) {
    this.ticks = ticks;
    showTicks();
  }

  public void setTicksFormat(String pattern) {
    ticksFormat = new DecimalFormat(pattern);
    showTicks();
  }

  private void showValue() {
    if (format == null) return;
    border.setTitle(format.format(getDoubleValue()));
    repaint();
  }

  private void showTicks() {
    if (ticks < 2 || ticksFormat == null) return;
    int spacing = STEPS / (ticks - 1);
    Hashtable<Integer, JLabel> labels = new Hashtable<>();
    for (int i = 0; i <= STEPS; i += spacing) {
      labels.put(i, new JLabel(ticksFormat.format(minimum + (maximum - minimum) * i / STEPS)));
    }
    setMajorTickSpacing(spacing);
    setLabelTable(labels);
    setPaintTicks(true);
    setPaintLabels(true);
  }
}
