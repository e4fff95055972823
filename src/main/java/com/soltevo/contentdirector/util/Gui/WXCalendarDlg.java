/*
 * Shows a month-grid dialog for picking a date and writes the choice into the fields of a
 * WXCalendar. init builds the components through jbInit, sets the selection to today and fills the
 * grid through updateDialog. The month and year handlers reach updateDialog through updateGUI
 * after changing m_month or m_year. The selected day is tracked both as m_day and as m_arrtmp, the
 * index of its cell in the 42-label grid, and that cell is shown by swapping its colours. A single
 * click or an arrow key moves the selection, while a double click or the Ok button passes day,
 * month and year to handleSelection, which copies them into the WXCalendar and disposes the
 * dialog.
 */
package com.soltevo.contentdirector.util.Gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class WXCalendarDlg extends WXDialog {
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    /**
     * Six rows of seven cells: index = week row × 7 + weekday column, with Sunday in column 0. A
     * 31-day month starting on Saturday still fits, since its last day lands in cell 36.
     */
    JLabel[] arr = new JLabel[42];

    private JLabel[] day = new JLabel[7];
    private final String dayName[] =
	{ "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
    private final String monthName[] =
	{ "January", "February", "March", "April", "May", "June", "July",
	  "August", "September", "October", "November", "December" };
    private JButton BtnBack = new JButton();
    private JButton BtnNext = new JButton();
    /**
     * m_month is zero-based like Calendar.MONTH. m_start is the DAY_OF_WEEK of the month's first
     * day, 1 for Sunday to 7 for Saturday. The m_current fields hold today and become the target
     * when year navigation passes 1000 or 9999.
     */
    private int m_day, m_month, m_year, m_currentday, m_currentmonth,
	    m_currentyear, m_start;
    /**
     * Index in arr of the highlighted cell, kept in step with m_day by m_day = m_arrtmp - m_start
     * + 2.
     */
    int m_arrtmp;
    boolean mdown = false;
    private JTextField TfYear = null;
    private BorderLayout borderLayout2 = new BorderLayout();
    private JPanel jPanel3 = new JPanel();
    private JLabel lMonth = new JLabel();
    private JPanel jPanel4 = new JPanel();
    private JButton BtnUp = null;
    private JButton BtnDown = null;
    private JButton ButtonOk = new JButton("Ok");
    private JLabel lToday = new JLabel();
    private JPopupMenu MonthPopupMenu = new JPopupMenu();
    private JMenuItem[] MenuItem, monthMenuItem;

    private Font focusLabelFont = null;
    /**
     * Receives the chosen date in handleSelection, which dereferences it, so it must be set before
     * a date is confirmed.
     */
    WXCalendar m_wmtCal;

    public WXCalendarDlg(Frame frame, String s, boolean flag,
	    WXCalendar wmtcal) {
	super(frame, s, flag);
	m_wmtCal = wmtcal;
	init();
    }

    public WXCalendarDlg(Dialog dialog, String s, boolean flag,
	    WXCalendar wmtcal) {
	super(dialog, s, flag);
	m_wmtCal = wmtcal;
	init();
    }

    /**
     * Makes today, read from the default DateFormat calendar, both the reference date and the
     * initial selection, then fills the grid. Any exception is printed and the dialog keeps
     * whatever was built up to that point.
     */
    private void init() {
	try {
	    jbInit();
	    Calendar calendar = DateFormat.getInstance().getCalendar();
	    calendar.setTime(new Date());
	    m_currentday = calendar.get(Calendar.DAY_OF_MONTH);
	    m_currentmonth = calendar.get(Calendar.MONTH);
	    m_currentyear = calendar.get(Calendar.YEAR);

	    m_day = m_currentday;
	    m_month = m_currentmonth;
	    m_year = m_currentyear;

	    updateDialog(NumberOfDays(m_month, m_year), m_year, m_month);

	    String s = DateFormat.getDateInstance().format(new Date());

	    lToday.setText("Today is " + s);
	    pack();
	} catch (Exception exception) {
	    exception.printStackTrace();
	}
    }

    /**
     * No owner, an empty title and non-modal.
     */
    public WXCalendarDlg(WXCalendar wmtcal) {
	this((Dialog)null, "", false, wmtcal);
    }

    /**
     * Takes a one-based month, so setDate(y, 3, 15) stores m_month 2 before redrawing. The day is
     * not range-checked here.
     */
    public void setDate(int i, int j, int k) {
	m_year = i;
	m_month = j - 1;
	m_day = k;
	updateDialog(NumberOfDays(m_month, m_year), m_year, m_month);
    }

    /**
     * Fixed size, because every child is placed with absolute bounds and the content does not
     * drive the size.
     */
    public Dimension getPreferredSize() {
	return new Dimension(225, 235);
    }

    /**
     * Places every component with absolute bounds on null-layout panels. It must run before
     * updateDialog, which writes into arr, lMonth and TfYear.
     */
    void jbInit() throws Exception {

	panel1.setLayout(borderLayout1);
	jPanel2.setBorder(BorderFactory.createEtchedBorder());
	jPanel2.setPreferredSize(new Dimension(10, 55));
	jPanel2.setLayout(borderLayout2);
	jPanel1.setLayout(null);
	jPanel1.setBorder(BorderFactory.createEtchedBorder());
	for (int i = 0; i < arr.length; i++) {
	    arr[i] = new JLabel();
	    arr[i].setHorizontalAlignment(0);
	    arr[i].setHorizontalTextPosition(0);
	    arr[i].setOpaque(true);
	    // Columns start at x 2 and step 30 px, and rows step 20 px. Cell 9 (row 1, column 2) lands
	    // at (62, 20), and the sixth row ends at y 120, just above the Ok button and the today
	    // label at y 121.
	    int j = 2 + (i % 7) * 30;
	    int l = (i / 7) * 20;
	    arr[i].setBounds(new Rectangle(j, l, 30, 20));
	    // Every cell gets the same listeners, and the handlers identify the cell from the event
	    // source.
	    arr[i].addKeyListener(new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
		    day_keyPressed(e);
		}
	    });
	    arr[i].addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
		    day_mouseClicked(e);
		}
	    });
	    arr[i].addFocusListener(new FocusListener() {
		public void focusGained(FocusEvent e) {
		    day_gotFocus(e);
		}

		public void focusLost(FocusEvent e) {
		    day_lostFocus(e);
		}
	    });

	    arr[i].setIcon(null);
	    arr[i].setRequestFocusEnabled(true);
	}

	// A bold italic copy of the default label font marks the cell that holds keyboard focus.
	focusLabelFont =
	    new Font(arr[0].getFont().getName(), Font.BOLD
		    | Font.ITALIC, arr[0].getFont().getSize());

	for (int k = 0; k < dayName.length; k++) {
	    day[k] = new JLabel();
	    day[k].setFont(new Font("Dialog", Font.BOLD, 11));
	    day[k].setHorizontalAlignment(0);
	    day[k].setText(dayName[k]);
	    // Header columns share the grid's 30 px step but start at x 0 rather than 2.
	    day[k].setBounds(new Rectangle((k % 7) * 30, 0, 30, 17));
	}

	BtnBack.setBorder(BorderFactory.createRaisedBevelBorder());
	// The image is resolved relative to WXCalendar's package. The Class is cached in
	// wxCalendarClass after the first lookup, so the BtnNext icon reuses it.
	BtnBack.setIcon(new ImageIcon(((wxCalendarClass == null) ? (wxCalendarClass =
	    classForName("com.soltevo.contentdirector.util.Gui.WXCalendar"))
	    : wxCalendarClass).getResource("images/right.jpg")));
	BtnBack.setMargin(new Insets(2, 1, 2, 1));
	BtnBack.setBounds(new Rectangle(5, 7, 23, 19));
	BtnBack.addMouseListener(new MouseAdapter() {
	    public void mouseEntered(MouseEvent e) {
		component_mouseEntered(e);
	    }

	    public void mouseExited(MouseEvent e) {
		component_mouseExited(e);
	    }
	});
	BtnBack.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent ae) {
		BtnBack_actionPerformed(ae);
	    }
	});

	BtnNext.setBorder(BorderFactory.createRaisedBevelBorder());
	BtnNext.setIcon(new ImageIcon(((wxCalendarClass == null) ? (wxCalendarClass =
	    classForName("com.soltevo.contentdirector.util.Gui.WXCalendar"))
	    : wxCalendarClass).getResource("images/left.jpg")));
	BtnNext.setMargin(new Insets(2, 1, 2, 1));
	BtnNext.setBounds(new Rectangle(180, 7, 23, 19));
	BtnNext.addMouseListener(new MouseAdapter() {
	    public void mouseEntered(MouseEvent e) {
		component_mouseEntered(e);
	    }

	    public void mouseExited(MouseEvent e) {
		component_mouseExited(e);
	    }
	});
	BtnNext.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent ae) {
		BtnNext_actionPerformed(ae);
	    }
	});

	// The year field is read-only and skipped by focus traversal; clicking it only reveals the up
	// and down buttons.
	TfYear = new JTextField() {
	    public boolean isFocusTraversable() {
		return false;
	    }
	};

	TfYear.setFont(new Font("SansSerif", Font.BOLD, 12));
	TfYear.setBorder(null);
	TfYear.setOpaque(false);
	TfYear.setEditable(false);
	TfYear.setHorizontalAlignment(4);
	TfYear.setBounds(new Rectangle(111, 8, 33, 21));
	TfYear.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		TfYear_mouseClicked(e);
	    }

	    public void mouseEntered(MouseEvent e) {
		component_mouseEntered(e);
	    }

	    public void mouseExited(MouseEvent e) {
		component_mouseExited(e);
	    }
	});
	TfYear.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent ae) {
		TfYear_actionPerformed(ae);
	    }
	});

	jPanel3.setPreferredSize(new Dimension(10, 35));
	jPanel3.setLayout(null);
	lMonth.setFont(new Font("Dialog", Font.BOLD, 12));
	lMonth.setHorizontalAlignment(4);
	lMonth.setBounds(new Rectangle(35, 10, 70, 17));
	lMonth.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		lMonth_mouseClicked(e);
	    }

	    public void mouseEntered(MouseEvent e) {
		component_mouseEntered(e);
	    }

	    public void mouseExited(MouseEvent e) {
		component_mouseExited(e);
	    }
	});
	jPanel4.setPreferredSize(new Dimension(1, 16));
	jPanel4.setLayout(null);
	// The up and down buttons change the year by one and stay hidden until the year field is
	// clicked or fires its action.
	BtnUp = new JButton() {
	    public boolean isFocusTraversable() {
		return false;
	    }
	};

	BtnUp.setBorder(BorderFactory.createRaisedBevelBorder());
	BtnUp.setText("^");
	BtnUp.setVerticalTextPosition(SwingConstants.TOP);
	BtnUp.setBounds(new Rectangle(147, 10, 20, 6));
	BtnUp.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent ae) {
		BtnUp_actionPerformed(ae);
	    }
	});
	BtnDown = new JButton() {
	    public boolean isFocusTraversable() {
		return false;
	    }
	};
	BtnDown.setBorder(BorderFactory.createRaisedBevelBorder());
	BtnDown.setText("v");
	BtnDown.setBounds(new Rectangle(147, 20, 20, 6));
	BtnDown.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		BtnDown_mouseClicked(e);
	    }
	});

	BtnUp.setVisible(false);
	BtnDown.setVisible(false);
	lToday.setBounds(new Rectangle(51, 121, 134, 18));
	// One item per month in monthName order, so each item's index is the zero-based month.
	monthMenuItem = new JMenuItem[12];
	for (int i = 0; i < monthMenuItem.length; i++) {
	    monthMenuItem[i] = new JMenuItem(monthName[i]);
	    monthMenuItem[i].addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    monthMenuItem_actionPerformed(e);
		}
	    });
	}
	getContentPane().add(panel1);
	panel1.add(jPanel1, BorderLayout.CENTER);
	for (int i = 0; i < arr.length; i++) {
	    jPanel1.add(arr[i], null);
	}
	jPanel1.add(lToday, null);
	panel1.add(jPanel2, BorderLayout.NORTH);
	jPanel2.add(jPanel3, BorderLayout.NORTH);
	jPanel3.add(BtnBack, null);
	jPanel3.add(BtnUp, null);
	jPanel3.add(BtnDown, null);
	jPanel3.add(BtnNext, null);
	jPanel3.add(lMonth, null);

	jPanel3.add(TfYear, null);
	jPanel2.add(jPanel4, BorderLayout.SOUTH);
	for (int i = 0; i < day.length; i++) {
	    jPanel4.add(day[i], null);
	}
	for (int i = 0; i < monthMenuItem.length; i++) {
	    MonthPopupMenu.add(monthMenuItem[i]);
	}
	ButtonOk.setActionCommand("OK");
	ButtonOk.setMargin(new Insets(2, 1, 2, 1));
	ButtonOk.setBounds(new Rectangle(2, 121, 47, 18));
	ButtonOk.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent ae) {
		jButtonOK_actionPerformed(ae);
	    }
	});
	// Focus that lands on Ok is sent straight back to the highlighted cell, so keyboard focus
	// stays in the grid.
	ButtonOk.addFocusListener(new FocusAdapter() {
	    public void focusGained(FocusEvent e) {
		arr[m_arrtmp].requestFocus();
	    }
	});
	jPanel1.add(ButtonOk);
    }

    /**
     * Takes a zero-based month and a year and applies the Gregorian leap rule for February. 1900
     * gives 28 because it is divisible by 100 but not by 400, 2000 gives 29, and any other year
     * divisible by 4 gives 29.
     */
    public static int NumberOfDays(int i, int j) {
	if (i == 1)
	    if (j % 100 == 0) {
		if (j % 400 == 0)
		    return 29;
		else
		    return 28;
	    } else if (j % 4 == 0)
		return 29;
	    else
		return 28;
	// Zero-based January, March, May, July, August, October and December get 31 days. Any other
	// value, including indexes outside 0 to 11, returns 30.
	if (i == 0 || i == 2 || i == 4 || i == 6 || i == 7 || i == 9 || i == 11)
	    return 31;
	else
	    return 30;
    }

    /**
     * Redraws the grid for month k of year j with i day numbers and highlights m_day. The
     * first-of-month weekday sets the offset, so day l goes in cell l + m_start - 2. With the
     * first on a Wednesday (m_start 4), day 1 is cell 3 and day 10 is cell 12.
     */
    private void updateDialog(int i, int j, int k) {
	Calendar calendar = Calendar.getInstance();
	calendar.set(j, k, 1);
	m_start = calendar.get(Calendar.DAY_OF_WEEK);
	m_arrtmp = (m_start + m_day) - 2;
	int total = NumberOfDays(m_month, m_year);
	// When m_day exceeds the month's length, for example 31 after moving to a 30-day month, the
	// highlight is pulled back by the excess (1) onto the last day. Only the cell index moves;
	// m_day keeps its value.
	int remaining = total - m_day;
	if (remaining < 0)
	    m_arrtmp += remaining;
	// Every cell is reset to look-and-feel defaults before the single inversion below.
	// invertColors toggles, so inverting a cell still inverted from the previous month would
	// remove the highlight instead of showing it.
	for (int ctr = 0; ctr < arr.length; ctr++) {
	    arr[ctr].setForeground(UIManager.getColor("Label.foreground"));
	    arr[ctr].setBackground(UIManager.getColor("Label.background"));
	    arr[ctr].setFont(UIManager.getFont("Label.font"));
	    arr[ctr].setText(" ");
	}

	invertColors(arr[m_arrtmp]);

	for (int l = 1; l <= i; l++)
	    arr[l + m_start - 2].setText(String.valueOf(l));

	lMonth.setText(monthName[k]);
	TfYear.setText(String.valueOf(m_year));
    }

    /**
     * Returns the one-based month for a name, ignoring case, so "march" gives 3. An unknown name
     * gives 0.
     */
    private int getMonth(String s) {
	for (int idx = 0; idx < monthName.length; idx++)
	    if (s.equalsIgnoreCase(monthName[idx]))
		return idx + 1;
	return 0;
    }

    /**
     * Uses the Date(year - 1900, month, day) constructor, which takes the zero-based month exactly
     * as stored.
     */
    public Date getDate() {
	return new Date(m_year - 1900, m_month, m_day);
    }

    void BtnBack_actionPerformed(ActionEvent e) {
	// Clears any icon on the highlighted cell. An exception here is ignored, so the month change
	// still happens.
	try {
	    arr[m_arrtmp].setIcon(null);
	} catch (Exception ex) {
	}
	// Month navigation hides the year buttons again.
	BtnUp.setVisible(false);
	BtnDown.setVisible(false);

	// Going back from January moves to December of the previous year. From year 1000 it jumps to
	// the current year instead.
	m_month--;
	if (m_month < 0) {
	    if (m_year == 1000)
		m_year = m_currentyear;
	    else
		m_year--;

	    m_month = 11;
	}
	updateGUI();
    }

    void BtnNext_actionPerformed(ActionEvent e) {
	try {
	    arr[m_arrtmp].setIcon(null);
	} catch (Exception ex) {
	}
	BtnUp.setVisible(false);
	BtnDown.setVisible(false);

	m_month++;
	// Going past December moves to January of the next year. From 9999 it jumps to the current
	// year instead.
	if (m_month > 11) {
	    if (m_year == 9999)
		m_year = m_currentyear;
	    else
		m_year++;
	    m_month = 0;
	}
	updateGUI();
    }

    void BtnUp_actionPerformed(ActionEvent e) {
	try {
	    arr[m_arrtmp].setIcon(null);
	} catch (Exception ex) {
	}
	// Uses the same 9999 limit as BtnNext and changes the year with the month left unchanged.
	if (m_year == 9999)
	    m_year = m_currentyear;
	else
	    m_year++;
	updateGUI();
    }

    void TfYear_actionPerformed(ActionEvent e) {
	BtnUp.setVisible(true);
	BtnDown.setVisible(true);
    }

    void TfYear_mouseClicked(MouseEvent e) {
	BtnUp.setVisible(true);
	BtnDown.setVisible(true);
    }

    void BtnDown_mouseClicked(MouseEvent e) {
	try {
	    arr[m_arrtmp].setIcon(null);
	} catch (Exception ex) {
	}
	// Mirrors BtnUp, using the 1000 limit that BtnBack also uses.
	if (m_year == 1000)
	    m_year = m_currentyear;
	else
	    m_year--;
	updateGUI();
    }

    /**
     * JPopupMenu.show returns without waiting for a choice, so the dialog is set modal again as
     * soon as the menu appears, whatever its earlier setting. The chosen month arrives later
     * through monthMenuItem_actionPerformed.
     */
    void lMonth_mouseClicked(MouseEvent e) {
	setModal(false);
	BtnUp.setVisible(false);
	BtnDown.setVisible(false);
	MonthPopupMenu.show(lMonth, e.getX(), e.getY());
	setModal(true);
    }

    /**
     * Copies the day text, the month number parsed back from lMonth ("June" gives 6) and the year
     * text into the WXCalendar fields, then disposes the dialog. The values come from the labels,
     * not from m_day, m_month and m_year.
     */
    void handleSelection(String day) {
	m_wmtCal.TfDate.setText(day);
	int i = getMonth(lMonth.getText());
	m_wmtCal.TfMonth.setText(String.valueOf(i));
	m_wmtCal.TfYear.setText(TfYear.getText());
	dispose();
    }

    /**
     * Blank padding cells are ignored. A single click moves the highlight: the old cell is
     * inverted back, the clicked cell is inverted, and its index is turned into a day (cell 12
     * with m_start 4 gives day 10). A double click confirms the cell's text, and its first click
     * has already moved the highlight.
     */
    void day_mouseClicked(MouseEvent e) {
	String day = ((JLabel)e.getSource()).getText();
	if (!day.equals(" "))
	    if (e.getClickCount() < 2) {
		JComponent jlabel = (JLabel)e.getSource();
		jlabel.requestFocus();
		invertColors(arr[m_arrtmp]);
		for (int ctr = 0; ctr < arr.length; ctr++)
		    if (jlabel.equals(arr[ctr])) {
			invertColors(arr[ctr]);
			m_arrtmp = ctr;
			m_day = m_arrtmp - m_start + 2;
			break;
		    }
	    } else
		handleSelection(day);
    }

    /**
     * Used by the arrow keys to move the highlight from cell from to cell to. It gives to the
     * focus and recomputes m_day from the new index.
     */
    void changeDayOfMonth(int from, int to) {
	invertColors(arr[from]);
	arr[to].grabFocus();
	invertColors(arr[to]);
	m_arrtmp = to;
	m_day = m_arrtmp - m_start + 2;
    }

    /**
     * Moves from the highlighted cell, not from the event's source. Up and down step a week (7
     * cells) and stop at the grid edge or at a blank cell. Right and left step a day and also
     * refuse to wrap from column 6 to the next row or from column 0 to the previous one.
     */
    void day_keyPressed(KeyEvent e) {
	int i = e.getKeyCode();
	JLabel jLabel = (JLabel)e.getSource();
	if (i == KeyEvent.VK_UP) {
	    if (m_arrtmp > 6
		    && !arr[m_arrtmp - 7].getText().equals(" "))
		changeDayOfMonth(m_arrtmp, m_arrtmp - 7);
	} else if (i == KeyEvent.VK_DOWN) {
	    if (m_arrtmp + 7 < arr.length
		    && !arr[m_arrtmp + 7].getText().equals(" "))
		changeDayOfMonth(m_arrtmp, m_arrtmp + 7);
	} else if (i == KeyEvent.VK_RIGHT) {
	    if (m_arrtmp + 1 < arr.length
		    && !arr[m_arrtmp + 1].getText().equals(" ")
		    && (m_arrtmp % 7 != 6))
		changeDayOfMonth(m_arrtmp, m_arrtmp + 1);
	} else if (i == KeyEvent.VK_LEFT && m_arrtmp > 0) {
	    if (!arr[m_arrtmp - 1].getText().equals(" ")
		    && (m_arrtmp % 7 != 0))
		changeDayOfMonth(m_arrtmp, m_arrtmp - 1);
	}
    }

    /**
     * Confirms whatever text the highlighted cell shows.
     */
    public void jButtonOK_actionPerformed(ActionEvent actionEvent) {
	handleSelection(arr[m_arrtmp].getText());
    }

    /**
     * The clicked item is matched by identity to its index, which is the zero-based month. The
     * year and m_day are kept.
     */
    void monthMenuItem_actionPerformed(ActionEvent e) {
	try {
	    arr[m_arrtmp].setIcon(null);
	} catch (Exception ex) {
	}
	JMenuItem item = (JMenuItem)e.getSource();
	for (int idx = 0; idx < monthMenuItem.length; idx++)
	    if (item == monthMenuItem[idx]) {
		m_month = idx;
		updateGUI();
		break;
	    }
    }

    /**
     * Swaps foreground and background. Calling it a second time restores the cell, which is how
     * the highlight is removed.
     */
    void invertColors(JLabel c) {
	Color foreColor = c.getForeground();
	Color backColor = c.getBackground();
	c.setBackground(foreColor);
	c.setForeground(backColor);
    }

    /**
     * The focused cell shows the bold italic font built in jbInit, and losing focus restores the
     * look-and-feel label font.
     */
    void day_gotFocus(FocusEvent e) {
	((JLabel)e.getSource()).setFont(focusLabelFont);
    }

    void day_lostFocus(FocusEvent e) {
	((JLabel)e.getSource()).setFont(UIManager.getFont("Label.font"));
    }

    void updateGUI() {
	updateDialog(NumberOfDays(m_month, m_year), m_year, m_month);
    }

    /**
     * Shows a hand cursor while the pointer is over a clickable header control; the exit handler
     * below restores the default cursor.
     */
    void component_mouseEntered(MouseEvent e) {
	Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
	((JComponent)e.getSource()).setCursor(cursor);
    }

    void component_mouseExited(MouseEvent e) {
	Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
	((JComponent)e.getSource()).setCursor(cursor);
    }

    /**
     * Lazily filled cache of the WXCalendar class, used to resolve the arrow image resources.
     */
    static Class wxCalendarClass;
    
    /**
     * Loads a class by name; used to locate the arrow images next to WXCalendar.
     */
    static Class classForName(String className) {
    	// A missing class surfaces as NoClassDefFoundError, an unchecked error, so the lookup can
    	// sit inline in the icon expressions of jbInit.
    	try {
    		return Class.forName(className);
    	}
    	catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
