/*
 * Supplies the node interactions loader class, used for hosts, that OpenTraceInteractions.run
 * loads.
 */
package com.ibm.rpa.internal.ui.linking.actions;

public class OpenHostInteractions extends OpenTraceInteractions {

	public String getLoaderClassName() {
		return "org.eclipse.hyades.uml2sd.trace.loaders.NodeInteractions"; //$NON-NLS-1$
	}
}
