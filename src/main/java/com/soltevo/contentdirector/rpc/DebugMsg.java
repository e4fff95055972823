/*
 * Command-line harness that exercises SoapMessage and Serializer outside a running server. With
 * -gen it builds sample request, reply and fault messages around HostAddress and PDO values and
 * writes each one to a text file. With -file it strips an HTTP-style header from a saved message
 * and reads the body by its advertised Content-Length. With -read it parses a whole file as a raw
 * message, and with -deser it passes an embedded encoded string to Serializer.XMLTojava. Each test
 * method catches its own exceptions and prints the stack trace, and results are reported through
 * Trace.trace or written to files.
 */
package com.soltevo.contentdirector.rpc;

import com.soltevo.contentdirector.Objects.Common.HostAddress;
import com.soltevo.contentdirector.util.RemoteClient.PDO;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.InetAddress;

public class DebugMsg {

  Serializer m_serializer = Serializer.getInstance();

  public DebugMsg() {
  }
  /**
   * Checks only that a HostAddress can be built from two groups of address, port, scheme, byte
   * array and flag; any exception raised while building it is printed.
   */
  void serializationTest() {
    try {
      HostAddress s2 = new HostAddress(InetAddress.getByName("10.96.132.45"),13245, "http",
                                      "1234".getBytes(), false,
                                      InetAddress.getByName("10.96.132.78"),6789,"https",
                                      "2345".getBytes(),false);
  } catch(Exception _e) {
    _e.printStackTrace();
  }
  }

  /**
   * Builds four PDO parameters (three strings and one HostAddress), renders them with
   * SoapMessage.getRequestMessage and writes the resulting text to a fixed file path.
   */
  void testCreateRequestMessage() {
    try {
      PDO[] params = new PDO[4];
      // The second PDO argument is Class.toString of a String value, which gives "class
      // java.lang.String"; all three string parameters use that same text.
      params[0] = new PDO("jordan","jordan".getClass().toString());
      params[1] = new PDO("ellis","jordan".getClass().toString());
      params[2] = new PDO("test PDO","jordan".getClass().toString());
      HostAddress s = new HostAddress(InetAddress.getByName("10.96.132.45"),13245, "http",
                                    "1234".getBytes(), false,
                                    InetAddress.getByName("10.96.132.78"),6789, "https",
                                    "2345".getBytes(), false);
      // The HostAddress parameter is described the same way, by the toString of its own class.
      params[3] = new PDO(s,s.getClass().toString());
      SoapMessage msg = new SoapMessage();
      String str = msg.getRequestMessage(params, "10.96.132.34", 80, 100);
      FileOutputStream os = new FileOutputStream("c:/temp/newreq.txt");
      // getBytes uses the platform default charset, so any non-ASCII text in the message is
      // encoded according to how the running JVM is configured.
      os.write(str.getBytes());
      os.flush();
      os.close();

    }catch(Exception _e) {
      _e.printStackTrace();
    }
  }
    /**
     * Same flow as the request test, but a single HostAddress PDO is passed to getReplyMessage and
     * the output goes to its own file.
     */
    void testCreateReplyMessage() {
    try {
      HostAddress s = new HostAddress(InetAddress.getByName("10.96.132.45"),13245, "http",
                                    "1234".getBytes(), false,
                                    InetAddress.getByName("10.96.132.78"),6789, "https",
                                    "2345".getBytes(), false);
      PDO params = new PDO(s,s.getClass().toString());
      SoapMessage msg = new SoapMessage();
      String str = msg.getReplyMessage(params, 100);
      FileOutputStream os = new FileOutputStream("c:/temp/newreply.txt");
      os.write(str.getBytes());
      os.flush();
      os.close();

    }catch(Exception _e) {
      _e.printStackTrace();
    }
  }

    /**
     * Static, unlike the other generators, so main calls it through the class name; the fault text
     * is written to a separate file.
     */
    static void testCreateFaultMessage() {
    try {
      HostAddress s = new HostAddress(InetAddress.getByName("10.96.132.45"),13245, "http",
                                    "1234".getBytes(), false,
                                    InetAddress.getByName("10.96.132.78"),6789, "https",
                                    "2345".getBytes(), false);
      PDO params = new PDO(s,s.getClass().toString());
      SoapMessage msg = new SoapMessage();
      String str = msg.getFaultMessage("this is a fault message", "server error", 100);
      FileOutputStream os = new FileOutputStream("c:/temp/newfault.txt");
      os.write(str.getBytes());
      os.flush();
      os.close();

    }catch(Exception _e) {
      _e.printStackTrace();
    }
  }

