/*
 * Stand-in for TPTP's profiling launcher: a named set of profiling types with their option values.
 */
package org.eclipse.hyades.trace.ui.launcher;

import java.util.List;
import java.util.Map;

public interface IProfilingSet {

	public String getId();

	public String getName();

	/** @return the ids of the profiling types of the set */
	public List getProfilingTypes();

	/** @return the ProfilingAttribute values of the set, by attribute name */
	public Map getAttributes();
}
