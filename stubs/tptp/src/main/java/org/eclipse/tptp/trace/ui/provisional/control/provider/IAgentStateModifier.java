/*
 * Stand-in for TPTP's profiling monitor: the attach / detach / monitoring operations of an agent
 * selected in the profiling monitor.
 */
package org.eclipse.tptp.trace.ui.provisional.control.provider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.StructuredSelection;

public interface IAgentStateModifier {

	public void setInput(StructuredSelection input);

	public void attach() throws CoreException;

	public void detach() throws CoreException;

	public void startMonitoring() throws CoreException;

	public void pauseMonitoring() throws CoreException;

	public boolean canAttach();

	public boolean canDetach();

	public boolean canResume();

	public boolean canPause();
}
