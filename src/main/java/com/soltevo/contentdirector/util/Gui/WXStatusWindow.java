package com.soltevo.contentdirector.util.Gui;

import com.soltevo.contentdirector.util.Base.DateUtils;

import java.util.Date;

import javax.swing.JTextArea;

/**
 *  This class implements a basic status window with utility functions for adding
 *  and clearing messages.
 */
public class WXStatusWindow extends JTextArea
{
  public WXStatusWindow()
  {
  }

  public void initialize()
  {
    this.setEditable(false);
  }

  /**
   * Appends the text plus a newline and returns its length. An empty string appends nothing and
   * returns 0.
   */
  public int add(String sInformation)
  {
    int     nStringSize    = sInformation.length();

    if ( nStringSize <= 0 )
      return 0;

    this.append( ( new String(sInformation) ).concat("\n") );

    return nStringSize;
  }

  public int add(String sInformation, Date currentTime)
  {
    int     nStringSize    = 0;

    // The date follows the text directly with no separator, then two spaces, then the time.
    // String.valueOf turns a null message into "null".
    nStringSize =
        add((new StringBuffer(String.valueOf(sInformation)))
             .append(DateUtils.getDatePart(currentTime))
             .append("  ")
             .append(DateUtils.getTimePart(currentTime)).toString());

    return nStringSize;
  }

  public void clearAll()
  {
    // select everything
    this.selectAll();
    // replaceSelection has no effect on a non-editable text component, so editing is enabled only
    // for the clear.
    this.setEditable(true);

    //replace the selected text with nothing
    this.replaceSelection("");

    this.setEditable(false);
  }
}
