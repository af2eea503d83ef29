package com.ibm.rpa.internal.ui.elements;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/**
 * The start and end pickers of the statistical import's time range give back the time that was
 * put in them, to the second. Needs a display (an X server, e.g. Xvfb); skipped without one.
 */
public class TimeUITest
{
	@Test
	public void timeSetIsTheTimeRead()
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
			TimeUI ui = new TimeUI("Start", "Date:", "Time:");
			ui.createControl(shell);
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(2024, Calendar.MARCH, 5, 10, 30, 15);
			ui.setTime(c.getTimeInMillis());
			assertEquals(c.getTimeInMillis(), ui.getTime());
		}
		finally
		{
			shell.dispose();
		}
	}
}
