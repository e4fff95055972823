/*
 * Adapts a two-list panel to CompressionType entries: items sort by file extension, are turned
 * into display strings by the owning policy dialog, and the new, delete and modify buttons are
 * forwarded to the dialog's file-type handlers.
 */
package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.CompressionType;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.border.Border;

class FileTypeListPanel extends TwoListPanel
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
        // Compares extensions with String.compareTo, so ordering is case-sensitive; both arguments
        // must be CompressionType or the cast throws.
        return ((CompressionType)obj).getFileExtension().compareTo(((CompressionType)obj1).getFileExtension());
    }

    FileTypeListPanel(PolicyDlgNew policydlgnew, Border border, Dimension dimension, int j)
    {
        super(border, dimension, j);
        owner = policydlgnew;
    }

    public void jButtonNewItem_actionPerformed(ActionEvent actionevent)
    {
        owner.m_jButtonNewFileType_actionPerformed(actionevent);
    }

    public void jButtonDeleteItem_actionPerformed(ActionEvent actionevent)
    {
        owner.m_jButtonDelFileType_actionPerformed(actionevent);
    }

    public void jButtonModifyItem_actionPerformed(ActionEvent actionevent)
    {
        owner.m_jButtonModifyFileType_actionPeformed(actionevent);
    }

    public boolean hasWriteAccess(Object obj)
    {
        // The object, even null, is ignored: only system administrators may change file types.
        return Main.isSysAdmin();
    }
}
