/*
 * Forwards every action event it receives to mimeTypeGetLatestLastModified_actionPerformed on the
 * Actions object handed to its constructor.
 */
package com.soltevo.contentdirector.mygui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MimeTypeGetLatestLastModifiedListener implements ActionListener {
  Actions actions;

  public void actionPerformed(ActionEvent e) {
    actions.mimeTypeGetLatestLastModified_actionPerformed(e);
  }

  MimeTypeGetLatestLastModifiedListener(Actions actions) {
    this.actions = actions;
  }
}
