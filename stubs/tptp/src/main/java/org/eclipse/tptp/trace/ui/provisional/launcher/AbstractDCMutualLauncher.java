/*
 * Stand-in for TPTP's data collection launcher: the base of a data collector launched together
 * with others: its node, the steps before and after the launch, whether it starts a process.
 */
package org.eclipse.tptp.trace.ui.provisional.launcher;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.hyades.internal.execution.local.control.Node;

public abstract class AbstractDCMutualLauncher {

	public abstract Node createNode();

	public abstract boolean isProcessLauncher();

	public abstract void preLaunch(ILaunchConfiguration configuration, String mode, ILaunch launch,
			IProgressMonitor monitor) throws CoreException;

	public abstract void postLaunch(IStatus status) throws CoreException;
}
