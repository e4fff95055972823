package com.soltevo.contentdirector.AssignmentDistributor;

/** Mutable boolean that can be passed by ref to child objects,
 * if they gotta know about 'complete' states like failed, etc. */

class Flag {
    
    private boolean state;
    Flag( boolean state ){ this.state = state; }
    boolean get(){ return state; }
    /**
     * Only toggles, so callers must know the current value before flipping.
     */
    void flip(){ this.state = !this.state; }

}
