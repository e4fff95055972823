/*
 * Extends a contact with the policy it belongs to, a sequence number and a notification mask.
 * Setting the mask also passes it to the inherited default mask, so the two values change
 * together. The Object overloads unbox Integers, with null as 0. toString appends these three
 * fields after the superclass text.
 */
package com.soltevo.contentdirector.Objects.FrontEnd;

import java.io.Serializable;

/**
 * PolicyContact.java
 *
 * Pairing of a policy and a user contact, with the sequence number and
 * notification mask used for that policy.
 *
 */
public class PolicyContact extends Contact implements Serializable {

    /**
     * serialVersionUID
     */
    static final long serialVersionUID = 1075L;

    /**
     * Constructors
     */
    public PolicyContact() {
    }

    public PolicyContact(Contact theContact, int aSequenceNo, int aNotifyMask) {
        // Copies the contact through the superclass copy constructor and then sets the sequence
        // and mask; the policy id stays 0 until setPolicyId is called.
        super(theContact);
        setSequenceNo(aSequenceNo);
        setNotifyMask(aNotifyMask);
    }

    public PolicyContact(PolicyContact clone) {
        // The superclass copy runs before the null check below, because Java requires super(...)
        // to come first.
        super(clone);
        if (this != clone) {
            if (clone == null) {
                return;
            }
            setPolicyId(clone.getPolicyId());
            setSequenceNo(clone.getSequenceNo());
            // This also rewrites the inherited default mask to the source's notify mask, after
            // super(clone) has copied it.
            setNotifyMask(clone.getNotifyMask());
        }

    }

    /**
     * Setter functions
     */
    public void setPolicyId(int aPolicyId) {

        m_nPolicyId = aPolicyId;
    }

    public void setSequenceNo(int aSequenceNo) {

        m_nSequenceNo = aSequenceNo;
    }

    public void setNotifyMask(int aNotifyMask) {
        // Updates the inherited default mask first, so after any call both it and m_nNotifyMask
        // hold aNotifyMask; passing 5, for example, leaves 5 in each.
        super.setDefaultNotifyMask(aNotifyMask);
        m_nNotifyMask = aNotifyMask;
    }

    /**
     * Mutator functions, take an object type and attempt to cast to the proper
     * type
     */
    public void setPolicyId(Object aPolicyId) {

        if (aPolicyId != null) {
            setPolicyId(((Integer) aPolicyId).intValue());
        } else {
            setPolicyId(0);
        }
    }

    public void setSequenceNo(Object aSequenceNo) {

        if (aSequenceNo != null) {
            setSequenceNo(((Integer) aSequenceNo).intValue());
        } else {
            setSequenceNo(0);
        }
    }

    public void setNotifyMask(Object aNotifyMask) {

        if (aNotifyMask != null) {
            // Goes through the int setter, so the inherited default mask changes too, and null
            // sets both to 0.
            setNotifyMask(((Integer) aNotifyMask).intValue());
        } else {
            setNotifyMask(0);
        }
    }

    /**
     * Accessor functions
     */
    public int getPolicyId() {

        return m_nPolicyId;
    }

    public int getSequenceNo() {

        return m_nSequenceNo;
    }

    public int getNotifyMask() {

        return m_nNotifyMask;
    }

    /**
     * Return a displayable string of the object data
     */
    public String toString() {
        String szString = new String();
        szString = szString.concat(new StringBuffer("PolicyId: ").append(m_nPolicyId).append("\n").toString());
        szString = szString.concat(new StringBuffer("SequenceNo: ").append(m_nSequenceNo).append("\n").toString());
        szString = szString.concat(new StringBuffer("NotifyMask: ").append(m_nNotifyMask).append("\n").toString());
        // The superclass string comes first, followed by the PolicyId, SequenceNo and NotifyMask
        // lines.
        return super.toString() + szString;
    }

    /**
     * Class member variables
     */
    private int m_nPolicyId = 0;
    private int m_nSequenceNo = 0;
    private int m_nNotifyMask = 0;
} // class PolicyContact
// end PolicyContact.java
