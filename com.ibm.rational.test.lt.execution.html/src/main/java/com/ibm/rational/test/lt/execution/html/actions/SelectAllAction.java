/*
 * Selects all text in the protocol data view, then calls updateContextMenuActions so the context
 * menu actions are refreshed against the new selection.
 */
package com.ibm.rational.test.lt.execution.html.actions;

import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.views.ProtocolDataView;

import org.eclipse.jface.action.Action;

/**
 * This action selects all of the displayed text.
 */
public class SelectAllAction extends Action {

	public SelectAllAction() {
		setText(HtmlViewerPlugin.getResourceString("SELECT_ALL")); //$NON-NLS-1$
	}

	public void run() {
		ProtocolDataView.getDefault().selectAll();
		ProtocolDataView.getDefault().updateContextMenuActions();
	}
}
