/*
 * Passes each action event it receives to mimeTypeGetEditCounter_actionPerformed on the Actions
 * object supplied to its constructor.
 */
package com.soltevo.contentdirector.mygui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MimeTypeGetEditCounterListener implements ActionListener {
  Actions actions;

  public void actionPerformed(ActionEvent e) {
    actions.mimeTypeGetEditCounter_actionPerformed(e);
  }

  MimeTypeGetEditCounterListener(Actions actions) {
    this.actions = actions;
  }
}
