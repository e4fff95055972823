/*
 * Sends each action event it receives to mimeTypeGet_actionPerformed on the Actions object given
 * to its constructor.
 */
package com.soltevo.contentdirector.mygui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MimeTypeGetListener implements ActionListener {
  Actions actions;

  public void actionPerformed(ActionEvent e) {
    actions.mimeTypeGet_actionPerformed(e);
  }

  MimeTypeGetListener(Actions actions) {
    this.actions = actions;
  }
}
