package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.execution.core.impl.LTTestScript;
import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.IKAction;

/**
 * When Generating Java and KJava Code The class {@link SAPReporter} 
 * is used with the class {@link SAPReporterHost} that holds an instance 
 * of this class, each {@link SAPAction} container reporting to an instance
 * of the {@link SAPReporterHost} that has a {@link SAPReporter} child, the
 * SAPReporter is using caller/callee mechanism to find this specific instance.
 * SAPreporter defines all SAP trobleshooting fields.
 */
public class SAPReporter {	
	/*
	 * Verification logging
	 */
	private int vpPassCpt = 0;			// House giving access to the VPs
	private int vpFailCpt = 0;			//  statistics for the reporter group
	private int vpErrorCpt = 0;			//	
	
	public int getVpPass() {return vpPassCpt;}
	public int getVpFail() {return vpFailCpt;}
	public int getVpError() {return vpErrorCpt;}
		
	/**
	 * Codes 1, 2 and 3 count as pass, fail and error; any other value is ignored.
	 */
	public void setVpVerdict( int verdict) {
		switch (verdict) {
		case 1:	vpPassCpt++; 
		break;
		case 2:	vpFailCpt++; 
		break;
		case 3:	vpErrorCpt++;
		break;
		}				// end of switch
	}					// end of setVpVerdict( int )
	
	/*
	 * other reporting informations
	 */ 
	private long sapResponseTime = 0;
	/**
	 * All three time getters return 0 once any action has failed, so failed screens never report
	 * timings.
	 */
	public long getSapResponseTime() {
		return sapLastStatus ? sapResponseTime : 0;
	}
	public void setSapResponseTime(long tm) {
		// A zero time keeps the earlier value, so a later step with no measurement does not erase
		// one already set.
		if (tm != 0)
			sapResponseTime = tm;
	}					// end of setSapResponseTime()
	
	private long sapInterpretationTime = 0;
	public long getSapInterpretationTime() {
		return sapLastStatus ? sapInterpretationTime : 0;
	}
	public void setSapInterpretationTime(long tm) {
		if (tm != 0)
			sapInterpretationTime = tm;
	}						// end of setSapInterpretationTime()
	
	private long rptComputedTime = 0;
	public long getRptComputedTime() {
		return sapLastStatus ? rptComputedTime : 0;
		}
	public void setRptComputedTime(long tm) {
		if (tm != 0)
			rptComputedTime = tm;
	}															// end of setRptComputedTime()

	/*
	 * Computed fields
	 */
	public long getTestHealth() {
		// Example: (30 + 120) * 100 / 300 = 50, truncated by integer division. The result is -1 if
		// a time is unset or an action failed, and can exceed 100 when the SAP times exceed the
		// computed time.
		if (sapLastStatus && rptComputedTime > 0 && sapInterpretationTime > 0 && sapResponseTime > 0)
			return 100 * (sapInterpretationTime + sapResponseTime) / rptComputedTime;
		return -1;
	}
	private boolean sapLastStatus = true;	
	public boolean getSapLastStatus() {
		return sapLastStatus;
	}
	
	/*
	 * Action counters
	 */
	private int sapAttemptedActionCounter = 0;
	private int sapSucceedActionCounter = 0;
	public int getSapSucceedActionCounter() {
		return sapSucceedActionCounter;
	}
	public int getSapAttemptedActionCounter() {
		return sapAttemptedActionCounter;
	}
	
	public void setAttemptedActionCounters(boolean status) {
		sapAttemptedActionCounter++;
		if (status) sapSucceedActionCounter++;
		// Sticky: after one failed action the status stays false for the life of this reporter.
		sapLastStatus &= status;
	} //  end of setAttemptedActionCounters()
	
	/*
	 * finder/holder
	 */	
	public static SAPReporter getSapReporter( IKAction parent) {
		// The search starts at the action's parent, so the given action itself is never checked.
		IContainer start = parent.getParent(); 
		while (start != null) {
			if (start instanceof SAPReporterHost)
				return ((SAPReporterHost)start).getSapReporter();
			// The search stops at the test script, so a host above the script is never returned.
			if (start instanceof LTTestScript)
				return null;		// reached the test script without finding a host
			start = start.getParent();
		} 							// end of while( start != null)
		return null;				// No SAPReporterHost detected
	}								// end of getSAPReporter( IKAction)

}									// end of class SAPReporter
