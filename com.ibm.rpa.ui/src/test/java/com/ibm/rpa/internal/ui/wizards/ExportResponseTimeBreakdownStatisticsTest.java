/*
 * Builds one SWT tree for the whole class and exports it with the CSV and XML wizards, comparing
 * the text each produces. The Base Time column has width 0, and the columns are reordered to
 * Calls, Component, Base Time. The wizards are filled through their package-visible fields rather
 * than their pages. Cart stays collapsed, so its child total() appears in neither export.
 */
package com.ibm.rpa.internal.ui.wizards;

import static org.junit.Assert.assertEquals;

import com.ibm.rpa.internal.ui.util.ResponseTimeBreakdownStringWriter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CSV and XML exports of a response time breakdown table (the HTML export transforms the XML
 * one): the visible columns in display order, and the rows of the expanded items. Needs a display
 * (an X server, e.g. Xvfb); skipped without one.
 */
public class ExportResponseTimeBreakdownStatisticsTest
{
	private static Display _display;
	private static Shell _shell;
	private static Tree _tree;

	@BeforeClass
	public static void table()
	{
		try
		{
			_display = Display.getDefault();
		}
		catch (Throwable e)
		{
			// A failing display makes the class skipped rather than failed, and the assumption's
			// exception stops this method before any widget is made.
			Assume.assumeNoException("no display", e);
		}
		_shell = new Shell(_display);
		_tree = new Tree(_shell, SWT.NONE);
		String[] names = { "Component", "Base Time", "Calls" };
		// The expected outputs treat the zero width as hidden: Base Time shows in neither export.
		int[] widths = { 200, 0, 60 };
		for (int i = 0; i < names.length; i++)
		{
			TreeColumn column = new TreeColumn(_tree, SWT.LEFT);
			column.setText(names[i]);
			column.setWidth(widths[i]);
		}
		// calls shown before the component
		_tree.setColumnOrder(new int[] { 2, 0, 1 });
		TreeItem shop = new TreeItem(_tree, SWT.NONE);
		shop.setText(new String[] { "Shop", "0.298", "9" });
		new TreeItem(shop, SWT.NONE).setText(new String[] { "checkout(a, \"b\")", "0.298", "9" });
		shop.setExpanded(true);
		TreeItem cart = new TreeItem(_tree, SWT.NONE);
		cart.setText(new String[] { "Cart", "0.094", "9" });
		new TreeItem(cart, SWT.NONE).setText(new String[] { "total()", "0.094", "9" });
	}

	@AfterClass
	public static void dispose()
	{
		if (_shell != null)
			_shell.dispose();
	}

	/**
	 * Copies the shared tree, its column count and order, and a fresh string writer into the
	 * wizard. It returns the text that the writer yields on close.
	 */
	private static String export(AbstractExportResponseTimeBreakdownStatisticsWizard wizard) throws Exception
	{
		wizard._tree = _tree;
		wizard._columnCount = _tree.getColumnCount();
		wizard._columnOrder = _tree.getColumnOrder();
		wizard._writer = new ResponseTimeBreakdownStringWriter();
		wizard.writeReport();
		return (String) wizard._writer.close();
	}

	@Test
	public void exportsWriteTheVisibleColumnsOfTheExpandedRows() throws Exception
	{
		// The CSV quotes the field that holds a comma and doubles its inner quotes, and every row
		// ends with a comma. The XML escapes quotes as &quot; and nests the child row inside its
		// parent's data element.
		assertEquals("Calls,Component,\n"
			+ "9,Shop,\n"
			+ "9,\"checkout(a, \"\"b\"\")\",\n"
			+ "9,Cart,\n",
			export(new ExportResponseTimeBreakdownStatisticsCsvWizard()));

		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<view name=\"Tivoli Performance Data\" baseUrl=\"\" column0=\"Calls\" column1=\"Component\">\n"
			+ "<data column0=\"9\" column1=\"Shop\" >\n"
			+ "    <data column0=\"9\" column1=\"checkout(a, &quot;b&quot;)\" >\n"
			+ "    </data>\n"
			+ "</data>\n"
			+ "<data column0=\"9\" column1=\"Cart\" >\n"
			+ "</data>\n"
			+ "</view>\n",
			export(new ExportResponseTimeBreakdownStatisticsXmlWizard()));
	}
}
