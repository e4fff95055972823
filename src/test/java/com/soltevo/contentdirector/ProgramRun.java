/*
 * Starts a main class in a child JVM that uses the same java binary, classpath and library path as
 * the test. It collects the child's stdout and stderr as one text and returns that text with the
 * exit code. On request it first starts Xvfb, reads the display number Xvfb picks, and points the
 * child's DISPLAY at it. Xvfb is stopped in the finally block, whether or not the child ran.
 */
package com.soltevo.contentdirector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a program's main class in a child JVM on the test classpath (the tools end with
 * System.exit; the Jacl shell needs JVM options), optionally on a private Xvfb display that it starts and stops itself.
 */
public class ProgramRun
{
    /**
     * This is the value from Process.waitFor, so a child that was killed after the timeout gives a
     * non-zero code.
     */
    public int exitCode;
    public String output;

    /**
     * Same as the full form, but with no extra JVM options.
     */
    public static ProgramRun run(boolean withDisplay, String mainClass, String... args) throws Exception
    {
        return run(withDisplay, new String[0], mainClass, args);
    }

    public static ProgramRun run(boolean withDisplay, String[] jvmArgs, String mainClass, String... args) throws Exception
    {
        Process xvfb = null;
        try {
            List<String> cmd = new ArrayList<String>();
            cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
            cmd.add("-cp");
            cmd.add(System.getProperty("java.class.path"));
            cmd.add("-Djava.library.path=" + System.getProperty("java.library.path"));
            // JVM options must come before the main class, because anything after it reaches the
            // program as an argument.
            cmd.addAll(Arrays.asList(jvmArgs));
            cmd.add(mainClass);
            cmd.addAll(Arrays.asList(args));
            // stderr is merged into stdout so that one stream is drained and its text stays in
            // order.
            ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
            if (withDisplay) {
                // -displayfd: Xvfb takes a free display number and writes it on that descriptor
                xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1024x768x24", "-nolisten", "tcp")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                StringBuilder num = new StringBuilder();
                InputStream in = xvfb.getInputStream();
                // Reads up to the first newline, which is the display number Xvfb writes on
                // descriptor 1. If Xvfb ends first, read returns -1 and DISPLAY becomes a bare
                // ":".
                for (int c; (c = in.read()) != -1 && c != '\n';)
                    num.append((char) c);
                pb.environment().put("DISPLAY", ":" + num.toString().trim());
            }
            Process p = pb.start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = p.getInputStream();
            byte[] buf = new byte[4096];
            // The output is drained until the child closes it, so the child never blocks on a full
            // pipe. Only after that does the 120-second wait apply.
            for (int n; (n = in.read(buf)) != -1;)
                out.write(buf, 0, n);
            if (!p.waitFor(120, TimeUnit.SECONDS))
                p.destroyForcibly();
            ProgramRun r = new ProgramRun();
            // After a forced kill this waits without a limit, for the exit code of the killed
            // process.
            r.exitCode = p.waitFor();
            r.output = out.toString();
            return r;
        } finally {
            if (xvfb != null) {
                xvfb.destroy();
                // Gives Xvfb up to ten seconds to end after the terminate signal.
                xvfb.waitFor(10, TimeUnit.SECONDS);
            }
        }
    }
}
