/*
 * Starts an attach-style profiling launch for the ARM profiling type by overriding the inherited
 * launch and handing the whole job to RpaAgentAttachUtil.doAttach.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.launching.profiling.RpaAgentAttachUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileAttachDelegate;

/**
 * The Arm J2EE profile attach delegate.
 * @see org.eclipse.hyades.trace.ui.internal.launcher.ProfileAttachDelegate
 */
public class ArmProfileAttachDelegate extends ProfileAttachDelegate {

	/**
	 * @see org.eclipse.hyades.trace.ui.internal.launcher.ProfileAttachDelegate#launch(ILaunchConfiguration, String, ILaunch, IProgressMonitor)
	 */
	public void launch(ILaunchConfiguration conf, String mode, ILaunch launch, IProgressMonitor monitor)
		throws CoreException
	{
		// Only the configuration and monitor are passed on; the mode and launch arguments are
		// ignored, and the profiling type id is fixed.
		RpaAgentAttachUtil.doAttach(conf, monitor, "com.ibm.rpa.internal.launching.armProfilingType", true); //$NON-NLS-1$
	}
}
