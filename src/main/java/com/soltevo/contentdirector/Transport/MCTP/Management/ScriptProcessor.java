/*
 * Runs a text script of test commands against the group leader on a background thread.
 * processScript stores the file name and starts a thread. That thread's run reads the file line by
 * line, records label blocks, replays them on goto, and passes every other line to processCommand.
 * processCommand maps the first token to a one-letter command through getCommand and the parallel
 * verb and command tables. It then sets group configs, starts or aborts test transfers, tunes
 * static MCTPOutputStream and TransportChannel settings, or sleeps. A transfer records its id in
 * m_caId and its channel in m_currentDataTransferChannelName, which a later abort without
 * arguments reuses.
 */
package com.soltevo.contentdirector.Transport.MCTP.Management;

import com.soltevo.contentdirector.Transport.MCTP.DataProduct.GLDataProduct;
import com.soltevo.contentdirector.Transport.MCTP.Mctp;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPOutputStream;
import com.soltevo.contentdirector.Transport.MCTP.Transport.TransportChannel;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

public class ScriptProcessor implements IConstants, Runnable {
    private final static String SCRIPT_DELIMETER = ",";
    private final static String INVALID_SCRIPT_SYNTAX = "Invalid Script Syntax ";
    private final static int MIN_NUM_TRANSFER_TOKENS = 2;
    private final static int MIN_NUM_CREATE_CHANNEL_TOKENS = 2;
    private final static String CREATE_CHANNEL_VERB = "createChannel";
    private final static String TRANSFER_VERB = "transfer";
    private final static String REMOVE_CHANNEL_VERB = "RemoveChannel";
    private final static String WAIT_VERB = "Invalid Script Syntax ";
    private final static String ABORT_VERB = "abort";
    private final static String PAUSE_VERB = "wait";
    private final static long NOT_SPECIFIED = -1;
    /**
     * True while a run is reading its script; run's finally sets it false whatever the outcome.
     */
    public static boolean m_script_Running = false;
    private static Object lock = new Object();
    /**
     * Field initializers run in order, so m_gl is set before m_caId reads the leader's
     * t_testProductId.
     */
    GroupLeader m_gl = Mctp.getGroupLeader();
    long m_caId = m_gl.t_testProductId;
    String m_currentDataTransferChannelName = null;
    private String m_scriptFileName;