  /**
   * Prefix searched for in the length line; its 16 characters are skipped to reach the number.
   */
  static final String CONTENT_LENGTH = "Content-Length: ";
  /**
   * Consumes the header lines in front of a saved message and returns the Content-Length value,
   * leaving the reader at the first body character. It reads lines at fixed positions instead of
   * scanning for the header. It throws when the first line or the length line is missing, and
   * returns -1 when the length line lacks the prefix. A non-numeric value makes Integer.parseInt
   * throw.
   */
  private int readHeader(BufferedReader stream) throws Exception {
    String line = stream.readLine();
    if (line == null) {
      // this means there is an io error
      throw new Exception("IO error");
    }
    boolean valid = (line.indexOf("HTTP") != -1) && (line.indexOf("POST ") != -1);
    if (valid == true) {
      stream.readLine();
    }
    stream.readLine();
    line = stream.readLine();
    int len = -1;
    if (line != null) {
      line = line.trim();
      Trace.trace("len " + line);
      int lenStart = line.indexOf(CONTENT_LENGTH);
      if (lenStart >= 0) {
        int lenEnd = line.length();
        // Takes everything after the prefix up to the end of the trimmed line, and the prefix need
        // not start at column 0; for example "Content-Length: 512" yields "512" and a len of 512.
        String contentStr = line.substring(lenStart + CONTENT_LENGTH.length(), lenEnd);
        len = Integer.parseInt(contentStr);
        if (valid == true) {
          stream.readLine();
        }
        // The trailing header lines are consumed only when the prefix was found; otherwise the
        // reader is left just after the length line.
        stream.readLine(); // empty line;
      }
    }
    else {
      // Only a missing length line reaches this branch, so the message always shows the line as
      // null.
      throw new Exception("line is " + line + "" + "expecting " + CONTENT_LENGTH + " nnnn");
    }
    return len;
  }

  /**
   * Reads a header-plus-body file and passes the body text to testReadMessage. The buffer is sized
   * in chars because BufferedReader returns decoded characters, so the Content-Length value is
   * treated as a character count here.
   */
  void testReadMessageFromFile(String str) {
    try {
      FileInputStream fr = new FileInputStream(str);
      BufferedReader stream = new BufferedReader(new InputStreamReader(fr));
      int len = readHeader(stream);
      if (len <= 0) {
        throw new Exception("noyhing to read");
      }
      char[] streamBuffer = new char[len];
      int totalBytesRead = 0, bytesRead = 0;
      // A single read may return fewer characters than requested, so reading continues until len
      // characters are gathered or the stream reports end of input.
      while (totalBytesRead != len && bytesRead != -1) {
        bytesRead = stream.read(streamBuffer, totalBytesRead, len - totalBytesRead);
        totalBytesRead += bytesRead;
      }
      String sz = new String(streamBuffer, 0, streamBuffer.length);
      Trace.trace("read str {" + sz + "}\n\n");
      testReadMessage(sz);
    }catch(Exception _e) {
      _e.printStackTrace();
    }

  }

  /**
   * Wraps the text in a SoapMessage together with the local host address and 90, parses it and
   * traces the body; a failure in the host lookup or in the parse is printed.
   */
  void testReadMessage(String msgToParse) {
    try {
      SoapMessage sm = new SoapMessage(msgToParse,InetAddress.getLocalHost(),90);
      sm.parse();
      Trace.trace("body is "+sm.getBody());
    }catch(Exception _e) {
      _e.printStackTrace();      
    }


  }


