/*
 * Stand-in for TPTP's HyadesUtil: the model object selected in the profiling monitor, and the
 * object whose data a view shows for it.
 */
package org.eclipse.hyades.trace.ui;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.ui.internal.navigator.INavigator;
import org.eclipse.ui.IWorkbenchPart;

public class HyadesUtil {

	private static EObject mofObject;

	/** @return the object last selected in the profiling monitor, or null */
	public static EObject getMofObject() {
		return mofObject;
	}

	public static void setMofObject(EObject object) {
		mofObject = object;
	}

	/** @return the agent of an agent proxy (which holds its data), else the object itself */
	public static EObject getObjectToView(EObject object) {
		if (object instanceof TRCAgentProxy && ((TRCAgentProxy) object).getAgent() != null) {
			return ((TRCAgentProxy) object).getAgent();
		}
		return object;
	}

	/** @return the active part of the active page when it is a navigator (the profiling monitor), else null */
	public static INavigator getActiveNavigator() {
		IWorkbenchPart part = UIPlugin.getActivePage() == null ? null : UIPlugin.getActivePage().getActivePart();
		return part instanceof INavigator ? (INavigator) part : null;
	}
}
