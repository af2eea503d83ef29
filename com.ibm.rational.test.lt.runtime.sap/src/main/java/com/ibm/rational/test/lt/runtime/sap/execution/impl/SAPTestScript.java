/*
 * Base class for SAP test scripts. The first construction that finds a statistics tree sets up
 * shared counters and records whether the SAP GUI install path exists. execute reports a missing
 * SAP GUI and, with ARM enabled, adds a stop-session command before running the script. stop,
 * abortTest and getGuiSession act on the virtual user's SAPSession found through SAPAction. The
 * static helpers walk up from an action to the nearest enclosing script to abort it or read its
 * aborted flag.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.execution.core.impl.LTTestScript;
import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.IKAction;
import com.ibm.rational.test.lt.kernel.statistics.IScalar;
import com.ibm.rational.test.lt.kernel.statistics.IStatTree;
import com.ibm.rational.test.lt.kernel.statistics.impl.StatType;
import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;
import com.ibm.rational.test.lt.runtime.sap.bridge.GuiSession;
import com.ibm.rational.test.lt.runtime.sap.common.SapMessageBox;
import com.ibm.rational.test.lt.runtime.sap.common.SapWindowsRegistryUtil;
import com.ibm.rational.test.lt.runtime.sap.common.Util;

import java.io.File;

/**
 * SAP test script base class
 * 
 */
public abstract class SAPTestScript extends LTTestScript {
	
	private static final String GETENV = "getenv";
	private static final String COMPUTERNAME = "COMPUTERNAME";
	
    // Show option
	public SAPShowOption sapShowOption = SAPShowOption.SHOW_NONE;
	
	// Keep screen option
	public boolean sapKeepScreenOption = false;
	
	// Start sapgui process
	public boolean sapStartProcessOption = false;
	public int sapStartProcessLimit = 0;
		
	/**
	 * Static for the whole process and never cleared here; while set, stopGuiSession leaves the
	 * SAP GUI session open.
	 */
	private static boolean recordFromPlaybackMode = false;
    
    private static Object statMutex = new Object();
	/**
	 * Double-checked initialization: statsRoot is assigned last and is volatile, so another thread
	 * that sees it non-null also sees the counters. If the tree is null, nothing is marked done
	 * and a later construction tries again.
	 */
	private static volatile IStatTree statsRoot = null;
	private static IStatTree statTests = null;
	private static IStatTree statProtocolErrors = null;
	private static IStatTree statSapguiErrors = null;

    protected static boolean sapguiIsInstalled = true;

    public SAPTestScript(IContainer parent, String name, String invocationID) {
		super(parent, name, invocationID);

		try {
			if (statsRoot == null) {
				synchronized (statMutex) {
					if (statsRoot == null) {
						IStatTree root = getStatTree();
						if (root != null) {
							statTests = root.getStat("SAP_Screens", StatType.STRUCTURE);
							if (statTests != null) {
								statProtocolErrors = statTests.getStat("SAP_Protocol_Errors", StatType.STRUCTURE);
								statSapguiErrors = statTests.getStat("SAP_Sapgui_Errors", StatType.STRUCTURE);
				        		// Checked once, and only when the statistics tree exists. A
				        		// missing path raises the script's SAP GUI error counter, marks
				        		// SAP GUI as absent for all scripts and shows a message box.
				        		File sapguiPath = new File(SapWindowsRegistryUtil.getSAPguiPath());
				        		if (!sapguiPath.exists()) {
									IScalar sapguiErrors = (IScalar) statSapguiErrors.getStat(getName(), StatType.SCALAR);
									sapguiErrors.increment(1);
					        		sapguiIsInstalled = false;
					        		SapMessageBox.run(
					        				SapRuntimeSubComponent.getResourceString("RPSF0171I_SAPGUI_INSTALL_ERROR_TITLE"), 
													SapRuntimeSubComponent.getResourceString("RPSF0172E_SAPGUI_INSTALL_ERROR_MESSAGE"), 
													SapRuntimeSubComponent.getResourceString("RPSF0173I_SAPGUI_INSTALL_ERROR_OK") 
												);
				        		}
							}
						}
						statsRoot = root;
					}
				}
			}
		} catch (Throwable t) {
			SapRuntimeSubComponent.log("RPSF0006E_SCREEN_INIT_EXCEPTION", t);
		}
	}
    
