/*
 * Supplies the agent interactions loader class that OpenTraceInteractions.run hands to
 * LoadersManager.
 */
package com.ibm.rpa.internal.ui.linking.actions;

public class OpenAgentInteractions extends OpenTraceInteractions {

	public String getLoaderClassName() {
		return "org.eclipse.hyades.uml2sd.trace.loaders.AgentInteractions"; //$NON-NLS-1$
	}
}
