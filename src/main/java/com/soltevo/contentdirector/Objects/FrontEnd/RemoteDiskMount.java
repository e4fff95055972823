/*
 * Pairs a local name with a remote name as a serializable value with no setters, built either from
 * two names or by copying another instance.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;

/**
 * to provide information for remote disk mounts
 */

public class RemoteDiskMount implements Serializable {

    static final long serialVersionUID = 1105L;

    public RemoteDiskMount(String localName, String remoteName) {
	super();
	this.localName = localName;
	this.remoteName = remoteName;
    }

    public RemoteDiskMount(RemoteDiskMount rdm) {
	super();
        // A null source returns early and leaves both names null.
        if ( this == rdm || rdm == null )
            return;
	localName = rdm.localName;
	remoteName = rdm.remoteName;
    }

    public String getLocalName() {
	return localName;
    }

    public String getRemoteName() {
	return remoteName;
    }

    /**
     * For names a and b the result is "RemoteDiskMount a -> b".
     */
    public String toString() {
	StringBuffer sb = new StringBuffer();
	sb.append("RemoteDiskMount").append(" ").append(localName).append(" -> ").append(remoteName);
	return sb.toString();
    }

    private String localName;
    private String remoteName;

}
