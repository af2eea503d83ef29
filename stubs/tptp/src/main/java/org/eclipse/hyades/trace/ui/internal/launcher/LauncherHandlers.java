/*
 * Stand-in for TPTP's profiling launcher: tells the handlers contributed through the extension
 * point org.eclipse.hyades.trace.ui.launcherHandler (launcherHandler class) that an agent has
 * become active. An agent attached while a profiling launch runs (inLaunch) is announced when the
 * launch's data collectors have returned, so that they have finished setting up its proxy; one
 * attached at another time is announced at once.
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.trace.ui.launcher.ILauncherHandler;

public class LauncherHandlers {

	private static final ThreadLocal pending = new ThreadLocal();

	/** Runs the launch, then announces the agents it attached. */
	public static void inLaunch(LaunchRunnable launch) throws CoreException {
		List agents = new ArrayList();
		List outer = (List) pending.get();
		pending.set(agents);
		try {
			launch.run();
		} finally {
			pending.set(outer);
			for (Iterator i = agents.iterator(); i.hasNext();)
				agentActive((TRCAgentProxy) i.next());
		}
	}

	/** Announces an agent that has become active (or defers it to the end of the launch). */
	public static void agentActive(TRCAgentProxy agentProxy) {
		List agents = (List) pending.get();
		if (agents != null) {
			agents.add(agentProxy);
			return;
		}
		ILauncherHandler[] handlers = getHandlers();
		for (int i = 0; i < handlers.length; i++)
			handlers[i].handlePreAgentActive(agentProxy);
		for (int i = 0; i < handlers.length; i++)
			handlers[i].handlePostAgentActive(agentProxy);
	}

	private static ILauncherHandler[] getHandlers() {
		List handlers = new ArrayList();
		if (Platform.getExtensionRegistry() != null) {
			IConfigurationElement[] elements = Platform.getExtensionRegistry()
					.getConfigurationElementsFor("org.eclipse.hyades.trace.ui.launcherHandler"); //$NON-NLS-1$
			for (int i = 0; i < elements.length; i++) {
				try {
					handlers.add(elements[i].createExecutableExtension("class")); //$NON-NLS-1$
				} catch (CoreException e) {
					// a handler that cannot be made is left out
				}
			}
		}
		return (ILauncherHandler[]) handlers.toArray(new ILauncherHandler[handlers.size()]);
	}

	/** A launch that may throw a CoreException. */
	public interface LaunchRunnable {
		public void run() throws CoreException;
	}
}
