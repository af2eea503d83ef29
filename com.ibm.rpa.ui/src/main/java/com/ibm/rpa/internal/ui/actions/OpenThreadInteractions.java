package com.ibm.rpa.internal.ui.actions;

/**
 * Action to show the thread interactions in the trace sequence diagram view.
 */
public class OpenThreadInteractions extends OpenTraceInteractions {

	/**
	 * @see OpenTraceInteractions#getLoaderClassName()
	 */
	public String getLoaderClassName() {
		return "org.eclipse.hyades.uml2sd.trace.loaders.ThreadInteractions";
	}
}
