/*
 * Stand-in, not the real product: a protocol's section of the test workbench's test log export
 * dialog.
 */
package com.ibm.rational.test.lt.execution.export.testlog;

import java.util.HashMap;

import org.eclipse.swt.widgets.Composite;

public interface IExportTestLogUIProvider {
	public String getTitle();

	public void createProtocolExportArea(Composite parent);

	/** Adds the section's choices to the properties the export runs with. */
	public void contributeProtocolProperties(HashMap<String, String> exportProperties);
}
