package com.ibm.rpa.internal.ui.linking;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.uml2sd.trace.selection.IEObjectSelection;

/**
 * Subclass of TimeSelection which adds TRC specific adjustments for the target agent to accomodate
 * times for agents reporting as the result of launching a host/agent at different times.
 */
public class TraceTimeSelection extends TimeSelection {

	/**
	 * Time selection spanning the given method invocation.
	 * 
	 * @param fmi
	 */
	public TraceTimeSelection(TRCFullMethodInvocation fmi) {
		// Start must be set first, because the end-time helpers fall back to the startTime field.
		startTime = getAbsoluteStartTime(fmi);
		endTime = getAbsoluteEndTime(fmi);
		anObject = fmi;
	}
	public TraceTimeSelection(TRCThread thread) {
		startTime = getAbsoluteStartTime(thread);
		endTime = getAbsoluteEndTime(thread);
		anObject = thread;
	}

	/**
	 * Compute and set times for given TRC timing info.
	 * Accounts for the start time of the host profiling session
	 * 
	 * @param eSelection
	 */
	public TraceTimeSelection(IEObjectSelection eSelection) {
		// Unlike the factory, this constructor never yields null for other types.
		EObject eObject = eSelection.getEObject();
		if (eObject instanceof TRCFullMethodInvocation) {
			startTime = getAbsoluteStartTime((TRCFullMethodInvocation) eObject);
			endTime = getAbsoluteEndTime((TRCFullMethodInvocation) eObject); 
			anObject = eObject;
		} else if (eObject instanceof TRCThread) {
			startTime = getAbsoluteStartTime((TRCThread)eObject);
			endTime = getAbsoluteEndTime((TRCThread)eObject);
			anObject = eObject;
		} else {
			// This is an unsupported object type 
			startTime = 0;
			endTime = 0;
			anObject = null;
		}
	}

	/**
	 * 
	 * @param trm
	 * @return The start time of the method trm in milliseconds
	 */
	private double getAbsoluteStartTime(TRCFullMethodInvocation trm) {
		// Entry offset plus agent start, both scaled by 1000. For example, entry 2.5 and agent
		// start 1000 give 1002500.
		double absTime = (trm.getEntryTime() * 1000) 
		+ (trm.getProcess().getAgent().getStartTime() * 1000);
		return absTime;
	}
	/**
	 * 
	 * @param trm
	 * @return The end time of the method trm in milliseconds
	 */
	private double getAbsoluteEndTime(TRCFullMethodInvocation trm) {
		double absTime = (trm.getExitTime() * 1000);
		if (absTime == 0) { //This may mean that the exit time for the method was not set
			// A zero exit time gives a zero-length selection at the start time.
			absTime = startTime;
		} else {
			absTime += (trm.getProcess().getAgent().getStartTime() * 1000);
		}
		return absTime;
	}
	/**
	 *
	 * @param thread
	 * @return The start time of the thread in milliseconds
	 */
	private double getAbsoluteStartTime(TRCThread thread) {
		// Uses the same scaling as for methods: the thread offset plus the agent start, both times
		// 1000.
		double absTime = (thread.getStartTime() * 1000) 
			+ (thread.getProcess().getAgent().getStartTime() * 1000);
		return absTime;
	}

	/**
	 * 
	 * @param thread
	 * @return The end time of the thread in milliseconds
	 */
	private double getAbsoluteEndTime(TRCThread thread) {
		double absTime = (thread.getStopTime() * 1000);
		if (absTime == 0) { //This may mean that the stop time for the thread was not set
			// A zero stop time gives a zero-length selection at the start time.
			absTime = startTime;
		} else {
			absTime += (thread.getProcess().getAgent().getStartTime() * 1000);
		}
		return absTime;
	}
}
