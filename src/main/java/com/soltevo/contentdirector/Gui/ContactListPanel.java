/*
 * Adapts a two-list panel to Contact objects: items sort by contact name, are turned into display
 * strings by the owning policy dialog, and the new, delete and modify buttons are forwarded to the
 * dialog's contact handlers. Write access is decided per object: a system administrator may change
 * any contact, and other users only those the main frame accepts from the contact's creator id and
 * access rights.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.Contact;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.border.Border;

class ContactListPanel extends TwoListPanel
{
    final PolicyDlgNew owner;

    public String[] vectorToStringArray(Vector v)
    {
        return owner.getStringArray(v);
    }

    public void notifyListsChanged(TwoListPanel twolistpanel)
    {
    }

    public int compareTo(Object obj, Object obj1)
    {
        // Uses String.compareTo on the names, so ordering is case-sensitive; both arguments must
        // be Contact or the cast throws.
        return ((Contact)obj).getName().compareTo(((Contact)obj1).getName());
    }

    ContactListPanel(PolicyDlgNew policydlgnew, Border border, Dimension dimension, int j)
    {
        super(border, dimension, j);
        owner = policydlgnew;
    }

    public void jButtonNewItem_actionPerformed(ActionEvent actionevent)
    {
        owner.m_jButtonNewContact_actionPerformed(actionevent);
    }

    public void jButtonDeleteItem_actionPerformed(ActionEvent actionevent)
    {
        owner.m_jButtonDeleteContact_actionPerformed(actionevent);
    }

    public void jButtonModifyItem_actionPerformed(ActionEvent actionevent)
    {
        owner.m_jButtonModifyContact_actionPerformed(actionevent);
    }

    public boolean hasWriteAccess(Object obj)
    {
        // A null item is never writable, while a non-Contact object skips the check and keeps flag
        // true.
        if(obj == null)
            return false;
        boolean flag = true;
        if(obj instanceof Contact)
        {
            Contact contact = (Contact)obj;
            if(!Main.isSysAdmin())
                flag = Main.getMainFrame().isResourceWritable(contact.getCreatedById(), contact.getAccessRights());
        }
        return flag;
    }
}
