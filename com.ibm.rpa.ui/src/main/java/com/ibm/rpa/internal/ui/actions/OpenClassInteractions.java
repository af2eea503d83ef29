package com.ibm.rpa.internal.ui.actions;

/**
 * Action to show the class interactions in the trace sequence diagram view.
 */
public class OpenClassInteractions extends OpenTraceInteractions {

	/**
	 * @see OpenTraceInteractions#getLoaderClassName()
	 */
	public String getLoaderClassName() {
		// Fully qualified loader class name, created for the sequence diagram view.
		return "org.eclipse.hyades.uml2sd.trace.loaders.ClassInteractions";
	}
}
