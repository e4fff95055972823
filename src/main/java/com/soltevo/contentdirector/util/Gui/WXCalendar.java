/*
 * Date entry panel built from three numeric fields for month, day and year, two separator labels
 * and a button that opens a modal calendar dialog. The first construction formats a known date in
 * the default locale's short style to learn the separator and field order. That result is kept in
 * static fields shared by all instances and decides both the pixel layout and the focus chain.
 * Typing fills one field and moves focus on to the next in that order. Values are read back from
 * the field text by getDate, getDateString and verifyDate. Focus-loss handlers clamp the month and
 * day and default the year.
 */
package com.soltevo.contentdirector.util.Gui;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

// WXCalendar
public class WXCalendar extends JPanel
{
	TitledBorder titledBorder1;
	JPanel WMTCalPanel = new JPanel();
	
	/**
	 * Two columns wide; its document keeps only integer text of at most two characters.
	 */
	public NumericField TfMonth = new NumericField( 2 );

	/**
	 * Opens the calendar dialog; it is always the last stop in the focus chain.
	 */
	JButton BtnShowCal = new JButton();
	JLabel LblSlash1 = new JLabel();

	public NumericField TfDate = new NumericField( 2 );

	JLabel LblSlash2 = new JLabel();

	public NumericField TfYear = new NumericField( 4 );

	private Dimension m_frameDimension = null;
	private Point m_framePoint = null;
	/**
	 * Fixed in jbInit from the inner panel's size and returned by the size getters.
	 */
	private Dimension m_preferredSize = null;
	private WXCalendarDlg m_calendardlg = null;
	/**
	 * The owner used for the calendar dialog; if neither owner is set, the button does nothing.
	 */
	private Frame m_frameOwner = null;
	private Dialog m_dialogOwner = null;
	/**
	 * Scratch values overwritten by most methods. The month is 1-based after setDate,
	 * getDateString and the focus handlers, but 0-based after jbInit and getDate.
	 */
	private int m_day;
	private int m_month;
	private int m_year;

	/**
	 * Static, so the locale probe runs only once for the class; later instances reuse its order,
	 * offsets and separator.
	 */
	private static boolean bInitialized = false;
	private static int YEARMONTHDAY = 0;
	private static int MONTHDAYYEAR = 1;
	private static int DAYMONTHYEAR = 2;
	private static int YEARDAYMONTH = 3;
	/**
	 * The default order and offsets below match the month-day-year layout and remain if the probe
	 * finds another first value.
	 */
	private static int dateOrder = MONTHDAYYEAR;
	/**
	 * X positions in pixels inside WMTCalPanel; setDateFormat rearranges them to follow the
	 * detected order.
	 */
	private static int monthOffset = 1;
	private static int dayOffset = 30;
	private static int yearOffset = 60;
	private static int slash1Offset = 20;
	private static int slash2Offset = 50;
	private static String m_slash = "/";

	/**
	 * Cached lazily in jbInit for the icon resource lookup.
	 */
	static Class wxCalendarClass;

