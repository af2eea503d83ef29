/*
 * Builds the HTTP section of a test-log export dialog with three checkboxes, then turns their
 * states into string export properties. createProtocolExportArea must run before
 * contributeProtocolProperties, because the latter reads the buttons the former creates. The first
 * checkbox enables or disables the two indented ones below it.
 */
package com.ibm.rational.test.lt.execution.html.export;

import com.ibm.rational.test.lt.execution.export.testlog.IExportTestLogUIProvider;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class HTTPExportUIProvider implements IExportTestLogUIProvider {
	
	Button       includeProtocolData;
	Button       includeResponseContent;
	Button       includeBinaryData;
	
	/**
	 * Each value is "true" or "false" from Boolean.toString, and any existing entry under the same
	 * key is overwritten.
	 */
	public void contributeProtocolProperties(HashMap<String, String> exportProperties) {
		exportProperties.put("HTTP_INCLUDE_PROTOCOL_DATA", //$NON-NLS-1$
				Boolean.toString(includeProtocolData.getSelection()));
		exportProperties.put("HTTP_INCLUDE_RESPONSE_CONTENT", //$NON-NLS-1$
				Boolean.toString(includeResponseContent.getSelection()));
		exportProperties.put("HTTP_INCLUDE_INCLUDE_BINARY_DATA", //$NON-NLS-1$
				Boolean.toString(includeBinaryData.getSelection()));
	}
	
	public void createProtocolExportArea(Composite parent) {
		parent.setLayout(new GridLayout());
		includeProtocolData = new Button(parent, SWT.CHECK);
		includeProtocolData.setText(HtmlViewerPlugin.getResourceString("ExportTestLog.Dialog.HTTP.IncludeProtocolData")); //$NON-NLS-1$
		includeProtocolData.setSelection(true);
		// The listener uses fields that are assigned further down, which works because it only
		// runs on a user selection, after this method has finished.
		includeProtocolData.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// nothing
			}
			public void widgetSelected(SelectionEvent e) {
				Button b = (Button)e.getSource();
				// Unchecking protocol data only greys out the two dependent boxes and keeps their
				// checked state, so that state is still written by contributeProtocolProperties.
				includeResponseContent.setEnabled(b.getSelection());
				includeBinaryData.setEnabled(b.getSelection());
			}
		});

		includeResponseContent = new Button(parent, SWT.CHECK);
		includeResponseContent.setText(HtmlViewerPlugin.getResourceString("ExportTestLog.Dialog.HTTP.IncludeResponseContent")); //$NON-NLS-1$
		includeResponseContent.setSelection(true);
		GridData gd = new GridData();
		// The 20-pixel indent shows this box and the binary box as children of protocol data.
		gd.horizontalIndent = 20;
		includeResponseContent.setLayoutData(gd);
		
		includeBinaryData = new Button(parent, SWT.CHECK);
		includeBinaryData.setText(HtmlViewerPlugin.getResourceString("ExportTestLog.Dialog.HTTP.IncludeBinaryData")); //$NON-NLS-1$
		// Binary data starts unchecked, while the other two boxes start checked.
		includeBinaryData.setSelection(false);
		gd = new GridData();
		gd.horizontalIndent = 20;
		includeBinaryData.setLayoutData(gd);
	}
	
	public String getTitle() {
		return HtmlViewerPlugin.getResourceString("ExportTestLog.Dialog.HTTP.SectionTitle"); //$NON-NLS-1$
	}
}
