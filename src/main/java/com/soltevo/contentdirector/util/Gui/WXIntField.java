/*
 * A text field that holds only integers. Its WXNumericDocument parses the whole text that an
 * insertion would produce and refuses it unless the text is an int inside any set bounds and
 * length limit. Listeners on the field itself select all text on focus, restore the default when
 * the text does not parse, and step the value with the up and down arrow keys. Changing the
 * bounds, digit count or zero display rebuilds the document through setDocument(), which empties
 * the field, so callers should set the value afterwards.
 */
package com.soltevo.contentdirector.util.Gui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class WXIntField extends JTextField implements FocusListener, KeyListener
{
    // Constants
    public static int ADD = 1;
    public static int SUBTRACT = 2;
    
    // Variable 
    private int m_nLowerBoundInt = 0;
    private int m_nUpperBoundInt = 0;
    private int m_nDefaultInt = 0;
    private int m_nNumPlaceHolder = 0;
    private int m_nCols = 0;
    private boolean m_bShowExtraZero = false;
    
    /**
     * Creates a new <code>WXIntField</code> object.
     */
    public WXIntField()
    {
        // The field handles its own focus and key events; the String constructor registers the
        // same two listeners.
        addFocusListener(this);
        addKeyListener(this);
    }

    public int getDefaultInt()
    {
 		return m_nDefaultInt;
    }

    public void setDefaultInt(int nInt)
    {
 		m_nDefaultInt= nInt;
    }

	 /**
     * Creates a new <code>WXIntField</code> object.
     */
    public WXIntField(int value)
    {
        this(Integer.toString(value));
    }

   /**
     * Constructs an <code>WXIntField</code> object initialized
     * with the integer value represented by the argument.
     *
     * @param text initialize value in a String
     */
    public WXIntField(String text)
    {
        super(text);
        addFocusListener(this);
        addKeyListener(this);
    }

	public void setShowExtraZero(boolean show)
	{
		m_bShowExtraZero = show;
 		setDocument();		
	}
	
    public void decrement()
    {
        addOrSub(SUBTRACT);
    }

    public void increment()
    {
        addOrSub(ADD);
    }

   public void setDigits(int nCols)
    {
 		m_nCols = nCols;
 		setDocument();
    }
  
  public void focusGained(FocusEvent evt)
    {
        setSelectionStart(0);
        setSelectionEnd(getText().length());
    }

    public void focusLost(FocusEvent evt)
    {
   	// getInt returns -1 for empty or non-numeric text, so text that really is -1 is also replaced
   	// by the default.
   	if (getInt() == -1)
	    {
    	    setText("" + m_nDefaultInt); // Set to whatever the default int is
	    }
	    else
	    {
	    	setText(getText()); // Re-apply the current text so the zero padding is applied
	    }
    }

    public void keyReleased(KeyEvent evt)
    {
    }

    public void keyPressed(KeyEvent evt)
    {
        int keyCode = evt.getKeyCode();
        
        if (keyCode == KeyEvent.VK_UP)
        {
            addOrSub(ADD);
        }
        else if (keyCode == KeyEvent.VK_DOWN)
        {
            addOrSub(SUBTRACT);
        }
    }
    public void keyTyped(KeyEvent evt)
    {
    }

    public int getInt()
    {
        String str = getText();
        int nReturnValue = -1;
        
        if (str == null)
            return nReturnValue;

        if (str.equals(""))
            return nReturnValue;
 	
        try
        {
            nReturnValue = Integer.parseInt(str);
        }
        catch (NumberFormatException exception)
        {
            return -1;
        }

        return nReturnValue;
    }
    
	public void setInt(int nValue)
    {
        // If the document refuses the value, for example one outside the bounds, the field is left
        // empty and the default below is used instead.
        setText(new String(Integer.toString(nValue)));
        
        // If there is nothing, set to default value
        if (getText().trim().length() == 0)
        {
        	setText("" + m_nDefaultInt); 
        }
    }
    
    public void setIntBound(int nLowerBound, int nUpperBound)
    {
    
        m_nLowerBoundInt = nLowerBound;
        m_nUpperBoundInt = nUpperBound;

        setDocument();
    }
 
    public int getUpperBound() { return m_nUpperBoundInt; }
    public int getLowerBound() { return m_nLowerBoundInt; }

    private void addOrSub(int addOrSub)
    {
        String str = getText();
        int nNumber = 0;

        // Empty is like 0
        if (str.trim().length() == 0)
            str = "0";
        
        try
        {
            nNumber = Integer.parseInt(str);
            
            if (addOrSub == ADD)
                nNumber++;
            else if (addOrSub == SUBTRACT)
                nNumber--;

			// Validate number
			if (getLowerBound() == getUpperBound() || getLowerBound() >= getUpperBound())
			{
				if (nNumber < 0)
					nNumber = 0;
			}
			else
			{
				if (nNumber < getLowerBound())
					nNumber = getUpperBound();
				if (nNumber> getUpperBound())
					nNumber = getLowerBound();
			}
        }
        catch (Exception e)
        {
            // Non-numeric text leaves the field unchanged.
            return;
        }
        
        setText(new String("" + nNumber));
        
        // Selecting the whole result lets the next keystroke replace it.
        setSelectionStart(0);
        setSelectionEnd(getText().length());
    }
    
    public void setText(String text)
    {
 		super.setText(text);
 		
   	  // With extra zero on, values below 10 are written again with a leading zero, e.g. "7"
   	  // becomes "07". Text that does not parse keeps what the first setText put in.
   	  if (m_bShowExtraZero)
		{
			int nNumber = 0;
        
			try
			{
				nNumber = Integer.parseInt(text);
            
				if (nNumber < 10)
					super.setText("0" + nNumber);
			}
			catch (Exception e)
			{
				return;
			}
		}
    }
    
    protected Document createDefaultModel()
    {
        // JTextField's constructor calls this, so every new field starts with a numeric document
        // that has no bounds, no length limit and zero padding off.
        return new WXNumericDocument();
    }

	public void setDocument()
	{
		WXNumericDocument doc = new WXNumericDocument();
		
 		// Bounds reach the document only when lower is below upper; equal or reversed values, such
 		// as the initial 0 and 0, leave it unbounded.
 		if (!(m_nLowerBoundInt == m_nUpperBoundInt || m_nLowerBoundInt >= m_nUpperBoundInt))
   	   	{
			// Do we have reasonable bounds?
			int lowerBound = m_nLowerBoundInt;
			int upperBound = m_nUpperBoundInt;
			doc.setBound(lowerBound, upperBound);
		}
		doc.setShowZero(m_bShowExtraZero);
		doc.setInfo(m_nCols);
		// The new document starts empty, so any current text is dropped.
		setDocument(doc);
	}
	
    public class WXNumericDocument extends PlainDocument
    {
	 	private int  m_nUpperBound = 0;
	 	private int  m_nLowerBound = 0;
	 	private int  m_cols = 0;
	 	private boolean m_bShowZero = false;

	 	public void setInfo(int cols)
	 	{
	 		m_cols = cols;
	 	}

   	 	public void setBound(int nLowerBound, int nUpperBound)
	 	{
	 		m_nUpperBound = nUpperBound;
	 		m_nLowerBound = nLowerBound;
	 	}
		
		public void setShowZero(boolean show) { m_bShowZero = show; }

	 	public int getUpBound()		{  return m_nUpperBound; }
	 	public int getLowBound()	{ return m_nLowerBound;	}
    	
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
        {
            // null string, just return
            if (str == null)
                return;

			// We were told to restrict length
			if (m_cols > 0 && super.getLength() + str.length() > m_cols)
				return;

            String orign = super.getText(0, super.getLength());
            String left = orign.substring(0, offs);
            String right = orign.substring(offs, super.getLength());
            
            // The check runs on the complete text that would result, so with bounds 10..20 a lone
            // "1" typed into an empty field is refused.
            String s = new String(left + str + right); // Figure out the new string
            
            int nNumber = 0;
            
            try
            {
            	// Convert string into int
                nNumber = Integer.parseInt(s);
            }
            catch (Exception e)
            {
            	// Any failure is due to a invalid character
                return;
            }
    
			// If it's not an invalid bound, check to see whether the input is in bounds
			if (!(getLowBound() == getUpBound() || getLowBound() >= getUpBound()))
			{
            	if (nNumber < getLowBound() || nNumber > getUpBound()) // The number is invalid
                	return;
			}
 			// A result of zero collapses the content to a single "0" unless padding is on, so
 			// typing 0 into "0" keeps "0" rather than "00".
 			if (nNumber == 0 && !m_bShowZero)
			{
        		super.remove(0, super.getLength());
        		super.insertString(0, "0", a);
        		return;
			} 			
			super.insertString(offs, str, a);
        }
    }
}
