package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Dispatch;
import com.ibm.bridge2java.Jvariant;
import com.ibm.bridge2java.OleEnvironment;
import com.ibm.rational.test.lt.kernel.statistics.IScalar;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiApplication;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiComponent;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiConnection;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiFrameWindow;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiSession;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiSessionInfo;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiStatusbar;
import com.ibm.rational.test.lt.runtime.sap.common.Util;
import com.ibm.rational.test.lt.runtime.sap.recorder.SapGuiLauncher;

import java.io.File;
import java.io.FileWriter;

/**
 * SAP GUI session driven in this process: the scripting objects of SAP GUI for Windows are called
 * through their COM interfaces (bridge2java). Members named by the test (methods and properties)
 * are called by name (IDispatch GetIDsOfNames).
 */
public class SAPSessionBridge extends SAPSession {

	/**
	 * The SAP GUI scripting engine this process opened connections with.
	 */
	private static GuiApplication guiApplication = null;

	private GuiConnection guiConnection = null;
	private GuiSession guiSession = null;

	/**
	 * Opens a connection and takes its first session, the way the connection type says (see the
	 * types of SAPConnection): the SAP Logon system name, a shortcut file or its content, the last
	 * session of the running SAP GUI, or else a connection string. On failure the session stays
	 * without a GUI session.
	 */
	public SAPSessionBridge(int sapConnectionType, String connection, SAPShowOption showOption, SAPAction sapAction,
			boolean useNewVisualDesign, String visualDesignTheme, boolean visualDesignSignature, IScalar sessionScalar) {
		super(sapAction, showOption, sessionScalar);
		clearSessionInfo();
		synchronized (creationSynchro) {
			actionInCriticalSection = sapAction;
			try {
				OleEnvironment.setSapAppearance(useNewVisualDesign ? 1 : 0, visualDesignTheme, visualDesignSignature);
				switch (sapConnectionType) {
				case SAPConnection.CONNECT_WITH_EXISTING_SESSION:
					guiConnection = SapGuiLauncher.connectWithExistingSession();
					break;
				case SAPConnection.CONNECT_WITH_SHORTCUT_FILE:
					guiConnection = SapGuiLauncher.connectWithShortcutFile(connection);
					break;
				case SAPConnection.CONNECT_WITH_SHORTCUT_CONTENT:
					File shortcut = File.createTempFile("rptsap", ".sap");
					try {
						FileWriter writer = new FileWriter(shortcut);
						writer.write(connection);
						writer.close();
						guiConnection = SapGuiLauncher.connectWithShortcutFile(shortcut.getAbsolutePath());
					} finally {
						deleteFile(shortcut);
					}
					break;
				default:
					if (guiApplication == null) {
						guiApplication = new GuiApplication();
					}
					if (sapConnectionType == SAPConnection.CONNECT_WITH_SAP_LOGON) {
						guiConnection = guiApplication.OpenConnection(connection, Boolean.TRUE, Boolean.TRUE);
					} else {
						guiConnection = guiApplication.OpenConnectionByConnectionString(connection, Boolean.TRUE, Boolean.TRUE);
					}
				}
				guiSession = new GuiSession(guiConnection.get_Sessions().ElementAt(0));
				guiConnectionsCount++;
				if (sapSessionScalar != null) {
					sapSessionScalar.increment(1);
				}
				if (!isShown()) {
					GuiFrameWindow window = guiSession.get_ActiveWindow();
					OleEnvironment.HideWindow(window.get_Handle());
					window.DoRelease();
				}
			} catch (Throwable t) {
				Util.trace(t);
				logMessage("RPSF0119E_START_EXCEPTION", t);
				guiSession = null;
			} finally {
				actionInCriticalSection = null;
			}
		}
	}

	private boolean isShown() {
		return sapShowOption == SAPShowOption.SHOW_ALL || (sapShowOption == SAPShowOption.SHOW_FIRST && isFirst);
	}

	@Override
	public GuiApplication getGuiApplication() {
		return guiApplication;
	}

	@Override
	public GuiConnection getGuiConnection() {
		return guiConnection;
	}

	@Override
	public GuiSession getGuiSession() {
		return guiSession;
	}

	/**
	 * Calls a member of a scripting object by name: wFlags 1 a method, 2 a property get, 4 a
	 * property put. The value it returns is checked by checkReturnedValue.
	 */
	private byte invoke(Dispatch target, String targetId, String memberName, Jvariant[] args, short wFlags,
			Jvariant expectedValue, boolean usePattern) {
		rptStartTimes = System.currentTimeMillis();
		Jvariant value = target.invoke_method(args, target.GetIDsOfNames(memberName), wFlags);
		rptEndTimes = System.currentTimeMillis();
		return checkReturnedValue(targetId, memberName, value, expectedValue, usePattern);
	}

