/*
 * Forwards every action event it receives to mimeTypeLookup_actionPerformed on the Actions object
 * passed to the constructor.
 */
package com.soltevo.contentdirector.mygui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MimeTypeLookupListener implements ActionListener {
  Actions actions;

  public void actionPerformed(ActionEvent e) {
    actions.mimeTypeLookup_actionPerformed(e);
  }

  MimeTypeLookupListener(Actions actions) {
    this.actions = actions;
  }
}
