package com.ibm.rpa.asi.ui;

import com.ibm.rpa.asi.cmdline.Instrument;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * This class controls all aspects of the application's execution
 */
public class Application implements IApplication {

	/* (non-Javadoc)
	 * @see org.eclipse.equinox.app.IApplication#start(org.eclipse.equinox.app.IApplicationContext)
	 */
	public Object start(IApplicationContext context) throws Exception {
		// Exceptions are not caught: the platform logs them and reports the failure.
		// The whole launcher argument list is searched, so "-commandline" anywhere switches to
		// the command-line tool, which gets the same unfiltered arguments.
		List<String> commandLineArgs = Arrays.asList(Platform.getCommandLineArgs());
		/*
		 * If the switch is set to allow commandline parsing, hand the input arguments
		 *  to the command line instrument tool
		 */
		if (commandLineArgs.contains("-commandline")) {
			Instrument.main(Platform.getCommandLineArgs());
		} else {
			/*
			 * Otherwise configure and kick off the eclipse workbench.
			 */
			Display display = PlatformUI.createDisplay();
			// The display is disposed even when the workbench run throws.
			try {
				int returnCode = PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
				// Only a restart request gives EXIT_RESTART; every other return code
				// ends in EXIT_OK.
				if (returnCode == PlatformUI.RETURN_RESTART) {
					return IApplication.EXIT_RESTART;
				}
			} finally {
				display.dispose();
			}
		}
		return IApplication.EXIT_OK;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.equinox.app.IApplication#stop()
	 */
	public void stop() {
		// nothing to do
	}
}
