/*
 * Abstract base for one SAP GUI session, keeping the last logged message, the last returned value
 * and the round-trip timings that subclasses fill through setSessionInfo. The control and property
 * calls return byte codes built by checkReturnedValue and request, which also store the message
 * key and arguments for callers to read. Static state is shared by all sessions. Each constructor
 * waits while actionInCriticalSection is set. getScreenShot uses one lazily created SWT display
 * and GC, locked on creationSynchro and released by disposeDisplay.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.bridge2java.Jvariant;
import com.ibm.rational.test.lt.kernel.services.impl.TESTestLogManager;
import com.ibm.rational.test.lt.kernel.statistics.IScalar;
import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;
import com.ibm.rational.test.lt.runtime.sap.common.Util;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.eclipse.hyades.test.common.event.MessageEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;

public abstract class SAPSession {

	// Session Info
	protected static final String INPLACE_SUFFIX = "/INPLACE";
	/**
	 * Key of the last logged message; together with sapMessageArgs it is cleared by clearMessage
	 * and replaced by each logMessage call.
	 */
	private String sapMessageKey = null;
    private String[] sapMessageArgs = null;
	
	public String getMessageKey() {
		return sapMessageKey;
	}
	public String[] getMessageArgs() {
		return sapMessageArgs;
	}
	protected boolean sapSilentMode = false;
	protected boolean sapHideData = false;
		
	/**
	 * Resets the stored message and sets the modes used by later logMessage calls: silent mode
	 * only skips SapRuntimeSubComponent.log, so the trace and the stored key and arguments are
	 * still written.
	 */
	public void clearMessage(boolean silentMode, boolean hideData) {
		sapMessageKey = null;
		sapMessageArgs = null;
		sapSilentMode = silentMode;
		sapHideData = hideData;
	}

	protected void logMessage(String key) {
		Util.trace(key, null);
		sapMessageKey = key;
		sapMessageArgs = null;
		if (!sapSilentMode) {
			SapRuntimeSubComponent.log(key);
		}
	}
    
	/**
	 * Rewrites the caller's array in place. Null or empty entries become a single space, and with
	 * hide data every other non-empty entry except the first is masked. For example, {"wnd[0]",
	 * "secret", ""} becomes {"wnd[0]", "********", " "}.
	 */
	protected void logMessage(String key, String[] args) {
		if (args != null && args.length != 0) {
			for (int i=0;i<args.length;i++) {
				if (args[i] == null || args[i].length() == 0) {
					args[i] = " ";
				}
				else {
					if (sapHideData) {
						// Index 0 stays readable because callers such as checkReturnedValue pass
						// the target id there.
						if (i != 0) {
							args[i] = "********";
						}
					}
				}
			}
		}
		Util.trace(key, args);
		sapMessageKey = key;
		sapMessageArgs = args;
		if (!sapSilentMode) {
			SapRuntimeSubComponent.log(key, args);
		}
	}

	/**
	 * The throwable's message, which may be null, is stored as the only argument, while the full
	 * throwable goes to the log.
	 */
	protected void logMessage(String key, Throwable t) {
		String[] args = new String[] { t.getMessage() };
		Util.trace(key, args);
		sapMessageKey = key;
		sapMessageArgs = args;
		if (!sapSilentMode) {
			SapRuntimeSubComponent.log(key, t);
		}
	}
	
	// Returned value
	protected Jvariant currentReturnedValue = null;
	protected void setCurrentReturnedValue(Jvariant value) {
		currentReturnedValue = value;
	}
	protected Jvariant getCurrentReturnedValue() {
		return currentReturnedValue;
	}

	/**
	 * Keeps the value a member call returned as the current returned value and checks it against
	 * the expected value, if any.
	 * @return 0 done, 1 expected value found, 2 expected value not found
	 */
	protected byte checkReturnedValue(String targetId, String memberName, Jvariant value, Jvariant expectedValue,
			boolean usePattern) {
		// The value is stored before any check, so getCurrentReturnedValue reflects the last call
		// even when the check fails.
		setCurrentReturnedValue(value);
		if (expectedValue == null) {
			logMessage("RPSF0120I_COMMAND_DONE", new String[] { targetId, memberName }); //$NON-NLS-1$
			return 0;
		}
		String actual = value.toString();
		// Matching, exact or by pattern, is done by Util.testResult on the string forms of both
		// values.
		if (Util.testResult(expectedValue.toString(), actual, usePattern)) {
			logMessage("RPSF0121I_VP_PASS", new String[] { targetId, memberName, expectedValue.toString(), actual }); //$NON-NLS-1$
			return 1;
		}
		logMessage("RPSF0122I_VP_FAIL", new String[] { targetId, memberName, expectedValue.toString(), actual }); //$NON-NLS-1$
		return 2;
	}
	
	/**
	 * Shared by all sessions; this class only reads it.
	 */
	protected static int guiConnectionsCount = 0;
	public static int getGuiConnectionsCount() {
		return guiConnectionsCount;
	}

	public abstract Object getGuiApplication();
	public abstract Object getGuiConnection();
	public abstract Object getGuiSession();

	// Synchro to prevents blocking threads in SapGui
	protected volatile static SAPAction actionInCriticalSection = null;
	/**
	 * Lock object for screenshot capture. resetSynchro swaps in a new object, so later callers
	 * stop waiting on a monitor that a blocked action may still hold.
	 */
	protected volatile static Object creationSynchro = new Object();
	protected final static long WAIT_TIME = 1000;
	public static void resetSynchro(SAPAction sapAction) {
		if (actionInCriticalSection == sapAction) {
			SapRuntimeSubComponent.log("RPSF0192E_BLOCKING_ACTION_RESET_SYNCHRO");
			creationSynchro = new Object();
			actionInCriticalSection = null;
		}
	}

	/**
	 * Built only by the first session constructed; testLogDetails is therefore fixed by the first
	 * action's history level of 60 for this event.
	 */
	private static MessageEvent dummyrEvent = null;
	protected static boolean testLogDetails = false;
	
	protected final SAPShowOption sapShowOption;
	protected final boolean isFirst;
	protected IScalar sapSessionScalar;
		
	public SAPSession(SAPAction sapAction, SAPShowOption showOption, IScalar sessionScalar) {
		sapSessionScalar = sessionScalar ;
		if (dummyrEvent == null) {
			dummyrEvent = new MessageEvent();
			dummyrEvent.setSeverity(1);
			dummyrEvent.setName("none");
			dummyrEvent.setEventType("none");
		    testLogDetails = sapAction.wouldReportHistory(60, TESTestLogManager.eventFilter(dummyrEvent));			
		}
		
		sapShowOption = showOption;
		// True only with SHOW_FIRST for the first virtual user; getScreenShot uses it to capture
		// screens for that user alone.
		isFirst = ((sapShowOption == SAPShowOption.SHOW_FIRST) && (sapAction != null) && sapAction.isFirstVirtualUser());

		Util.trace("Start GUI Session", null);
		// Polls every WAIT_TIME milliseconds and adds each wait to the action's blocked timeout.
		// Interruptions are ignored, so the loop ends only when actionInCriticalSection is
		// cleared.
		while (actionInCriticalSection != null) {
			try {
				sapAction.setBlockedTimeout(sapAction.getBlockedTimeout() + WAIT_TIME);
				Thread.sleep(WAIT_TIME);
			} catch (Throwable e) {
			}			
		}
	}
	
	public abstract byte setProperty1(String controlId, String propertyName, Jvariant[] values);
	public abstract byte setProperty2(String propertyName, Jvariant[] values);
	public abstract byte callMethod1(String controlId, String methodName, Jvariant[] args, Jvariant result, boolean throwOnError);
	public abstract byte callMethod2(String methodName, Jvariant[] args, Jvariant result, boolean throwOnError);
	public abstract byte callMethodAreaItem(String controlId, String methodName, Jvariant[] args, Jvariant result, boolean throwOnError);
	public abstract byte callMethodTreeNode(String controlId, String methodName, Jvariant[] args, Jvariant result, boolean throwOnError);
	public abstract byte getProperty1(String controlId, String propertyName, Jvariant result, boolean throwOnError);
	public abstract byte getProperty2(String propertyName, Jvariant result, boolean throwOnError);
	public abstract byte getPropertyAreaItem(String controlId, String propertyName, Jvariant result, boolean throwOnError);
	public abstract byte vpScreenTitle(Jvariant expectedValue, boolean throwOnError);

	/**
	 * Refreshes the session info, then compares the response time with the expected value. It
	 * returns 0 with no expectation, 1 when expected >= actual (expected 500, actual 420), 2
	 * otherwise (actual 600), and 3 when the session is missing or a call throws.
	 */
	public byte request(Jvariant expectedValue) {
		setSessionInfo();
		try {
			if (getGuiSession() != null) {
				if (expectedValue == null) {
					logMessage("RPSF0216I_REQUEST_COMPLETED", new String[] {String.valueOf(this.sapResponseTime), String.valueOf(this.sapInterpretationTime)});
					return 0; 
				}
				else {
					if (expectedValue.intVal() >= this.sapResponseTime) {
						logMessage("RPSF0180I_RESPONSE_TIME_PASS", new String[] {expectedValue.toString(), String.valueOf(this.sapResponseTime)});
						return 1;  
					}
					else {
						logMessage("RPSF0181I_RESPONSE_TIME_FAIL", new String[] {expectedValue.toString(), String.valueOf(this.sapResponseTime)});
						return 2; 
					}
				}
			}
			else {
    			logMessage("RPSF0183E_RESPONSE_TIME_ERROR_SESSION_NOT_FOUND");
				return 3; 
			}
		} 
		catch (Throwable t) {
			logMessage("RPSF0184E_VP_RESPONSE_TIME_EXCEPTION", new String[] { t.getMessage() });
			return 3; 
		}
	}
	
	// save response trip values
	protected String sapTransaction = new String();
	protected String sapProgram = new String();
	protected int sapFlush = 0;
	protected long sapInterpretationTime = 0;
	protected long sapResponseTime = 0;
	protected int sapRoundTrips = 0;
    protected long rptStartTimes = 0;
    protected long rptEndTimes = 0;
	protected String sapStatusType = null;
	protected String sapStatusText = null;
    protected static final String BMP = "bmp";
	protected static final String PGN = "png";
	protected static final String IMAGE_NAME = "screen_";
	
	protected void clearSessionInfo() {
		sapTransaction = new String();
		sapProgram = new String();
		sapFlush = 0;
		sapInterpretationTime = 0;
		sapResponseTime = 0;
		sapRoundTrips = 0;
		sapStatusType = null;
		sapStatusText = null;
    	rptStartTimes = 0;
    	rptEndTimes = 0;
	}
	
	protected abstract void setSessionInfo();

	public String getTransaction() {
		return sapTransaction;
	}

	public String getProgram() {
		return sapProgram;
	}

	public int getFlush() {
		return sapFlush;
	}

	public long getSapInterpretationTime() {
		return sapInterpretationTime;
	}

	public long getSapResponseTime() {
		return sapResponseTime;
	}

	public int getRoundTrips() {
		return sapRoundTrips;
	}
	
	public String getStatusType() {
		return sapStatusType;
	}

	public String getStatusText() {
		return sapStatusText;
	}
	
	/**
	 * Gives 0 unless the end is after the start, so unset times (both 0) give 0; start 1000 and
	 * end 1350 give 350.
	 */
	public long getRptComputedTime() {
		if (rptEndTimes > rptStartTimes) {
			return rptEndTimes - rptStartTimes;	
		}
		return 0;
	}
	
	/**
	 * Ignores null and swallows any failure; the result of delete is not checked.
	 */
	public static void deleteFile(File file) {
		if (file != null) {
			try {
				file.delete();
			} catch (Throwable t) {}
		}
	}

	protected abstract Rectangle getScreenShotRectangle();
	
	/**
	 * Screen area to capture in pixels, supplied by subclasses; a null rectangle means no capture
	 * and a null result.
	 */
	protected class Rectangle {
		public final int x;
		public final int y;
		public final int w;
		public final int h;
		
		Rectangle(int _x, int _y, int _w, int _h) {
			x = _x;
			y = _y;
			w = _w;
			h = _h;
		}
	}
	
	/**
	 * Created on the first capture under creationSynchro, shared by all sessions, and released by
	 * disposeDisplay.
	 */
	private static Display display = null;
	private static GC gc = null;

	/**
	 * Copies the session's screen area into an SWT image, saves it as a temporary BMP, reads it
	 * back with ImageIO and writes a temporary PNG. The BMP is always deleted and the PNG is left
	 * to the caller. On any failure the partial PNG is deleted and null is returned.
	 */
	public File getScreenShot() {
		// Proceeds with SHOW_ALL, or with SHOW_FIRST when isFirst is set; every other option
		// returns null.
		if ((sapShowOption != SAPShowOption.SHOW_ALL) && ((sapShowOption != SAPShowOption.SHOW_FIRST) || (!isFirst))) {
			return null;
		}
		File pgnFile = null;
		File bmpFile = null;
		Image i = null;
		// Serializes use of the shared GC among callers that hold the same lock object.
		synchronized (creationSynchro) {
 			try {
 				if (display == null) {
 					display = Display.getDefault();
 					gc = new GC(display);
 				}
 				Rectangle rectangle = getScreenShotRectangle();
 				if (rectangle != null) {
 	 				// create an image
					i = new Image(display, rectangle.w, rectangle.h);

 					// copy image
					gc.copyArea(i, rectangle.x, rectangle.y); 

					// Save image
					ImageLoader l = new ImageLoader();
					l.logicalScreenWidth = rectangle.w;
					l.logicalScreenHeight = rectangle.h;
					l.data = new ImageData[] { i.getImageData() };
					bmpFile = File.createTempFile(IMAGE_NAME, "." + BMP);
					l.save(bmpFile.getAbsolutePath(), SWT.IMAGE_BMP);
						
					// Release image
					i.dispose();
						
					// Convert image from bmp to png
					BufferedImage bi = ImageIO.read(bmpFile);
					pgnFile = File.createTempFile(IMAGE_NAME, "." + PGN);
					ImageIO.write(bi, PGN, pgnFile);
					Util.trace("Capture " + pgnFile.getAbsolutePath());
 				}
			}
			catch (Throwable t) {
				// Exception - delete png file if any
				deleteFile(pgnFile);
 				Util.trace(t);
 				pgnFile = null;
 			}
			finally {
				// Always delete bmp file
				deleteFile(bmpFile);
				// Frees the image when an exception came before its disposal in the try block.
				if (i != null) {
					i.dispose();
				}
		    }
		}
		return pgnFile;
	}
	
	/**
	 * Disposes the GC before its display. Both fields are nulled even if disposal throws, so the
	 * next getScreenShot creates them again.
	 */
	protected static void disposeDisplay() {
		if (display != null) {
			try {
				if (gc != null) {
					gc.dispose();
				}
				display.dispose();
			}
			catch (Throwable t) {
			}
			finally {
				gc = null;
				display = null;
			}
		}
	}
	
	public abstract void stopGuiSession();
	public abstract void abortGuiSession();
}
