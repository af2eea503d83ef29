package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.core.runtime.Status;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.uml2sd.ui.load.LoadersManager;
import org.eclipse.hyades.uml2sd.ui.view.SDView;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Superclass for actions that show interactions in the trace sequence
 * diagram view, using the loader named by the subclass.
 */
public abstract class OpenTraceInteractions extends Action{

	/**
	 * Constructor for OpenTraceInteractions.
	 */
	public OpenTraceInteractions() {
		super("");
	}

	/**
	 * Opens the trace sequence diagram view and creates the loader
	 * of this action for it.
	 *
	 * @see IAction#run()
	 */
	public void run() {
		// The window is fetched before the try so that the error dialog has a shell.
		IWorkbenchWindow window = UIPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		try {
			IWorkbenchPage persp = UIPlugin.getActivePage();
			SDView view = (SDView) persp
					.showView("org.eclipse.hyades.uml2sd.trace.view.TraceSDView"); //$NON-NLS-1$			
			// The loader class is resolved with the class loader of the concrete subclass.
			LoadersManager.getLoadersManager().createLoader(getLoaderClassName(), getClass().getClassLoader(), view);
			
			
		}
		catch(Exception e){		 		
			String msg = RPAUIMessages.getString("linker.error.uml2sd.open");
			// Only the exception text reaches the dialog; no stack trace is attached.
			Status err = new Status(2, "org.eclipse.core.resources", 566, e.toString(), null); //$NON-NLS-1$
			ErrorDialog.openError(window.getShell(), msg, "", err); //$NON-NLS-1$
		}

	}

	/**
	 * Subclasses return the fully qualified class name of their sequence diagram loader.
	 */
	public abstract String getLoaderClassName();
}