    /**
     * Parallel to command: the verb at index i maps to command[i]. For example, "wait" at index 4
     * gives 'h', and "channelParameter" gives 'p'.
     */
    static final String verb[] = {
            "createChannel", "transfer", "abort",
            "RemoveChannel", "wait", "channelParameter",
            "DtuSize", "BurstSize", "StatusTimeOut",
            "FlushTimeOut", "TotalBurstLimit", "MaxRetransCount",
            "MaxTmoCount", "StartingRate", "MaxIntegrationTime"
    };
    static final char command[] = {
            's', 't', 'a', 'r', 'h', 'p',
            'd', 'b', 'o', 'f', 'l',
            'm', 'c', 'e', 'i'
    };
    /**
     * Any one-character token is returned unchanged, so a letter such as "t" works as a shorthand.
     * Other tokens are matched against verb ignoring case, and unknown ones give '?', which falls
     * to the default branch.
     */
    private final char getCommand(String s) {
        if (s.length() == 1) return s.charAt(0);
        if (s.startsWith("#")) {
            return '#';
        }
        for (int i = 0; i < verb.length; i++)
            if (s.equalsIgnoreCase(verb[i])) return command[i];
        return '?';
    }
    /**
     * Fills param by position from comma-separated numbers. An empty or blank field leaves its
     * slot unchanged, and a bad number throws NumberFormatException to the caller. For "10, ,30"
     * into nine slots of -1: slot 0 gets 10, slot 1 stays -1, and the loop stops at index 2 with
     * no comma left, so the tail "30" goes to slot 2.
     */
    long[] parseToken(String data, long param[]) {
        int start = 0;
        int end = 0;
        String subStr = null;
        int i = -1;
        String temp = null;
        for (i = -1; ++i < param.length; start = end + 1) {
            // With no comma left, i is bumped so that i - 1 below names the slot this field
            // belongs to; text with no comma at all, like "42", lands in slot 0.
            if ((end = data.indexOf(',', start)) == -1) {
                i++;
                break;
            }
            if ((subStr = data.substring(start, end)) != null && (temp = subStr.trim()).length() != 0) {
                param[i] = Long.parseLong(temp);
            }
        }
        // the text after the last comma fills the last slot reached
        if (start < data.length()
                && (subStr = data.substring(start)) != null && subStr.trim().length() != 0) {
            param[i - 1] = Long.parseLong(subStr.trim());
        }
        return param;
    }
    /**
     * Slot order: 0 DtuSize, 1 BurstSize, 2 StatusTimeOut, 3 FlushTimeOut, 4 TotalBurstLimit, 5
     * MaxRetransCount, 6 MaxTmoCount, 7 StartingRate, 8 MaxIntegrationTime. A value of -1 keeps
     * the current setting. The array needs nine slots, which the 'p' branch provides.
     */
    void setChannelParameter(long param[]) {
        if (param[0] != -1)
            MCTPOutputStream.setDtuSize((int) param[0]);
        if (param[1] != -1)
            MCTPOutputStream.setBurstSize(param[1]);
        if (param[2] != -1)
            MCTPOutputStream.setStatusTimeOut(param[2]);
        if (param[3] != -1)
            MCTPOutputStream.setFlushTimeOut(param[3]);
        if (param[4] != -1)
            MCTPOutputStream.setTotalBurstLimit(param[4]);
        if (param[5] != -1)
            MCTPOutputStream.setMaxRetransCount((int) param[5]);
        if (param[6] != -1)
            MCTPOutputStream.setMaxTmoCount((int) param[6]);
        if (param[7] != -1)
            TransportChannel.setStartingRate((int) param[7]);
        if (param[8] != -1)
            TransportChannel.setMaxIntegrationTime((int) param[8]);
    }

