package com.soltevo.contentdirector.Gui;

import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.util.Gui.WXDialog;
import com.soltevo.contentdirector.util.Gui.WXGriddedPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 *	Dialog used to abort a job.
 */
public class JobDlgAbort extends WXDialog implements GUIResourceKeys
{
	/**
	 * Holds Job objects; combo box entries are their names in the same order, filled by
	 * setImportJobList.
	 */
	private Vector		m_vImportJobs = null;

	WXGriddedPanel		m_mainPanel = new WXGriddedPanel();
	JComboBox		m_jComboBoxJobs = new JComboBox();
	JButton jButtonSuspend = new JButton();
	JButton jButtonCancel = new JButton();

	public JobDlgAbort( Frame frame, String title, boolean modal )
	{
		super( frame, title, modal );
		try{
			// A failure while building the components is only printed, so the dialog can still be
			// shown half built.
			jbInit();
			pack();
		}catch( Exception ex ){
			ex.printStackTrace();
		}
	}

	public JobDlgAbort()
	{
		// No owner frame, empty title and non-modal.
		this( null, "", false );
	}

	void jbInit() throws Exception
	{
		// Fixed at 320 by 92 so pack() gives the panel this size.
		m_mainPanel.setMaximumSize( new Dimension( 320, 92 ) );
		m_mainPanel.setMinimumSize( new Dimension( 320, 92 ) );
		m_mainPanel.setPreferredSize( new Dimension( 320, 92 ) );
		getContentPane().add( "Center", m_mainPanel );
		m_mainPanel.addFilledComponent( new JLabel( "Job:" ), 0, 0, 2 );
		m_jComboBoxJobs.setBorder( BorderFactory.createLoweredBevelBorder() );
		m_mainPanel.addFilledComponent( m_jComboBoxJobs, 1, 0, 2 );
		jButtonSuspend.setText( "Abort" );
		jButtonCancel.setText( "Cancel" );
		m_mainPanel.setInset( new Insets( 2, 20, 2, 0 ) );
		m_mainPanel.addFixedButtonComponent( jButtonSuspend, 0, 2, 1, 1, 2 );
		m_mainPanel.addFixedButtonComponent( jButtonCancel, 1, 2, 1, 1, 2 );

		jButtonSuspend.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed( ActionEvent e)
			{
				jButtonSuspend_actionPerformed( e );
			}
		});

		jButtonCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				jButtonCancel_actionPerformed( e );
			}
		} );

		setResizable( true );
	}

	/**
	 *	Called by the system when the user clicks on the Abort button
	 *	@param	e	event descriptor
	 */
	void jButtonSuspend_actionPerformed( ActionEvent e )
	{
		/*
		 *	Check for required info
		 */
		if(  ! checkMissingInfo() )
		{
			// The warning was already shown by checkMissingInfo, so the dialog stays open.
			return;
		}

		/*
		 *	Display a warning and close the dialog if confirmed
		 */
		if( displayWarn() )
		{
			// Set only after the user confirms, so a caller can tell an abort from a close.
			m_bReturn = true;
			dispose();
		}
	}

	/**
	 *	Called by the system when the user clicks on the Apply button
	 *	@param	e	action event descriptor
	 */
	void jButtonApply_actionPerformed(ActionEvent e)
	{
		Main.waitCursor( this );

		/*
		 *	Check for required info
		 */
		if(  ! checkMissingInfo() )
		{
			// Restore the cursor on this early exit too, or the wait cursor stays.
			Main.defaultCursor( this );
			return;
		}

		/*
		 *	Display the warning dialog, and abort the job if required
		 */
		if( displayWarn() )
		{
			// getJobId returns -1 if no job carries the selected name.
			Main.getMainFrame().abortJob( getJobId() );
		}

		Main.defaultCursor( this );
	}

	/**
	 *	Display the warning dialog
	 *	@return		boolean if acknowledged
	 */
	boolean displayWarn()
	{
		// Cast and copy assume a String is selected; checkMissingInfo runs first, so it is not
		// null here.
		String strBuf = new String( (String)m_jComboBoxJobs.getSelectedItem() );
		int rc = JOptionPane.showConfirmDialog( this, 
						new String( "Are you sure you want abort job: '" + strBuf + "'?" ),
						"Abort Job",
						JOptionPane.YES_NO_OPTION ); 
		if( rc == JOptionPane.YES_OPTION )
		{
			return true;
		}
		return false;
	}

	/**
	 *	Get the id of the job that was selected
	 *	@return		job id
	 */
	int getJobId()
	{
		/*
		 *	Get the selected job
		 */
		String name = (String)m_jComboBoxJobs.getSelectedItem();

		/*
		 *	Find the job based on name
		 */
		int count = m_vImportJobs.size();
		for( int i=0; i<count; i++ )
		{
			// Matches by name and returns the first hit, so jobs with duplicate names resolve to
			// the earliest one.
			if( ((Job)m_vImportJobs.elementAt( i )).getName().equals( name ) )
			{
				return ((Job)m_vImportJobs.elementAt( i )).getId();
			}
		}
		// No job matched the selected name.
		return -1;
	}

	/**
	 *	Set the import job list
	 *	@param	vJobs	import job list
	 */
	void setImportJobList( Vector vJobs )
	{
		// Keeps the caller's Vector itself; getJobId reads it later.
		m_vImportJobs = vJobs;

		/*
		 *	Set the combo box with the import job names
		 */
		int count = m_vImportJobs.size();
		for( int i=0; i<count; i++ )
		{
			// Items are added to what is already there, so calling this twice lists jobs twice.
			m_jComboBoxJobs.addItem( ((Job)m_vImportJobs.elementAt( i )).getName() );
		}
		// Starts with nothing selected, so the user must pick a job before Abort passes the check.
		m_jComboBoxJobs.setSelectedIndex( -1 );
	}

	/**
	 *	Check for missing info
	 *	@return		boolean - true if all reguired info is present
	 */
	boolean checkMissingInfo()
	{
		/*
		 *	Check for required info
		 */
		if(  ! haveRequiredInfo() )
		{
			// Shows the warning itself; callers only return when this gives false.
			JOptionPane.showMessageDialog( this, 
				"Required information is missing, please select a job to suspend.",
				"Missing Information",
				JOptionPane.WARNING_MESSAGE );
			return false;
		}

		return true;
	}

	/**
	 *	Check for required information
	 *	@return		boolean - true if all reguired info is present
	 */
	boolean haveRequiredInfo()
	{
		String select = (String)m_jComboBoxJobs.getSelectedItem();
		if( select == null )
		{
			return false;
		}

		// An empty name counts as missing.
		if( select.length() > 0 )
		{
			return true;
		}

		return false;
	}
}