	/**
	 * Finds the control and calls the member on it; any failure, a control not found included, is
	 * logged and gives 3.
	 */
	private byte invokeOnControl(String controlId, String memberName, Jvariant[] args, short wFlags,
			Jvariant expectedValue, boolean usePattern) {
		GuiComponent component = null;
		try {
			component = guiSession.FindById(controlId);
			return invoke(component, controlId, memberName, args, wFlags, expectedValue, usePattern);
		} catch (Throwable t) {
			Util.trace(t);
			logMessage("RPSF0123E_COMMAND_EXCEPTION", new String[] { controlId, memberName, String.valueOf(t.getMessage()) });
			return 3;
		} finally {
			release(component);
		}
	}

	private byte invokeOnSession(String memberName, Jvariant[] args, short wFlags, Jvariant expectedValue,
			boolean usePattern) {
		try {
			return invoke(guiSession, guiSession.get_Id(), memberName, args, wFlags, expectedValue, usePattern);
		} catch (Throwable t) {
			Util.trace(t);
			logMessage("RPSF0123E_COMMAND_EXCEPTION", new String[] { "session", memberName, String.valueOf(t.getMessage()) });
			return 3;
		}
	}

	private static void release(Dispatch object) {
		if (object != null) {
			try {
				object.DoRelease();
			} catch (Throwable t) {
				Util.trace(t);
			}
		}
	}

	@Override
	public byte setProperty1(String controlId, String propertyName, Jvariant[] values) {
		return invokeOnControl(controlId, propertyName, values, (short) 4, null, false);
	}

	@Override
	public byte setProperty2(String propertyName, Jvariant[] values) {
		return invokeOnSession(propertyName, values, (short) 4, null, false);
	}

	/**
	 * @param result the expected value, null for none
	 * @param throwOnError true when the expected value is a regular expression
	 */
	@Override
	public byte callMethod1(String controlId, String methodName, Jvariant[] args, Jvariant result, boolean throwOnError) {
		return invokeOnControl(controlId, methodName, args, (short) 1, result, throwOnError);
	}

	@Override
	public byte callMethod2(String methodName, Jvariant[] args, Jvariant result, boolean throwOnError) {
		return invokeOnSession(methodName, args, (short) 1, result, throwOnError);
	}

	/**
	 * The first argument names the label of the container (the user area) by its text; the method
	 * is called on that label with the other arguments.
	 */
	@Override
	public byte callMethodAreaItem(String controlId, String methodName, Jvariant[] args, Jvariant result,
			boolean throwOnError) {
		GuiComponent container = null;
		GuiComponent item = null;
		try {
			container = guiSession.FindById(controlId);
			item = new SAPUtilBridge(container).getGuiContainerItem(args[0].toString(), throwOnError);
			if (item == null) {
				logMessage("RPSF0124E_ITEM_NOT_FOUND", new String[] { controlId, args[0].toString() });
				return 3;
			}
			Jvariant[] itemArgs = null;
			if (args.length > 1) {
				itemArgs = new Jvariant[args.length - 1];
				System.arraycopy(args, 1, itemArgs, 0, itemArgs.length);
			}
			return invoke(item, controlId, methodName, itemArgs, (short) 1, result, false);
		} catch (Throwable t) {
			Util.trace(t);
			logMessage("RPSF0123E_COMMAND_EXCEPTION", new String[] { controlId, methodName, String.valueOf(t.getMessage()) });
			return 3;
		} finally {
			release(item);
			release(container);
		}
	}

	/**
	 * The first argument names the node of the tree by its texts from the root, separated by "/";
	 * the method is called on the tree with the node's key in its place.
	 */
	@Override
	public byte callMethodTreeNode(String controlId, String methodName, Jvariant[] args, Jvariant result,
			boolean throwOnError) {
		GuiComponent tree = null;
		try {
			tree = guiSession.FindById(controlId);
			String key = new SAPUtilBridge(tree).getGuiCtrlTreeNode(args[0].toString(), throwOnError);
			if (key == null) {
				logMessage("RPSF0124E_ITEM_NOT_FOUND", new String[] { controlId, args[0].toString() });
				return 3;
			}
			Jvariant[] nodeArgs = args.clone();
			nodeArgs[0] = new Jvariant(key, COMconstants.VT_BSTR);
			return invoke(tree, controlId, methodName, nodeArgs, (short) 1, result, false);
		} catch (Throwable t) {
			Util.trace(t);
			logMessage("RPSF0123E_COMMAND_EXCEPTION", new String[] { controlId, methodName, String.valueOf(t.getMessage()) });
			return 3;
		} finally {
			release(tree);
		}
	}

