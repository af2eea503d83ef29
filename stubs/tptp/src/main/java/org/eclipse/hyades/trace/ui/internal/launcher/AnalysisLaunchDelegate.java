/*
 * Stand-in for TPTP's profiling launch: the launch delegate of a profiling launch configuration
 * whose profiling set holds analysis types. It runs the launcher of each type (the data collector
 * that attaches to its agents), then the launcher handlers are told of the agents attached.
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.hyades.trace.ui.launcher.IProfilingSet;
import org.eclipse.tptp.trace.ui.provisional.launcher.IDataCollectorSelfManageableLauncher;

public class AnalysisLaunchDelegate implements ILaunchConfigurationDelegate {

	public void launch(final ILaunchConfiguration conf, final String mode, final ILaunch launch,
			final IProgressMonitor monitor) throws CoreException {
		final ProfilingSetsManager manager = ProfilingSetsManager.instance();
		final IProfilingSet set = manager.getProfilingSet(conf);
		if (set == null)
			return;
		LauncherHandlers.inLaunch(() -> {
			for (Iterator i = set.getProfilingTypes().iterator(); i.hasNext();) {
				Object launcher = manager.createTypeExtension((String) i.next(), "launcher"); //$NON-NLS-1$
				if (launcher instanceof IDataCollectorSelfManageableLauncher)
					((IDataCollectorSelfManageableLauncher) launcher).launch(conf, mode, launch, monitor);
			}
		});
	}
}
