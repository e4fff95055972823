/*
 * Keeps the low FEC slider at or below the high one, then sets the low slider's tooltip to its
 * current value.
 */
package com.soltevo.contentdirector.Gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FecLowSliderListener implements ChangeListener
{
    final PolicyDlgNew owner;

    public void stateChanged(ChangeEvent changeevent)
    {
        int i = owner.m_jSliderLowFecPercentage.getValue();
        int j = owner.m_jSliderHighFecPercentage.getValue();

        // If low exceeds high, low is pulled down to high: low 60 with high 50 makes low 50, and
        // the repeat event this fires finds them equal.
        if(i > j)
            owner.m_jSliderLowFecPercentage.setValue(j);
        owner.m_jSliderLowFecPercentage.setToolTipText(new String("".concat(String.valueOf(owner.m_jSliderLowFecPercentage.getValue()))));
    }

    FecLowSliderListener(PolicyDlgNew policydlgnew)
    {
        owner = policydlgnew;
    }
}
