/*
 * Retries applying a time selection to a sequence diagram until the diagram's frame changes. Each
 * job records the view's frame when it is built. shouldRun lets the job run only once the view's
 * frame is a different non-null object, and otherwise schedules a fresh job one second later. A
 * class-wide counter, raised by every constructor and reset on success, makes shouldSchedule
 * refuse a job once the limit is passed, which ends the retry chain.
 */
package com.ibm.rpa.internal.ui.jobs;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.linking.TimeSelection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.hyades.uml2sd.trace.loaders.TraceInteractions;
import org.eclipse.hyades.uml2sd.ui.core.Frame;
import org.eclipse.hyades.uml2sd.ui.view.SDView;

/**
 * This class acts as a delayed job that applies the time selection to the
 * sequence diagram once its frame has changed.
 */
public class DelayedSDTimeSelectionJob extends Job {
	private static final String JOB_NAME = RPAUIMessages.linkerDelayedSDTimeSelectionJobJobName;
	private static final int MAX_JOB_COUNT = 5;
	/**
	 * Shared by all instances and guarded by the class lock; it counts the jobs built since the
	 * last success or refusal.
	 */
	private static int jobRunCount = 0;
	
	private SDView mySDView = null;
	private Frame mySDFrame = null;
	private TimeSelection myTimeSelection;
	
	public DelayedSDTimeSelectionJob(TimeSelection timeSelection, SDView sdView) {
		super(JOB_NAME);
		
		synchronized (DelayedSDTimeSelectionJob.class) {
			jobRunCount++;
		}
		
		myTimeSelection = timeSelection;
		mySDView = sdView;
		mySDFrame = getSDFrame();
	}
	
	private boolean checkJobPreconditions() {
		if (hasFrameChanged()) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean shouldSchedule() {
		synchronized (DelayedSDTimeSelectionJob.class) {
			// With one chain alone, the first job makes the count 1 and each retry adds one, so
			// the sixth job sees 6 > 5, resets the count to 0 and is not scheduled.
			if (jobRunCount > MAX_JOB_COUNT) {
				jobRunCount = 0;
				return false;
			}
		}
		
		return true;
	}
	
	public boolean shouldRun() {
		boolean shouldRun = super.shouldRun();

		shouldRun = shouldRun && checkJobPreconditions();
		
		if (!shouldRun) {
			// re-schedule
			Job newJob = new DelayedSDTimeSelectionJob(myTimeSelection,mySDView);
			// The new job captures the frame as it is now, so the next check waits for a change
			// after this moment.
			newJob.schedule(1000);
		} else {
			synchronized (DelayedSDTimeSelectionJob.class) {
				jobRunCount = 0;
			}
		}
		
		return shouldRun;
	}
	
	protected IStatus run(IProgressMonitor monitor) {
		setTimeSelection();
		
		return Status.OK_STATUS;
	}
	
	private Frame getSDFrame() {
        if (mySDView != null)
            return mySDView.getFrame();
        else 
            return null;
    }
	
	private boolean hasFrameChanged() {
        Frame currentFrame = getSDFrame();
        // Frames are compared by identity, and a current frame of null never counts as a change.
        if (mySDFrame == null)
            if (currentFrame != null)
                return true;
            else
                return false;
        else if (currentFrame != null && mySDFrame != currentFrame)
            return true;
        else 
            return false;
    }
	
	private void setTimeSelection() {
		TraceInteractions.getInstance().selectionChanged(null, myTimeSelection);
	}
}
