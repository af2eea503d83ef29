/*
 * Stand-in for TPTP's profiling launcher: a registered profiling type, with the object that edits
 * and supplies its options.
 */
package org.eclipse.hyades.trace.ui.launcher;

public interface IProfilingSetType {

	public String getId();

	public String getName();

	public IProfilingType getProfilingType();
}
