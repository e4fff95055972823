/*
 * A password field backed by a FixLenPlainDocument built from the column count, which also sets
 * the field's width.
 */
package com.soltevo.contentdirector.util.Gui;

import javax.swing.JPasswordField;

public class WXFixLengthPasswordField extends JPasswordField
{
    public WXFixLengthPasswordField(int nCols)
    {
        this(null, nCols);
    }
   
    public WXFixLengthPasswordField(String strText, int nCols)
    {
        super(new FixLenPlainDocument(nCols), strText, nCols);
    }
}
