/*
 * Runs the control channel over which group members register with a group leader (GL), exchange
 * agent config information and learn which peers are alive. getControlChannel builds the single
 * instance, and close clears it; the background threads check that static reference before doing
 * work. process(MCTPParsedMessage) handles plain messages and process(ParameterList) handles
 * transactions, dispatching on the message code and on whether this host is the group leader. A
 * monitor thread repeatedly calls makeConfigRequest, whose replies enable or disable clients.
 * Membership changes reschedule one shared task that reports the network segment to the group
 * leader object.
 */
package com.soltevo.contentdirector.Transport.MCTP.Management;

import com.soltevo.contentdirector.Interfaces.BackEnd.ICDADataProcessor;
import com.soltevo.contentdirector.Transport.MCTP.Config;
import com.soltevo.contentdirector.Transport.MCTP.IMctpConstants;
import com.soltevo.contentdirector.Transport.MCTP.Mctp;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Channel;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ChannelAddress;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Client;
import com.soltevo.contentdirector.Transport.MCTP.Transport.Group;
import com.soltevo.contentdirector.Transport.MCTP.Transport.GroupList;
import com.soltevo.contentdirector.Transport.MCTP.Transport.IMessageConstants;
import com.soltevo.contentdirector.Transport.MCTP.Transport.IMessageProcessor;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ITransactionReceiver;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MCTPParsedMessage;
import com.soltevo.contentdirector.Transport.MCTP.Transport.MessageProcessor;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ParameterList;
import com.soltevo.contentdirector.Transport.MCTP.Transport.ReceiveSocket;
import com.soltevo.contentdirector.Transport.MCTP.Transport.TransactionProcessor;
import com.soltevo.contentdirector.Transport.MCTP.Utils.CloneableThread;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.TimeOut;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Singleton channel that is both the message processor and the transaction receiver for control
 * traffic. The static instance is created under the ControlChannel.class lock and cleared under
 * the same lock in close.
 */
