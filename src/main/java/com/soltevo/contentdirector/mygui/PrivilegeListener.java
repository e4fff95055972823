/*
 * Sends each action event it receives to privilege_actionPerformed on the Actions object given to
 * its constructor.
 */
package com.soltevo.contentdirector.mygui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrivilegeListener implements ActionListener {
  Actions actions;

  public void actionPerformed(ActionEvent e) {
    actions.privilege_actionPerformed(e);
  }

  PrivilegeListener(Actions actions) {
    this.actions = actions;
  }
}
