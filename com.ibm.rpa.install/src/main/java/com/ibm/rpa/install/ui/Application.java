package com.ibm.rpa.install.ui;

import com.ibm.rpa.install.Instrument;

import java.util.Arrays;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.osgi.service.environment.EnvironmentInfo;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

/**
 * The instrumenter application: with -commandline among its arguments it runs the command line
 * tool, otherwise it opens the workbench on the instrumenter's perspective. The workbench classes
 * are only reached through ApplicationWorkbenchAdvisor, so the command line runs without them.
 */
public class Application implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		// All the launcher's arguments, the framework's included: it takes "-user <value>" as its own
		BundleContext bundleContext = FrameworkUtil.getBundle(getClass()).getBundleContext();
		String[] args = bundleContext.getService(bundleContext.getServiceReference(EnvironmentInfo.class)).getCommandLineArgs();
		if (Arrays.asList(args).contains(Instrument.OPTION_CONSOLE)) {
			Instrument.main(args);
			return IApplication.EXIT_OK;
		}
		return ApplicationWorkbenchAdvisor.runWorkbench();
	}

	public void stop() {
		// nothing to do
	}
}
