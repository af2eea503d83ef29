/*
 * Supplies the object interactions loader class that OpenTraceInteractions.run hands to
 * LoadersManager.
 */
package com.ibm.rpa.internal.ui.linking.actions;

public class OpenObjectInteractions extends OpenTraceInteractions {

		public String getLoaderClassName() {
			return "org.eclipse.hyades.uml2sd.trace.loaders.ObjectInteractions"; //$NON-NLS-1$
		}


}
