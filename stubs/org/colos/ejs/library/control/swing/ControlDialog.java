// Stand-in for the simulation framework's ControlDialog class, which no registry serves.
package org.colos.ejs.library.control.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import org.colos.ejs.library.control.ControlElement;

/** A dialog window. Closing it sets the variable bound to its visibility, if any, to false. */
public class ControlDialog extends ControlElement {
  private final JDialog dialog = new JDialog();

  public ControlDialog() {
    dialog.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        if (variable("visible") != null) variableChanged("visible", false);
      }
    });
  }

  @Override
  public Object getObject() { return dialog; }
}
