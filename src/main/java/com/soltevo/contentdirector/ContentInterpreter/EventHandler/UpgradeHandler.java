/*
 * Runs an upgrade assignment by extracting its command buffer to a file, checking that the file
 * exists, and SAX-parsing it into a CIUpdateProcessor. That processor is used whatever the CI
 * type. The running event is keyed by product id from initializeHandler until finalizeHandler.
 * finalizeHandler always deletes the .ci command file and marks success only if the error log
 * shows no failure. It sets no commit buffer and runs no abort.
 */
package com.soltevo.contentdirector.ContentInterpreter.EventHandler;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.ContentInterpreter.CIManager;
import com.soltevo.contentdirector.ContentInterpreter.Parser.CIXmlSaxParser;
import com.soltevo.contentdirector.ContentInterpreter.ProcessAssignment;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIProcessorBase;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIUpdateProcessor;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;

import java.io.File;
import java.io.IOException;

public class UpgradeHandler implements EventHandlerBase{

	ProcessAssignment m_pa = null;
	ContentAssignment m_CICAFile = null;

	public UpgradeHandler(ProcessAssignment pa)
	{
		m_pa = pa;
		m_CICAFile = m_pa.getContentAssignment();
	}

	public void initializeHandler() {

		if(CIUtils.traceEnabled())
			trace(">>>>>>>>>>> adding " + m_CICAFile.getProductId() + " to running Events <<<<<<<<");
		// The key is the product id as a string, and finalizeHandler removes the event with the
		// same key.
		CIManager.setCAEvent(String.valueOf(m_CICAFile.getProductId()), m_CICAFile.getCAType(), m_pa.getAssignmentBuilder());
	}

	public void finalizeHandler() {
		CIManager.removeCAEvent(String.valueOf(m_CICAFile.getProductId()));
		
		//remove .ci file
		CIUtils.removeCIFile(new File(m_pa.getCommandFile()));
		
		if(!m_pa.getErrorLog().isAssignmentFailed())
			m_pa.getErrorLog().setSuccess();
	}
	
	public void process()
	{
		if(CIUtils.traceEnabled())
			trace("\r\nAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA\r\n"
					+"\tPROCESSING UPGRADE\r\nVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV");	
		
		// Null means the extraction threw; an existing path is checked next.
		String fileName = extractCommands();
		
		//check if extract worked
		if(fileName == null){
			m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CA_COMMANDBUFFER_NOT_FOUND,"can NOT extract commands for this assignment");
			return;
		}
		
		File file = new File(fileName);
		if(!file.exists()){
			m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CA_COMMANDBUFFER_NOT_FOUND,"command buffer does NOT exist, can not upgrade : " + fileName);
			return;
		}
		
		executeCommands(fileName);
	}
	
	//return commands file to upgrade products
	//return null if extracting the commands failed
	private String extractCommands()
	{		
		//figure out file name
		String fileName = m_pa.getCommandFile();
		
		try{
			if(CIUtils.traceEnabled())
				trace("extracCommands : extracting command file to = " + fileName);

			// The returned path replaces the target path and is the one parsed.
			fileName = m_CICAFile.getCommandBuffer(fileName);
		}catch(Exception e){
			// Every exception becomes null here, and process reports it as
			// ERROR_CA_COMMANDBUFFER_NOT_FOUND.
			trace(0,"Exception in extractCommands(): " + CIUtils.getStackTrace(e));
			fileName = null;
		}
		
		return fileName;
	}
	
	private void executeCommands(String fileName)
	{

		if(CIUtils.traceEnabled())
			trace("XML: command file is: " + fileName + "\r\n");
			
		//
		// get xml parser and handler
		//

		CIXmlSaxParser xmlParser = null;	
		CIProcessorBase cxaHandler = null;
		
		// The processor gets the error log directly and can record failures during the parse.
		cxaHandler = new CIUpdateProcessor(m_pa, m_pa.getErrorLog());	
		
		xmlParser = new CIXmlSaxParser();	
		try{
			//parse .filename file		
			xmlParser.parse(fileName, cxaHandler);
		}catch(IOException e){
			trace(1, CIUtils.getStackTrace(e));
			// Skips the parser failure if the processor already failed the assignment, so one run
			// does not log two failures.
			if(!cxaHandler.isAssignmentFailed()){
				m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CA_EXCEPTION_THROWN,"Xml Parser thrown exception : " + e);
				m_pa.getErrorLog().add(e);
			}
		}	
	}
			
	/**
	 * Routine messages use level 5; the two-argument form carries error levels 0 and 1.
	 */
	private void trace(String msg){CIUtils.trace(5,IConstantsCommon.MOD_EVENT_HANDLER,msg);}	
	private void trace(int type,String msg){CIUtils.trace(type,IConstantsCommon.MOD_EVENT_HANDLER,msg);}
}
