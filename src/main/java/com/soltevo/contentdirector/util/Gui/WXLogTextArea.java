/*
 * Shows log output in a JTextArea. display(Object) takes a UserLogMessage, adds its level label or
 * recolours the area by level, and appends the line; display(String) appends raw text. Before each
 * append the area is emptied once its length exceeds the buffer size, and it can scroll to the end
 * afterwards. Messages that need intervention also open a dialog on the frame given to setParent.
 */
package com.soltevo.contentdirector.util.Gui;

import com.soltevo.contentdirector.Objects.Common.UserLogMessage;
import com.soltevo.contentdirector.Objects.FrontEnd.LogDisplay;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JTextArea;

public class WXLogTextArea extends LogDisplay
{
    private JTextArea m_jTextArea = null;
    private boolean m_bColorCoded = false;
    private int m_nBufferSize = 0;
    private Frame m_Parent = null;	// So that we can display user intervention in dialogs attached to the parent
    
    private boolean m_bAutoScroll = true;	// Whether to scroll to the end after appending text
    
    public void setAutoScroll(boolean bAutoScroll)	{m_bAutoScroll = bAutoScroll;}
    public boolean getAutoScroll() {return m_bAutoScroll;}
    public WXLogTextArea(JTextArea jTextArea)
    {
        // Field initialisers have already run here, so colour coding is off and the buffer size is
        // 0.
        init(jTextArea, m_bColorCoded, m_nBufferSize);
    }
    
	public void setParent(Frame frame)
	{
		m_Parent = frame;
	}
	
    public WXLogTextArea(JTextArea jTextArea, int nBufferSize)
    {
        init(jTextArea, m_bColorCoded, nBufferSize);
    }
    
    public WXLogTextArea(JTextArea jTextArea, boolean bColorCoded, int nBufferSize)
    {
        init(jTextArea, bColorCoded, nBufferSize);
    }
    
    private void init(JTextArea jTextArea, boolean bColorCoded, int nBufferSize)
    {
        setTextArea(jTextArea);
        setColorCoded(bColorCoded);
        setBufferSize(nBufferSize);
    }
        
    public void setTextArea(JTextArea jTextArea)
    {
        m_jTextArea = jTextArea;
    }
    
    public void setBufferSize(int nSize)
    {
        m_nBufferSize = nSize;
    }
    
    public void setColorCoded(boolean bColorCoded)
    {
        m_bColorCoded = bColorCoded;
    }	   
    
    private void clear()
    {
        m_jTextArea.selectAll();
        m_jTextArea.replaceSelection("");
    }
    
    public void display(Object object)
    {
        String strText = "";
        Color textColor = null;
        // Any object that is not a UserLogMessage makes this cast throw a ClassCastException.
        UserLogMessage message = (UserLogMessage)object;
        
        // Display color or level
        if (m_bColorCoded)
            setDisplayAttributes(message.getLevel());
        else
            strText += BaseUtils.getLevelLabel(message.getLevel()) + ":";
                    
        strText +=  message.getMessage() + "\n";
        
        appendToBuffer(strText);

		// Is this a user intervention object?
		if (message.getNeedsIntervention())
		{
			// m_Parent is passed exactly as stored; it is null unless setParent was called.
			WXUserInterventionDlg.showUserInterventionDlg(m_Parent, message);
		}
    }
    
    public String getSelectedText()
    {
        return m_jTextArea.getSelectedText();
    }
    
    public void display(String text)
    {
        appendToBuffer(text);
    }

    private void appendToBuffer(String strText)
    {
        // Text is ignored when there is no text area or the text is empty.
        if (m_jTextArea == null || strText.equals(""))
            return;
            
        // The size is checked before appending, so the area can exceed the buffer size by one
        // message. With a size of 0, any existing text is cleared, leaving only the latest message
        // visible.
        if (m_jTextArea.getDocument().getLength() > m_nBufferSize)
            clear();
        
        m_jTextArea.append(strText);
        
        if (m_bAutoScroll)
        	// Move the caret to the end so the new text is visible
			m_jTextArea.setCaretPosition(m_jTextArea.getDocument().getLength());
    }
    
    private void setDisplayAttributes(int nLevel)
    {
        Color textColor = null;
        
        if (m_jTextArea == null)
            return;
        
        switch (nLevel)
        {
            case 0:
				textColor = new Color(255, 0, 0);
			break;
            
            case 4:
				textColor = new Color(0, 255, 0);
			break;
            
            case 5:
				textColor = new Color(255, 0, 255);
			break;
            
            case 2:
				textColor = new Color(0, 0, 255);
			break;
            
            default:
				textColor = new Color(255, 255, 255);
			break;
        }
		// setForeground colours the whole area, so every line takes the colour of the latest
		// message's level: 0 red, 2 blue, 4 green, 5 magenta, any other white.
		m_jTextArea.setForeground(textColor);
    }
}
