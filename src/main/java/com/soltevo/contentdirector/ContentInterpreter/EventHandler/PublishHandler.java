/*
 * Runs a publish assignment by extracting its command buffer to a file, checking that the file
 * exists, and SAX-parsing it into a processor chosen by the CI type: web server or cache server.
 * Failures are written to the assignment's error log instead of being thrown. finalizeHandler
 * reads that log, so it must run after process. On web-server success the command file is kept as
 * the host's commit buffer; otherwise the file is deleted, and on failure AbortHandler runs for
 * the product.
 */
package com.soltevo.contentdirector.ContentInterpreter.EventHandler;

import com.soltevo.contentdirector.Constants.ICmErrors;
import com.soltevo.contentdirector.Constants.IConstantsCommon;
import com.soltevo.contentdirector.ContentInterpreter.CIManager;
import com.soltevo.contentdirector.ContentInterpreter.Parser.CIXmlSaxParser;
import com.soltevo.contentdirector.ContentInterpreter.ProcessAssignment;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIBESPublishProcessor;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CICacheProcessor;
import com.soltevo.contentdirector.ContentInterpreter.Processor.CIProcessorBase;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIConstants;
import com.soltevo.contentdirector.ContentInterpreter.Utils.CIUtils;
import com.soltevo.contentdirector.util.ContentAssignment.ContentAssignment;

import java.io.File;
import java.io.IOException;

public class PublishHandler implements EventHandlerBase{

	/**
	 * All assignment state comes from m_pa; m_CICAFile is its content assignment, cached once in
	 * the constructor.
	 */
	ProcessAssignment m_pa = null;
	ContentAssignment m_CICAFile = null;

	public PublishHandler(ProcessAssignment pa)
	{
		m_pa = pa;
		m_CICAFile = m_pa.getContentAssignment();
	}

	public void initializeHandler() {

		if(CIUtils.traceEnabled())
			trace(">>>>>>>>>>> adding " + m_CICAFile.getProductId() + " to running Events <<<<<<<<");
		// The key is the product id as a string, and finalizeHandler must remove the event under
		// the same key.
		CIManager.setCAEvent(String.valueOf(m_CICAFile.getProductId()), m_CICAFile.getCAType(), m_pa.getAssignmentBuilder());
	}

	public void finalizeHandler() {
		CIManager.removeCAEvent(String.valueOf(m_CICAFile.getProductId()));
		
		if(!m_pa.getErrorLog().isAssignmentFailed()){
			m_pa.getErrorLog().setSuccess();
			
			if(CIManager.getCIType() == CIConstants.WEB_SERVER_CI_TYPE) {
				// The command file path is handed over instead of being deleted, so the file must
				// survive for later use as the host's commit buffer.
				CIManager.getInstance().setHostCommitBuff(m_CICAFile.getHostSite(), m_pa.getCommandFile());
			} else {
				//if success, remove ci file
				CIUtils.removeCIFile(new File(m_pa.getCommandFile()));
			}
		}else{
			//remove .ci file
			CIUtils.removeCIFile(new File(m_pa.getCommandFile()));
			
			if(CIUtils.traceEnabled())
				trace("Assignment " + m_pa.getAssignmentID() + " Failed == Aborted any changes made");
			// Runs after the .ci file is gone, so aborting depends only on the product id and
			// m_pa, not on the command file.
			new AbortHandler(m_pa).process(m_CICAFile.getProductId());
		}
	}
	
	public void process()
	{
		if(CIUtils.traceEnabled())
			trace("\r\nAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA\r\n"
					+"\tPROCESSING PUBLISH\r\nVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV");	
		
		// Null here means getCommandBuffer threw, not that the file is missing; the two cases get
		// different messages.
		String fileName = extractCommands();
		
		//check if extract worked
		if(fileName == null){
			m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CA_COMMANDBUFFER_NOT_FOUND,"can NOT extract commands for this assignment");
			return;
		}
		
		File file = new File(fileName);
		// A non-null path can still name a file that was never written, so existence is checked
		// before parsing.
		if(!file.exists()){
			m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CA_COMMANDBUFFER_NOT_FOUND,"Command Buffer does NOT exist : " + fileName);
			return;
		}
		
		executeCommands(fileName);
	}
	
	//return command file to publish
	//return null if extracting the commands failed
	private String extractCommands()
	{		
		//figure out file name
		String fileName = m_pa.getCommandFile();
		
		try{
			if(CIUtils.traceEnabled())
				trace("extracCommands : extracting command file to = " + fileName);

			// The target path goes in and the returned path replaces it, so the parsed file may
			// differ from getCommandFile().
			fileName = m_CICAFile.getCommandBuffer(fileName);
		}catch(Exception e){
			// Any exception is traced at level 0 and turned into null, which process reports as
			// ERROR_CA_COMMANDBUFFER_NOT_FOUND.
			trace(0,"Exception in extractCommands(): " + CIUtils.getStackTrace(e));
			fileName = null;
		}
		
		return fileName;
	}
	
	private void executeCommands(String fileName)
	{
		int GMtype = CIManager.getCIType();
		
		if(CIUtils.traceEnabled())
			trace("XML: command file is: " + fileName + "\r\n");
			
		//
		// get xml parser and handler
		// instantiate GM type specific handler
		//

		CIXmlSaxParser xmlParser = null;	
		CIProcessorBase cxaHandler = null;
		// Any other CI type records ERROR_CI_TYPE_UNKNOWN and parses nothing, which makes
		// finalizeHandler take the abort path.
		if(GMtype == CIConstants.WEB_SERVER_CI_TYPE)
			cxaHandler = new CIBESPublishProcessor(m_pa);
		else if (GMtype == CIConstants.CACHE_SERVER_CI_TYPE)
			cxaHandler = new CICacheProcessor(m_pa);
		else {
			m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CI_TYPE_UNKNOWN, "GM type NOT defined : " + GMtype );
			return;
		}
		//
		// invoke Sax XML parser
		//

		xmlParser = new CIXmlSaxParser();	
		try{
			//parse .filename file
			xmlParser.parse(fileName, cxaHandler);
		}catch(IOException e){
			trace(1, CIUtils.getStackTrace(e));
			// Only IOException is caught here. If the processor already marked the assignment
			// failed, no second failure entry is added for the same run.
			if(!cxaHandler.isAssignmentFailed()){
				m_pa.getErrorLog().addFailure(ICmErrors.ERROR_CA_EXCEPTION_THROWN,"Xml Parser thrown exception : " + e);
				m_pa.getErrorLog().add(e);
			}
		}
	}

	/**
	 * Routine messages use level 5; the two-argument form lets error paths log at levels 0 and 1.
	 */
	private void trace(String msg){CIUtils.trace(5,IConstantsCommon.MOD_EVENT_HANDLER,msg);}	
	private void trace(int type,String msg){CIUtils.trace(type,IConstantsCommon.MOD_EVENT_HANDLER,msg);}
}
