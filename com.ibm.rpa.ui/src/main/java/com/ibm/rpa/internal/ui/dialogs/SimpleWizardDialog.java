package com.ibm.rpa.internal.ui.dialogs;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * Simple Wizard dialog: the default progress monitor part is not displayed
 */
public class SimpleWizardDialog extends WizardDialog {

	/**
	 * 
	 * SimpleWizardDialog constructor 
	 * 
	 * @param parentShell The shell
	 * @param newWizard The wizard to be called
	 */
	public SimpleWizardDialog(Shell parentShell, IWizard newWizard) {
		super(parentShell, newWizard);
	}

    /**
     * The progress part is created by the superclass, so it can only be removed after
     * super.createDialogArea returns. Only direct children of the returned composite are searched.
     */
    protected Control createDialogArea(Composite parent)
    {
        Composite composite = (Composite) super.createDialogArea(parent);
        Control[] ctrl = composite.getChildren();
        for( int i=0; i< ctrl.length; i++)
        {
            if( ctrl[i] instanceof ProgressMonitorPart)
            {
                ctrl[i].dispose(); // Dispose the ProgressMonitorPart so that it is not drawn
            }
        }
        return composite;
    }	
	
}
