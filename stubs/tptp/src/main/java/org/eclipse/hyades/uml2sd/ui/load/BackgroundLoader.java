/*
 * Stand-in for TPTP's sequence diagram (UML2SD) background loader: runs loading tasks one after
 * another in a background job.
 */
package org.eclipse.hyades.uml2sd.ui.load;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class BackgroundLoader {

	private static final BackgroundLoader INSTANCE = new BackgroundLoader();

	/** Makes the tasks run one at a time, in order. */
	private final ISchedulingRule serial = new ISchedulingRule() {
		public boolean contains(ISchedulingRule rule) {
			return rule == this;
		}

		public boolean isConflicting(ISchedulingRule rule) {
			return rule == this;
		}
	};

	public static BackgroundLoader getInstance() {
		return INSTANCE;
	}

	public void newTask(final IRunnableWithProgress task) {
		Job job = new Job("Loading sequence diagram") { //$NON-NLS-1$
			protected IStatus run(IProgressMonitor monitor) {
				try {
					task.run(monitor);
				} catch (Exception e) {
					return Status.error(e.toString(), e);
				}
				return Status.OK_STATUS;
			}
		};
		job.setRule(serial);
		job.schedule();
	}
}
