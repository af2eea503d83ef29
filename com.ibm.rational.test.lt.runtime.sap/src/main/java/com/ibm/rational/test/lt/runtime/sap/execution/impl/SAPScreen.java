/*
 * Runs one SAP screen as a container and records its per-screen statistics under a "SAP_Screens"
 * statistics tree shared by every SAPScreen instance. The constructor builds the shared subtrees
 * once, double-checked on statMutex, then takes this screen's own statistics from them by screen
 * name. Child actions report into the SAPReporter this screen owns, which they reach through
 * SAPReporterHost. execute() counts the start and then runs the children. wrapUp() afterwards
 * turns the reporter's status, times, action counters and verification verdicts into statistics,
 * and getStartEvent() builds the screen's start event, with a screen shot attached when the screen
 * is kept.
 */
package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.Container;
import com.ibm.rational.test.lt.kernel.engine.impl.Engine;
import com.ibm.rational.test.lt.kernel.services.util.TESUtil;
import com.ibm.rational.test.lt.kernel.statistics.IScalar;
import com.ibm.rational.test.lt.kernel.statistics.IStat;
import com.ibm.rational.test.lt.kernel.statistics.IStatTree;
import com.ibm.rational.test.lt.kernel.statistics.impl.Distribution;
import com.ibm.rational.test.lt.kernel.statistics.impl.StatType;
import com.ibm.rational.test.lt.runtime.sap.SapRuntimeSubComponent;
import com.ibm.rational.test.lt.runtime.sap.common.Util;

import java.io.File;

import org.eclipse.hyades.test.common.event.EventProperty;
import org.eclipse.hyades.test.common.event.TypedEvent;

public class SAPScreen extends Container implements SAPReporterHost {

	/*
	 * Static Statistics
	 */
	private static Object statMutex = new Object();
	/**
	 * Acts as the flag for the double-checked initialisation and is assigned last, so a thread
	 * that reads it as non-null through the volatile also sees the subtrees assigned before it.
	 */
	private static volatile IStatTree statsRoot = null;
	/**
	 * Shared parent nodes, one per metric kind; each screen adds a child under them named after
	 * the screen.
	 */
	private static IStatTree statScreens = null;
	private static IStatTree statScreensRT = null;
	private static IStatTree statScreensVPs = null;
	// for detailed statistics (by tree basis) for the new SAP statistics
	private static IStatTree statScreensIT = null;
	private static IStatTree statScreensCT = null;
	private static IStatTree statTestHealth = null;
	private static IStatTree statScreenHealth = null;
	private static IStatTree statScreenStarted = null;
	private static IStatTree statScreenCompleted = null;
	private static IStatTree statActionAttempted = null;
	private static IStatTree statActionSucceed = null;

	/*
	 * Object Statistics
	 */
	private Distribution requestTime = null;
	/**
	 * Per-screen statistics; any of them stays null when its shared subtree could not be obtained.
	 */
	private IStat interpretationTime = null;	
	// HealthCenter counters
	private IStat computedTime = null;
	private IStat testHealth = null;
	private IStat screenHealth = null;
	private IScalar started = null; 				
	private IScalar completed = null; 				
	private IScalar actionAttempted = null; 		
	private IScalar actionSucceed;
	// For VPs statistics
	private IStatTree VPs = null;						// root for VP statistics
	private IScalar VPsPass = null;
	private IScalar VPsFail = null;
	private IScalar VPsError = null;
	
	/**
	 * Rebuilt on every getStartEvent() call and set to null when building it fails.
	 */
	private TypedEvent startEvent = null;
	
	/**
	 * When true, start, completion, health, time and action statistics are skipped; verification
	 * point counts are still submitted by wrapUp().
	 */
	private final boolean removeFromStats;
	private final boolean keepScreen;

