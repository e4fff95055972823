/*
 * Stand-in for the old servlet container's start class (org.apache.tomcat.startup.Tomcat), which
 * CDFES's TomcatThread calls. It hands on to the served embedded Tomcat 9 (tomcat-embed-core):
 * main serves the project's web.xml (shipped with the main code) under /ContentDirector on
 * default_servlet_port of the settings file named by PROP_FILE, with the files of <cm_webserver_dir>/<cm_webserver> as the context's
 * documents, and returns once the container serves.
 */
package org.apache.tomcat.startup;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import org.apache.catalina.Context;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.servlets.DefaultServlet;
import org.apache.catalina.startup.Constants;
import org.apache.catalina.startup.ContextConfig;
import org.apache.tomcat.util.scan.StandardJarScanner;

public class Tomcat {
    private static org.apache.catalina.startup.Tomcat m_Tomcat = null;

    /**
     * This stub ignores its arguments, and a second call returns at once. The Tomcat 3 start class
     * reads its arguments, e.g. -stop to shut down a running server.
     */
    public static synchronized void main(String[] args) throws Exception {
        if (m_Tomcat != null)
            return;
        Properties settings = new Properties();
        String propFile = System.getProperty("PROP_FILE");
        if (propFile != null) {
            try (InputStream in = new FileInputStream(propFile)) {
                settings.load(in);
            }
        }
        int port = Integer.parseInt(get(settings, "default_servlet_port", "8080").trim());

        String temp = get(settings, "path_temp", System.getProperty("java.io.tmpdir"));
        File base = new File(temp, "tomcat." + port).getAbsoluteFile();
        base.mkdirs();

        String webDir = get(settings, "cm_webserver_dir", "");
        File docBase = webDir.length() > 0
            ? new File(webDir, get(settings, "cm_webserver", "ContentDirector"))
            : new File(base, "ContentDirector");
        docBase.mkdirs();

        // the deployment descriptor must be a file for the context's configuration
        URL webXml = Tomcat.class.getResource("/web.xml");
        File webXmlFile = new File(base, "web.xml");
        try (InputStream in = webXml.openStream()) {
            Files.copy(in, webXmlFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        org.apache.catalina.startup.Tomcat tomcat = new org.apache.catalina.startup.Tomcat();
        tomcat.setBaseDir(base.getPath());
        tomcat.setPort(port);
        tomcat.getConnector();

        StandardContext ctx = new StandardContext();
        ctx.setName("/ContentDirector");
        ctx.setPath("/ContentDirector");
        ctx.setDocBase(docBase.getAbsolutePath());
        ctx.setAltDDName(webXmlFile.getAbsolutePath());
        ctx.setParentClassLoader(Tomcat.class.getClassLoader());
        ((StandardJarScanner) ctx.getJarScanner()).setScanClassPath(false);
        ContextConfig config = new ContextConfig();
        config.setDefaultWebXml(Constants.NoDefaultWebXml);
        ctx.addLifecycleListener(config);
        // what the container's own defaults give every application: static files and MIME types
        org.apache.catalina.startup.Tomcat.addServlet(ctx, "default", new DefaultServlet());
        ctx.addServletMappingDecoded("/", "default");
        org.apache.catalina.startup.Tomcat.addDefaultMimeTypeMappings(ctx);
        tomcat.getHost().addChild(ctx);

        tomcat.start();
        m_Tomcat = tomcat;
    }

    private static String get(Properties settings, String key, String def) {
        String value = settings.getProperty(key, System.getProperty(key));
        return (value == null || value.length() == 0) ? def : value;
    }
}
