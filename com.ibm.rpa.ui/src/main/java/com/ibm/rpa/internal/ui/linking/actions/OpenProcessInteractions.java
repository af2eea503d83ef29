/*
 * Supplies the process interactions loader class that OpenTraceInteractions.run hands to
 * LoadersManager.
 */
package com.ibm.rpa.internal.ui.linking.actions;

public class OpenProcessInteractions extends OpenTraceInteractions {
    	
		public String getLoaderClassName() {
			return "org.eclipse.hyades.uml2sd.trace.loaders.ProcessInteractions"; //$NON-NLS-1$
		}

}
