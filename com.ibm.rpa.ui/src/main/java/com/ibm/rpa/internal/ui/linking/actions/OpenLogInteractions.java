/*
 * Supplies the log interactions loader class that OpenTraceInteractions.run hands to
 * LoadersManager.
 */
package com.ibm.rpa.internal.ui.linking.actions;

public class OpenLogInteractions extends OpenTraceInteractions {

	public String getLoaderClassName() {
		return "org.eclipse.hyades.sd.logc.internal.loader.LogInteractions"; //$NON-NLS-1$
	}

}
