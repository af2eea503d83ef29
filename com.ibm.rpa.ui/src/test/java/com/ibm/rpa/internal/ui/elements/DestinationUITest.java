package com.ibm.rpa.internal.ui.elements;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/**
 * The destination of an import or a statistical launch: a project and a monitor name, neither with
 * a slash, backslash, space or angle bracket. Needs a display (an X server, e.g. Xvfb); skipped
 * without one.
 */
public class DestinationUITest
{
	@Test
	public void projectNameStartingWithASlashIsRefused()
	{
		Display display = null;
		try
		{
			display = Display.getDefault();
		}
		catch (Throwable e)
		{
			Assume.assumeNoException("no display", e);
		}
		Shell shell = new Shell(display);
		try
		{
			DestinationUI ui = new DestinationUI(null);
			ui.createControl(shell);
			ui.setProjectName("/ProfileProject");
			ui.setMonitorName("DefaultMonitor");
			assertNotNull(ui.isValid());
			assertFalse(ui.isComplete());
		}
		finally
		{
			shell.dispose();
		}
	}
}