  /**
   * Runs one mode chosen by args[0]; with no arguments or an unrecognised flag, nothing runs. The
   * -file and -read modes take the path from args[1].
   */
  static public void main(String[] args) {
    DebugMsg msg = new DebugMsg();
    if (args.length > 0 && args[0].equals("-gen")) {
      msg.testCreateRequestMessage();
      msg.testCreateReplyMessage();
      DebugMsg.testCreateFaultMessage();
    } else if (args.length > 0 && args[0].equals("-file")) {
      msg.testReadMessageFromFile(args[1]);
    }else if (args.length > 0 && args[0].equals("-read")) {
      try {
        RandomAccessFile f = new RandomAccessFile(args[1],"r");
        // The file length is cast to int so the whole file can be loaded into one array; new
        // String(b) decodes it with the default charset, and the text reaches testReadMessage
        // without any header stripping.
        byte b[] = new byte[(int)f.length()];
        f.readFully(b);
        msg.testReadMessage(new String(b));
      }catch(Exception _e) {
        _e.printStackTrace();
      }
    } else if (args.length > 0 && args[0].equals("-deser")) {
     String obj = "rO0ABXNyADBjb20ubmV0YXBwLmNvbnRlbnRkaXJlY3Rvci51dGlsLlJlbW90ZUNsaWVudC5QRE8AAAAAAAAELQIAAkwABW1fb2JqdAASTGphdmEvbGFuZy9PYmplY3Q7TAAPbV9zekNsYXNzU3RyaW5ndAASTGphdmEvbGFuZy9TdHJpbmc7eHBzcgA5Y29tLm5ldGFwcC5jb250ZW50ZGlyZWN0b3IuT2JqZWN0cy5Db21tb24uRGF0YVByb2R1Y3REZXNjAAAAAAAABAgCAA1aABZtX2JEYXRhUHJvZHVjdEluQnVmZmVyWgANbV9iRkVDZW5hYmxlZFoAEm1fYlN0b3JlQW5kRm9yd2FyZEkACm1faUZFQ2hpZ2hJAAltX2lGRUNsb3dJAAltX2lRdW9ydW1KAAhtX2xCV21heEoACG1fbEJXbWluSgAIbV9sQ0FfSURKAAttX2xGaWxlU2l6ZVsAE21fZGF0YVByb2R1Y3RCdWZmZXJ0AAJbQkwAEm1fc0RhdGFDaGFubmVsTmFtZXEAfgACTAAWbV9zRGF0YVByb2R1Y3RGaWxlbmFtZXEAfgACeHABAAAAAABkAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAADV0ABjAAIAAAAAAAAOgnVyAAJbQqzzF/gGCFTgAgAAeHAAAA6CbDsva2ptcjtmbGdranNkO2ZvbGdranNkZmgNCnM7ZGZsa2dqaHNkO2Zna2pzZGYnaA0KO3Nsa2RmamhnO3Nsa2Rmamc7c29sZGZnDQo7bGtzZGZqZztpa3NsZHJmamc7J3NkcmZnDQpzO2Rma2xnamg7c2Rma2dqO3NkZmcNCjtzZGxma3JqZ2g7c2Rma2dqO3NkZmcNCnNkc3Nzcw0KMDA3MDQ1MDY0MzAxOlQ6MjI6MDpGOltTZW5kQ0FSZXF1ZXN0VGhyZWFkLTEwLjk2Ljc2LjEyM106LS0tLS0tZXhjdXRpbmcgdGhyb2doDQpSUEMtLS0tLS0tDQoxMDA3MDQ1MDY0MzAxOlQ6MzA6MTpEOltTZW5kQ0FSZXF1ZXN0VGhyZWFkLTEwLjk2Ljc2LjEyM106aW52b2tlIGNhbGxlZCAxMC45Ni43Ng0KLjEyMzoxMjM0DQoxMDA3MDQ1MDY0MzAxOlQ6MzA6MTpEOltTZW5kQ0FSZXF1ZXN0VGhyZWFkLTEwLjk2Ljc2LjEyM106SUQgOjMwODUNCjEwMDcwNDUwNjQzMTE6VDozMDoxOkQ6W1NlbmRDQVJlcXVlc3RUaHJlYWQtMTAuOTYuNzYuMTIzXTphcmc6IDAgNg0KMTAwNzA0NTA2NDMxMTpUOjMwOjE6RDpbU2VuZENBUmVxdWVzdFRocmVhZC0xMC45Ni43Ni4xMjNdOiAgICAgICBjbGFzcyAwIGNsYXNzIGoNCmF2YS5sYW5nLkludGVnZXINCjEwMDcwNDUwNjQzMTE6VDozMDoxOkQ6W1NlbmRDQVJlcXVlc3RUaHJlYWQtMTAuOTYuNzYuMTIzXTphcmc6IDEgR0NEUFJlY2VpdmVyQXBpDQoNCjEwMDcwNDUwNjQzMTE6VDozMDoxOkQ6W1NlbmRDQVJlcXVlc3RUaHJlYWQtMTAuOTYuNzYuMTIzXTogICAgICAgY2xhc3MgMSBjbGFzcyBqDQphdmEubGFuZy5TdHJpbmcNCjEwMDcwNDUwNjQzMjE6VDozMDoxOkQ6W1NlbmRDQVJlcXVlc3RUaHJlYWQtMTAuOTYuNzYuMTIzXTphcmc6IDIgc2VuZENBDQoxMDA3MDQ1MDY0MzIxOlQ6MzA6MTpEOltTZW5kQ0FSZXF1ZXN0VGhyZWFkLTEwLjk2Ljc2LjEyM106ICAgICAgIGNsYXNzIDIgY2xhc3Mgag0KYXZhLmxhbmcuU3RyaW5nDQoxMDA3MDQ1MDY0MzIxOlQ6MzA6MTpEOltTZW5kQ0FSZXF1ZXN0VGhyZWFkLTEwLjk2Ljc2LjEyM106YXJnOiAzIGNsYXNzOiBbTGNvbS5uZQ0KdGFwcC5jb250ZW50ZGlyZWN0b3IuT2JqZWN0cy5Db21tb24uSG9zdEFkZHJlc3M7ICAgICAgICAgb2JqOiBbTGNvbS5uZXRhcHAuY29udGUNCm50ZGlyZWN0b3IuT2JqZWN0cy5Db21tb24uSG9zdEFkZHJlc3M7QDE1ZTc4Ng0KMTAwNzA0NTA2NDMzMTpUOjMwOjE6RDpbU2VuZENBUmVxdWVzdFRocmVhZC0xMC45Ni43Ni4xMjNdOiAgICAgICBjbGFzcyAzIGNsYXNzIGMNCm9tLm5ldGFwcC5jb250ZW50ZGlyZWN0b3IudXRpbC5SZW1vdGVDbGllbnQuUERPDQoxMDA3MDQ1MDY0MzMxOlQ6MzA6MTpEOltTZW5kQ0FSZXF1ZXN0VGhyZWFkLTEwLjk2Ljc2LjEyM106YXJnOiA0IGNsYXNzOiBjb20ubmV0YQ0KcHAuY29udGVudGRpcmVjdG9yLk9iamVjdHMuQ29tbW9uLkRhdGFQcm9kdWN0RGVzYyAgICAgICAgb2JqOiBEYXRhUHJvZHVjdERlc2N7RGENCnRhQ2hhbm5lbE5hbWU9Q2hhbm5lbC01MDEzNCxRdW9ydW09MCxDQV9JRD0yMzM4NDM3OTU4ODYwODIsRGF0YVByb2R1Y3RGaWxlbmFtZT1DDQpvbnRlbnREaXJlY3Rvci9Bc3NpZ25tZW50cy81NDQ0Nl8yX3BheSxTdG9yZUFuZEZvcndhcmQ9ZmFsc2UsRmlsZVNpemU9MzQ1NyxEYXRhUA0Kcm9kdWN0SW5CdWZmZXI9dHJ1ZSxkYXRhUHJvZHVjdEJ1ZmZlcj1bQkA1NzQzOTQsRkVDIGVuYWJsZWQ9ZmFsc2UsRkVDbG93PTAsRkVDaGkNCmdoPTEwMCxCV21pbj0wLEJXbWF4PTB9DQoxMDA3MDQ1MDY0MzQxOlQ6MzA6MTpEOltTZW5kQ0FSZXF1ZXN0VGhyZWFkLTEwLjk2Ljc2LjEyM106ICAgICAgIGNsYXNzIDQgY2xhc3MgYw0Kb20ubmV0YXBwLmNvbnRlbnRkaXJlY3Rvci51dGlsLlJlbW90ZUNsaWVudC5QRE8NCjEwMDcwNDUwNjQzNDE6VDozMDoxOkQ6W1NlbmRDQVJlcXVlc3RUaHJlYWQtMTAuOTYuNzYuMTIzXTphcmc6IDUgY2xhc3M6IGxvbmcNCiBvYmo6IDEwMDY5ODA3MDQ2OTcNCjEwMDcwNDUwNjQzODE6VDozMDoxOkQ6W1NlbmRDQVJlcXVlc3RUaHJlYWQtMTAuOTYuNzYuMTIzXTogICAgICAgY2xhc3MgNSBjbGFzcyBjDQpvbS5uZXRhcHAuY29udGVudGRpcmVjdG9yLnV0aWwuUmVtb3RlQ2xpZW50LlBETw0KMTAwNzA0NTA2NDQwMTpUOjMwOjE6RDpbU2VuZENBUmVxdWVzdFRocmVhZC0xMC45Ni43Ni4xMjNdOnJldHVybmluZyBmcm9tIGdldFNvY2sNCmV0IEFkZHJlc3M6IDEwLjk2Ljc2LjEyMyBQb3J0OiAxMjM0DQoxMDA3MDQ1MDY0NDExOlQ6MzA6MTpEOltTZW5kQ0FSZXF1ZXN0VGhyZWFkLTEwLjk2Ljc2LjEyM106bWVzc2FnZSB3cml0dGVuIFtCQDdjOQ0KZTQzDQoNCjAwNzA0NTA2NDMwMTpUOjIyOjA6RjpbU2VuZENBUmVxdWVzdFRocmVhZC0xMC45Ni43Ni4xMjNdOi0tLS0tLWV4Y3V0aW5nIHRocm9naA0KUlBDLS0tLS0tLQ0KMTAwNzA0NTA2NDMwMTpUOjMwOjE6RDpbU2VuZENBUmVxdWVzdFRocmVhZC0xMC45Ni43Ni4xMjNdOmludm9rZSBjYWxsZWQgMTAuOTYuNzYNCi4xMjM6MTIzNA0KMTAwNzA0NTA2NDMwMTpUOjMwOjE6RDpbU2VuZENBUmVxdWVzdFRocmVhZC0xMC45Ni43Ni4xMjNdOklEIDozMDg1DQoxMDA3MDQ1MDY0MzExOlQ6MzA6MTpEOltTZW5kQ0FSZXF1ZXN0VGhyZWFkLTEwLjk2Ljc2LjEyM106YXJnOiAwIDYNCjEwMDcwNDUwNjQzMTE6VDozMDoxOkQ6W1NlbmRDQVJlcXVlc3RUaHJlYWQtMTAuOTYuNzYuMTIzXTogICAgICAgY2xhc3MgMCBjbGFzcyBqDQphdmEubGFuZy5JbnRlZ2VyDQoxMDA3MDQ1MDY0MzExOlQ6MzA6MTpEOltTZW5kQ0FSZXF1ZXN0VGhyZWFkLTEwLjk2Ljc2LjEyM106YXJnOiAxIEdDRFBSZWNlaXZlckFwaQ0KDQphYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYQ0KYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWENCmFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhDQphYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYQ0KYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWENCmFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhYWFhDQpiYmJiYmJiYmJiYmJiYmJiYmJiYmJiYmJiYmJiYmJiYmJiYmJiYmJiYmJiYmJiYjEyMzQ1MTIzZmYNCjQ2OTcNCjEwMDcwNDUwNjQzODE6VDozMDoxOkQ6W1NlbmRDQVJlcXVlc3RUaHJlYWQtMTAuOTYuNzYuMTIzXTogICAgICAgY2xhc3MgNSBjbGFzcyBjDQpvbS5uZXRhcHAuY29udGVudGRpcmVjdG9yLnV0aWwuUmVtb3RlQ2xpZW50LlBETw0KMTAwNzA0NTA2NDQwMTpUOjMwOjE6RDpbU2VuZENBUmVxdWVzdFRocmVhZC0xMC45Ni43Ni4xMjNdOnJldHVybmluZyBmcm9tIGdldFNvY2sNCmV0IEFkZHJlc3M6IDEwLjk2Ljc2LjEyMyBQb3J0OiAxMjM0DQoxMDA3MDQ1MDY0NDExOlQ6MzA6MTpEOltTZW5kQ0FSZXF1ZXN0VGhyZWFkLTEwLjk2Ljc2LjEyM106bWVzc2FnZSB3cml0dGVuIFtCQDdjOQ0KZTQzDQoNCjAwNzA0NTA2NDMwMTpUOjIyOjA6RjpbU2VuZENBUg0KdAANQ2hhbm5lbC01MDEzNHQAJ0NvbnRlbnREaXJlY3Rvci9Bc3NpZ25tZW50cy81NDczNl8yX3BheXQAOWNvbS5uZXRhcHAuY29udGVudGRpcmVjdG9yLk9iamVjdHMuQ29tbW9uLkRhdGFQcm9kdWN0RGVzYw==";

        Trace.trace("\n\n str is " + obj + "\n\n");
        Trace.trace("\n\n length od str is " + obj.length() + "\n\n");
        // The deserialized result is concatenated into the trace text, so its toString is what
        // appears, and a null result shows as "null".
        Trace.trace("obj is " + Serializer.getInstance().XMLTojava(obj));

    }
  }
}
