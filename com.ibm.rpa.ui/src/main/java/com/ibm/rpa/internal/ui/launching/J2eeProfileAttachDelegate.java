/*
 * Attaches the profiling agent for a launch by passing the configuration and progress monitor to
 * RpaAgentAttachUtil.doAttach under the J2EE profiling type id.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.launching.profiling.RpaAgentAttachUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileAttachDelegate;

/**
 * Handles the mechanics of attaching the RPA Agent to a server.
 */
public class J2eeProfileAttachDelegate extends ProfileAttachDelegate
{
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
  	throws CoreException
  {
    // The mode and launch arguments are not passed on; only the configuration and monitor reach
    // the attach utility.
    RpaAgentAttachUtil.doAttach(configuration, monitor, "com.ibm.rpa.internal.launching.j2eeProfilingType", true); //$NON-NLS-1$
  }
  
}
