/*
 * Sends every action event it receives to mimeTypeGetAll_actionPerformed on the Actions object
 * given to its constructor.
 */
package com.soltevo.contentdirector.mygui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MimeTypeGetAllListener implements ActionListener {
  Actions actions;

  public void actionPerformed(ActionEvent e) {
    actions.mimeTypeGetAll_actionPerformed(e);
  }

  MimeTypeGetAllListener(Actions actions) {
    this.actions = actions;
  }
}
