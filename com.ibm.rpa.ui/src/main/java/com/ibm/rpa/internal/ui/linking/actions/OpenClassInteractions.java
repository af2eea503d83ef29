/*
 * Supplies the class interactions loader class that OpenTraceInteractions.run hands to
 * LoadersManager.
 */
package com.ibm.rpa.internal.ui.linking.actions;

public class OpenClassInteractions extends OpenTraceInteractions {
	
	public String getLoaderClassName() {
		return "org.eclipse.hyades.uml2sd.trace.loaders.ClassInteractions"; //$NON-NLS-1$
	}
}