public class ControlChannel
    extends Channel
    implements IMessageProcessor, ITransactionReceiver,
               IConstants, IMessageConstants, IMctpConstants, ICDADataProcessor {
  /**
   * Static and never reset in the shown code, so once shutdown sets it, every later
   * getControlChannel call that finds no instance throws.
   */
  private static boolean m_shutdown = false;
  /**
   * Guards startNetworkSegmentMonitoring so only one monitor thread is started; the thread clears
   * it when its loop ends, which allows monitoring to be restarted.
   */
  boolean m_networkSegmentWatchStarted = false;
  private Thread m_Monitorthread;
  static ControlChannel m_controlChannel;
  TransactionProcessor m_tpTransactionSender;
  private long m_netSegID = 0;
  Client m_leader; // the one who leads in this group
  private int m_ConfigRepliedHostCount = 0;
  private boolean m_isRegTimerStarted;
  private long m_LastRegistrationTime;
  private long m_RegistrationExpTime;
  private long m_lastConfigRequestTime;
  private long m_lastScheduledConfigRequestTime;
  private int m_skipConfigRequestCount = 0;
  /**
   * Loop flag for the monitor thread: set true when the thread starts and set false by
   * stopNetworkSegmentMonitoring.
   */
  boolean m_continue;
  /**
   * One TimeOut shared by every reschedule of the net-segment report below: 3000 ms after a
   * registration or a revived client, 1000 ms after an exit or a silent client.
   */
  private TimeOut m_tmoNetSegmentReport = new TimeOut();
  /**
   * Task handed to the TimeOut; it sends the report only while the channel instance still exists,
   * so a report due after close does nothing.
   */
  private CloneableThread m_ctWaitingRegistrations = new CloneableThread(
      "NetSegGroupReportTimer") {
    public void run() {
      if(m_controlChannel != null)
        sendNetSegmentGroupReportToCCM();
    }
  };
	
  /**
   * Set by allowNetSegScheduler; until then registerClient does not schedule the report task.
   */
  private boolean m_groupLeaderAnnounced = false;
	
  // Max number of config requests the GM may skip
  static final int MAX_SKIP_CONFIG_REQUEST = 1;
	
  /**
   * Sleep period of the monitor loop, also the base of the silence threshold in
   * processConfigReply; it is 0 until monitoring starts.
   */
  long m_moitoringTimeInterval = 0;
  /**
   * Holds the most recent registration thread, so a superseded thread can tell that it is stale.
   */
  Thread m_registrationThread = null;


  /**
   * Private so that instances are made only through getControlChannel. Agent info is saved last,
   * after the socket, send address, group and processors are set up.
   */
  private ControlChannel(InetAddress address, int port, long id,
                         InetAddress ethAddress)
      throws Exception {
    super("Control", address, port, id);
    // In standalone mode no receive socket is created. Otherwise the socket ignores this host's
    // own messages.
    if(!Mctp.isStandalone()) {
      ReceiveSocket rs = new ReceiveSocket(address, port, ethAddress);
      rs.disableSelfMessage();
      setReceiver(rs);
    }
    // In single-IP mode the send port comes from the GlobalChannel instance, so that channel must
    // be obtainable at this point.
    if(Mctp.isSingleIPMode())
      // use control channel address and global channel port for sending messages
      setSendAddress(address, GlobalChannel.getGlobalChannel().getChannelAddress().getPort());
    else
      setSendAddress(address, port);
    setGroup(new Group("Control Channel Group: "));
    setTransportType(this);
    // Registers this object as the processor of TYPE_MESSAGE traffic, which routes incoming
    // control messages to process(MCTPParsedMessage, ...); close unregisters it.
    MessageProcessor.registerProcessor(this, TYPE_MESSAGE,
                                       67, this);
    initTransaction();
    // save information about this agent
    saveInfoFromAgent(Channel.getMyClient(), 'A');
  }

  /**
   * Static synchronized, so it holds the same ControlChannel.class lock that close uses.
   * Concurrent first calls therefore build only one instance, and a close cannot interleave with
   * creation.
   */
  public static synchronized ControlChannel getControlChannel() {
    if(m_controlChannel != null) return m_controlChannel;
    if(m_shutdown) {
      throw new RuntimeException("Attempt to start Control Channel after shutdown");
    }
    InetAddress address = null;
    InetAddress ethAddress = Mctp.getInterfaceInetAddress();
    try {
      address = Mctp.getControlChannelAddr();
      int port = Mctp.getControlChannelPort();
      long id = Mctp.getControlChannelID();
      m_controlChannel = new ControlChannel(address, port, id, ethAddress);
    } catch(Exception e) {
      // The address may still be null if getControlChannelAddr itself threw, so an empty string is
      // logged in its place.
      String ipaddr = address != null ? address.getHostAddress() : "";
      Trace.trace(0, 9, "Failed to start on IP address " +
                  ipaddr);
      Trace.userLog(8008, 1, 1,
                    new Object[] { ipaddr, ethAddress, e});
      // Every construction failure is rethrown as a RuntimeException, and m_controlChannel stays
      // null, so a later call will try again.
      throw new RuntimeException("Failed to start Control Channel" + e);
    }
    return m_controlChannel;
  }

  /**
   * Maps the mctp_transport_type property to the short codes used by the bit tests in
   * processRegistrationMsg: unicast_udp gives 1, multicast gives 2, and auto_detect or any unknown
   * value gives 3. Standalone mode always gives 1, without reading the property.
   */
  static void setTransportType(Channel c) {
    if(Mctp.isStandalone()) {
      c.setTransportType((short) 1);
      return;
    }
    String transport = Config.getProperty("mctp_transport_type",
                                          "auto_detect");
    if(transport.equalsIgnoreCase("auto_detect"))
      c.setTransportType((short) 3);
    else if(transport.equalsIgnoreCase("unicast_udp"))
      c.setTransportType((short) 1);
    else if(transport.equalsIgnoreCase("multicast"))
      c.setTransportType((short) 2);
    else
      c.setTransportType((short) 3);  // default
  }

  // return unicast clients that belong to this group
  public Group getUnicastGroup() {
    // Returns null when the group is empty, and a possibly empty Group when no member is unicast.
    Group ret = null;
    HashMap clients = getGroup();
    try {
      // Iterates the group's map while holding its monitor, so other code that also synchronizes
      // on that map cannot change it mid-loop.
      synchronized(clients) {
        if(clients.size() > 0) {
          ret = new Group();
          // get values from the hash map
          for(Iterator it = clients.values().iterator(); it.hasNext();) {
            Client c = (Client)it.next();
            // skip this client if it's not unicast
            if(c != null && c.isUnicast()) ret.addClient(c);
          }
        }
      }
    } catch(Exception e) {
      // Any exception is only traced, and whatever was built so far is returned: null, or a partly
      // filled group.
      if(Trace.ifEnabled(5, 9)) Trace.trace(5, 9,
                                            "exception: " + e.getLocalizedMessage());
    }
    return ret;
  }

  /**
   * Send the exit message to the GL, or to the channel if the leader is unknown.
   */
  public void sendExitMessage() {
    if(m_controlChannel != null) {
      // Code 30 is the message that process dispatches to processExitMessage on the GL.
      MCTPParsedMessage message =
          MCTPParsedMessage.createSingleMessage(0, 30);
      message.addChannelID(this);
      message.addClientID(Channel.getMyClient());
      message.finishMessage();
      Client gLeader = getLeader();
      if(gLeader != null) {
        sendToClient(message, gLeader);
        if(Trace.ifEnabled(5, 9))
          Trace.trace(5, 9, "Sent exit message to " + gLeader);
      }
      else {
        // With no known leader the exit message goes to the whole channel; group members ignore
        // code 30, so only a GL acts on it.
        send(message);
        if(Trace.ifEnabled(5, 9))
          Trace.trace(5, 9, "Sent exit message to channel");
      }
    }
  }


  /**
   * Periodically send config request to discover the network segment or
   * for refreshing the view of the network.
   * Clients that do not reply for too long are disabled.
   * @param time_interval Time in millis
   */
  public void startNetworkSegmentMonitoring(long time_interval) {

    // A second call while monitoring runs is ignored, including any new interval it passes.
    if(!m_networkSegmentWatchStarted) {
      // if monitoring interval is less than the minimum, use the minimum
      // for this run.

      if(time_interval < 15000L) {
        // Intervals under 15000 ms are raised to 15000 ms. For example, 10000 becomes 15000, while
        // 20000 is kept.
        if(Trace.ifEnabled(0, 9))
          Trace.trace(0, 9,
                      "ERROR: misconfiguration: mctp_monitoring_time_interval="
                      + "mctp_monitoring_time_interval must be greater then 15"
                      + " seconds. \r\nSetting it for this run to 15");
        Trace.userLog(8028, 4, 6,
                      new Object[] { "mctp_monitoring_time_interval",
                      "mctp_monitoring_time_interval",
                      new Long(15L),
                      new Long(15L)});
        time_interval = 15000L;
      }
      m_moitoringTimeInterval = time_interval;
      m_networkSegmentWatchStarted = true;

      // The thread sends a config request, then sleeps for the rest of the interval, so requests
      // start about one interval apart measured from the start of each request.
      m_Monitorthread =
          new Thread(new Runnable() {
            public void run() {
              long timeBegin = System.currentTimeMillis();
              long timeDuration = 0;
              // The first request asks for type 'A' and every later request asks for 'C'.
              int c = 'A';
              m_continue = true;
              long sleepTime = 0;

              // The loop also ends when close nulls the static instance, and not only through
              // m_continue.
              while(m_continue && m_controlChannel != null) {
                try {
                  long time = System.currentTimeMillis();

                  // Holding the channel's monitor keeps the request and the timestamp together,
                  // and notifyAll wakes any thread waiting on the channel object for a request to
                  // finish.
                  synchronized(m_controlChannel) {
                    if(m_controlChannel != null) {
                      // send configRequest to find hosts in net segment
                      makeConfigRequest((char)c);
                      setLastConfigRequestTime();
                      timeBegin = System.currentTimeMillis();
                      timeDuration = timeBegin - time;
                      c = 'C';
                      // makeConfigRequest waits for replies, so its duration is subtracted. For
                      // example, with a 30000 ms interval and an 8000 ms request, the thread
                      // sleeps 22000 ms; if the request took 35000 ms, sleepTime is negative and
                      // no sleep happens.
                      sleepTime = m_moitoringTimeInterval - timeDuration;
                      m_controlChannel.notifyAll();
                    }
                  }

                  if(sleepTime > 0) Thread.sleep(sleepTime);
                  else if(Trace.ifEnabled(5, 9))
                    Trace.trace(5, 9,
                                "did not get config reply in allocated time interval");
                } catch(InterruptedException ie) {
                  if(Trace.ifEnabled(5, 9))
                    Trace.trace(5, 9, "Monitoring Sleep interrupted");
                }
              }
              m_networkSegmentWatchStarted = false;
            }
          }, "CtrlCh-Monitor");
      m_Monitorthread.start();
    }
  }

  /**
   * Interrupts the monitor's sleep so that the next config request goes out right away instead of
   * after the rest of the interval.
   */
  public void promptConfigRequest() {
    if(m_networkSegmentWatchStarted && m_Monitorthread != null)
      m_Monitorthread.interrupt();
  }

  /**
   * Clears the loop flag and interrupts any sleep, so the thread exits promptly and then clears
   * m_networkSegmentWatchStarted itself.
   */
  public void stopNetworkSegmentMonitoring() {
    if(m_networkSegmentWatchStarted) {
      m_continue = false;
      if(m_Monitorthread != null && m_Monitorthread.isAlive())
        m_Monitorthread.interrupt();
    }
  }

  /**
   * Allows the net segment report task to run and schedules it.
   */
  public void allowNetSegScheduler() {
    // the scheduler can start the thread from now on here.
    m_groupLeaderAnnounced = true;
    // Also schedules a first report 3000 ms from now, even if no registration arrives afterwards.
    m_tmoNetSegmentReport.reschedule(m_ctWaitingRegistrations,
                                     3000L);
  }

  // add GL to group so messages can be sent to GL
  public void addGLToGroup() {
    Client glClient = Mctp.getGLClient();
    if(glClient != null) getGroup().addClient(glClient);
  }

  // save information about the agent to the given client object
  public void saveInfoFromAgent(Client myClient, char type) {
    // Nothing is saved when the agent returns '!', which the config-request path treats as not
    // ready to reply.
    if(myClient != null) {
      StringBuffer info = new StringBuffer();
      char cfg = Mctp.getAgentConfigInfo(type, info);
      if(cfg != '!') {
        byte [] extended_info = Mctp.getExtendedAgentConfigInfo();
        byte [] info_bytes = info.toString().getBytes();
        if(info_bytes != null)
          myClient.saveInfo(cfg, info_bytes, extended_info);
      }
    }
  }

  public void addClients(GroupList clients) {
    getGroup().addList(clients);
  }

  /**
   * The sender and the registered receiver both use processor id 2, so replies and requests for
   * this channel are routed to this object's process(ParameterList, ...).
   */
  private void initTransaction() {
    m_tpTransactionSender = new TransactionProcessor(this,
        2);
    TransactionProcessor.registerProcessor(this,
                                           2);
  }

  public TransactionProcessor getTransactionSenderObj() {
    return m_tpTransactionSender;
  }


  /**
   *  Processes incoming message, this is a message processor interface
   *  implementation.
   * @param parsedMsg MCTPParsedMessage
   * @param from Client - who sent the message
   * @param onChannel Channel - where Message was recd
   */
  public void process(MCTPParsedMessage parsedMsg, Channel onChannel,
                      Client from) {
    // Handles non-transaction messages. Code 30 is acted on only by the GL, code 25 only by a
    // member and only when it comes from the known GL, and any other code is traced.
    if(Trace.ifEnabled(5, 9))
      Trace.trace(5, 9, "inside ControlChannel process: " + parsedMsg +
                  " from " + from);

    // process message for messages for Me
    int code = parsedMsg.getMessageCode();

    if(Trace.ifEnabled(5, 9))
      Trace.trace(5, 9, "mesage code: " + code);

    switch(code) {
      case 30:
        if(Mctp.isGroupLeader()) processExitMessage(parsedMsg, from);
        else {
          if(Trace.ifEnabled(5, 9))
            Trace.trace(5, 9,
                        "received Exit message on the GM, ignore it");
        }
        break;

      case 25:
        if(Mctp.isGroupLeader()) {
          if(Trace.ifEnabled(5, 9))
            Trace.trace(5, 9,
                        "received Leave Channel message on the GL, ignore it");
        }
        else {
          // A leave request is accepted only from the client that Mctp reports as the current GL;
          // a null or different sender is traced and dropped.
          if(from != null && from.equals(Mctp.getGLClient())) {
            Channel nc = parsedMsg.findChannel();
            // Only a DataChannel is removed; any other channel type, or an id that matches no
            // channel, is ignored.
            if(nc != null && nc instanceof DataChannel)
              ((DataChannel)nc).removeOnGM();
            else {
              if(Trace.ifEnabled(5, 9))
                Trace.trace(5, 9,
                            "Receive message to leave not existing channel id " +
                            parsedMsg.getChannelIDValue() +
                            ", ignore it");
            }
          }
          else {
            if(Trace.ifEnabled(5, 9))
              Trace.trace(5, 9,
                          "Receive leave channel message from unknown leader " +
                          from + ". My leader: " + Mctp.getGLClient() +
                          " channel: " +
                          onChannel + " ID: " + parsedMsg.getChannelIDValue() +
                          ", ignore it");
          }
        }
        break;
      default:
        // probably invalid message
        if(Trace.ifEnabled(5, 9))
          Trace.trace(5, 9, "invalild message from " + from +
                      " leader " + Mctp.isGroupLeader() +
                      " message code " + code);
    }
  }

  /**
   *  Processes incoming transaction, this is a transaction processor interface
   *  implementation.
   * @param msgParam ParameterList
   * @param from Client - who sent the request
   * @param onChannel Channel - where request was recd
   * @param msgID Object
   * @return DataBuffer - reply to the message if exists
   */
  public DataBuffer process(ParameterList msgParam, Client from,
                            Channel onChannel, Object msgID) {

    // Parameter 300 carries the message code in every transaction this class builds, and the
    // switch dispatches on it. Returning non-null sends that buffer as the transaction reply.
    int msgCode = (int)msgParam.getParameter(300).bytesToLong();
    if(Trace.ifEnabled(5, 9))
      Trace.trace(5, 9,
                  "inside Control Channel processTransaction from " + from +
                  " msgCode:" + msgCode);

    switch(msgCode) {
      case 19:
        // On the GL a registration is answered inside processRegistrationMsg through sendReply,
        // which is why it returns null. On a member, a registration falls to break and gets no
        // reply.
        if(Mctp.isGroupLeader())
          return processRegistrationMsg(msgParam, from, msgID);
        break;
      case 22:
        // Config requests are answered only by members, and only when the request comes from their
        // own GL.
        if(!Mctp.isGroupLeader()) {
          if(from != null && from.equals(Mctp.getGLClient())) {
            return processConfigRequest(msgParam, msgID);
          }
          else {
            if(Trace.ifEnabled(5, 9))
              Trace.trace(5, 9,
                          "Receive config request from unknown leader " + from +
                          ". My leader: " + Mctp.getGLClient() + " channel: " +
                          onChannel + ", ignore it");
          }
        }
        break;

      case 24:
        if(!Mctp.isGroupLeader()) {
          if(from != null && from.equals(Mctp.getGLClient())) {
            // check if I need to join this channel
            if(amIGroupMember()) {
              return DataChannel.createDataChannel(msgParam);
            }
          }
          else {
            if(Trace.ifEnabled(5, 9))
              Trace.trace(5, 9,
                          "ignoring join chnnale message received from unknown leader " +
                          from + ". My leader: " + Mctp.getGLClient() +
                          " channel: " + onChannel);
          }
        }
        else {
          if(Trace.ifEnabled(5, 9))
            Trace.trace(5, 9,
                        "I am group leader. not replying to join channel msg received from " +
                        from);
        }
        break;
      case 71:
        // Unlike the other codes, the ACK request does not check whether this host is the GL; only
        // the sender and the membership attribute decide.
        if(from != null && from.equals(Mctp.getGLClient())) {
          if(amIGroupMember()) return Ack.sendACKReply();
        }
        else {
          if(Trace.ifEnabled(5, 9))
            Trace.trace(5, 9,
                        "ignoring MSG_ACK_REQUEST received from unknown leader " +
                        from + ". My leader: " + Mctp.getGLClient() + " channel: " +
                        onChannel);
        }
        break;
      case 73:
        // A client update is handled only on the GL. When processClientUpdate returns null because
        // the extended info is missing, or this host is not the GL, the code falls through and is
        // traced as invalid.
        if(from != null && Mctp.isGroupLeader()) {
          ParameterList reply = processClientUpdate(msgParam, from);
          if(reply != null) return reply.getMessageBufferToSend();
        }
        // falls through to the default trace
      default:
        // probably invalid message
        if(Trace.ifEnabled(5, 9))
          Trace.trace(5, 9,
                      "invalild transaction message: msg code: " + msgCode +
                      ", msg data " + msgParam);
    }
    return null;
  }

  /**
   * Send a group report as reply to the transaction that started this.
   * @param from Client
   * @param msgID Object
   * @return DataBuffer
   */
  private DataBuffer sendGroupReportToClient(Client from, Object msgID) {
    // create the group report to be sent
    ParameterList msgParam =
        new ParameterList(5,
                          12);
    // construct parameters
    msgParam.addParam(300, 20L);
    msgParam.addParam(268,
                      Channel.getMyClient().getIPAddress().getAddress());
    msgParam.addParam(269, getMySenderPort());
    msgParam.addParam(19,
                      Channel.getMyClientID());

    if(Trace.ifEnabled(5, 9))
      Trace.trace(4, 9, "Sending group report to " + from);

    m_tpTransactionSender.sendReply(msgParam.getMessageBufferToSend(), this,
                                    msgID, from, null);

    return null;
  }

  /**
   * received GROUP_REPORT msg on CC from GL
   * @param msg DataBuffer
   * @param glClient Client - GL client 
   */
  final void processGroupReport(DataBuffer msg, Client glClient) {
    if(Trace.ifEnabled(5, 9))
      Trace.trace(5, 9,
                  "Received GROUP REPORT on Control Channel from leader" + glClient);
    if(amIGroupMember()) {
      ParameterList msgParser = ParameterList.getParamListInstance(msg);
      try {
        // A parse failure is traced and the report is dropped, so the leader's id stays -1 until a
        // later report parses.
        msgParser.parseMessage();
        if(glClient.getID() == -1) {
          long id = msgParser.getParameter(19).bytesToLong();
          glClient.resetClient(id);
        }
      }
      catch(Exception e) {
        if(Trace.ifEnabled(5, 9)) {
          Trace.trace(1, 9,
                      "Get exception in processGroupReport()'s parseMessage()" +
                      e);
          Trace.printStackTrace(5, 9, e);
        }
      }

    }
    return;
  }

  /*
   * Handles registration messages received by the GL on the control channel
   */
  private DataBuffer processRegistrationMsg(ParameterList msgParam,
                                            Client from, Object msgID) {
    // The registration time is checked here, before registerClient updates it, so the window is
    // measured from the client's previous registration.
    boolean add = true;

    if(from != null) {

      // A recent registration is ignored only if the client is already
      // in the group. Otherwise, go ahead and re-establish.
      long registrationWindowTime = (3000L * (4 + 1));
      if((System.currentTimeMillis() - from.getLastRegistrationTime()) <
         registrationWindowTime) {
        if(getGroup().containsValue(from)) {
          add = false;
        }
      }

    }

    Client cn = registerClient(msgParam, from, msgID);
    // respond with a group report
    sendGroupReportToClient(cn, msgID);

    // With the values setTransportType assigns, (type & 3) == 3 holds only for 3 (auto_detect) and
    // (type & 1) == 1 holds for 1 and 3. In auto-detect mode the thread always runs and re-probes
    // multicast, but only clients marked new are added to data channels.
    final boolean addClient = add || (getTransportType() & 3) ==
        3;
    final boolean isNew = add;
    final boolean autoDetect = (getTransportType() & 3) ==
        3;
    final boolean unicastUDP =
        (getTransportType() & 1) == 1;
    final Client client = cn;
    if(addClient) {
      // Data channel updates and the multicast probe run on their own thread so that the
      // transaction callback returns without waiting for them.
      new Thread(new Runnable() {
        public void run() {
          if(m_controlChannel != null) {
            if(isNew) DataChannel.addClientToDataChannels(client);
            // Unicast is first reset to false. Auto-detect then sets it from the multicast probe,
            // unicast_udp forces it on, and multicast leaves it off.
            client.setUnicast(false);
            if(autoDetect) client.setUnicast(!Ack.isMultiCastEnabled(client));
            else if(unicastUDP) client.setUnicast(true);
          }
        }
      }, "CtrlCh RegistrationMsg Processing").start();
    }
    return null;
  }

  /**
   * Called when GL receives REG msges.
   * @param msgParam ParameterList
   * @param c Client
   * @return Client
   */
  private Client registerClient(ParameterList msgParam, Client c, Object msgID) {
    boolean announceNotReported = true;
    // Parameter 300 holds the message code (19 for registrations), so the timestamp that is traced
    // is that code.
    long timestamp = msgParam.getLongValue(300);
    long id = msgParam.getLongValue(19);
    // get IP address
    DataBuffer addr = msgParam.getParameter(266);
    InetAddress ip = ChannelAddress.bytesToInetAddress(addr);
    // get port
    int port = msgParam.getIntValue(267);

    // group leader: client exists if was previously added
    if(c != null) {
      // An existing client is refreshed with the address and port from the message. If it is
      // already in the group and alive, no new report is scheduled.
      c.resetClient(ip, port);
      if(Trace.ifEnabled(5, 9))
        Trace.trace(5, 9,
                    "msg:" + timestamp + " Adding an existing client, enable it.");
      if(getGroup().containsValue(c) && c.isAlive()) announceNotReported = false;
    }
    // create a new client and add it to the group
    else {
      if(Trace.ifEnabled(5, 9))
        Trace.trace(5, 9, "msg:" + timestamp + " Adding a client... ");
      // Unknown senders are created from the id, IP and port carried in parameters 19, 266 and
      // 267.
      c = Client.getClient(id, ip, port);
      if(Trace.ifEnabled(5, 9))
        Trace.trace(5, 9, "... added a client " + c);
    }
    // enable client
    c.enable();
    // Every registrant is enabled and added to the group, whether it is new or known;
    // saveClientInfo then stores its config info from parameters 528, 529 and 533.
    getGroup().addClient(c);
    saveClientInfo(msgParam, c);

    // Not reported, So trigger netSegment Report task.
    if(announceNotReported && m_groupLeaderAnnounced)
      m_tmoNetSegmentReport.reschedule(m_ctWaitingRegistrations,
                                       3000L);
    // Set last, so that the window check in processRegistrationMsg on the next registration
    // compares against this time.
    c.setRegistrationTime();
    Trace.userLog(8011, 6, 3,
                  new Object[] { c, Long.toHexString(c.getID()) });
    // return new client
    return c;
  }


  /**
   * Sends a registration to the group leader on a new thread.
   */
  public void sendRegistration() {
    // send registration to the group leader
    final Client leader = getLeader();
    // A registration is sent only when a leader is known and the leader is not this host.
    if(leader != null) {
      if(!leader.equals(Channel.getMyClient())) {
        m_registrationThread = new Thread(new Runnable() {
          public void run() {
            if(m_controlChannel != null) {
              try {
                DataBuffer reply = null;

                // prepare msg params:
                // message code, host address and port, client id,
                // config info (optional, if available at the time)

                int size = 0;
                // The buffer size is 16 bytes plus the lengths of the optional extended info and
                // the agent info, which are the only variable-length parameters added below.
                byte [] cc = Mctp.getExtendedAgentConfigInfo();
                if(cc != null) size += cc.length;

                char config = 'A'; //type
                byte [] dbgInfo = null;
                StringBuffer sb = new StringBuffer();
                config = Mctp.getAgentConfigInfo(config, sb);
                // Agent info (528 and 529) is attached only when the agent is ready ('!' means it
                // is not); extended info (533) is attached whenever it exists.
                if(config != '!') {
                  dbgInfo = sb.toString().getBytes();
                  size += (dbgInfo == null) ? 0 : dbgInfo.length;
                }

                ParameterList msgParam =
                    new ParameterList(7,
                                      16 + size);
                // construct parameters
                msgParam.addParam(300, 19L);
                msgParam.addParam(266, Channel.getMyClient().
                                  getIPAddress().getAddress());
                msgParam.addParam(267,
                                  Channel.getMyClient().getPort());
                msgParam.addParam(19,
                                  Channel.getMyClientID());

                if(dbgInfo != null) {
                  msgParam.addParam(528, config);
                  msgParam.addParam(529, dbgInfo);
                }

                if(cc != null) {
                  msgParam.addParam(533, cc);
                }

                // send the message
                if(Trace.ifEnabled(4, 9))
                  Trace.trace(4, 9,
                              "Sending Registration to GL " + leader);
                // Sends the registration directly to the leader and waits for the result map; the
                // leader's entry in that map is its code-20 group report, if one came back.
                Map ret = m_tpTransactionSender.sendTo(leader,
                                                       msgParam.getMessageBufferToSend(),
                                                       3000,
                                                       4,
                                                       leader.getID() != -1);
                reply = ret == null ? null : (DataBuffer)ret.get(leader);

                // process reply
                if(reply != null) processGroupReport(reply, leader);
                else {
                  if(Trace.ifEnabled(5, 9))
                    Trace.trace(5, 9,
                                "Leader: " + leader +
                                " did not receive group report from gl");
                  // Only the newest registration thread may clear the leader and announce it
                  // unknown. A thread superseded by a later sendRegistration call just traces the
                  // missing reply.
                  if(Thread.currentThread() == m_registrationThread) {
                    if(Trace.ifEnabled(5, 9))
                      Trace.trace(5, 9, "calling MCTPLeaderUnknown");
                    m_leader = null;
                    Mctp.groupLeaderUnknown();
                  }
                }
              } catch(Exception e) {
                if(Trace.ifEnabled(1, 9))
                  Trace.trace(1, 9,
                              "send registration to GL " + leader +
                              " failed");
                Trace.userLog(8029, 5,
                              3, new Object[] { leader });
              }
            }
          }
        }, "registration" + System.currentTimeMillis());

        m_registrationThread.start();
      } else {
        if(Trace.ifEnabled(4, 9))
          Trace.trace(4, 9,
                      "My Client and GL is same. not sending registrion");
      }
    } else {
      if(Trace.ifEnabled(5, 9))
        Trace.trace(5, 9,
                    "Unknown Leader. do NOT know where to send Registration");
    }
  }

  public int getMySenderPort() {
    return ReceiveSocket.getStaticSocket().getPort();
  }


  /**
   * Reads flag 4 of the host attributes; the join-channel, ACK and group-report handlers act only
   * when it is set.
   */
  boolean amIGroupMember() {
    return Mctp.getHostAttributes().get(4);
  }

  /**
   * Process exit message.
   * @param cmp MCTPParsedMessage
   * @param from Client
   */
  private void processExitMessage(MCTPParsedMessage cmp, Client from) {
    if(from != null) {
      if(Trace.ifEnabled(4, 9))
        Trace.trace(5, 9, "Rcvd Exiting msg from " + from + ":- disable it");

      Trace.userLog(8009, 6, 3,
                    new Object[] { from, Long.toHexString(from.getID()) });

      // The client is disabled rather than removed from the group, and the report is scheduled
      // 1000 ms out, sooner than the 3000 ms used after registrations.
      from.disable();

      // reschedule NetSegmentReport task for 1 sec.
      m_tmoNetSegmentReport.reschedule(m_ctWaitingRegistrations, 1000L);

    }
    else if(Trace.ifEnabled(5, 9))
      Trace.trace(5, 9,
                  "cannot find client to disable it. Client is " +
                  cmp.getClientIDValue());
  }

  // gl == group leader
  public void setLeader(Client gl) {
    // Null and the current leader are ignored. Otherwise the old leader leaves the group and the
    // new one joins it, except that this host's own client is never removed or added here.
    if(gl == null || gl == m_leader) return;

    // remove old leader from the group
    if(m_leader != null && getGroup().containsValue(m_leader) &&
       m_leader != Channel.getMyClient()) {
      if(Trace.ifEnabled(4, 9))
        Trace.trace(4, 9,
                    "Remove old GL from CtrlChannel: " + m_leader);
      getGroup().remove(m_leader);
    }
    if(!getGroup().containsValue(gl) && gl != Channel.getMyClient()) {
      getGroup().addClient(gl);
    }
    m_leader = gl;
  }

  public Client getLeader() {
    return m_leader;
  }


  /**
   * Received msg CONFIG_REQUEST, so reply with agent information.
   * @param msgParser ParameterList
   * @return DataBuffer
   */
  private DataBuffer processConfigRequest(ParameterList msgParser,
                                          Object msgID) {
    // A parse failure is only traced, and the reply is still built from whatever parameter 528
    // then yields.
    try {
      msgParser.parseMessage();
    }
    catch(Exception e) {
      if(Trace.ifEnabled(1, 9))
        Trace.trace(1, 9, "Request exception in parsing" + e);
    }
    // The requested type comes from parameter 528, 'A' or 'C' as makeConfigRequest sends it, and
    // is passed to the agent, which returns the type it answers with.
    char config, type = (char)msgParser.getLongValue(528);
    StringBuffer sb = new StringBuffer();
    config = Mctp.getAgentConfigInfo(type, sb);
    if(config != '!') {
      byte [] dbgInfo = sb.toString().getBytes();

      // The code-23 reply carries this host's IP (266), port (267), config type (528) and info
      // (529), the same parameters saveClientInfo reads on the GL.
      ParameterList msgParam =
          new ParameterList(5,
                            12);
      msgParam.addParam(300, 23L);
      msgParam.addParam(266,
                        Channel.getMyClient().getIPAddress().getAddress());
      msgParam.addParam(267,
                        Channel.getMyClient().getPort());
      msgParam.addParam(528, config);
      msgParam.addParam(529, dbgInfo);
      // This method is reached only from case 22, which already requires that this host is not the
      // GL, so this check repeats that condition.
      if(!Mctp.isGroupLeader()) {
        if(Trace.ifEnabled(5, 9))
          Trace.trace(5, 9,
                      "Received CONFIG_REQUEST (" + type +
                      "). Sent CONFIG_REPLY (" + config + ") ");
        return msgParam.getMessageBufferToSend();
      }
      else {
        if(Trace.ifEnabled(5, 9))
          Trace.trace(5, 9,
                      "I am elected Group Leader, so not replying to the received CONFIG_REQUEST (" +
                      type + ")");
        return null;
      }
    }
    else {
      if(Trace.ifEnabled(5, 9))
        Trace.trace(5, 9, "Received CONFIG_REQUEST (" + type +
                    "). Not ready for CONFIG_REPLY");
      return null;
    }
  }

  /**
   * Called by the monitor thread after each makeConfigRequest, so the stored time is when the last
   * request finished.
   */
  final void setLastConfigRequestTime() {
    m_lastConfigRequestTime = System.currentTimeMillis();
  }

  public long getLastConfigRequestTime() {
    return m_lastConfigRequestTime;
  }

  private void setLastScheduledConfigRequestTime() {
    m_lastScheduledConfigRequestTime = System.currentTimeMillis();
  }

  public long getLastScheduledConfigRequestTime() {
    return m_lastScheduledConfigRequestTime;
  }


  private void handleConfigRequestEvent() {

  }

  /**
   * Process config replies for CONFIG_REQUEST.
   * Clients that reply again are enabled; clients silent for too long
   * are disabled.
   */
  private void processConfigReply(Map replies) {
    // The map has one entry per client that the request went to; a null value means that client
    // did not answer.
    for(Iterator it = replies.keySet().iterator(); it.hasNext();) {
      Client from = (Client)it.next();
      Object msg = replies.get(from);
      if(msg != null) {
        ParameterList msgParser =
            ParameterList.getParamListInstance( (DataBuffer)msg);
        try {
          msgParser.parseMessage();
        }
        catch(Exception e) {
          if(Trace.ifEnabled(1, 9))
            Trace.trace(1, 9,
                        "ConfigRequest exception in parsing " + e);
        }
        if(Trace.ifEnabled(4, 9))
          Trace.trace(4, 9,
              "received config reply from " + from);

        // A reply from a disabled client other than this host revives it. It is enabled, the
        // report is scheduled in 3000 ms, and it is re-added to data channels on a separate
        // thread.
        if(from != null && !from.isAlive() &&
           !from.equals(Channel.getMyClient())) {
          // reply received, enable node
          from.enable();
          // reschedule NetSegmentReport task for 3 sec.
          m_tmoNetSegmentReport.reschedule(m_ctWaitingRegistrations,
                                           3000L);

          Trace.userLog(8012, 6, 3,
                        new Object[] { from, Long.toHexString(from.getID()) });

          // add the client to the data channels
          final Client final_from = from;
          // Adding the client to data channels is done off the monitor thread, so a slow or
          // failing add does not delay the rest of the replies.
          new Thread(new Runnable() {
            public void run() {
              if(m_controlChannel != null) {
                try {
                  DataChannel.addClientToDataChannels(final_from);
                }
                catch(Exception e) {
                  if(Trace.ifEnabled(1, 9))
                    Trace.trace(1, 9,
                                "failed to re-create data channel " + final_from);
                }
              }
            }
          }, "addClientToDC " + from.getID()).start();

        }
        // save the client's config info
        saveClientInfo(msgParser, from);
      }
      else if(from != null &&
              (System.currentTimeMillis() - from.getRcvdMsgTime()) >
              (m_moitoringTimeInterval *
               IMctpConstants.MAX_UNANSWERED_COINFIG_REQUEST)
              && from.isAlive() && !from.equals(Channel.getMyClient())) {
        // no reply for too long - disable the node
        from.disable();
        Trace.userLog(8010, 6, 3,
                      new Object[] { from, Long.toHexString(from.getID()) });
        // reschedule NetSegmentReport task for 1 sec.
        m_tmoNetSegmentReport.reschedule(m_ctWaitingRegistrations, 1000L);
      }
    }
  }


  /**
   * Pushes this host's current extended config info to the GL as a code-73 update and checks only
   * whether the GL answered; the reply contents are not read.
   */
  public void processChange() {
    byte [] info = Mctp.getExtendedAgentConfigInfo();
    if(info != null) {
      Map ret = sendClientUpdate(info);
      if(ret.containsKey(Mctp.getGLClient())) return;
      Trace.trace(4, 17,
                  "there was no gl reply in map");
    }
    else
      Trace.trace(4, 17,
                  "extended agent config info is null.,");
  }

  /**
   * Send an UPDATE message with the extended config info to the GL.
   * @param clientInfo byte[]
   * @return Map
   */
  private Map sendClientUpdate(byte [] clientInfo) {
    // The buffer is sized as 2 bytes plus the info length, which is the only variable-length
    // parameter here.
    ParameterList msgParam =
        new ParameterList(2, 2 + clientInfo.length);

    // construct parameters
    // add new config extended - all other things remain same.
    msgParam.addParam(300, 73L);
    msgParam.addParam(533, clientInfo);

    if(Trace.ifEnabled(4, 9))
      Trace.trace(4, 9, "Sending Client Update.");
    // return the reply
    return
        m_tpTransactionSender.send(msgParam.getMessageBufferToSend(),
                                   5000, 10);
  }

  /**
   * Sends a config request to the group and processes the replies.
   * @param type char
   */
  final void makeConfigRequest(char type) {
    // update my client with the latest data
    saveInfoFromAgent(Channel.getMyClient(), type);

    ParameterList msgParam =
        new ParameterList(4,
                          12);
    // construct parameters
    msgParam.addParam(300, 22L);
    // Parameter 19 carries this host's client id, and 528 carries the requested type that
    // processConfigRequest reads on members.
    msgParam.addParam(19,
                      Channel.getMyClient().getClientID().getID());
    msgParam.addParam(528, type);

    if(Trace.ifEnabled(4, 9))
      Trace.trace(4, 9, "Sending config request");
    // send the message and wait for reply

    GroupList clList = getGroupListFull();
    // This host is removed from the target list so it does not send the request to itself;
    // processConfigReply also skips this host's own client when enabling or disabling.
    clList.remove(Channel.getMyClient());
    Map replies =
        m_tpTransactionSender.send(msgParam.getMessageBufferToSend(),
                                   5000,
                                   3, clList);
    processConfigReply(replies);
  }


  private void saveClientInfo(ParameterList cmp, Client c) {
    // Without parameter 528 nothing is saved; when it is present, parameter 529 is read as the
    // info bytes.
    DataBuffer cfgPacket = cmp.getParameter(528);
    if(cfgPacket == null) {
      if(Trace.ifEnabled(5, 9))
        Trace.trace(5, 9, "client config parameter is null");
      return;
    }
    long cfg = cfgPacket.bytesToLong();

    // extract info: byte[]
    DataBuffer db = cmp.getParameter(529);
    int len = db.length();
    // Info longer than 8192 bytes is truncated. For example, a 10000-byte payload is stored as its
    // first 8192 bytes, and the full length is traced.
    if(len > 8192) {
      if(Trace.ifEnabled(2, 9))
        Trace.trace(2, 9, "Host " + c +
                    " config info exceeds storage limit (" +
                    8192 + " bytes): " + len + " bytes");
      len = 8192;
    }
    byte [] config = new byte[len];
    System.arraycopy(db.byteArray(), db.offset(), config, 0, len);
    if(Trace.ifEnabled(4, 9))
      Trace.trace(4, 9, "host config info (" + (char)cfg + ") from " +
                  c + " info : " + new String(config, 0, len));
    // update client's info
    DataBuffer extended_config = cmp.getParameter(533);
    // Extended info (533) is optional. With it, the three-argument saveInfo gets the code as a
    // long; without it, the two-argument form gets the code as a char.
    if(extended_config != null) {
      byte [] extCfg = new byte[extended_config.length()];
      System.arraycopy(extended_config.byteArray(), extended_config.offset(),
                       extCfg, 0, extended_config.length());
      c.saveInfo(cfg, config, extCfg);
    }
    else c.saveInfo( (char)cfg, config);
  }


  // saves the extended config info sent by a GM
  private ParameterList processClientUpdate(ParameterList msgParam, Client from) {
    ParameterList result = null;
    DataBuffer extended_config = msgParam.getParameter(533);
    if(extended_config != null) {
      byte [] extCfg = new byte[extended_config.length()];
      System.arraycopy(extended_config.byteArray(), extended_config.offset(),
                       extCfg, 0, extended_config.length());
      from.saveInfo(extCfg);
      result = new ParameterList(2, 2);
      result.addParam(300, 80L);
    }
    else {
      if(Trace.ifEnabled(5, 9))
        Trace.trace(5, 9, "client update extended config info is null");
    }

    return result;
  }

  /**
   * notify CCM about the network segment report
   */
  public void sendNetSegmentGroupReportToCCM() {
    // Sends the report as a notification to the GL object with argument 0L. If there is no GL
    // object nothing is sent, and a failure is traced and logged to the user log without being
    // rethrown.
    getGroupList();

    try {
      GroupLeader caller = Mctp.getGroupLeader();
      if(caller != null) caller.notifyNetSegmentReport(0L);
    } catch(Exception e) {
      if(Trace.ifEnabled(1, 9)) {
        Trace.trace(1, 9,
                    "Get exception in notifyNetSegmentReport" + e);
        Trace.printStackTrace(1, 9, e);
      }
      //needed to notify user
      Trace.userLog(8030, 5,
                    3);
    }
  }

  /**
   * Cancels the pending report task. It does not stop the TimeOut, which shutdown does.
   */
  protected void stopNetSegmentReportThread() {
    if(m_tmoNetSegmentReport != null)
      m_tmoNetSegmentReport.cancel(m_ctWaitingRegistrations);
  }

  /**
   * Runs under the class lock shared with getControlChannel. Nulling the static instance here is
   * what the monitor, registration and data-channel threads check before acting.
   */
  public void close() {
    synchronized(ControlChannel.class) {
      super.close();
      m_controlChannel = null;
      MessageProcessor.unregisterProcessor(this, TYPE_MESSAGE, this);
    }
  }

  /**
   * The flag is set before close, so after shutdown any getControlChannel call that finds no
   * instance throws instead of building a new channel.
   */
  public void shutdown() {
    m_shutdown = true;
    close();
    if(m_tmoNetSegmentReport != null)
      m_tmoNetSegmentReport.stop();
  }

}
