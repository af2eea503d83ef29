/*
 * Stand-in for TPTP's trace sequence diagram loader: the TraceProcess list of a diagram.
 */
package org.eclipse.hyades.uml2sd.trace.loaders.internal;

import java.util.ArrayList;

public class TraceProcesses extends ArrayList {

	private static final long serialVersionUID = 1L;
}
