/*
 * A text field backed by a FixLenPlainDocumentEx built from the column count, which also sets its
 * visible width.
 */
package com.soltevo.contentdirector.util.Gui;

import javax.swing.JTextField;

public class WXFixLengthTextField extends JTextField
{
    public WXFixLengthTextField(int nCols)
    {
        this(null, nCols);
    }
   
    public WXFixLengthTextField(String strText, int nCols)
    {
        super(new FixLenPlainDocumentEx(nCols), strText, nCols);
    }
}
