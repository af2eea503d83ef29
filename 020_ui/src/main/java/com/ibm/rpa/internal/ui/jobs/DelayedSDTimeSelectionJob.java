package com.ibm.rpa.internal.ui.jobs;

import com.ibm.rpa.internal.core.RpaTracer;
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
 * This class creates a job that applies a new TimeSelection 
 * to the Sequence Diagram View.  This job will preliminarily 
 * check to see if the SD frame has changed (i.e. the time selection 
 * that is about to be applied was indeed meant for it) and if 
 * the conditions are not ok, the job will re-schedule itself to 
 * run again at a later time
 */
public class DelayedSDTimeSelectionJob extends Job {
  
  private RpaTracer tracer = RpaTracer.getTracer(this.getClass());
  private static final String JOB_NAME = RPAUIMessages.getString("linker.DelayedSDTimeSelectionJob.jobName"); //$NON-NLS-1$
  private static final int MAX_JOB_COUNT = 5;
  /**
   * Shared by all instances. Every construction increments it, and a run that passes its checks
   * resets it.
   */
  private static int jobRunCount = 0;  
  private SDView mySDView = null;
  private Frame mySDFrame = null;
  private TimeSelection myTimeSelection;
  
  /**
   * Constructor
   * @param timeSelection TimeSelection to be applied
   * @param sdView sequence diagram view
   */
  public DelayedSDTimeSelectionJob(TimeSelection timeSelection, SDView sdView) {
    super(JOB_NAME);
    synchronized (DelayedSDTimeSelectionJob.class) {
      jobRunCount++;
    }
    this.myTimeSelection = timeSelection;
    this.mySDView = sdView;
    // The frame seen at construction is the baseline that later checks compare against.
    this.mySDFrame = getSDFrame();    
  }
  
  private boolean checkJobPreconditions() {
    return hasFrameChanged();
  }
  
  /**
   * Once more than five jobs have been created since the last real run, scheduling is refused and
   * the count starts over.
   */
  public boolean shouldSchedule() {
    synchronized (DelayedSDTimeSelectionJob.class) {
      if (jobRunCount > MAX_JOB_COUNT) {
        jobRunCount = 0;
        if (tracer.isDebugEnabled()) 
          tracer.debug("Job waited too long, not scheduled"); //$NON-NLS-1$
        return false;
      }
    }
    if (tracer.isDebugEnabled()) 
      tracer.debug("Job scheduled"); //$NON-NLS-1$
    return true;
  }
  
  public boolean shouldRun() {    
    boolean shouldRun = false;
    shouldRun = super.shouldRun() && checkJobPreconditions();
    if (! shouldRun) {
      // Retries with a fresh job after 1000 ms. Its constructor takes the current frame as the new
      // baseline, so it waits for a further change.
      new DelayedSDTimeSelectionJob(this.myTimeSelection, this.mySDView).schedule(1000);
    }
    else {
      synchronized (DelayedSDTimeSelectionJob.class) {
        jobRunCount = 0;
      }
    }
    if (tracer.isDebugEnabled()) 
      tracer.debug("Job will run : "+shouldRun); //$NON-NLS-1$
    return shouldRun;
  }

  protected IStatus run(IProgressMonitor monitor) {
    setTimeSelection();
    return Status.OK_STATUS;
  }
  
  private Frame getSDFrame() {
    if (this.mySDView != null) {
      return this.mySDView.getFrame();
    }
    else {
      return null;
    }
  }
  
  /**
   * True only when a frame exists now and is a different object from the baseline. A frame that
   * disappears counts as unchanged.
   */
  private boolean hasFrameChanged() {
    Frame currentFrame = getSDFrame();
    
    if (tracer.isDebugEnabled()) 
      tracer.debug("Checking if frame has changed: "+currentFrame); //$NON-NLS-1$
    
    if (mySDFrame == null) {
      if (currentFrame != null) {
        return true;
      }
      else {
        return false;
      }
    }
    else if (currentFrame != null && (mySDFrame != currentFrame)) {
        return true;
    }
    else {
      return false;
    }
  }
  
  private void setTimeSelection() {
    TraceInteractions.getInstance().selectionChanged(null, myTimeSelection);
  }

}
