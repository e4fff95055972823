/*
 * Dialog that asks the user for a number. doModal centres it over the owner frame and shows it.
 * OK, Enter in the text field and Cancel each close it. OK and Enter both go through setTheId,
 * which keeps the raw text, parses it into the id (-1 when it is not an int) and marks the id as
 * set before disposing, while Cancel clears that mark. Callers read doModal's result first and
 * then getId or getText.
 */
package com.soltevo.contentdirector.mygui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * dialog for obtaining an id from the user
 */
public class IdDlg extends JDialog {
    /**
     * Cleared by doModal before showing and set only by setTheId, so it tells whether the last
     * showing ended with OK or Enter.
     */
    private boolean m_bDidSetId = false;
    private int m_nId = 0;
    private String m_szText = "";
    JPanel panel1 = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    JTextField jTextField1 = new JTextField();
    JButton jButton1 = new JButton();
    JButton jButton2 = new JButton();
    JLabel jLabel1 = new JLabel();

    /**
     * doModal reads this frame's size and location, so it must be non-null when doModal runs; it
     * is assigned only after jbInit and pack succeed.
     */
    Frame m_Frame = null;

    /**
     * set the prompt in the dialog box
     */
    public void setPrompt(String s) {
        jLabel1.setText(s);
    }

    /**
     * return the id
     */
    public int getId() {
        return m_nId;
    }

    /**
     * return the Text
     */
    public String getText() {
        return m_szText;
    }

    /**
     * ctor
     */
    public IdDlg(Frame f, String t, boolean m) {
        super(f, t, m);

        try {
            jbInit();
            pack();
            m_Frame = f;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * default ctor
     */
    public IdDlg() {
        this(null, "", false);
    }

    /**
     * build the Gui components
     */
    void jbInit() throws Exception {
        panel1.setLayout(gridBagLayout);
        jButton1.setText("Ok");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("Cancel");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jLabel1.setText("Enter an id");
        jLabel1.setMinimumSize(new Dimension(100, 10));
        jTextField1.setMinimumSize(new Dimension(100, 10));
        jTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jTextField1_actionPerformed(e);
            }
        });
        getContentPane().add(panel1);
        constraints.fill = GridBagConstraints.BOTH;

        constraints.weightx = 1.0;
        // RELATIVE makes a cell the next-to-last of its row and REMAINDER ends the row, so the
        // label and field form the first row and the two buttons the second.
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        panel1.add(jLabel1, constraints);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        panel1.add(jTextField1, constraints);

        constraints.weightx = 0.0;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        panel1.add(jButton1, constraints);

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        panel1.add(jButton2, constraints);
    }

    /**
     * show the dialog centered over the frame; returns whether an id was set
     */
    boolean doModal() {
        // center
        Dimension d1  = getPreferredSize( ); // Get preferred size
        Dimension d2  = m_Frame.getSize( );  // Get App Frame size
        Point     pt  = m_Frame.getLocation( );   // Get App location
        // Centres by preferred size over the frame; e.g. an 800x600 frame at (100,50) and a
        // 200x100 dialog give (400,300).
        setLocation((d2.width  - d1.width)/2 + pt.x,(d2.height - d1.height)/2 + pt.y);

        jTextField1.transferFocus();
        jTextField1.selectAll();
        // Cleared before showing, so closing through the window's own control, which runs neither
        // handler, reports false.
        m_bDidSetId = false;
        show();
        return m_bDidSetId;
    }

    /**
     * set the id
     */
    private void setTheId() {
        m_szText = jTextField1.getText();
        try {
            // Empty text, surrounding spaces and values outside int range all fail to parse and
            // become -1; e.g. "42" gives 42 and "4x" gives -1.
            m_nId = Integer.parseInt(m_szText);
        } catch(NumberFormatException nfe) {
            m_nId = -1;
        }
        m_bDidSetId = true;
        dispose();
    }

    /**
     * event handlers
     */
    void jButton1_actionPerformed(ActionEvent e) {
        setTheId();
    }

    void jTextField1_actionPerformed(ActionEvent e) {
        setTheId();
    }

    /**
     * Cancel reports false and leaves the id and text from any earlier confirm unchanged.
     */
    void jButton2_actionPerformed(ActionEvent e) {
        m_bDidSetId = false;
        dispose();
    }
}
