/*
 * Sends each action event it receives to weekday_actionPerformed on the Actions object handed to
 * its constructor.
 */
package com.soltevo.contentdirector.mygui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WeekdayListener implements ActionListener {
    Actions actions;
    public void actionPerformed(ActionEvent e) {
        actions.weekday_actionPerformed(e);
    }
    WeekdayListener(Actions actions) {
        this.actions = actions;
    }
}
