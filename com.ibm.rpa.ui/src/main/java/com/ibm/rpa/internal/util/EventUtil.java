/*
 * Posts a profile event to the trace UI listeners asynchronously on the display thread, reusing
 * the shared ProfileEvent from UIPlugin with the given source and type, when the workbench is
 * running.
 */
package com.ibm.rpa.internal.util;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;

import org.eclipse.hyades.trace.ui.ProfileEvent;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Utility class to help in notifying some events.
 */
public class EventUtil {
	public static synchronized void notify(final int eventType, final Object source) {
		final int finalEventType = eventType;
		final Object finalSource = source;

		if (PlatformUI.isWorkbenchRunning()) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					// Notify the listeners
					ProfileEvent event = UIPlugin.getDefault().getProfileEvent();
					event.setSource(finalSource);
					event.setType(finalEventType);
					
					UIPlugin.getDefault().notifyProfileEventListener(event);
				}
			});
		}
		else {
			// Without a running workbench no listener is notified; only an error is logged.
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError36h, (short) 50);
		}
	}
}
