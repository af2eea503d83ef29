/*
 * Stand-in for TPTP's navigator views (the profiling monitor view).
 */
package org.eclipse.hyades.ui.internal.navigator;

import org.eclipse.jface.viewers.StructuredViewer;

public interface INavigator {
	/** @return the viewer that shows the navigator's tree */
	public StructuredViewer getViewer();
}
