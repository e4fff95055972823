/*
 * Passes each action event it receives to mimeTypeReset_actionPerformed on the Actions object
 * supplied to its constructor.
 */
package com.soltevo.contentdirector.mygui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MimeTypeResetListener implements ActionListener {
  Actions actions;

  public void actionPerformed(ActionEvent e) {
    actions.mimeTypeReset_actionPerformed(e);
  }

  MimeTypeResetListener(Actions actions) {
    this.actions = actions;
  }
}
