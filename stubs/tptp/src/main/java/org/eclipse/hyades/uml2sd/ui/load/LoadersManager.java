/*
 * Stand-in for TPTP's sequence diagram (UML2SD) loaders manager: creates the loader class that
 * fills a sequence diagram view. The loaders of the profiling UI are not part of this stand-in, so
 * a loader is made only when its class can be found; without it the view is given, once "loaded",
 * a page named after the loader and the profiling monitor's current object.
 */
package org.eclipse.hyades.uml2sd.ui.load;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.trace.ui.HyadesUtil;
import org.eclipse.hyades.uml2sd.ui.core.Frame;
import org.eclipse.hyades.uml2sd.ui.view.SDView;
import org.eclipse.swt.widgets.Display;

public class LoadersManager {

	private static final LoadersManager INSTANCE = new LoadersManager();

	public static LoadersManager getLoadersManager() {
		return INSTANCE;
	}

	/** @return the loader made for the view, or null when its class is not there */
	public Object createLoader(String className, ClassLoader classLoader, SDView view) {
		try {
			return Class.forName(className, true, classLoader).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			showPage(className, view);
			return null;
		} catch (LinkageError e) {
			showPage(className, view);
			return null;
		}
	}

	/** Gives the view, after the current event (as a background load would), a page of the current object. */
	private static void showPage(String className, final SDView view) {
		if (view == null)
			return;
		EObject object = HyadesUtil.getMofObject();
		String name = object instanceof TRCAgentProxy ? ((TRCAgentProxy) object).getName()
				: object instanceof TRCProcessProxy ? ((TRCProcessProxy) object).getName()
				: object instanceof TRCNode ? ((TRCNode) object).getName()
				: object instanceof TRCMonitor ? ((TRCMonitor) object).getName() : String.valueOf(object);
		final Frame frame = new Frame();
		frame.setName(className.substring(className.lastIndexOf('.') + 1) + ": " + name); //$NON-NLS-1$
		Display.getDefault().asyncExec(() -> view.setFrame(frame));
	}
}