	/**
	 * Create the SAP screen and initialize its statistics under the shared SAP statistics tree.
	 * @param parent
	 * @param name the screen name
	 * @param id
	 * @param sapRemoveFromStats true/false user selection
	 * @param sapKeepScreenOption true/false user selection
	 */
	public SAPScreen(final IContainer parent, String name, String id, 
			boolean sapRemoveFromStats,
			boolean sapKeepScreenOption) {
		super(parent, name, id);	
         
		removeFromStats = SAPTestScript.isRecordFromPlaybackMode() || sapRemoveFromStats;
		keepScreen = sapKeepScreenOption;
		

		
		try {
	         
			// If getStatTree() returns null, statsRoot stays null and the next constructed screen
			// tries again.
			if ( statsRoot == null) {
				synchronized (statMutex) {
					if ( statsRoot == null) {
						IStatTree root =  getStatTree();		   			
						if ( root != null) {
							statScreens = root.getStat("SAP_Screens", StatType.STRUCTURE);
							// When the "SAP_Screens" node is missing, statsRoot is still set
							// below, so no later screen retries and every per-screen statistic
							// stays null.
							if (statScreens != null) {
								statScreensRT = statScreens.getStat("SAP_Request_Response_Time", StatType.STRUCTURE);
								statScreensIT = statScreens.getStat("SAP_Request_Interpretation_Time", StatType.STRUCTURE);
								statScreensCT = statScreens.getStat("SAP_Request_Computed_Time", StatType.STRUCTURE);
								statTestHealth = statScreens.getStat("SAP_Test_Health", StatType.STRUCTURE);
								statScreenHealth = statScreens.getStat("SAP_Screen_Health", StatType.STRUCTURE);
								statScreenStarted = statScreens.getStat("SAP_Screen_Started", StatType.STRUCTURE);
								statScreenCompleted = statScreens.getStat("SAP_Screen_Completed", StatType.STRUCTURE);
								statActionAttempted = statScreens.getStat("SAP_Action_Attempted", StatType.STRUCTURE);
								statActionSucceed = statScreens.getStat("SAP_Action_Succeed", StatType.STRUCTURE);
								statScreensVPs = statScreens.getStat("SAP_Verification_Points", StatType.STRUCTURE);
							}					// end of if( statScreens != null)
							statsRoot = root;
						} 					// end of if( statRoot != null)
					}		// enf of if( statRoot == null)
				}			// end of synchronized section
			}				// end of if( statRoot == null)				

			if (statScreensRT != null)
				requestTime = statScreensRT.getDistribution(name);
			if (statScreensIT != null)
				interpretationTime = (IStat)statScreensIT.getStat(name, StatType.RANGE);
			if (statScreensCT != null)
				computedTime = (IStat)statScreensCT.getStat(name, StatType.RANGE);
			if (statTestHealth != null)
				testHealth = (IStat)statTestHealth.getStat(name, StatType.RANGE);
			if (statScreenHealth != null)
				screenHealth = (IStat)statScreenHealth.getStat(name, StatType.RANGE);
			if (statScreenStarted != null)
				started = (IScalar)statScreenStarted.getStat(name, StatType.SCALAR);
			if (statScreenCompleted != null)
				completed = (IScalar)statScreenCompleted.getStat(name, StatType.SCALAR);
			if (statActionAttempted != null)
				actionAttempted = (IScalar)statActionAttempted.getStat(name, StatType.SCALAR);
			if (statActionSucceed != null)
				actionSucceed = (IScalar) statActionSucceed.getStat(name, StatType.SCALAR);
			if (statScreensVPs != null)
				VPs = statScreensVPs.getStat(name, StatType.STRUCTURE);
			if (VPs != null) {
				VPsPass = (IScalar) VPs.getStat("PASS", StatType.SCALAR);
				VPsFail = (IScalar) VPs.getStat("FAIL", StatType.SCALAR);
				VPsError = (IScalar) VPs.getStat("ERROR", StatType.SCALAR);
			}						// end of if( vps != null)

			setHistoryType(40);
           
		} catch (Throwable t) {
			// A failure here is logged rather than thrown, so the screen is still built, possibly
			// with some statistics left null.
			SapRuntimeSubComponent.log("RPSF0006E_SCREEN_INIT_EXCEPTION", t);
		} 							// end of try .. catch
	} 								// end of class constructor
	
	@Override
	public void execute() {
		try {
			// The start count is submitted before the children run; the finally block makes sure
			// the children still run if submitting throws.
			if (!removeFromStats)
				submitIScalarIncrement("RPSF0010I_SUBMIT_SCREEN_STARTED", started, 1);
		} catch ( Throwable t) {
			SapRuntimeSubComponent.log("RPSF0005E_SCREEN_START_EXCEPTION", t);
		} finally {
			super.execute();
		}
	} 								// end of execute()

	private void addScreenShot(TypedEvent startEvent) {
		// No screen shot in record-from-playback mode. Otherwise the session's temporary file
		// becomes an annotation, and the file is deleted whether or not the annotation was
		// created.
		if (! SAPTestScript.isRecordFromPlaybackMode()) {
			SAPSession sapSession = SAPAction.getVirtualUserSapSession(this);

			if ( sapSession != null) {
				File tempFile = sapSession.getScreenShot();
				if ( tempFile != null) {
					EventProperty annotationProp =
						SAPUtils.createAnnotatedEventProperty( getHistory(), "SapScreenShot", tempFile);
					if ( annotationProp != null) {
						startEvent.getProperties().add(annotationProp);
					}
					SAPSession.deleteFile(tempFile);
				}
			}
		}
	}

