package com.ibm.rpa.install.ui;

import com.ibm.rpa.install.Instrument;

import java.util.Arrays;

import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * The instrumenter application: with -commandline among its arguments it runs the command line
 * tool, otherwise it opens the workbench on the instrumenter's perspective.
 */
public class Application implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		// All the launcher's arguments: the framework takes -install and -user with a value as its own
		String[] args = Platform.getCommandLineArgs();
		if (Arrays.asList(args).contains(Instrument.OPTION_CONSOLE)) {
			Instrument.main(args);
			return IApplication.EXIT_OK;
		}

		Display display = PlatformUI.createDisplay();
		try {
			int returnCode = PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				public String getInitialWindowPerspectiveId() {
					return Perspective.ID;
				}
			});
			if (returnCode == PlatformUI.RETURN_RESTART) {
				return IApplication.EXIT_RESTART;
			}
		} finally {
			display.dispose();
		}
		return IApplication.EXIT_OK;
	}

	public void stop() {
		// nothing to do
	}
}
