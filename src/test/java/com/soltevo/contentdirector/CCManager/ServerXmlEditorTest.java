/*
 * Writes a small server.xml with two Context elements into a per-test temporary folder, runs
 * ServerXmlEditor's main on it with a new document base, then parses the edited file again to
 * check the result.
 */
package com.soltevo.contentdirector.CCManager;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** ServerXmlEditor points the ContentDirector context of a server.xml at a new document base. */
public class ServerXmlEditorTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void rewritesTheDocBaseOfTheContentDirectorContext() throws Exception
    {
        File xml = tmp.newFile("server.xml");
        String original = "<?xml version=\"1.0\"?>\n<Server><ContextManager debug=\"0\">\n"
                + "<Context path=\"/examples\" docBase=\"webapps/examples\"/>\n"
                + "<Context path=\"/ContentDirector\" docBase=\"webapps/ContentDirector\" debug=\"0\"/>\n"
                + "</ContextManager></Server>\n";
        Files.write(xml.toPath(), original.getBytes());

        // Arguments are the server.xml path and then the new document base for the
        // /ContentDirector context.
        ServerXmlEditor.main(new String[] { xml.getPath(), "/var/cd/assignments" });

        // Before editing, the editor leaves a copy named with an added .orig suffix that holds the
        // exact original text.
        assertEquals(original, new String(Files.readAllBytes(new File(xml.getPath() + ".orig").toPath())));
        NodeList contexts = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml)
                .getElementsByTagName("Context");
        // Only the docBase of the /ContentDirector context changes: both contexts remain, in their
        // original order, and the /examples context keeps its own docBase.
        assertEquals(2, contexts.getLength());
        assertEquals("webapps/examples", ((Element) contexts.item(0)).getAttribute("docBase"));
        assertEquals("/ContentDirector", ((Element) contexts.item(1)).getAttribute("path"));
        assertEquals("/var/cd/assignments", ((Element) contexts.item(1)).getAttribute("docBase"));
    }
}
