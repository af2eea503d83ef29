/*
 * Lifecycle hook: initialize sets the logging severity property and obtains the aspect manager
 * singleton; start builds the event listener and its inner entry/exit listener from that manager;
 * stop shuts the listener down and clears it.
 */
package com.ibm.rational.rpt.dc;

import com.ibm.tivoli.itcam.toolkit.ai.aspectmanager.AspectManager;
import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.IAspectManager;
import com.ibm.tivoli.itcam.toolkit.ai.management.IAppEnvironmentInitializer;

import java.util.HashMap;

public class Initializer implements IAppEnvironmentInitializer {

	private IAspectManager aspectMgr;


	private EventListener eventListener;

	private EventListener.POJOListener entryExitListener;

	@SuppressWarnings("unchecked")
	public void initialize(HashMap environmentContext) {
		initLogging();
		this.aspectMgr = AspectManager.getInstance();

		DebugWriter.println("initialized"); //$NON-NLS-1$
	}

	private void initLogging() {
		System.setProperty("log.rpa.severity", "ALL");  //$NON-NLS-1$//$NON-NLS-2$
	}

	public boolean start() {
		// Uses the aspect manager stored by initialize, so initialize must run before start;
		// otherwise null is passed.
		eventListener = new EventListener(aspectMgr);

		entryExitListener = eventListener.new POJOListener(aspectMgr);

		DebugWriter.println("started"); //$NON-NLS-1$
		return true;
	}

	public boolean stop() {
		if (eventListener != null) {
			eventListener.shutdown();
			if (entryExitListener != null) {
				DebugWriter.println("stopped"); //$NON-NLS-1$
			}
			// Clearing the field makes a repeated stop call skip shutdown and just return true.
			eventListener = null;
		}
		return true;
	}
}
