/*
 * Extends the JFace deferred tree content manager so that registered listeners hear when a
 * background fetch of a parent's children has finished. When a fetch starts, the placeholder is
 * mapped to its parent. When the placeholder is cleared, that mapping is removed and the
 * superclass clears the placeholder. A UI job then redraws the tree and is waited on, and finally
 * each listener's fetchCompleted receives the parent.
 */
package com.ibm.rpa.internal.ui.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.progress.DeferredTreeContentManager;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.PendingUpdateAdapter;
import org.eclipse.ui.progress.WorkbenchJob;

public class DeferredTreeNotifyingContentManager
    extends DeferredTreeContentManager
{
    /**
     * _listeners is guarded by this instance's lock, while _parents is guarded by its own lock.
     */
    private Set                 _listeners = new HashSet();
    private Map                 _parents   = new HashMap();
    /**
     * Must be a TreeViewer at runtime, because the redraw job casts it to one.
     */
    private AbstractTreeViewer  _viewer;

    public DeferredTreeNotifyingContentManager(ITreeContentProvider provider, AbstractTreeViewer viewer)
    {
        super(provider, viewer);
        
        _viewer = viewer;
    }
    
    /**
     * Null is ignored, and because this is a set, adding the same listener twice registers it
     * once.
     */
    public synchronized void addListener(IDeferredFetchCompletionListener listener)
    {
        if (listener != null)
        {
            _listeners.add(listener);
        }
    }
    
    public synchronized void removeListener(IDeferredFetchCompletionListener listener)
    {
        if (listener != null)
        {
            _listeners.remove(listener);
        }
    }

    protected void runClearPlaceholderJob(PendingUpdateAdapter placeholder)
    {  
        Object parent = null;
        
        synchronized(_parents)
        {
            // If the placeholder was never recorded, parent stays null and listeners receive null.
            parent = _parents.get(placeholder);
            _parents.remove(placeholder);
        }
        
        super.runClearPlaceholderJob(placeholder);
        
        Job refreshJob = new WorkbenchJob("job.refresh.tree")
        {
            public IStatus runInUIThread(IProgressMonitor monitor)
            {
                ((TreeViewer)_viewer).getTree().redraw();
                return Status.OK_STATUS;
            }
        };
        
        // Marked as a system job, so it does not appear in the progress UI. The join blocks until
        // the redraw has run, so listeners are notified only after the repaint; an interrupted
        // wait skips that guarantee.
        refreshJob.setSystem(true);
        refreshJob.schedule();
        
        try
        {
            refreshJob.join();
        }
        catch (InterruptedException e)
        {
        }
        
        // The instance lock, held only while notifying, keeps listener adds and removes out and
        // lets only one completion notify at a time.
        synchronized(this)
        {
            Iterator iter = _listeners.iterator();
            while(iter.hasNext())
            {
                IDeferredFetchCompletionListener next = (IDeferredFetchCompletionListener)iter.next();
                // Listeners run on the thread that called runClearPlaceholderJob, not inside the
                // UI job.
                next.fetchCompleted(parent);
            }
        }
    }

    protected void startFetchingDeferredChildren(Object parent, IDeferredWorkbenchAdapter adapter, PendingUpdateAdapter placeholder)
    {
        synchronized(_parents)
        {
            // The mapping is recorded before the superclass starts the fetch, so it already exists
            // when completion clears the placeholder.
            _parents.put(placeholder, parent);
        }
        
        super.startFetchingDeferredChildren(parent, adapter, placeholder);
    }
}
