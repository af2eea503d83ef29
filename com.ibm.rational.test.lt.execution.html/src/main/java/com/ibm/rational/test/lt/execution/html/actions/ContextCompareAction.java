package com.ibm.rational.test.lt.execution.html.actions;

import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.views.ProtocolDataView;

/**
 * This action compares the clipboard contents with the selected text.
 */
public class ContextCompareAction extends CompareAction {

	public ContextCompareAction() {
		setText(HtmlViewerPlugin.getResourceString("COMPARE")); //$NON-NLS-1$
		setImageDescriptor(null);
		setDisabledImageDescriptor(null);
	}

	protected String getTextToCompare() {
		return ProtocolDataView.getDefault().getSelectedText();
	}
}
