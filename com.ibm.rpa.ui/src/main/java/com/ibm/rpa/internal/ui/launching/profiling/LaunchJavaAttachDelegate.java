/*
 * Fills the attach-delegate contract without doing any work itself. Every lifecycle hook is empty,
 * no node is created, and it reports that it does not start a process.
 */
package com.ibm.rpa.internal.ui.launching.profiling;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.hyades.internal.execution.local.control.Node;
import org.eclipse.tptp.trace.ui.provisional.launcher.AbstractDCMutualLauncher;
import org.eclipse.tptp.trace.ui.provisional.launcher.AgentSelection;
import org.eclipse.tptp.trace.ui.provisional.launcher.IDataCollectorAgentAttach;

public class LaunchJavaAttachDelegate
    extends AbstractDCMutualLauncher
    implements IDataCollectorAgentAttach
{
    public void launch(AgentSelection[] devices) throws CoreException 
    {
    	//Do nothing
    }

	/**
	 * Returns no node; nothing is created or connected here.
	 */
	public Node createNode() 
	{
		return null;
	}

	public boolean isProcessLauncher() 
	{
		// False tells callers that this delegate does not start a process itself.
		return false;
	}

	public void postLaunch(IStatus status) throws CoreException 
	{
		//Do nothing
	}

	public void preLaunch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
	    throws CoreException 
	{
		//Do nothing			
	}	
}
