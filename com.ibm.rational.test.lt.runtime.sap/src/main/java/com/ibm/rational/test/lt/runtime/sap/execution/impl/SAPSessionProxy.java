package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.bridge2java.COMconstants;
import com.ibm.bridge2java.Jvariant;
import com.ibm.rational.test.lt.kernel.statistics.IScalar;
import com.ibm.rational.test.lt.runtime.sap.common.Util;
import com.ibm.rational.test.lt.runtime.sap.proxy.GuiApplication;
import com.ibm.rational.test.lt.runtime.sap.proxy.GuiComponent;
import com.ibm.rational.test.lt.runtime.sap.proxy.GuiConnection;
import com.ibm.rational.test.lt.runtime.sap.proxy.GuiFrameWindow;
import com.ibm.rational.test.lt.runtime.sap.proxy.GuiSession;
import com.ibm.rational.test.lt.runtime.sap.proxy.GuiSessionInfo;
import com.ibm.rational.test.lt.runtime.sap.proxy.GuiStatusbar;
import com.ibm.rational.test.lt.runtime.sap.proxy.SapProxyController;
import com.ibm.rational.test.lt.runtime.sap.proxy.SapProxyDispatch;

/**
 * SAP GUI session of the long run mode: SAP GUI is driven by the out-of-process controller
 * (SapProxyController), and every scripting object is a proxy of the controller's object. Members
 * named by the test (methods and properties) are called by name through the member ids of
 * proxy.SapGuiSwitch.
 */
public class SAPSessionProxy extends SAPSession {

	/**
	 * Connection to the controller process, shared by the sessions it serves.
	 */
	public SapProxyController sapProxyController = null;

	private GuiApplication guiApplication = null;
	private GuiConnection guiConnection = null;
	private GuiSession guiSession = null;
	private boolean controllerReleased = false;

	/**
	 * Opens a connection and its first session, through the SAP Logon system name when there is
	 * one, else through the connection string. On failure the session stays without a GUI session.
	 */
	public SAPSessionProxy(String sapLogonSystemName, String sapConnectionString, SAPShowOption showOption,
			SAPAction sapAction, boolean useNewVisualDesign, String visualDesignTheme, boolean visualDesignSignature,
			IScalar sessionScalar, int startProcessLimit) {
		super(sapAction, showOption, sessionScalar);
		clearSessionInfo();
		synchronized (creationSynchro) {
			actionInCriticalSection = sapAction;
			try {
				sapProxyController = SapProxyController.getInstance(this, useNewVisualDesign, visualDesignTheme,
						visualDesignSignature, startProcessLimit);
				if (sapProxyController.guiApplication == null) {
					sapProxyController.guiApplication = new GuiApplication(this);
				}
				guiApplication = sapProxyController.guiApplication;
				if (sapLogonSystemName != null) {
					guiConnection = guiApplication.OpenConnection(sapLogonSystemName);
				} else {
					guiConnection = guiApplication.OpenConnectionByConnectionString(sapConnectionString);
				}
				guiSession = new GuiSession(guiConnection.get_Sessions().ElementAt(0));
				guiConnectionsCount++;
				if (sapSessionScalar != null) {
					sapSessionScalar.increment(1);
				}
				if (!isShown()) {
					GuiFrameWindow window = guiSession.get_ActiveWindow();
					window.hideWindow();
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
	private byte invoke(SapProxyDispatch target, String targetId, String memberName, Jvariant[] args, short wFlags,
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

	private static void release(SapProxyDispatch object) {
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
			item = new SAPUtilProxy(container).getGuiContainerItem(args[0].toString(), throwOnError);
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
			String key = new SAPUtilProxy(tree).getGuiCtrlTreeNode(args[0].toString(), throwOnError);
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
			item = new SAPUtilProxy(container).getGuiContainerItem(result.toString(), throwOnError);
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
	 * Closes the GUI session and hands the session back to its controller, which stops once it
	 * has served its limit of sessions.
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
		if (sapProxyController != null && !controllerReleased) {
			controllerReleased = true;
			sapProxyController.stopSession(this);
		}
	}

	@Override
	public void abortGuiSession() {
		stopGuiSession();
	}

	/**
	 * Stops every controller process (at the end of the run).
	 */
	public static void stopGuiApplication() {
		SapProxyController.stopAllApplication();
		disposeDisplay();
	}
}
