/*
 * Sends each action event it receives to jobStatus_actionPerformed on the Actions object given to
 * its constructor.
 */
package com.soltevo.contentdirector.mygui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JobStatusListener implements ActionListener {
  Actions actions;

  public void actionPerformed(ActionEvent e) {
    actions.jobStatus_actionPerformed(e);
  }

  JobStatusListener(Actions actions) {
    this.actions = actions;
  }
}
