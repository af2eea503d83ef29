/*
 * Stand-in for TPTP's sequence diagram (UML2SD) loaders manager: creates the loader class that
 * fills a sequence diagram view. The loaders of the profiling UI are not part of this stand-in, so
 * a loader is made only when its class can be found.
 */
package org.eclipse.hyades.uml2sd.ui.load;

import org.eclipse.hyades.uml2sd.ui.view.SDView;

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
			return null;
		} catch (LinkageError e) {
			return null;
		}
	}
}