	public WXCalendar()
	{
		try 
		{
			if ( !bInitialized )
			{
				try
				{
					setDateFormat();
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
	   		}

		    // Links each field to the next one in display order, ending at the button. setInfo
		    // also sets the back link and the document's column limit, so it must run before
		    // jbInit puts text into the fields.
		    if ( dateOrder == MONTHDAYYEAR )
		    {
		    	TfMonth.setInfo( TfDate );
		    	TfDate.setInfo( TfYear );
		    	TfYear.setInfo( BtnShowCal );
		    }
		    else if ( dateOrder == DAYMONTHYEAR )
		    {
		    	TfDate.setInfo( TfMonth );
		    	TfMonth.setInfo( TfYear );
		    	TfYear.setInfo( BtnShowCal );
		    }
		    else if ( dateOrder == YEARMONTHDAY)
		    {
		    	TfYear.setInfo( TfMonth );
		    	TfMonth.setInfo( TfDate );
		    	TfDate.setInfo( BtnShowCal );
		    }
		    else if ( dateOrder == YEARDAYMONTH)
		    {
		    	TfYear.setInfo( TfDate );
		    	TfDate.setInfo( TfMonth );
		    	TfMonth.setInfo( BtnShowCal );
		    }

			jbInit();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	private void setDateFormat()
	{		
// Check locale's date order establish that order.
		bInitialized = true;
		// The probe date has month, day and year values that all differ, so the first number in
		// the formatted text shows which field comes first.
		DateFormat format = DateFormat.getDateInstance( DateFormat.SHORT, Locale.getDefault() );
		Calendar cal = new GregorianCalendar();
		cal.set( 2001, Calendar.MARCH, 5 );
		String theDate = format.format( cal.getTime() );

			// The first non-digit character is the locale's date separator
			for ( int i = 0 ; i < theDate.length() ; i++ )
			{
				if ( !Character.isDigit( theDate.charAt( i ) ) )
				{
					m_slash = theDate.substring( i, i + 1 );
					break;
				}
			}
	
		// Splitting on the separator gives the first field. For example, "3/5/01" gives 3 (month
		// first), "05.03.01" gives 5 (day first), and "2001-03-05" or "01/03/05" give 2001 or 1
		// (year first).
		StringTokenizer st = new StringTokenizer( theDate, m_slash );
		String token = st.nextToken().trim();
		int tokenInt = Integer.parseInt( token );

		if ( tokenInt == 3 )
		{
			dateOrder = MONTHDAYYEAR;
			yearOffset = 60;
			slash1Offset = 20;
			monthOffset = 1;
			slash2Offset = 50;
			dayOffset = 30;
		}
		else if ( tokenInt == 5 )
		{
			dateOrder = DAYMONTHYEAR;
			yearOffset = 60;
			slash1Offset = 20;
			monthOffset = 30;
			slash2Offset = 50;
			dayOffset = 1;
		}
		else if ( tokenInt == 2001 || tokenInt == 1 )
		{
			yearOffset = 1;
			slash1Offset = 34;
			slash2Offset = 60;
			
			token = st.nextToken().trim();

			// For example, "01/05/03" has 5 second, so the order is year-day-month. "2001-03-05"
			// has 3 second, so the order is year-month-day.
			if ( Integer.parseInt( token ) == 5 )
			{
				dateOrder = YEARDAYMONTH;
				monthOffset = 70;
				dayOffset = 40;
			}
			else
			{
				dateOrder = YEARMONTHDAY;
				monthOffset = 40;
				dayOffset = 70;
			}
		}
	}

	public void setDialog( Dialog dialogOwner )
	{
		// When both owners are set, the frame owner takes precedence in
		// BtnShowCal_actionPerformed.
		m_dialogOwner = dialogOwner;
	}

	public void setFrame( Frame frameOwner )
	{
		m_frameOwner = frameOwner;
	}

	public void setEnabled( boolean bFlag )
	{
		// Only the child components change; the panel's own enabled flag is left as it was because
		// super is not called.
		BtnShowCal.setEnabled( bFlag );
		TfDate.setEnabled( bFlag );
		TfMonth.setEnabled( bFlag );
		TfYear.setEnabled( bFlag );
		LblSlash1.setEnabled( bFlag );
		LblSlash2.setEnabled( bFlag );
	}

	public void disable()
	{
		BtnShowCal.setEnabled( false );
		TfDate.setEnabled( false );
		TfMonth.setEnabled( false );
		TfYear.setEnabled( false );
		LblSlash1.setEnabled( false );
		LblSlash2.setEnabled( false );
	}

	public void enable()
	{
		BtnShowCal.setEnabled( true );
		TfDate.setEnabled( true );
		TfMonth.setEnabled( true );
		TfYear.setEnabled( true );
		LblSlash1.setEnabled( true );
		LblSlash2.setEnabled( true );
	}
	
	public Dimension getPreferredSize()
	{
		// This is null until jbInit has run. The same fixed size is returned for the minimum as
		// well.
		return m_preferredSize;
	}

	public Dimension getMinimumSize()
	{
		return m_preferredSize;
	}

	public Dimension getMaximunSize()
	{
		return m_preferredSize;
	}

	public void setDate( Date datTmp )
	{
		// Calendar months are 0-based, so 1 is added. For example, a date in March stores 3 and
		// shows "3"; numbers are not zero-padded. A two-digit day or month, or a four-digit year,
		// fills its field, so its document may request focus for the next field.
		Calendar tmpCal = new GregorianCalendar();
		tmpCal.setTime( datTmp );
		m_day = tmpCal.get( Calendar.DAY_OF_MONTH );
		m_month = tmpCal.get( Calendar.MONTH ) + 1;
		m_year = tmpCal.get( Calendar.YEAR );
		TfDate.setText( "" + (String.valueOf( m_day )) );
		TfMonth.setText( "" + (String.valueOf( m_month )) );
		TfYear.setText( "" + (String.valueOf( m_year )) );
	}

	public Date getDate()
	{
		// Returns null if any field does not hold an integer, and m_month is left 0-based
		// afterwards.
		try
		{
			m_day = Integer.parseInt( TfDate.getText() );
			m_month = Integer.parseInt( TfMonth.getText() );
			m_month--;
			m_year = Integer.parseInt( TfYear.getText() );
		}
		catch ( NumberFormatException ex )
		{
			ex.printStackTrace();
			return null;
		}

		// The calendar from getInstance is lenient, so out-of-range values roll over. For example,
		// month "4" with day "31" gives May 1. The time of day is taken from the current time.
		Calendar cal = Calendar.getInstance();
		cal.set( Calendar.YEAR, m_year );
		cal.set( Calendar.MONTH, m_month );
		cal.set( Calendar.DAY_OF_MONTH, m_day );
		return cal.getTime();
	}

	public String getDateString()
	{
		// Unlike getDate, a parse failure is only logged. Fields parsed before the failure are
		// updated, and the rest keep whatever was last stored.
		try
		{
			m_day = Integer.parseInt( TfDate.getText() );
			m_month = Integer.parseInt( TfMonth.getText() );
			m_year = Integer.parseInt( TfYear.getText() );
		}
		catch ( NumberFormatException ex )
		{
			ex.printStackTrace();
		}

		String strRet = "";

		// Joins the numbers with the locale separator in the detected order. For example,
		// month-day-year with "/" gives "3/5/2001". The final else covers YEARDAYMONTH.
		if ( dateOrder == YEARMONTHDAY )
		{
			strRet = new String( (m_year) + m_slash + (m_month) + m_slash + (m_day) );
		}
		else if ( dateOrder == MONTHDAYYEAR )
		{
			strRet = new String( (m_month) + m_slash + (m_day) + m_slash + (m_year) );
		}
		else if ( dateOrder == DAYMONTHYEAR )
		{
			strRet = new String( (m_day) + m_slash + (m_month) + m_slash + (m_year) );
		}
		else
		{
			strRet = new String( (m_year) + m_slash + (m_day) + m_slash + (m_month) );
		}

		return strRet;
	}

	public boolean verifyDate()
	{
		// Checks only the upper bound of the day against the month's real length; the lower bounds
		// are applied by the focus-loss handlers.
		int nTmpDay = 0;
		int nTmpMonth = 0;
		int nTmpYear = 0;

		try
		{
			nTmpDay = Integer.parseInt( TfDate.getText() );
			nTmpMonth = Integer.parseInt( TfMonth.getText() );
			nTmpYear = Integer.parseInt( TfYear.getText() );
			nTmpMonth--;
		}
		catch ( NumberFormatException ex )
		{
			ex.printStackTrace();
			return false;
		}

		Calendar cal = new GregorianCalendar();
		// Day 1 keeps the current day of month from rolling into the next month
		cal.set( Calendar.DAY_OF_MONTH, 1 );
		cal.set( Calendar.YEAR, nTmpYear );
		cal.set( Calendar.MONTH, nTmpMonth );
		// For example, "2"/"30"/"2023" gives a maximum of 28 and returns false, while
		// "2"/"29"/"2024" gives 29 and returns true.
		int nMaxDay = cal.getActualMaximum( Calendar.DAY_OF_MONTH );

		if ( nTmpDay > nMaxDay )
		{
			return false;
		}

		return true;
	}

	//Component initialization
	private void jbInit() throws Exception
	{
		// These placeholders are stored as "0" by the numeric document and are replaced below by
		// today's date.
		String strDefMonth = "00";
		String strDefDate = "00";
		String strDefYear = "0000";

		this.setLocation( 300, 300 );
		// Null layouts mean every child is placed by setBounds at the probe-derived offsets.
		this.setLayout( null );

		// The inner panel is 112 by 20 at (2,2); its size is read at the end to fix the outer
		// panel's size.
		WMTCalPanel.setBounds( new Rectangle( 2, 2, 112, 20 ) );
		WMTCalPanel.setLayout( null );

		TfMonth.setBorder( null );
		TfMonth.setText( strDefMonth );
		TfMonth.setHorizontalAlignment( JTextField.CENTER );
		TfMonth.setBounds( new Rectangle( monthOffset, 1, 20, 19 ) );
		// Arrow keys at the edges of the text move along the focus chain built in the constructor.
		TfMonth.addKeyListener( new KeyAdapter()
		{
			public void keyPressed( KeyEvent event )
			{
				TextField_keyPressed( event );
			}
		} );
		TfMonth.addFocusListener( new FocusAdapter()
		{
			public void focusLost( FocusEvent event )
			{
				TfMonth_focusLost( event );
			}
		} );


		// Loads the icon relative to this class's package through the cached Class.
		BtnShowCal.setIcon( new ImageIcon( (wxCalendarClass == null ? (wxCalendarClass= classForName( "com.soltevo.contentdirector.util.Gui.WXCalendar" ) ) : wxCalendarClass ).getResource( "images/down.jpg" ) ) );
		BtnShowCal.setMargin( new Insets( 2, 1, 2, 1 ) );
		// The button keeps x = 90 in every order; only the fields and slashes move.
		BtnShowCal.setBounds( new Rectangle( 90, 1, 21, 19 ) );
		BtnShowCal.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{
				BtnShowCal_actionPerformed( event );
			}
		} );
		  // The left arrow from the button returns to the last field of the detected order.
		  BtnShowCal.addKeyListener( new KeyAdapter()
		  {
			public void keyPressed( KeyEvent event )
			{
				BtnShowCal_keyPressed( event );
			}
		  } );


		// The separator comes from the locale probe, or "/" if none was found.
		LblSlash1.setText( m_slash );
		LblSlash1.setOpaque( true );
		LblSlash1.setBackground( UIManager.getDefaults().getColor( "TextField.background" ) );
		LblSlash1.setBounds( new Rectangle( slash1Offset, 1, 10, 19 ) );
		LblSlash1.setBorder( null );
		LblSlash1.setHorizontalAlignment( JTextField.CENTER );

		TfDate.setBorder( null );
		TfDate.setText( strDefDate );
		TfDate.setHorizontalAlignment( JTextField.CENTER );
		TfDate.setBounds( new Rectangle( dayOffset, 1, 20, 19 ) );
		TfDate.addKeyListener( new KeyAdapter()
		{
			public void keyPressed( KeyEvent event )
			{
		TextField_keyPressed( event );
			}
		} );
		TfDate.addFocusListener( new FocusAdapter()
		{
			public void focusLost( FocusEvent event )
			{
				TfDate_focusLost( event );
			}
		} );

		LblSlash2.setHorizontalAlignment( JTextField.CENTER );
		LblSlash2.setText( m_slash );
		LblSlash2.setOpaque( true );
		LblSlash2.setBackground( UIManager.getDefaults().getColor( "TextField.background" ) );
		LblSlash2.setBounds( new Rectangle( slash2Offset, 1, 10, 19 ) );

		TfYear.setBorder( null );
		TfYear.setText( strDefYear );
		TfYear.setHorizontalAlignment( JTextField.CENTER );
		TfYear.setBounds( new Rectangle( yearOffset, 1, 30, 19 ) );
		TfYear.addKeyListener( new KeyAdapter()
		{
			public void keyPressed( KeyEvent event )
			{
		TextField_keyPressed( event );
			}
		} );
		TfYear.addFocusListener( new FocusAdapter()
		{
			public void focusLost( FocusEvent event )
			{
				TfYear_focusLost( event );
			}
		} );

		this.add( WMTCalPanel, null );
		WMTCalPanel.add( BtnShowCal, null );
		WMTCalPanel.add( LblSlash1, null );
		WMTCalPanel.add( TfDate, null );
		WMTCalPanel.add( LblSlash2, null );
		WMTCalPanel.add( TfMonth, null );
		WMTCalPanel.add( TfYear, null );

		// Set the default Date
		Calendar tmpCal = DateFormat.getInstance().getCalendar();
		tmpCal.setTime( new java.util.Date() );
		m_day = tmpCal.get( Calendar.DAY_OF_MONTH );
		// Here the month is kept 0-based and 1 is added only for display, unlike setDate, which
		// stores it 1-based.
		m_month = tmpCal.get( Calendar.MONTH );
		m_year = tmpCal.get( Calendar.YEAR );
		TfDate.setText( String.valueOf( m_day ) );
		TfMonth.setText( String.valueOf( m_month + 1 ) );
		TfYear.setText( String.valueOf( m_year ) );

		Dimension size = null;
		size = WMTCalPanel.getSize();
		// With the inner panel at 112 by 20, the size becomes 116 by 26.
		m_preferredSize = new Dimension( size.width + 4, size.height + 6 );
		this.setPreferredSize( m_preferredSize );
	}

	final void BtnShowCal_actionPerformed( ActionEvent event )
	{
		// The dialog is rebuilt on every click with this panel passed in.
		if ( m_frameOwner != null )
		{
			m_calendardlg = new WXCalendarDlg( m_frameOwner, "", true, this );
		}
		else if ( m_dialogOwner != null )
		{
			m_calendardlg = new WXCalendarDlg( m_dialogOwner, "", true, this );
		}
		else
		{
			return;
		}
		
		m_calendardlg.setResizable( false );
		m_calendardlg.setTitle( "Calendar" );
		m_calendardlg.setModal( true );

		// The month is passed 1-based, as typed. A parse failure leaves the previously stored
		// values, so the dialog is given those instead.
		try
		{
			m_day = Integer.parseInt( TfDate.getText() );
			m_month = Integer.parseInt( TfMonth.getText() );
			m_year = Integer.parseInt( TfYear.getText() );
		}
		catch ( NumberFormatException ex )
		{
			ex.printStackTrace();
		}

		m_calendardlg.setDate( m_year, m_month, m_day );
		// The button's screen position is handed to doModal.
		Point theLoc = BtnShowCal.getLocationOnScreen();
		Point loc = theLoc.getLocation();
		m_calendardlg.doModal( theLoc );
	}	
	
	final void TfYear_focusLost( FocusEvent event )
	{
		try
		{
			// Any integer is accepted; empty or non-numeric text is replaced by the current year.
			m_year = Integer.parseInt( TfYear.getText() );
		}
		catch ( NumberFormatException ex )
		{
			// Set the default Date
			Calendar tmpCal = Calendar.getInstance();
			m_year = tmpCal.get( Calendar.YEAR );
			TfYear.setText( Integer.toString( m_year ) );
		}
	}

	final void TfMonth_focusLost( FocusEvent event )
	{
		// Clamps to 1..12. Empty or non-numeric text counts as 0 and becomes 1, while "15" becomes
		// 12.
		try
		{
			m_month = Integer.parseInt( TfMonth.getText() );
		}
		catch ( NumberFormatException ex )
		{
			m_month = 0;
		}

		if ( m_month <= 0 )
		{
			m_month = 1;
			TfMonth.setText( Integer.toString( m_month ) );
		}

		if ( m_month > 12 )
		{
			m_month = 12;
			TfMonth.setText( Integer.toString( m_month ) );
		}
	}

	final void TfDate_focusLost( FocusEvent event )
	{
		// Clamps to 1..31 without regard to the month; the month's real length is checked only by
		// verifyDate.
		try
		{
			m_day = Integer.parseInt( TfDate.getText() );
		}
		catch ( NumberFormatException ex )
		{
			m_day = 0;
		}

		if ( m_day <= 0 )
		{
			m_day = 1;
			TfDate.setText( Integer.toString( m_day ) );
		}

		if ( m_day > 31 )
		{
			m_day = 31;
			TfDate.setText( Integer.toString( m_day ) );
		}
	}

	final void TextField_keyPressed( KeyEvent event )
	{
		if ( (event.getSource() instanceof NumericField) )
		{
			NumericField tmpObj = (NumericField)event.getSource();
			
			// Right arrow...

			if ( event.getKeyCode() == KeyEvent.VK_RIGHT && tmpObj.getCaretPosition() == tmpObj.getText().trim().length() )
			{
				tmpObj.setNextFocus();
			}

			if ( event.getKeyCode() == KeyEvent.VK_LEFT && tmpObj.getCaretPosition() == 0 )
			{
				tmpObj.setPreviousFocus();
			}
	    }	
	}	
	
	final void BtnShowCal_keyPressed( KeyEvent event )
	{
		// Left arrow
        if ( event.getKeyCode() == KeyEvent.VK_LEFT )
        {
		    // Mirrors the constructor's chain, in which the last field links forward to the
		    // button.
		    if ( dateOrder == DAYMONTHYEAR || dateOrder == MONTHDAYYEAR )
		    {
        		TfYear.requestFocus();
		    }
		    else if ( dateOrder == YEARMONTHDAY )
		    {
        		TfDate.requestFocus();
		    }
		    else if ( dateOrder == YEARDAYMONTH)
		    {
        		TfMonth.requestFocus();
		    }
	    }
	}	
	
  
	void this_windowClosing( WindowEvent event )
	{
		System.exit( 0 );
	}

	/**
	 * Turns the checked ClassNotFoundException into an error, so the lookup can sit inline in
	 * jbInit's expression.
	 */
	static Class classForName( String name )
	{
		try
		{
			return (Class.forName( name ));
		}
		catch ( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

	/**
	 * An inner class, so each instance belongs to a WXCalendar. cols is both the visible width and
	 * the maximum length.
	 */
	public class NumericField extends JTextField
	{
		private int m_cols = 0;
		private Component m_next = null;
		private Component m_previous = null;

		public NumericField( int cols )
		{
			super( cols );
			m_cols = cols;
		}

		public void setNextFocus()
		{
			if ( m_next != null )
			{
				m_next.requestFocus();
			}
		}
		
		public void setPreviousFocus()
		{
			if ( m_previous != null )
			{
				m_previous.requestFocus();
			}
		}
		
		/**
		 * One call links both ways: forward to nextField, and back from it when it is a
		 * NumericField. The button gets no back link.
		 */
		public void setInfo( Component nextField )
		{
			// The cast holds because the JTextField constructor obtains its model from
			// createDefaultModel, which returns a NumericDocument.
			NumericDocument tmpDoc = (NumericDocument)getDocument();
			m_next = nextField;
			
			if ( m_next instanceof NumericField )
			{
				((NumericField)m_next).m_previous = this;
			}

			if ( tmpDoc != null )
			{
				tmpDoc.setInfo( m_cols, m_next );
			}
		}
		
		protected Document createDefaultModel()
		{
			return new NumericDocument();
		}

		public class NumericDocument extends PlainDocument
		{
			/**
			 * Stays 0 until setInfo is called, and with 0 every non-empty insertion is refused.
			 */
			int m_cols = 0;
			Component m_next = null;

			public void setInfo( int cols, Component nextField )
			{
				m_cols = cols;
				m_next = nextField;
			}
			
			/**
			 * Inserts only text that parses as an int, and inserts it in canonical form, so "007"
			 * becomes "7" and "00" becomes "0". Any other text, including a paste mixing digits
			 * and letters, is dropped whole.
			 */
			public void insertString( int offs, String str, AttributeSet a ) throws BadLocationException
			{
				if ( str == null )
				{
					return;
				}

				int newGuy = 0;

				try
				{				
					newGuy = Integer.parseInt( str );
				}
				catch ( NumberFormatException nfe )
				{
					return;
				}

				String tmpStr = Integer.toString( newGuy );
				
				// The current length plus the new text is compared with the limit, whatever the
				// offset. With 2 columns and "1" present, a second digit is accepted and a third
				// is refused.
				if ( (super.getLength() + tmpStr.length()) > m_cols )
				{
					return;
				}

				super.insertString( offs, tmpStr, a );

				// Once the field is full, focus jumps to the next component; this also happens
				// when setText fills it.
				if ( super.getLength() >= m_cols && m_next != null )
				{
					m_next.requestFocus();
				}
			}
		}
	}
}
