/*
 * Test action that opens an SAP GUI session for a virtual user, either through a bridge session
 * or, in long run mode, through a proxy session with a usage limit. Constructors record the
 * connection options and may set up a statistics counter for the connection. They also trigger a
 * one-time, class-wide resolution of long run mode from the environment, the schedule's feature
 * data area or the enclosing user group. sapRun then stops any session the virtual user already
 * holds, checks that a connection-string host answers on TCP, builds the new session and stores it
 * for the virtual user. Long run settings and the statistics tree are static and shared by all
 * instances.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.bridge2java.Jvariant;
import com.ibm.rational.test.lt.kernel.IDataArea;
import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.UserGroup;
import com.ibm.rational.test.lt.kernel.engine.impl.Engine;
import com.ibm.rational.test.lt.kernel.statistics.IScalar;
import com.ibm.rational.test.lt.kernel.statistics.IStatTree;
import com.ibm.rational.test.lt.kernel.statistics.impl.StatType;
import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;
import com.ibm.rational.test.lt.runtime.sap.common.Util;

import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

public class SAPConnection extends SAPDataAction {

	// LONG RUN MODE
	public static final String RPT_SAP_LONG_RUN_MODE = "rptSapLongRunMode";
	public static final String RPT_SAP_LONG_RUN_LIMIT = "rptSapLongRunLimit";
	public static final String sapFeatureId = "com.ibm.rational.test.lt.feature.sap";
	/**
	 * Class-wide long run settings, written once by initLongRunMode; the type-based constructor
	 * also forces sapLongRunMode off for every instance when it sees a shortcut connection type.
	 */
	private static boolean sapLongRunMode = false;
	private static int sapLongRunLimit = 0;
	private static boolean longRunModeIsInitialized = false;

	/**
	 * Resolves long run mode once per class loader, and the synchronized flag check makes
	 * concurrent constructors wait and then skip. A value from Util.getenv comes first; otherwise,
	 * only in a schedule run, the feature data area is used, and the caller's defaults apply in
	 * all other cases. Any failure restores the defaults bMode and iLimit.
	 */
	private static synchronized void initLongRunMode(boolean bMode, int iLimit,
			IContainer scriptContainer) {
		if (!longRunModeIsInitialized) {
			longRunModeIsInitialized = true;
			sapLongRunMode = bMode; sapLongRunLimit = iLimit;
			try {
				String sPropertyValue = Util.getenv(RPT_SAP_LONG_RUN_MODE, RPT_SAP_LONG_RUN_MODE, null);
				if (sPropertyValue != null) {
					// The value is the limit itself: "500" gives limit 500 with the mode on, while
					// "0" or a negative number turns the mode off. A non-numeric value throws, is
					// caught below and falls through to the schedule lookup.
					Integer int_value = Integer.valueOf(sPropertyValue);
					sapLongRunLimit = int_value.intValue();
					sapLongRunMode = sapLongRunLimit > 0;
					Util.trace("LONG RUN MODE (Env) = " + sapLongRunLimit);
					return;
				}
			} catch (Throwable t) {
				sapLongRunMode = bMode; sapLongRunLimit = iLimit;
				Util.trace(t);
			}
			if (Engine.getInstance().isScheduleRun()) {
				try {
					// The script's own data area wins. Without one, the first UserGroup up the
					// parent chain is used through its initial container, and the search stops
					// there even if that container has no data area.
					IDataArea sapOptions = scriptContainer.findDataArea(sapFeatureId);
					if (sapOptions != null) {
						sapLongRunMode = Boolean.parseBoolean(sapOptions.get(RPT_SAP_LONG_RUN_MODE).toString());
						sapLongRunLimit = Integer.parseInt(sapOptions.get(RPT_SAP_LONG_RUN_LIMIT).toString());
						Util.trace("LONG RUN MODE (UserGroup) = " + sapLongRunLimit);
					} else {
						for (IContainer container = scriptContainer.getParent(); container != null; container = container.getParent()) {
							if (container instanceof UserGroup) {
								UserGroup userGroup = (UserGroup) container;
								IContainer initialContainer = userGroup.getInitially();
								if (initialContainer != null) {
									sapOptions = initialContainer.findDataArea(sapFeatureId);
									if (sapOptions != null) {
										sapLongRunMode = Boolean.parseBoolean(sapOptions.get(RPT_SAP_LONG_RUN_MODE).toString());
										sapLongRunLimit = Integer.parseInt(sapOptions.get(RPT_SAP_LONG_RUN_LIMIT).toString());
										Util.trace("LONG RUN MODE (UserGroup V0) = " + sapLongRunLimit);
									}
								}
								break;
							}
						}
					}
				} catch (Throwable t) {
					sapLongRunMode = bMode; sapLongRunLimit = iLimit;
					Util.trace(t);
				}
			}
		}
	}

	/**
	 * statMutex guards the one-time lookup of the shared statistics nodes; statsRoot is volatile
	 * and assigned last, so a thread that sees it non-null also sees statConnections and
	 * statSessions set.
	 */
	private static Object statMutex = new Object();
	private static volatile IStatTree statsRoot = null;
	private static IStatTree statConnections = null;
	private static IStatTree statSessions = null;
	private IScalar sapSessionScalar = null;

	/**
	 * Double-checked lookup of the SAP_Screens and SAP_GUI_Sessions statistics nodes, followed by
	 * a scalar for this instance keyed by the record type id. If getStatTree returns null,
	 * statsRoot stays null and the next call tries again; without the session node the scalar
	 * stays null.
	 */
	private void initSessionStat(String sRecordTypeId) {
		if (statsRoot == null) {
			synchronized (statMutex) {
				if (statsRoot == null) {
					IStatTree root = getStatTree();
					if (root != null) {
						statConnections = root.getStat("SAP_Screens", StatType.STRUCTURE);
						if (statConnections != null)
							statSessions = statConnections.getStat("SAP_GUI_Sessions", StatType.STRUCTURE);
					}
					statsRoot = root;
				}
			}
		}
		if (statSessions != null)
			sapSessionScalar = (IScalar) statSessions.getStat(sRecordTypeId, StatType.SCALAR);
	}

	/**
	 * Connects by SAP Logon system name or by connection string, chosen by whether conn is null,
	 * without session statistics. If long run mode is not yet resolved, it defaults to off with
	 * limit 0.
	 */
	public SAPConnection(IContainer parent, String name,
			String id, String server, Jvariant conn,
			SAPShowOption sapShowOption, boolean useNewVisualDesign,
			String visualDesignTheme) {
		super(parent, name, id, conn);

		// Read LONG RUN MODE properties: default is OFF
		if (!longRunModeIsInitialized)
			initLongRunMode(false, 0, parent);

		this.sapShowOption = sapShowOption;
		this.sapUseNewVisualDesign = useNewVisualDesign;
		this.sapVisualDesignTheme = visualDesignTheme;
		this.sapVisualDesignSignature = false;
		this.sapLogonSystemName = server;
		this.sapConnectionType = (conn == null) ? CONNECT_WITH_SAP_LOGON : CONNECT_WITH_CONNECTION_STRING;
		setHistoryType(60);
	}

	/**
	 * Creates a connection action using the SAP Logon system name or a connection string.
	 *
	 * @param name
	 *            Connection name
	 * @param server
	 *            SAP Logon system name
	 * @param conn
	 *            Connection string
	 * @param sapShowOption
	 *            Option to SHOW/HIDE sap gui screens
	 * @param useNewVisualDesign
	 *            Option to switch on/off new visual design
	 * @param visualDesignTheme
	 *            Visual design theme identifier
	 * @param visualDesignSignature
	 *            New visual design signature
	 */
	public SAPConnection(IContainer parent, String name, String id, String server, Jvariant conn,
			SAPShowOption sapShowOption, boolean useNewVisualDesign, String visualDesignTheme, boolean visualDesignSignature,
			boolean longRunMode, int iLimit, boolean SAPGuiSessionStat) {
		super(parent, name, id, conn);
		// The statistics scalar is keyed by the action name.
		if (SAPGuiSessionStat)
			initSessionStat(name);
		// Read LONG RUN MODE properties
		if (!longRunModeIsInitialized)
			initLongRunMode(longRunMode, iLimit, parent);
		this.sapShowOption = sapShowOption;
		this.sapUseNewVisualDesign = useNewVisualDesign;
		this.sapVisualDesignTheme = visualDesignTheme;
		this.sapVisualDesignSignature = visualDesignSignature;
		this.sapLogonSystemName = server;
		this.sapConnectionType = (conn == null) ? CONNECT_WITH_SAP_LOGON : CONNECT_WITH_CONNECTION_STRING;
		setHistoryType(60);
	}

	/**
	 * Creates a connection action of the given connection type.
	 */
	public SAPConnection(IContainer parent, String name, String id,
			int sapConnectionType, Jvariant conn,
			SAPShowOption sapShowOption, boolean useNewVisualDesign,
			String visualDesignTheme, boolean visualDesignSignature,
			boolean longRunMode, int iLimit, boolean SAPGuiSessionStat) {
		super(parent, name, id, conn);
		if (SAPGuiSessionStat)
			initSessionStat(name);
		// Read LONG RUN MODE properties
		if (!longRunModeIsInitialized)
			initLongRunMode(longRunMode, iLimit, parent);
		this.sapShowOption = sapShowOption;
		this.sapUseNewVisualDesign = useNewVisualDesign;
		this.sapVisualDesignTheme = visualDesignTheme;
		this.sapVisualDesignSignature = visualDesignSignature;
		this.sapConnectionType = sapConnectionType;
		setHistoryType(60);

		// Shortcut types switch the shared long run mode off for all connections, then fall
		// through to clear the system name as the connection string case does. For SAP Logon the
		// system name is read out of conn; unknown types report a connection error event without
		// throwing.
		switch (this.sapConnectionType) {
		case CONNECT_WITH_SHORTCUT_FILE:
		case CONNECT_WITH_SHORTCUT_CONTENT:
			sapLongRunMode = false;
		case CONNECT_WITH_CONNECTION_STRING:
			this.sapLogonSystemName = null;
			break;
		case CONNECT_WITH_SAP_LOGON:
			this.sapLogonSystemName = conn.StringVal();
			// Only the local parameter is cleared; the value already passed to super stays in the
			// action's parameters.
			conn = null;
			break;
		default:
			this.sapLogonSystemName = null;
			SAPUtils.reportMessageEventAndLog("com.ibm.rational.test.lt.sap.event.connection",
					this, "RPSF0201E_SAP_CONNECTION_ERROR", null, false);
		}
	}

	/**
	 * Helper function: test TCP/IP connection
	 *
	 * @return Error message (null on success)
	 */
	private String testConnection(String host, int port) {
		// Opens a non-blocking socket and polls finishConnect once a second up to 10 times, so a
		// resolvable host that does not answer fails after about 10 seconds. An interrupt restores
		// the interrupt flag and ends polling, which is reported as a timeout. Exceptions such as
		// a refused connection become their message followed by host:port.
		String hostAndPort = host + ":" + port;
		Util.trace("Test Connection " + hostAndPort);
		String errorMsg = null;
		try {
			InetSocketAddress sa = new InetSocketAddress(host, port);
			if (sa == null || sa.isUnresolved()) {
				errorMsg = "Unresolved address " + hostAndPort;
			} else {
				SocketChannel sc = SocketChannel.open();
				try {
					sc.configureBlocking(false);
					if (!sc.connect(sa)) {
						boolean connected = false;
						for (int i = 0; i < 10; i++) {
							try { Thread.sleep(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); break; }
							if (sc.finishConnect()) {
								connected = true;
								break;
							}
						}
						if (!connected)
							errorMsg = "Connection timeout " + hostAndPort;
					}
				} finally {
					// The channel is closed whether or not the probe succeeded, since only
					// reachability is tested.
					sc.close();
				}
			}
		} catch (Exception e) {
			Util.trace(e);
			errorMsg = e.getMessage() + " " + hostAndPort;
		}
		return errorMsg;
	}

	@Override
	public void sapRun() {
		// A new connection replaces any session the virtual user already holds, so that session is
		// stopped first.
		SAPSession session = getVirtualUserSapSession(this);
		if (session != null)
			session.stopGuiSession();

		// The parameters as left by data substitution in execute are used, and only the first one
		// is read as the connection string.
		Jvariant[] conn_string = getParameters();
		Jvariant param = (conn_string != null) ? conn_string[0] : null;
		String conn = (param != null) ? param.toString() : null;

		if (sapConnectionType == CONNECT_WITH_CONNECTION_STRING &&
				conn != null && !conn.isEmpty()) {
			// Check first that the server is reachable
			int port = 0;
			String host = null;
			// Host followed by system number; options start with '/'
			String[] hostAndPort = conn.split(" ");
			for (String a : hostAndPort) {
				if (a != null && !a.isEmpty() && !a.startsWith("/")) {
					if (host == null)
						host = a;
					else if (port == 0) {
						try { port = 3200 + Integer.parseInt(a); } catch (Exception e) { port = 0; }
					}
				}
			}
			if (host != null && port != 0) {
				String errorMsg = testConnection(host, port);
				if (errorMsg != null) {
					Util.trace(errorMsg);
					// An unreachable server stops the whole test with the probe's error message.
					stopTest(SapRuntimeSubComponent.getResourceString("RPSF0119E_START_EXCEPTION", new String[]{errorMsg}));
					return;
				}
			}
		}

		// In long run mode a SAP Logon connection passes only the system name to the proxy,
		// together with the run limit; otherwise the bridge receives the connection type and the
		// string.
		if (sapLongRunMode) {
			checkLongRunOptions();
			if (sapConnectionType == CONNECT_WITH_SAP_LOGON) {
				conn = null;
			}
			session = new SAPSessionProxy(sapLogonSystemName, conn, sapShowOption, this,
					 sapUseNewVisualDesign, sapVisualDesignTheme, sapVisualDesignSignature,
					 sapSessionScalar, sapLongRunLimit);
		} else
			session = new SAPSessionBridge(sapConnectionType, conn, sapShowOption, this,
					 sapUseNewVisualDesign, sapVisualDesignTheme, sapVisualDesignSignature,
					 sapSessionScalar);
		// A session without a GUI session counts as a failed connection and is not stored for the
		// virtual user.
		if (session.getGuiSession() == null) {
			SAPUtils.reportMessageEventAndLog("com.ibm.rational.test.lt.sap.event.connection",
					this, "RPSF0201E_SAP_CONNECTION_ERROR", null, false);
		} else {
			SAPUtils.reportMessageEventAndLog("com.ibm.rational.test.lt.sap.event.connection",
					this, "RPSF0200I_SAP_CONNECTION_OK", null, true);
			putVirtualUserSapSession(session);
		}
	}

	/**
	 * Cleared by the first checkLongRunOptions call, so later calls skip the level checks.
	 */
	private static boolean onlyOnce = true;

	/**
	 * Logs the long run level messages when wouldLog, wouldReportHistory or wouldReportStatistics
	 * returns true for the levels passed.
	 */
	private void checkLongRunOptions() {
		if (onlyOnce) {
			onlyOnce = false;
			if (wouldLog(49)) // LOG MESSAGE
				SapRuntimeSubComponent.log("RPSF0222E_LONG_RUN_BAD_LOG_LEVEL");
			if (wouldReportHistory(20)) // HISTORY NODE
				SapRuntimeSubComponent.log("RPSF0220E_LONG_RUN_BAD_HISTORY_LEVEL");
			if (wouldReportStatistics(60)) // STATISTICS NODE
				SapRuntimeSubComponent.log("RPSF0221E_LONG_RUN_BAD_STAT_LEVEL");
		}
	}

	// CONNECTION TYPES
	public final static int CONNECT_TYPE_NOT_SET = -1;
	public final static int CONNECT_WITH_SAP_LOGON = 0;
	public final static int CONNECT_WITH_SERVER_INFO = 1;
	public final static int CONNECT_WITH_CONNECTION_STRING = 2;
	public final static int CONNECT_WITH_EXISTING_SESSION = 3;
	public final static int CONNECT_WITH_SHORTCUT_FILE = 4;
	public final static int CONNECT_WITH_SHORTCUT_CONTENT = 5;
	public final static int CONNECT_WITH_SAP_PORTAL_CREDENTIAL = 6;
	public final static int CONNECT_WITH_REC_PORTAL_CREDENTIAL = 7;

	/**
	 * Options fixed at construction and handed to the session built in sapRun; sapLogonSystemName
	 * is null for connection strings and shortcuts.
	 */
	private final boolean sapUseNewVisualDesign;
	private final String sapVisualDesignTheme;
	private final boolean sapVisualDesignSignature;
	private final SAPShowOption sapShowOption;
	private final String sapLogonSystemName;
	private final int sapConnectionType;
}
