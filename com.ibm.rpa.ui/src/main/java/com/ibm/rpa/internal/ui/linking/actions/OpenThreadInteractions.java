/*
 * Supplies the thread interactions loader class that OpenTraceInteractions.run hands to
 * LoadersManager.
 */
package com.ibm.rpa.internal.ui.linking.actions;

public class OpenThreadInteractions extends OpenTraceInteractions {

	public String getLoaderClassName() {
		return "org.eclipse.hyades.uml2sd.trace.loaders.ThreadInteractions"; //$NON-NLS-1$
	}

}
