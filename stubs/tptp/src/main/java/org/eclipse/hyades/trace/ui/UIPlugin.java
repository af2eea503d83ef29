/*
 * Stand-in for TPTP's trace UI plug-in: the shared plug-in object of the profiling UI.
 */
package org.eclipse.hyades.trace.ui;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class UIPlugin extends AbstractUIPlugin {

	private static UIPlugin plugin;

	public static synchronized UIPlugin getDefault() {
		if (plugin == null) {
			plugin = new UIPlugin();
		}
		return plugin;
	}

	public static String getPluginId() {
		return "org.eclipse.hyades.trace.ui"; //$NON-NLS-1$
	}

	/** @return the active page, or null when there is no active window */
	public static IWorkbenchPage getActivePage() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return window == null ? null : window.getActivePage();
	}

	/** @return the active shell, or null when there is no active window */
	public static Shell getActiveWorkbenchShell() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return window == null ? null : window.getShell();
	}

	public static IWorkspace getPluginWorkbench() {
		return ResourcesPlugin.getWorkspace();
	}

	/** @return the text of a profiling UI resource key (the name of a filter set), or the key */
	public static String getResourceString(String key) {
		if ("J2EE_FILTER".equals(key)) //$NON-NLS-1$
			return "J2EE"; //$NON-NLS-1$
		return key;
	}

	private final ProfileEvent profileEvent = new ProfileEvent();

	/** @return the event object the plug-in reuses for its notifications */
	public ProfileEvent getProfileEvent() {
		return profileEvent;
	}

	/**
	 * Tells the profiling monitor's views of a change. Those views are not part of this
	 * stand-in; the event is kept as the last one sent.
	 */
	public void notifyProfileEventListener(ProfileEvent event) {
		lastProfileEvent = event;
	}

	private ProfileEvent lastProfileEvent;
}