    public void execute() {
		if (!sapguiIsInstalled) {
			String computerName;
			try {
				// Reads the COMPUTERNAME environment variable through reflection; any failure
				// gives an empty name, so the error report is still sent.
				computerName = (String) System.class.getMethod(GETENV, new Class[] { String.class }).invoke(null, new Object[] { COMPUTERNAME } );
			} catch (Throwable t) {
				// Make sure we never throw an exception because of this failure
				computerName = new String();
			}
			SAPUtils.reportErrorMessageEvent(this, SapRuntimeSubComponent.getResourceString("RPSF0204E_MISSING_SAPGUI", new String[] { computerName })); //$NON-NLS-1$
    	}
		if(getArmEnabled()) {
    		// With ARM enabled, a stop command for this script's session is added before the
    		// script runs.
    		add( new SAPCommand(this, "stopGuiSession", "SS-" + this.getId(), SAPCommandType.CMD_STOP, null, false, null, null, false, 180000) );
    	}
	    super.execute();
	}

	/**
	 * Public access to recordFromPlaybackMode property
	 * 
	 */
	public static void setRecordFromPlaybackMode() {
		recordFromPlaybackMode = true;
	}

	public static boolean isRecordFromPlaybackMode() {
		return recordFromPlaybackMode;
	}

    /**
     * Public access to close SAPgui session
     */
    public void stopGuiSession() {
        // Record-from-playback mode keeps the session open; abortGuiSession has no such guard.
        if (!recordFromPlaybackMode) {
            SAPSession sapSession = SAPAction.getVirtualUserSapSession(this);
            if (sapSession != null) {
                sapSession.stopGuiSession();
                sapSession = null;
            }
        }
    }
    
    public void abortGuiSession() {
        SAPSession sapSession = SAPAction.getVirtualUserSapSession(this);
        if (sapSession != null) {
            sapSession.abortGuiSession();
            sapSession = null;
        }
    }

    /**
     * Public access to SAPgui session
     */
    public GuiSession getGuiSession() {
        SAPSession sapSession = SAPAction.getVirtualUserSapSession(this);
        // Only bridge-based sessions expose a GuiSession; any other session type, or no session,
        // gives null.
        return (sapSession instanceof SAPSessionBridge) ? (GuiSession) sapSession.getGuiSession() : null;
    }

	/**
	 * Stop test
	 * 
	 */
    public void stop() {
		// The session is closed before the kernel stop. isAborted is set afterwards, so a later
		// abortTest neither counts a protocol error nor aborts again.
		stopGuiSession();	
		super.stop();
		isAborted = true;
    }

	/**
	 * Abort test
	 * 
	 */
	private boolean isAborted = false;
	/**
	 * Runs once per script. A protocol error is counted under the script name only when statistics
	 * level 40 is reported and the counters exist; the session is then aborted.
	 */
	public void abortTest() {
		if (!isAborted) {
			isAborted = true;
			// Submit protocol error
			if (wouldReportStatistics(40)) {
	    		Util.trace("Submit Protocol Error");
				SapRuntimeSubComponent.log("RPSF0015I_SUBMIT_PROTOCOL_ERROR");
				if (statProtocolErrors != null) {
					IScalar protocolErrors = (IScalar) statProtocolErrors.getStat(getName(), StatType.SCALAR);
					protocolErrors.increment(1);
				}
			}
			abortGuiSession();
		}
    }
	
    /**
     * Aborts the nearest enclosing SAPTestScript; it does nothing when the action has none.
     */
    static public void abortTest(IKAction action) {
		IContainer container = action.getParent();
		while (container != null) {
			if (container instanceof SAPTestScript) {
				((SAPTestScript) container).abortTest();
				return;
			}
			container = container.getParent();
		}
	}

    /**
     * Returns true when no enclosing script exists, so an orphan action is treated as aborted;
     * SAPThink then uses a zero think time.
     */
    static public boolean testIsAborted(IKAction action) {
		IContainer container = action.getParent();
		while (container != null) {
			if (container instanceof SAPTestScript) {
				return ((SAPTestScript) container).isAborted;
			}
			container = container.getParent();
		}
		return true;
	}
}
