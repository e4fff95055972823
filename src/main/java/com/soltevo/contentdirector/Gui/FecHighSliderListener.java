/*
 * Keeps the high FEC slider at or above the low one, then sets the high slider's tooltip to its
 * current value.
 */
package com.soltevo.contentdirector.Gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FecHighSliderListener implements ChangeListener
{
    final PolicyDlgNew owner;

    public void stateChanged(ChangeEvent changeevent)
    {
        int i = owner.m_jSliderLowFecPercentage.getValue();
        int j = owner.m_jSliderHighFecPercentage.getValue();

        // If low exceeds high, high is raised to low: low 40 with high 30 makes high 40, and the
        // repeat event this fires finds them equal and stops.
        if(i > j)
            owner.m_jSliderHighFecPercentage.setValue(i);
        owner.m_jSliderHighFecPercentage.setToolTipText(new String("".concat(String.valueOf(owner.m_jSliderHighFecPercentage.getValue()))));
    }

    FecHighSliderListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
