/*
 * Passes every action event it receives to LicenseMasterKeyGenerate_actionPerformed on the Actions
 * object supplied to its constructor.
 */
package com.soltevo.contentdirector.mygui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LicenseMasterKeyGenerateListener implements ActionListener {
  Actions actions;

  public void actionPerformed(ActionEvent e) {
    actions.LicenseMasterKeyGenerate_actionPerformed(e);
  }

  LicenseMasterKeyGenerateListener(Actions actions) {
    this.actions = actions;
  }
}
