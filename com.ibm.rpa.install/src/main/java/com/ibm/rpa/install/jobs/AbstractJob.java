package com.ibm.rpa.install.jobs;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Base for jobs that drive one table row: while the job runs, its row is greyed out, marked busy
 * and deselected, and afterwards the colour is restored. Subclasses must set _item before the job
 * is scheduled, because the listener uses it.
 */
public abstract class AbstractJob extends Job {

	protected TableItem _item;	
	protected Color _itemColour;
	/**
	 * Display.getCurrent() is null off the UI thread, so this class must first be loaded on the UI
	 * thread.
	 */
	public static final Color ITEM_GRAYED_OUT = Display.getCurrent().getSystemColor(SWT.COLOR_GRAY);

	public AbstractJob(String name) {
		super(name);
		
		final JobChangeAdapter adapter = new JobChangeAdapter() {
			public void aboutToRun(IJobChangeEvent event) {
				// This code is executed BEFORE 'run()' from the right following job.
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						// Saved here so done() can restore the row's original colour.
						_itemColour = _item.getForeground();
						// greys out the item
						_item.setForeground(ITEM_GRAYED_OUT);
						// marks the item as busy so it cannot be selected or deselected
						_item.setData("busy", new Object());
						// unselect the checkbox after started, to prevent the item to be processed again.
						Table table = _item.getParent();
						table.deselect(table.indexOf(_item));						
					}
				});
			}
			public void done(IJobChangeEvent event) {
				// This code is executed AFTER 'run()' from the right following job.
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						try {
							_item.setForeground(_itemColour);
							_item.setData("busy", null);
						} catch (Exception e) {}
					}
				});
			}

		};
		
		addJobChangeListener(adapter);
	}

	/**
	 * Groups all subclasses under AbstractJob.class so the job manager can find, join or cancel
	 * them together.
	 */
	public boolean belongsTo(Object family) {
		if (family == AbstractJob.class)
			return true;
		return false;
	}
	
	public static void changeItemStatus(final TableItem item, final String text) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				// Column 3 holds the status text, so the table needs at least four columns.
				item.setText(3, text);
			}
		});
	}
	
};
