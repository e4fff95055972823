package com.soltevo.contentdirector.CCManager;

public interface IWorkerNetSegListener {
    /**
     *
     * @param _netSegName - NetSegment  name of completed worker 
     */
	void recreateComplete(String _netSegName);
    /**
     * Called with the name of the net segment whose work has finished.
     */
    void processingComplete(String _netSegName);    
}