	@Override
	public byte getProperty1(String controlId, String propertyName, Jvariant result, boolean throwOnError) {
		return invokeOnControl(controlId, propertyName, null, (short) 2, result, throwOnError);
	}

	@Override
	public byte getProperty2(String propertyName, Jvariant result, boolean throwOnError) {
		return invokeOnSession(propertyName, null, (short) 2, result, throwOnError);
	}

	/**
	 * Looks in the container for the label whose text is the expected value and reads the property
	 * of that label: 1 when there is one, 2 when there is none.
	 */
	@Override
	public byte getPropertyAreaItem(String controlId, String propertyName, Jvariant result, boolean throwOnError) {
		GuiComponent container = null;
		GuiComponent item = null;
		try {
			container = guiSession.FindById(controlId);
			item = new SAPUtilBridge(container).getGuiContainerItem(result.toString(), throwOnError);
			if (item == null) {
				logMessage("RPSF0122I_VP_FAIL", new String[] { controlId, propertyName, result.toString(), "" });
				return 2;
			}
			invoke(item, controlId, propertyName, null, (short) 2, null, false);
			logMessage("RPSF0121I_VP_PASS", new String[] { controlId, propertyName, result.toString(),
					getCurrentReturnedValue().toString() });
			return 1;
		} catch (Throwable t) {
			Util.trace(t);
			logMessage("RPSF0123E_COMMAND_EXCEPTION", new String[] { controlId, propertyName, String.valueOf(t.getMessage()) });
			return 3;
		} finally {
			release(item);
			release(container);
		}
	}

	@Override
	public byte vpScreenTitle(Jvariant expectedValue, boolean throwOnError) {
		GuiFrameWindow window = null;
		try {
			window = guiSession.get_ActiveWindow();
			return invoke(window, window.get_Id(), "Text", null, (short) 2, expectedValue, throwOnError);
		} catch (Throwable t) {
			Util.trace(t);
			logMessage("RPSF0123E_COMMAND_EXCEPTION", new String[] { "wnd", "Text", String.valueOf(t.getMessage()) });
			return 3;
		} finally {
			release(window);
		}
	}

	/**
	 * Reads the values of the last response trip from the session information and the status bar
	 * of the main window.
	 */
	@Override
	protected void setSessionInfo() {
		if (guiSession == null) {
			return;
		}
		GuiSessionInfo info = null;
		GuiStatusbar statusbar = null;
		try {
			info = guiSession.get_Info();
			sapTransaction = info.get_Transaction();
			sapProgram = info.get_Program();
			sapFlush = info.get_Flushes();
			sapInterpretationTime = info.get_InterpretationTime();
			sapResponseTime = info.get_ResponseTime();
			sapRoundTrips = info.get_RoundTrips();
			statusbar = new GuiStatusbar(guiSession.FindById("wnd[0]/sbar"));
			sapStatusType = statusbar.get_MessageType();
			sapStatusText = statusbar.get_Text();
		} catch (Throwable t) {
			Util.trace(t);
		} finally {
			release(statusbar);
			release(info);
		}
	}

	@Override
	protected Rectangle getScreenShotRectangle() {
		GuiFrameWindow window = null;
		try {
			window = guiSession.get_ActiveWindow();
			return new Rectangle(window.get_ScreenLeft(), window.get_ScreenTop(), window.get_Width(), window.get_Height());
		} catch (Throwable t) {
			Util.trace(t);
			return null;
		} finally {
			release(window);
		}
	}

	/**
	 * Closes the GUI session.
	 */
	@Override
	public void stopGuiSession() {
		if (guiSession != null) {
			try {
				guiConnection.CloseSession(guiSession.get_Id());
			} catch (Throwable t) {
				Util.trace(t);
			}
			release(guiSession);
			release(guiConnection);
			guiSession = null;
			guiConnection = null;
			guiConnectionsCount--;
			clearSessionInfo();
		}
	}

	@Override
	public void abortGuiSession() {
		stopGuiSession();
	}

	/**
	 * Releases the scripting engine of this process (at the end of the run).
	 */
	public static void stopGuiApplication() {
		if (guiApplication != null) {
			release(guiApplication);
			guiApplication = null;
		}
		disposeDisplay();
	}
}
