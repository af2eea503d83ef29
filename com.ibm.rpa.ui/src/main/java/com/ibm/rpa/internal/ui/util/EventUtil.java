/*
 * Sends a profile event to the trace UI's listeners on the display thread, blocking the caller
 * until dispatch finishes.
 */
package com.ibm.rpa.internal.ui.util;

import org.eclipse.hyades.trace.ui.ProfileEvent;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.swt.widgets.Display;

/**
 * Gives helper methods to notify profile event listeners on the UI thread.
 *
 */
public class EventUtil {

	public static synchronized void notify(int eventType, Object source) {
		final int finalEventType = eventType;
		final Object finalSource = source;
		// The class lock lets only one caller at a time set source and type on the event from
		// getProfileEvent and dispatch it.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				ProfileEvent event = UIPlugin.getDefault().getProfileEvent();
				event.setSource(finalSource);
				event.setType(finalEventType);
				UIPlugin.getDefault().notifyProfileEventListener(event);
			}
		});
	}
	
}
