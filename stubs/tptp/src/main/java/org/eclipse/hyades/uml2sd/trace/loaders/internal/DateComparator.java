/*
 * Stand-in for TPTP's trace sequence diagram loader: orders diagram nodes by their event
 * occurrence.
 */
package org.eclipse.hyades.uml2sd.trace.loaders.internal;

import java.util.Comparator;

import org.eclipse.hyades.uml2sd.ui.core.GraphNode;

public class DateComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return Integer.compare(((GraphNode) o1).getStartOccurrence(), ((GraphNode) o2).getStartOccurrence());
	}
}
