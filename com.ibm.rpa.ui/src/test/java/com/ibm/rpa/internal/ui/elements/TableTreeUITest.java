/*
 * Builds the tree through TableTreeUI, adds one selected row that carries a method invocation,
 * then drives the hover by sending SWT events by hand instead of moving a real mouse. The popup is
 * found as the one shell that exists after the hover but not before it, and it must be disposed
 * right after the exit event.
 */
package com.ibm.rpa.internal.ui.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.hyades.models.trace.TraceFactory;
import org.eclipse.jface.preference.JFacePreferences;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Assume;
import org.junit.Test;

/**
 * The popup that hovering over the selected method row of the response time breakdown opens
 * closes when the mouse leaves it. Needs a display (an X server, e.g. Xvfb); skipped without one.
 */
public class TableTreeUITest
{
	@Test
	public void methodPopupClosesWhenTheMouseLeavesIt()
	{
		Display display = null;
		try
		{
			display = Display.getDefault();
		}
		catch (Throwable e)
		{
			// Without a display the test is skipped, not failed.
			Assume.assumeNoException("no display", e);
		}
		// the workbench's theme gives these
		JFaceResources.getColorRegistry().put(JFacePreferences.CONTENT_ASSIST_BACKGROUND_COLOR, new RGB(255, 255, 225));
		JFaceResources.getColorRegistry().put(JFacePreferences.CONTENT_ASSIST_FOREGROUND_COLOR, new RGB(0, 0, 0));
		Shell shell = new Shell(display);
		try
		{
			Tree tree = (Tree) new TableTreeUI(null, "test").createControl(shell);
			tree.setSize(300, 150);
			shell.open();
			TreeItem item = new TreeItem(tree, SWT.NONE);
			item.setText("checkout()");
			item.setData(TraceFactory.eINSTANCE.createTRCFullMethodInvocation());
			tree.setSelection(item);
			// Drains pending events so the selection and shell opening settle before the shell
			// list is taken.
			while (display.readAndDispatch())
				;
			List<Shell> before = new ArrayList<Shell>(Arrays.asList(display.getShells()));

			Event hover = new Event();
			Rectangle bounds = item.getBounds(0);
			// The hover lands mid-row in column 0: for bounds x=0, width=300 the point is x=150.
			hover.x = bounds.x + bounds.width / 2;
			hover.y = bounds.y + bounds.height / 2;
			tree.notifyListeners(SWT.MouseHover, hover);
			List<Shell> popups = new ArrayList<Shell>(Arrays.asList(display.getShells()));
			popups.removeAll(before);
			assertEquals(1, popups.size());

			// The exit event goes straight to the popup shell, and disposal is checked at once.
			popups.get(0).notifyListeners(SWT.MouseExit, new Event());
			assertTrue(popups.get(0).isDisposed());
		}
		finally
		{
			shell.dispose();
		}
	}
}
