package com.ibm.rpa.internal.ui.linking;

import com.ibm.rpa.internal.core.RpaTracer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCThread;
import org.eclipse.hyades.uml2sd.trace.selection.IEObjectSelection;

/**
 * Selection times are absolute milliseconds: (relative time in seconds + agent start in seconds) *
 * 1000. For example, entry 2.5 with agent start 1000 gives 2500 + 1000000 = 1002500.
 */
public class TraceTimeSelection extends TimeSelection {

	/** Tracer for this class */
	private RpaTracer tracer = RpaTracer.getTracer(this.getClass());

	/**
	 * Create new selection including a single method invocation
	 * @param fmi method invocation in selection 
	 */
	public TraceTimeSelection(TRCFullMethodInvocation fmi) {
		// Start must be assigned before end, because getAbsoluteEndTime falls back to the
		// startTime field when the exit time is zero.
		this.startTime = getAbsoluteStartTime(fmi);
		this.endTime = getAbsoluteEndTime(fmi);
		this.anObject = fmi;		
	}

	/**
	 * Create new selection including a single thread
	 * @param thread thread in selection 
	 */
	public TraceTimeSelection(TRCThread thread) {
		// Start must be assigned before end, because getAbsoluteEndTime falls back to the
		// startTime field when the stop time is zero.
		this.startTime = getAbsoluteStartTime(thread);
		this.endTime = getAbsoluteEndTime(thread);
		this.anObject = thread;
	}

	/**
	 * Create new selection from a IEObjectSelection trace selection.
	 * This is used to create a time selection from a selection in the
	 * Hyades Timed Sequence Diagram.  We extract the selected object (if
	 * it's a suitable type) and determine the time range i.e. the time
	 * period the object was active for.
	 * 
	 * @param eSelection Current trace selection in HTSD.
	 */
	public TraceTimeSelection(IEObjectSelection eSelection) {
		EObject eObject = eSelection.getEObject();

		if (eObject instanceof TRCFullMethodInvocation) {
			// Same order as the single-object constructors: startTime first, so the end time can
			// fall back to it.
			this.startTime = getAbsoluteStartTime((TRCFullMethodInvocation)eObject);
			this.endTime = getAbsoluteEndTime((TRCFullMethodInvocation)eObject);
			this.anObject = eObject;
		} else if (eObject instanceof TRCThread) {
			this.startTime = getAbsoluteStartTime((TRCThread)eObject);
			this.endTime = getAbsoluteEndTime((TRCThread)eObject);
			this.anObject = eObject; 
		} else {
			if (tracer.isDebugEnabled()) {
				tracer.debug("Unexpected selection: " + eObject.getClass().getName());
			}
			// Any other type yields an empty 0..0 range with no object.
			this.startTime = 0;
			this.endTime = 0;
			this.anObject = null;
		}
	}

	/**
	 * Calculate and return time when method invocation became active
	 * @param trm Method invocation to query.
	 */
	private double getAbsoluteStartTime(TRCFullMethodInvocation trm) {
		// Convert all times from seconds to ms.. add timestamp from
		// agent start to required times to get absolute
		// start/stop times.
		double absTime = (trm.getEntryTime() * 1000)
			+ (trm.getProcess().getAgent().getStartTime() * 1000);

		return absTime;
	}

	/**
	 * Calculate and return time when method invocation became inactive.
	 * If the method invocation has no exit time (incomplete trace)
	 * than return the start time.
	 * @param trm Method invocation to query.
	 */
	private double getAbsoluteEndTime(TRCFullMethodInvocation trm) {
		// Convert all times from seconds to ms.. add timestamp from
		// agent start to required times to get absolute
		// start/stop times.
		double absTime = (trm.getExitTime() * 1000);
		// A zero exit time gives end == start, so an unfinished invocation is a zero-length range
		// rather than one ending at the agent start.
		if (absTime == 0) {
			// Absence of exit time indicates invocation still running
			// or an incomplete trace, so set the end
			// time to same as start time. (prevents very large times
			// due to exit time of zero getting mistaken for a real time).
			absTime = startTime;
		} else {
			absTime += (trm.getProcess().getAgent().getStartTime() * 1000);
		} // if
		return absTime;
	}

	/**
	 * Calculate and return time when thread became active
	 * @param thread Thread to query.
	 */
	private double getAbsoluteStartTime(TRCThread thread) {
		// Convert all times from seconds to ms.. add timestamp from
		// agent start to required times to get absolute
		// start/stop times.
		double absTime = (thread.getStartTime() * 1000)
			+ (thread.getProcess().getAgent().getStartTime() * 1000);

		return absTime;
	}

	/**
	 * Calculate and return time when thread became inactive.
	 * If the thread has no stop time (incomplete trace)
	 * than return the start time.
	 * @param thread Thread to query.
	 */
	private double getAbsoluteEndTime(TRCThread thread) {
		// Convert all times from seconds to ms.. add timestamp from
		// agent start to required times to get absolute
		// start/stop times.
		double absTime = thread.getStopTime() * 1000;
		// A zero stop time gives end == start, so an unfinished thread is a zero-length range.
		if (absTime == 0) {
			// Absence of stop time indicates thread still running
			// or an incomplete trace, so set the end
			// time to same as start time. (prevents very large times
			// due to stop time of zero getting mistaken for a real time).
			absTime = startTime;
		} else {
			absTime += (thread.getProcess().getAgent().getStartTime() * 1000);
		} // if
		return absTime;
	}

	
}
