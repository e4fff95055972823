/*
 * Forwards every action event it receives to byteQuorum_actionPerformed on the Actions object
 * passed to the constructor.
 */
package com.soltevo.contentdirector.mygui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ByteQuorumListener implements ActionListener {
    Actions actions;
    public void actionPerformed(ActionEvent e) {
        actions.byteQuorum_actionPerformed(e);
    }
    ByteQuorumListener(Actions actions) {
        this.actions = actions;
    }
}
