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
import org.eclipse.ui.internal.progress.PendingUpdateAdapter;
import org.eclipse.ui.progress.DeferredTreeContentManager;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.WorkbenchJob;

/**
 * Extended <code>DeferredTreeContentManager</code> so called listeners are
 * notified when the content of a node is fetched.
 *
 */
public class DeferredTreeNotifyingContentManager extends DeferredTreeContentManager {

	private Set _listeners;
	/**
	 * Maps each placeholder to the parent whose children it stands for, from the start of a fetch
	 * until its placeholder is cleared.
	 */
	private Map _parents;
	private AbstractTreeViewer _viewer;

	public DeferredTreeNotifyingContentManager(ITreeContentProvider provider, AbstractTreeViewer viewer) {
		super(provider, viewer);
		
		_listeners = new HashSet();
		_parents = new HashMap();
		_viewer = viewer;
	}
	
	/**
	 * Adds a listener to this manager so it can be notified when a node's fetch job is done.
	 * @param listener listener
	 */
	public synchronized void addListener(IDeferredFetchCompletionListener listener) {
		if (listener != null) {
			_listeners.add(listener);
		}
	}
	
	/** Removes a listener */
	public synchronized void removeListener(IDeferredFetchCompletionListener listener) {
		if (listener != null) {
			_listeners.remove(listener);
		}
	}
	
	/**
	 * Clears the placeholder, redraws the tree and notifies the listeners
	 * that the placeholder's parent has been fetched.
	 */
	protected void runClearPlaceholderJob(final PendingUpdateAdapter placeholder) {
		final Object parent;
		synchronized (this) {
			// Each entry is removed as it is read, so the map only holds fetches still in
			// progress.
			parent = _parents.get(placeholder);
			_parents.remove(placeholder);
		}
		
		super.runClearPlaceholderJob(placeholder);
		
		// make sure editor's UI is being refreshed before invoking the listeners.
		Job refreshJob = new WorkbenchJob("job.refresh.tree") { //$NON-NLS-1$
			public IStatus runInUIThread(IProgressMonitor monitor) {
				((TreeViewer) _viewer).getTree().redraw();
				return Status.OK_STATUS;
			}
		};
		refreshJob.setSystem(true);
		refreshJob.schedule();
		try {
			// Blocks until the redraw has run, so listeners see a drawn tree; the manager's
			// lock is not held meanwhile.
			refreshJob.join();
		} catch (InterruptedException e) {
			// do nothing
		}
		
		// notify registered listeners
		Iterator iter;
		synchronized (this) {
			iter = new HashSet(_listeners).iterator();
		}
		while (iter.hasNext()) {
			IDeferredFetchCompletionListener next = (IDeferredFetchCompletionListener) iter.next();
			next.fetchCompleted(parent);
		}
	}
	
	// overridden so parent objects can be traced through placeholder.
	protected void startFetchingDeferredChildren(Object parent, IDeferredWorkbenchAdapter adapter, PendingUpdateAdapter placeholder) {
		synchronized (this) {
			// Recorded before the fetch starts, so the entry exists when the clear job looks it
			// up.
			_parents.put(placeholder, parent);
		}
		super.startFetchingDeferredChildren(parent, adapter, placeholder);
	}
	
}