	/**
	 * Builds the screen start event. When the test is aborted the event carries
	 * the abort message, otherwise a screen shot is attached if the screen is kept.
	 */
	public TypedEvent getStartEvent() {
		try {
			startEvent = new TypedEvent();
			startEvent.setType( 0);	
			startEvent.setEventType( "com.ibm.rational.test.lt.sap.event.screen");
			startEvent.setOwnerId( getId());
			startEvent.setName(getName());
			startEvent.setParentId( getParent().getId());
			// On abort a failed attempt is recorded, which clears the reporter's last status, so
			// wrapUp() will submit a screen health of 0 instead of completion and time data.
			if ( SAPTestScript.testIsAborted( this)) {
				startEvent.setText( SapRuntimeSubComponent.getResourceString("RPSF0203E_EXECUTION_ABORTED"));
				sapReporter.setAttemptedActionCounters(false);
			} else {
				if (keepScreen) {
					addScreenShot(startEvent);
				}
			}
		} catch ( Throwable t) {
			// Failed to log event
			startEvent = null;
			SapRuntimeSubComponent.log("RPSF0005E_SCREEN_START_EXCEPTION", t);
			Util.trace(t);
		}
		return startEvent;
	} 								// end of getStartEvent()
	
	/**
	 * Rolls up the verdicts using the container pass-through roll up.
	 */
	public boolean rollUpVerdicts() {
		return super.passThroughRollUp();
	}
	
	private void submitIScalarIncrement(String messageId, IScalar stat, long increment){
		// Nothing is logged or submitted unless statistics at level 40 are being reported.
		if (wouldReportStatistics(40)) {                    
			SapRuntimeSubComponent.log(messageId);
			stat.increment(increment);
		}
	}

	private void submitIStatData(String messageId, IStat stat, long data){
		if (wouldReportStatistics(40)) {
			SapRuntimeSubComponent.log(messageId);
			stat.submitDataPoint(data);
		}
	}
	
	@Override
	public void wrapUp() {
		super.wrapUp();
		
		// A requested stop skips every statistic, including the verification point counts.
		if ( stopRequested) return;
				
		//-- Compute and send aggregate statistics
		if ( !removeFromStats) {
			// The reporter returns its times only while its last status is true, so a screen where
			// any action failed contributes only a health of 0.
			if (sapReporter.getSapLastStatus()) {
				submitIScalarIncrement("RPSF0011I_SUBMIT_SCREEN_COMPLETED", completed, 1);
				submitIStatData("RPSF0015I_SUBMIT_SCREEN_HEALTH", screenHealth, 100);
				submitIStatData("RPSF0002I_SUBMIT_SCREEN_RT", requestTime, sapReporter.getSapResponseTime());
				submitIStatData("RPSF0003I_SUBMIT_SCREEN_IT", interpretationTime, sapReporter.getSapInterpretationTime());
				submitIStatData("RPSF0018I_SUBMIT_SCREEN_CT", computedTime, sapReporter.getRptComputedTime());
				// Example: interpretation 200, response 300 and computed 1000 give 100 * 500 /
				// 1000 = 50, which is submitted. A sum of 1200 gives 120, which is dropped by the
				// range check, and -1 means one of the times was zero.
				long testHealthValue = sapReporter.getTestHealth();
				if (testHealthValue >= 0 && testHealthValue <= 100) {
					submitIStatData("RPSF0019I_SUBMIT_SCREEN_TH", testHealth, testHealthValue);
				}
				
				// Track SAP response time as NetServer time
				try {
					// The SAP response time counts as server time only in schedule runs; a failure
					// here is traced and does not stop the remaining statistics.
					if (Engine.getInstance().isScheduleRun()) {
						TESUtil.addNetServerTime(sapReporter.getSapResponseTime());
					}
				} catch (Throwable e) {
					Util.trace(e);
				}
			} else {
				submitIStatData("RPSF0015I_SUBMIT_SCREEN_HEALTH", screenHealth, 0);
			}

			// Action counts need reporting level 60, on top of the level 40 check inside
			// submitIScalarIncrement.
			if (wouldReportStatistics(60)) {					
				submitIScalarIncrement("RPSF0013I_SUBMIT_ACTION_ATTEMPTED", actionAttempted, sapReporter.getSapAttemptedActionCounter());
				submitIScalarIncrement("RPSF0014I_SUBMIT_ACTION_SUCCEED", actionSucceed, sapReporter.getSapSucceedActionCounter());
			}											
		}
		
		//-- Record verification points
		if (sapReporter.getVpPass() + sapReporter.getVpFail() + sapReporter.getVpError() > 0) {
			submitIScalarIncrement("RPSF0007I_SUBMIT_SCREEN_VP_PASS", VPsPass, sapReporter.getVpPass());
			submitIScalarIncrement("RPSF0008I_SUBMIT_SCREEN_VP_FAIL", VPsFail, sapReporter.getVpFail());
			submitIScalarIncrement("RPSF0009I_SUBMIT_SCREEN_VP_ERROR", VPsError, sapReporter.getVpError());	
		}		
	} // end of wrapUp()
	
	/**
	 * Each screen instance starts with fresh counters, and the child actions under it find this
	 * reporter through getSapReporter().
	 */
	private final SAPReporter sapReporter = new SAPReporter();
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.lt.runtime.sap.execution.impl.SAPReporterHost#getSapReporter()
	 */
	public SAPReporter getSapReporter() {
		return sapReporter;
	} // end of getSAPReporter()
	
} // end of class SAPScreen
