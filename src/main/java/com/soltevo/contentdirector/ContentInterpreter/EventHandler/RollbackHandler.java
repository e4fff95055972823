/*
 * Rolls back a web-server host by SAX-parsing the host's rollback buffer, taken from CIManager,
 * with a CIBESRollbackProcessor built from the backup directory and host site. Any other CI type
 * only records failure code 12024. The running event is keyed by assignment ID and registered
 * without an assignment builder. This differs from the publish and upgrade handlers, which key by
 * product id. On success finalizeHandler clears the host's commit buffer; on failure it only
 * removes the event.
 */
package com.soltevo.contentdirector.ContentInterpreter.EventHandler;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.ContentInterpreter.CIManager;
import com.soltevo.contentdirector.ContentInterpreter.Parser.CIXmlSaxParser;
import com.soltevo.contentdirector.ContentInterpreter.ProcessAssignment;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIBESRollbackProcessor;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIProcessorBase;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIConstants;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;
import com.soltevo.contentdirector.util.FileIO.FileIO;

import java.io.File;
import java.io.IOException;

public class RollbackHandler implements EventHandlerBase{
	ProcessAssignment m_pa = null;
	ContentAssignment m_CICAFile = null;

	public RollbackHandler(ProcessAssignment pa)
	{
		m_pa = pa;
		m_CICAFile = m_pa.getContentAssignment();
	}

	public void initializeHandler() {
		// Uses the assignment ID as the key; removeCAEvent in finalizeHandler must use the same
		// ID.
		CIManager.setCAEvent(m_pa.getAssignmentID(), m_CICAFile.getCAType());
	}

	public void finalizeHandler() {
		CIManager.removeCAEvent(m_pa.getAssignmentID());
	
		// A failed rollback gets no abort and no file removal here; the failure stays in the error
		// log.
		if(m_pa.getErrorLog().isAssignmentFailed() == false){
			m_pa.getErrorLog().setSuccess();
			
			if(CIManager.getCIType() == CIConstants.WEB_SERVER_CI_TYPE) {
				//set commit buffer for this host to empty
				CIManager.getInstance().setHostCommitBuff(m_CICAFile.getHostSite(), null);
			}
		}
	}
	
	public void process()
	{
		if(CIUtils.traceEnabled())
			trace("\r\nAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA\r\n"
					+"\tPROCESSING ROLLBACK\r\nVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV");
		
		// Cache-server and unknown types both fall to the else branch; nothing is parsed for them.
		int GMtype = CIManager.getCIType();
		
		//perform rollback based on GM type
		if(GMtype == CIConstants.WEB_SERVER_CI_TYPE)
			rollbackBES(CIManager.getInstance().getHostRollbackBuff(m_CICAFile.getHostSite()));
		else
			m_pa.getErrorLog().addFailure(12024, "Rollback not supported for GM type : " + GMtype );
	}

	private void rollbackBES(String fileName)
	{
		m_CICAFile.getTgtCA_ID();
		
		CIProcessorBase xmlHandler = null;
		
		//get Xml handler created
		xmlHandler = new CIBESRollbackProcessor(m_pa.getBackupDir(), m_CICAFile.getHostSite(), m_pa);
		
		if(CIUtils.traceEnabled())
			trace("rollback command buffer : " + fileName);
			
		//check if rollback file name is valid
		if(fileName == null){
			// A missing buffer is recorded with addFailure, so these cases mark the assignment
			// failed.
			m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CA_COMMANDBUFFER_NOT_FOUND,"NO command buffer to rollback, previous commit failed, nothing to rollback to");
		}else{
			File file = new File(fileName);
			// A stored path may point to a file that has since been removed, so it is checked
			// before parsing.
			if(!file.exists()){
				m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CA_COMMANDBUFFER_NOT_FOUND,"command buffer does NOT exist, can not rollback : " + fileName);
			}else{
				//parse until done or error
				CIXmlSaxParser xmlParser = null;
				xmlParser = new CIXmlSaxParser();	
				try{
					//parse .filename file
					xmlParser.parse(fileName, xmlHandler);
				}catch(IOException e){
					trace(1, CIUtils.getStackTrace(e));
					// Only IOException is caught. A failure the processor already recorded is not
					// logged a second time.
					if(!xmlHandler.isAssignmentFailed()){
						m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CA_EXCEPTION_THROWN,"Exception thrown during rollback by XML parser : " + e);
						m_pa.getErrorLog().add(e);
					}
				}
			}
		}
	}
	
	/**
	 * If the overlay path is a directory, its contents are deleted and the directory stays.
	 * Otherwise the path is deleted and recreated as a directory. For example, a path that does
	 * not exist makes delete() return false, so mkdirs() is skipped and the failure trace is
	 * written.
	 */
	private void cleanupOverlayDir()
	{
		//cleanup overlay directory
		//get overlay directory
		String overlayDir = new String(m_pa.getOverlayDir());
		
		//delete/clean overlay directory if exists
		boolean result = false;
		File overlayDirFile = new File(overlayDir);
		if (overlayDirFile.isDirectory())
		{				
			new FileIO();
			result = FileIO.deleteContentsOfDir(overlayDir);
		}
		else
		{
			result = overlayDirFile.delete();
			if (result == true)
			{
				result = overlayDirFile.mkdirs();				
			}
		}
		
		// A cleanup failure is only traced; it is never added to the error log and does not fail
		// the assignment.
		if (result == false)
		{
			trace(1, "<<<<<<<<<<<<<Failed cleaning up overlay directory>>>>>>>>>>>>>>>>");
		}
	}
	
	/**
	 * Routine messages use level 5; the two-argument form is for the level-1 error traces.
	 */
	private void trace(String msg){CIUtils.trace(5,IConstantsCommon.MOD_EVENT_HANDLER,msg);}	
	private void trace(int type,String msg){CIUtils.trace(type,IConstantsCommon.MOD_EVENT_HANDLER,msg);}
}
