/*
 * Builds an XML document describing how an assignment was distributed. The constructor creates the
 * root element stamped with the creation time and assignment id, and callers then register
 * IDistribReport details. close() must run before toString(): it writes the job, source location,
 * policy and result elements, then one element per detail carrying its group leaders and their
 * members. When the debug_save_assign_report property is true, the finished document is also
 * written to a file in the debug log directory. Status labels come from a job-status map read once
 * when the class loads.
 */
package com.soltevo.contentdirector.CCManager;

import com.soltevo.contentdirector.AssignmentDistributor.BES;
import com.soltevo.contentdirector.AssignmentDistributor.GrpLdr;
import com.soltevo.contentdirector.AssignmentDistributor.IDistribReport;
import com.soltevo.contentdirector.Logger.LogFactory;
import com.soltevo.contentdirector.Objects.FrontEnd.HostedSite;
import com.soltevo.contentdirector.Objects.FrontEnd.Job;
import com.soltevo.contentdirector.Objects.FrontEnd.RefMap;
import com.soltevo.contentdirector.api.jdk.CdObjects.CdPolicy;
import com.soltevo.contentdirector.util.Base.ASSERT;
import com.soltevo.contentdirector.util.Base.BaseUtils;
import com.soltevo.contentdirector.util.Base.XmlUtils;
import com.soltevo.contentdirector.util.ErrorDefinitions;
import org.apache.crimson.tree.XmlDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AssignmentReport
{
    /**
     * Detail reports in insertion order; close() emits their XML in the same order.
     */
    private ArrayList details   = new ArrayList();
    private File file;

    private Document doc;
    private Element root;
    /**
     * Set by close() even when building the document failed; toString() asserts on it.
     */
    private boolean closed      = false;
    private Job job             = null;
    /**
     * Maps job-status codes to labels, or is null if it could not be fetched at class load, in
     * which case getStatusString falls back to the plain number.
     */
    private static final RefMap statusMap;

    // XML element names
    private static final String ASSGNREPORT = "AssignmentReport";
    private static final String CREATEDAT   = "CreatedAt";
    private static final String ASSIGNID = "AssignmentId";

    // Definition file name

    private static final String DEFFILENAME = "AssgnRepTest";
	

    // Status XML element names
    private static final String STATUS_INFO = "Result";
    private static final String STAT_CODE = "Status";
    private static final String ERR_CODE = "Error";
    
    // Assignment description XML element names
    private static final String ASSGNTYPE   = "Assignment";
    private static final String ASSGNDATA = "AssignmentData";
    
    // BES entry element tags
    private static final String IPADDR      = "IpAddr";
    private static final String ERRNO       = "Error";
    private static final String STATE       = "State";

    // Job XML element names
    private static final String NAME        = "Name";
    private static final String DESC        = "Description";

    
    // Location XML element names
    private static final String HOSTSITE     = "SrcLocation";

    // Product XML element name
    private static final String PRODUCTID   = "ProductId";
    
    // Job XML element names
    private static final String JOB         = "Job";

    // Policy XML element names
    private static final String POLICY      = "Policy";
    private static final String VALUE       = "Value";
    private static final String ID          = "Id";

    // File XML element names
    private static final String FILE        = "File";
    private static final String CTIME       = "CreateTime";
    private static final String SIZE        = "Size";
    
    // Destination XML element names
    private static final String DEST            = "Destinations";
    private static final String GRPLDR          = "GroupLeader";
    private static final String CHANNEL         = "Channel";
    private static final String SENT            = "Sent";
    private static final String RECV            = "Recv";
    private static final String PROC            = "Proc";

    // Group Member XML element names
    private static final String NODE            = "GroupMember";
    private static final String REASON          = "Reason";

    public AssignmentReport(int           assgnId, 
                            Job           theJob) throws Exception
    {
        job = theJob;
        // Stays null unless debug_save_assign_report is true; for example, assignment 7 maps to
        // AssignmentReport7.xml in the debug log directory.
        file = getFile(ASSGNREPORT + assgnId + ".xml");
        doc = XmlUtils.createXmlDoc();
        root = doc.createElement(ASSGNREPORT);
        doc.appendChild(root);
        root.setAttribute(CREATEDAT, new Date().toString());
        root.setAttribute(ASSIGNID,Integer.toString(assgnId));
    }

    /**
     * Runs once per class load; any failure fetching the statuses leaves statusMap null instead of
     * failing class initialization.
     */
    static
    {
        RefMap map = null;
        try 
        {
            map = CCManager.instance().reference().getJobStatuses();
        }
        catch (Exception err) {
            map = null;
        }
        statusMap = map;
    }
    
    /**
     * Common data is written first so it precedes the details in the document, and each detail is
     * closed before its values are read into XML. Any exception is logged rather than thrown, so
     * the document may be partial, and closed is still set afterwards.
     */
    public void close(int status,int errMsg) 
    {
        try 
        {	
            addCommonData(status,errMsg);
            for (int i = 0; i < details.size(); i++)
            {
                IDistribReport item  = (IDistribReport) details.get(i);
                item.close();
                appendDetailsToXML(item);
            }
            // The file is written only when the debug property is set, the same condition under
            // which getFile returned a file.
            if (BaseUtils.getCMProperty("debug_save_assign_report", false))
                XmlUtils.writeXml((XmlDocument)doc,file.getAbsolutePath());
        }
        catch (Exception e)
        {
            LogFactory.instance().getComponentLog(3)
                    .logMessage(0, 3, 0,
                           new StringBuffer("Cannot close the assignment report:\n").append(
                                            BaseUtils.getStackTrace(e)).toString());
        }
        closed = true;
    }
    
    /**
     * Sums getSize() over the registered details, for example 100 and 250 give 350; returns 0 when
     * none are registered.
     */
    public long getSize()
    {
        long size = 0;
        for (int i = 0; i < details.size(); i++)
        {
            IDistribReport report = (IDistribReport)details.get(i);
            size += report.getSize();
        }
        return size;
    }
    /**
     * There is no null or duplicate check, so the same report added twice is closed and emitted
     * twice.
     */
    public void addReportDetails(IDistribReport report)
    {
        details.add(report);
    }

    /**
     * Returns the internal list itself, so changes made by callers affect what close() emits.
     */
    public Collection getDetails()
    {
        return details;
    }

    public String toString() 
    {
        String result = null;
        ASSERT.assertTrue(closed, "toString() called on open AssignmentReport");
        if (doc == null) 
        {
            result = new String("Document object was null");
        }
        else 
        {
            XmlDocument x = (XmlDocument) doc;
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try 
            {
                // Write failures are swallowed; the result is then whatever bytes reached the
                // stream, possibly an empty string.
                x.write(bo);
                bo.flush();
            }
            catch (Exception err)
            {
            }
            // Decodes with the platform default charset.
            result = new String(bo.toByteArray());
        }

        return result;
    }
    
    /**
     * get the file descriptor for the assignment XML file
     * 
     * @param fname the file name
     * @return the file object, or null if reports are not saved
     */
    private File getFile(String fname) throws Exception
    {
        File res = null;

        if (BaseUtils.getCMProperty("debug_save_assign_report", false))
            res = new File(CcmUtils.getDebugLogDir(), fname);

        return res;
    }
    
    /**
     * appends the common elements (Job, SrcLocation, Policy, Result) to the xml doc
     * @param status    assignment status
     * @param errMsg    error code
     */     
    private void addCommonData(int status, int errMsg) throws IOException {
        Element temp;
        HostedSite site;
        
        temp = doc.createElement(JOB);
        // job must be non-null here; the constructor does not check it, so a null job surfaces as
        // an exception that close() logs.
        temp.setAttribute(ID, Integer.toString(job.getId()));
        temp.setAttribute(NAME, job.getName());
        temp.setAttribute(DESC, job.getDescription());
        root.appendChild(temp);
        
        site = job.getHostedSite();
        // The site and policy elements are omitted when absent, while the Job and Result elements
        // are always written.
        if (site != null) {
            temp = doc.createElement(HOSTSITE);
            temp.setAttribute(ID, Integer.toString(site.getId()));
            temp.setAttribute(NAME, site.getName());
            root.appendChild(temp);
        }
        
        CdPolicy policy = job.getPolicy();
        if (policy != null) {
            temp = doc.createElement(POLICY);
            temp.setAttribute(ID, Integer.toString(policy.getId()));
            temp.setAttribute(NAME, policy.getName());
            root.appendChild(temp);
        }
        
        temp = doc.createElement(STATUS_INFO);
        temp.setAttribute(STAT_CODE, getStatusString(status));
        // errMsg is an error code, rendered as text through ErrorDefinitions like the type, state
        // and errno codes below.
        temp.setAttribute("Error", ErrorDefinitions.getDefinition(errMsg));
        root.appendChild(temp);
    }

    /**
	 * get the status string for a given status code
	 */
    private String getStatusString(int status)
    {
        // Without a status map the Status attribute holds the bare code, for example "5" instead
        // of a label.
        if(statusMap != null)
            return statusMap.getLabel(status);
        else
            return Integer.toString(status);
    }

    /**
	 * get the type string for a given type code
	 */
    private String getTypeString(int type)
    {
        String definition = ErrorDefinitions.getDefinition(type);
        // Spaces and pipes become hyphens so the definition text can serve as an element name; a
        // definition such as "A b|c" becomes "A-b-c".
        return definition.replace('|', '-').replace(' ', '-');
    }

    /**
	 * append details of this request to the xml doc
	 */
    private void appendDetailsToXML(IDistribReport report) throws IOException
    {
        // The detail's element is named after its type definition, so detail types yield
        // differently named elements under the root.
        Node assgn = doc.createElement(getTypeString(report.getType()));

        // add product info
        Element prodId = doc.createElement(PRODUCTID);
        prodId.setAttribute(VALUE, Long.toString(report.getProductId()));
        assgn.appendChild(prodId);

        // add file info
        Element file = doc.createElement(FILE);
        file.setAttribute(NAME, report.getAssgnFilename());
        file.setAttribute(CTIME, Long.toString(report.getCreateTime()));
        file.setAttribute(SIZE, Long.toString(report.getSize()));
        assgn.appendChild(file);

        // add destination info
        Element dests = doc.createElement(DEST);
        appendGLsToDetails(dests, report.getGLInfo());
        assgn.appendChild(dests);

        root.appendChild(assgn);

    }

    /**
	 * append list of group leaders to the details
	 */
    private void appendGLsToDetails(Element dests, Collection gls) throws IOException
    {
        // A null collection leaves the Destinations element empty.
        if (gls == null)
            return;

        Iterator i = gls.iterator();
        while (i.hasNext())
        {
            GrpLdr gl = (GrpLdr) i.next();
            // An errno of zero is reported as the definition of code 3000; any other errno is
            // reported as it is.
            int error = gl.getErrno() == 0 ? 3000 : gl.getErrno() ;
            
            Element gl1 = doc.createElement(GRPLDR);
            // The name is the hostname looked up from the server registry by the leader's id, not
            // the id itself.
            gl1.setAttribute(NAME, CCManager.instance().server().get(gl.getId()).getHostname());
            gl1.setAttribute(CHANNEL, gl.getChannel());
            // Times are epoch milliseconds converted into Date strings in the default time zone.
            gl1.setAttribute(SENT, new Date(gl.getSent()).toString());
            gl1.setAttribute(RECV, new Date(gl.getProc()).toString());
            gl1.setAttribute(PROC, new Date(gl.getProc()).toString());
            gl1.setAttribute(STATE,ErrorDefinitions.getDefinition(gl.getState()));
            gl1.setAttribute("Error",ErrorDefinitions.getDefinition(error));
            
            Collection cl = gl.getAll();
            // The members are nested inside the leader element before the leader is attached to
            // Destinations.
            appendGMsToGLs(gl1, cl);
            dests.appendChild(gl1);
        }
    }

    /**
	 * append list of group members to the group leader
	 */
    private void appendGMsToGLs(Element gl, Collection gms) throws IOException
    {
        if (gms == null)
            return;

        Iterator i = gms.iterator();
        while (i.hasNext())
        {
            BES gm = (BES) i.next();
            // Member errors follow the same rule as leaders: zero becomes code 3000 before lookup.
            int error = gm.getErrno() == 0 ? 3000 : gm.getErrno() ;
            
            Element gm1 = doc.createElement(NODE);
            gm1.setAttribute(NAME, CCManager.instance().server().get(gm.getId()).getHostname());
            gm1.setAttribute(STATE, ErrorDefinitions.getDefinition(gm.getState()));
            gm1.setAttribute("Error",ErrorDefinitions.getDefinition(error));
            // Here PROC holds the raw getTTP() number, unlike the date strings on the GroupLeader
            // element.
            gm1.setAttribute(PROC, Long.toString(gm.getTTP()));
            String reason = gm.getReason();
            // The Reason attribute is omitted when the reason is null or empty.
            if (reason != null && !reason.equals(""))
            {
                gm1.setAttribute(REASON, reason);
            }
            gl.appendChild(gm1);
        }
    }
}
