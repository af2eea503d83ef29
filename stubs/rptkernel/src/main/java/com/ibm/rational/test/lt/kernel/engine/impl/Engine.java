/*
 * Stand-in, not the real product: the test workbench's execution engine. A plain engine that runs
 * one virtual user at a time on the caller's thread: it calls the engine hooks registered at
 * com.ibm.rational.test.lt.kernel.initializeFinalize (read from the extension registry when one is
 * running) around the run, keeps the run's statistics tree and writes the test log's events to
 * standard output. It reports at every level and runs no schedule and no ARM.
 */
package com.ibm.rational.test.lt.kernel.engine.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

import com.ibm.rational.test.lt.kernel.IKInitializeFinalize;
import com.ibm.rational.test.lt.kernel.logging.IHistory;
import com.ibm.rational.test.lt.kernel.statistics.IStatTree;
import com.ibm.rational.test.lt.kernel.statistics.impl.StatTree;
import com.ibm.rational.test.lt.kernel.statistics.impl.StatType;

public class Engine {

	public static final String HOOK_POINT = "com.ibm.rational.test.lt.kernel.initializeFinalize"; //$NON-NLS-1$

	public static final Engine INSTANCE = new Engine();

	private final Timer watchdog = new Timer("kernel-watchdog", true); //$NON-NLS-1$
	private final StatTree statTree = new StatTree(StatType.STRUCTURE);
	private final IHistory history = event -> System.out.println("[history] " + event); //$NON-NLS-1$
	private List<IKInitializeFinalize> hooks;
	private String deploymentDirectory;

	public static Engine getInstance() {
		return INSTANCE;
	}

	public boolean isScheduleRun() {
		return false;
	}

	public boolean isArmEnabled() {
		return false;
	}

	/** the highest level of detail that logs, history and statistics take: every level */
	public int getReportLevel() {
		return Integer.MAX_VALUE;
	}

	/** the stand-in has no worker pool: each virtual user runs on its caller's thread */
	public void createWorker() {
	}

	public void setDeploymentDirectory(String dir) {
		deploymentDirectory = dir;
	}

	public String getDeploymentDirectory() {
		return deploymentDirectory;
	}

	public Timer getWatchdog() {
		return watchdog;
	}

	public IStatTree getStatTree() {
		return statTree;
	}

	public IHistory getHistory() {
		return history;
	}

	/** the hooks registered in the extension registry, started with initializeEngine on first use */
	public synchronized List<IKInitializeFinalize> getHooks() {
		if (hooks == null) {
			hooks = new ArrayList<IKInitializeFinalize>();
			IExtensionRegistry registry = RegistryFactory.getRegistry();
			if (registry != null) {
				for (IConfigurationElement element : registry.getConfigurationElementsFor(HOOK_POINT)) {
					try {
						hooks.add((IKInitializeFinalize) element.createExecutableExtension("class")); //$NON-NLS-1$
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			}
			for (IKInitializeFinalize hook : hooks) {
				hook.initializeEngine();
			}
		}
		return hooks;
	}

	/** runs the virtual user's actions on this thread, as one of the engine's workers */
	public void run(VirtualUser virtualUser) {
		List<IKInitializeFinalize> workerHooks = getHooks();
		for (IKInitializeFinalize hook : workerHooks) {
			hook.initializeWorker();
		}
		try {
			virtualUser.execute();
		} finally {
			for (IKInitializeFinalize hook : workerHooks) {
				hook.finalizeWorker();
			}
		}
	}

	/** ends the run: the hooks' finalizeEngine */
	public synchronized void shutdown() {
		if (hooks != null) {
			for (IKInitializeFinalize hook : hooks) {
				hook.finalizeEngine();
			}
			hooks = null;
		}
	}
}
