/*
 * Placeholder CI2DP that only prints the data product ID and summary progress of each completion
 * call to standard output.
 */
package com.soltevo.contentdirector.Objects.BackEnd;

import com.soltevo.contentdirector.Interfaces.BackEnd.CI2DP;
import com.soltevo.contentdirector.Objects.Common.Progress;

class StubDP implements CI2DP
{
	public StubDP () {
	}
    public void notifyDataProductCompleted(long i_lDpId, Progress i_oSummaryProgress) {
		System.out.println(new StringBuffer("called stubbed notifyDataProductCompleted with id=")
			.append(i_lDpId)
			.append("progress=")
			.append(i_oSummaryProgress));
    }
}
