/*
 * Shows the trace sequence diagram view, then has LoadersManager build the subclass's loader for
 * that view using this class's class loader. Each subclass differs only in the loader class name
 * it returns. Any exception while showing the view or creating the loader is reported in an error
 * dialog instead of propagating.
 */
package com.ibm.rpa.internal.ui.linking.actions;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.uml2sd.ui.load.LoadersManager;
import org.eclipse.hyades.uml2sd.ui.view.SDView;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Opens the trace sequence diagram view with the loader named by
 * {@link #getLoaderClassName()}.
 */
public abstract class OpenTraceInteractions extends Action {


	public OpenTraceInteractions() {
		// The empty label suits how LinkToTraceAction uses these actions, calling run directly
		// rather than placing them in menus.
		super(""); //$NON-NLS-1$
	}
	
	public void run() {
		// Fetched before the try so the catch block can parent its error dialog on this window's
		// shell.
		IWorkbenchWindow window = UIPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();

		try
		{
            IWorkbenchPage persp = UIPlugin.getActivePage();
            SDView view = (SDView)persp.showView("org.eclipse.hyades.uml2sd.trace.view.TraceSDView"); //$NON-NLS-1$
            // The view must already be shown so the new loader has a target to fill.
            LoadersManager.getLoadersManager().
            	createLoader(getLoaderClassName(), this.getClass().getClassLoader(), view);
		}
		catch (Exception e)
		{
			String msg = RPAUIMessages.linkerErrorUml2sdOpen;
			// The exception text becomes a WARNING status shown as the dialog's detail, while the
			// dialog's own message is empty.
			IStatus err = new Status(IStatus.WARNING, "org.eclipse.core.resources", 566, e.toString(), null); //$NON-NLS-1$
			ErrorDialog.openError(window.getShell(), msg, "", err); //$NON-NLS-1$
		}
	}
	
	public abstract String getLoaderClassName();


}
