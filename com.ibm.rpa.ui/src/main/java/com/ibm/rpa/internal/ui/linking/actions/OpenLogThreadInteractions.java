/*
 * Supplies the log thread interactions loader class that OpenTraceInteractions.run hands to
 * LoadersManager.
 */
package com.ibm.rpa.internal.ui.linking.actions;

public class OpenLogThreadInteractions extends OpenTraceInteractions {

	public String getLoaderClassName() {
		return "org.eclipse.hyades.sd.logc.internal.loader.LogThreadInteractions"; //$NON-NLS-1$
	}

}
