package com.ibm.rpa.internal.ui.elements;

import static org.junit.Assert.assertTrue;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/**
 * The response time breakdown in its simple layout closes cleanly before any trace was shown in
 * it. Needs a display (an X server, e.g. Xvfb); skipped without one.
 */
public class SimpleContentProviderTest
{
	@Test
	public void emptySimpleTableCloses()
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
		TreeViewer viewer = new TreeViewer(shell);
		viewer.setContentProvider(new SimpleLayoutProvider(new Number[0], null).getContentProvider());
		shell.dispose();
		assertTrue(viewer.getTree().isDisposed());
	}
}