    /**
     * Every failure, including an empty line, a missing token or a bad number, is traced by the
     * catch at the end, and the script moves on to its next line.
     */
    void processCommand(String line) {
        try {
            int i;
            StringTokenizer tokenizer;
            if ((tokenizer = new StringTokenizer(line)).hasMoreTokens() == false) {
                throw new Exception(INVALID_SCRIPT_SYNTAX + line);
            }

            String name = tokenizer.nextToken();
            String channelName = null;
            String s1 = null;
            switch (getCommand(name.trim())) {
                case '#':
                    break;
                case 's': // 'setNewGroupConfig'
                    // Needs a group name and at least one member: "createChannel G1 hostA hostB"
                    // gives group G1 with members hostA and hostB.
                    if (tokenizer.countTokens() < MIN_NUM_CREATE_CHANNEL_TOKENS) {
                        throw new Exception(INVALID_SCRIPT_SYNTAX + line);
                    }
                    String group = tokenizer.nextToken();
                    String[] members = new String[tokenizer.countTokens()];
                    for (i = 0; i < members.length; i++) {
                        members[i] = new String(tokenizer.nextToken());
                    }
                    m_gl.setNewGroupConfig(group, members, false, 1);
                    break;
                case 'r':
                    if (tokenizer.hasMoreElements() == false) {
                        throw new Exception(INVALID_SCRIPT_SYNTAX + line);
                    }
                    s1 = tokenizer.nextToken();
                    m_gl.setMcastGroupConfig((byte) 2, 1, s1, null);
                    break;
                case 't':
                    // Cleared before the syntax check, so even a rejected transfer line turns this
                    // flag off.
                    m_gl.t_bSendCAInLoop = false;
                    if (tokenizer.countTokens() < MIN_NUM_TRANSFER_TOKENS) {
                        throw new Exception(INVALID_SCRIPT_SYNTAX + line);
                    }
                    channelName = tokenizer.nextToken();
                    s1 = tokenizer.nextToken();
                    // Slot 0 of the optional comma list after the file path is an explicit id; a
                    // zero there, or no list at all, takes the next t_testProductId instead.
                    long[] param = {0, 0, 0, 0, 0};
                    if (tokenizer.hasMoreTokens()) {
                        // Parses the raw text after the first occurrence of the path, so spaces
                        // around commas are allowed: "transfer ch1 a.bin 77,5" gives {77, 5, 0, 0,
                        // 0} and m_caId 77.
                        parseToken(line.substring(line.indexOf(s1) + s1.length()), param);
                        if (param[0] != 0) {
                            m_caId = param[0];
                        } else {
                            m_caId = ++m_gl.t_testProductId;
                        }
                    } else {
                        m_caId = ++m_gl.t_testProductId;
                    }
                    param[0] = m_caId;
                    m_currentDataTransferChannelName = channelName;
                    // File.length() returns 0 for a missing file, so the size passed is then 0.
                    m_gl.testSendCA(channelName, s1, new File(s1).length(), param);
                    break;
                case 'a':
                    String token = null;
                    if (tokenizer.hasMoreElements()) { //specific ca id given
                        token = tokenizer.nextToken();
                        // m_caId takes the given id even when no product matches it.
                        m_caId = Long.parseLong(token);
                        GLDataProduct dplist;
                        if ((dplist = GLDataProduct.findGLDataProduct(m_caId)) != null) {
                            token = dplist.getDataChannel().getChannelName();
                        } else {
                            token = null;
                        }
                    } else { //use the last transfer started
                        // Without an id, the last transfer's channel and id are used; before any
                        // transfer this is null, and only an error is printed.
                        token = m_currentDataTransferChannelName;
                    }
                    if (token != null) {
                        m_gl.abortCA(token, m_caId, 0);
                    } else {
                        System.err.println("data channel not found for ca id " + m_caId);
                    }
                    break;
                case 'o':
                    // Each single-value setter below takes the next token. If it is missing,
                    // nextToken throws NoSuchElementException, which the outer catch traces.
                    token = tokenizer.nextToken();
                    if (token != null) {
                        token = token.trim();
                    }
                    MCTPOutputStream.setStatusTimeOut(Long.parseLong(token));
                    break;
                case 'f':
                    token = tokenizer.nextToken();
                    if (token != null) {
                        token = token.trim();
                    }
                    MCTPOutputStream.setFlushTimeOut(Long.parseLong(token));
                    break;
                case 'p':
                    int index = -1;
                    // Everything after the first space is the comma list for setChannelParameter.
                    // "channelParameter 1400,,,,,,,,5000" sets DtuSize to 1400 and
                    // MaxIntegrationTime to 5000 and leaves the rest unchanged.
                    if ((index = line.indexOf(' ')) != -1) {
                        String param_str = line.substring(index).trim();
                        if (param_str.length() != 0) {
                            long[] params = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
                            parseToken(param_str, params);
                            setChannelParameter(params);
                        }
                    }
                    break;
                case 'd':
                    token = tokenizer.nextToken();
                    if (token != null) {
                        token = token.trim();
                    }
                    MCTPOutputStream.setDtuSize(Integer.parseInt(token));
                    break;
                case 'b':
                    token = tokenizer.nextToken();
                    if (token != null) {
                        token = token.trim();
                    }
                    MCTPOutputStream.setBurstSize(Long.parseLong(token));
                    break;
                case 'l':
                    token = tokenizer.nextToken();
                    if (token != null) {
                        token = token.trim();
                    }
                    MCTPOutputStream.setTotalBurstLimit(Long.parseLong(token));
                    break;
                case 'm':
                    token = tokenizer.nextToken();
                    if (token != null) {
                        token = token.trim();
                    }
                    MCTPOutputStream.setMaxRetransCount(Integer.parseInt(token));
                    break;
                case 'c':
                    token = tokenizer.nextToken();
                    if (token != null) {
                        token = token.trim();
                    }
                    MCTPOutputStream.setMaxTmoCount(Integer.parseInt(token));
                    break;
                case 'e':
                    token = tokenizer.nextToken();
                    if (token != null) {
                        token = token.trim();
                    }
                    TransportChannel.setStartingRate(Integer.parseInt(token));
                    break;
                case 'i':
                    token = tokenizer.nextToken();
                    if (token != null) {
                        token = token.trim();
                    }
                    TransportChannel.setMaxIntegrationTime(Integer.parseInt(token));
                    break;
                case 'h':
                    if (tokenizer.hasMoreElements()) {
                        token = tokenizer.nextToken();
                        if (token != null && (token = token.trim()).length() != 0) {
                            int sec = Integer.parseInt(token);
                            if (sec > 0) {
                                try {
                                    // Multiplying by 1000L keeps the millisecond count in long
                                    // range; zero, negative or missing seconds skip the wait.
                                    Thread.sleep(sec * 1000L);
                                } catch (Exception e) {
                                    Trace.printStackTrace(5, 31, e);
                                }
                            }
                        }
                    }
                    break;
                // Reached for '?' and for any single character that has no case, such as "x".
                default:
                    System.err.println("unsupported verb" + line);
            }
        } catch (Exception ex) {
            Trace.printStackTrace(5, 31, ex);
        }
    }

