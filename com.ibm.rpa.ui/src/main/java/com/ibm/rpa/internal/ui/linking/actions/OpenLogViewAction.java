package com.ibm.rpa.internal.ui.linking.actions;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;

import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.action.Action;

/**
 * Opens the log view in the active page, for the log object selected in a navigator.
 */
public class OpenLogViewAction extends Action {

	public void run() {
		try {
			UIPlugin.getActivePage().showView("org.eclipse.tptp.platform.log.views.internal.views.LogViewer"); //$NON-NLS-1$
		} catch (Exception e) {
			RPAUIPlugin.log(RPAUIMessages.linkerErrorLogOpen, e, (short) 40);
			ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
					RPAUIMessages.commonErrorDialogTitle,
					RPAUIMessages.linkerErrorLogOpen, e);
		}
	}
}
