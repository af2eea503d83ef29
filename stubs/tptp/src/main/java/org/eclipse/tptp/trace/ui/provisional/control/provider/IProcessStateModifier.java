/*
 * Stand-in for TPTP's profiling monitor: the terminate operation of a selected process or agent.
 */
package org.eclipse.tptp.trace.ui.provisional.control.provider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.StructuredSelection;

public interface IProcessStateModifier {

	public void setInput(StructuredSelection input);

	public void terminate() throws CoreException;

	public boolean canTerminate();
}