    /**
     * Lines are trimmed, and blank or '#' lines are skipped. A label line opens a block, an "end"
     * line closes it, and the lines between are run as they are read and also stored, so a later
     * "goto name" can replay them.
     */
    public void run() {
        RandomAccessFile file = null;
        String s, temp;
        String subStr = null;
        m_script_Running = true;
        try {
            file = new RandomAccessFile(m_scriptFileName, "r");
            s = null;
            Label label = null;
            final Vector labels = new Vector();
            int index = -1;
            // RandomAccessFile.readLine turns each byte into one char, so multibyte text is not
            // decoded.
            while ((s = file.readLine()) != null) {
                if ((temp = s.trim()).length() == 0 || temp.startsWith("#")) {
                    continue;
                }
                // The text after "goto" names the label, and a name with no stored label does
                // nothing. Replayed lines go straight to processCommand, and goto lines themselves
                // are never stored in a label.
                if ((index = temp.indexOf("goto ")) != -1) {
                    if ((subStr = temp.substring(index + "goto".length())) != null) {
                        subStr = subStr.trim();
                    }
                    for (int i = 0; i < labels.size(); i++) {
                        if (((Label) labels.get(i)).getName().equals(subStr)) {
                            Label ref = (Label) labels.get(i);
                            do {
                                for (int j = 0; j < ref.size(); j++)
                                    processCommand((String) ref.get(j));
                            }
                            while (ref.m_complete == false);
                            break;
                        }
                    }

                } else {
                    // After trimming, a bare "end" does not match: the line needs text after the
                    // space, such as "end loop1", and that text is not checked against the open
                    // label's name.
                    if (temp.toLowerCase().startsWith("end ")) {
                        if (label == null) {
                            throw new Exception(temp + " without label definition");
                        } else {
                            label.m_complete = true;
                        }
                        label = null;
                        continue;
                    }
                    // Lines containing the transfer verb are excluded, so a transfer whose path
                    // holds ':' runs as a command instead of opening a label.
                    if ((index = temp.indexOf(':')) != -1 && temp.indexOf(TRANSFER_VERB) == -1) {
                        if (label != null) {
                            throw new Exception("nested listing not supported");
                        }
                        label = new Label(temp.substring(0, index).trim());
                        labels.add(label);
                    } else {
                        processCommand(temp);
                        if (label != null) {
                            label.add(temp);
                        }
                    }
                }
            }

        } catch (Exception e) {
            Trace.printStackTrace(5, 31, e);
            m_script_Running = false;
        } finally {
            m_script_Running = false;
            if (file != null) {
                try {
                    file.close();
                } catch (Exception e) {
                    Trace.printStackTrace(5, 31, e);
                }
            }
        }
    }

    /**
     * Each call starts a new thread on this same instance, so those threads share m_caId,
     * m_currentDataTransferChannelName and m_scriptFileName.
     */
    public void processScript(String fileName) {
        m_scriptFileName = fileName;
        new Thread(
                this
                , "ScriptProcessor").start();
    }
}
