/*
 * Stops watching the virtual user currently watched by calling
 * ScheduleUserWatchController.stopWatching with true. The action is created disabled, so it has no
 * effect until something else enables it.
 */
package com.ibm.rational.test.lt.execution.html.actions;

import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.events.ScheduleUserWatchController;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This action stops watching the virtual user being watched in a running schedule.
 */
public class WatchUserStopAction extends Action {

	public WatchUserStopAction() {
		setToolTipText(HtmlViewerPlugin.getResourceString("WATCH_USER_STOP_ACTION")); //$NON-NLS-1$
		setImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/watch_user_stop_enabled.gif")));//$NON-NLS-1$
		setDisabledImageDescriptor(ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry("icons/watch_user_stop_disabled.gif")));//$NON-NLS-1$
		setEnabled(false);
	}

	public void run() {
		ScheduleUserWatchController.INSTANCE.stopWatching(true);
	}
}
