package com.ibm.rpa.internal.ui.actions;

/**
 * Action to show the log thread interactions in the trace sequence diagram view.
 */
public class OpenLogThreadInteractions extends OpenTraceInteractions {

	/**
	 * @see OpenTraceInteractions#getLoaderClassName()
	 */
	public String getLoaderClassName() {
		// Fully qualified loader class name, created for the sequence diagram view.
		return "org.eclipse.hyades.sd.logc.internal.loader.LogThreadInteractions";
	}

}
