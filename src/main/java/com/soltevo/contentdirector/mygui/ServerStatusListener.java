package com.soltevo.contentdirector.mygui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event it receives to serverStatus_actionPerformed on the Actions object
 * passed to the constructor.
 */
class ServerStatusListener implements ActionListener {
  Actions actions;

  public void actionPerformed(ActionEvent e) {
    actions.serverStatus_actionPerformed(e);
  }

  ServerStatusListener(Actions actions) {
    this.actions = actions;
  }
}
