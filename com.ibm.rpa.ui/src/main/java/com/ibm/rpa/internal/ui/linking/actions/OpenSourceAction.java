/*
 * Opens source for the trace element behind a sequence diagram selection. selectionChanged keeps
 * the first selected element when it wraps an EObject and sets enablement from that EObject's
 * type; setActivePart records the part. run needs both to have happened and then passes the
 * wrapped EObject to OpenSource.openSource.
 */
package com.ibm.rpa.internal.ui.linking.actions;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCMethod;
import org.eclipse.hyades.models.trace.TRCMethodInvocation;
import org.eclipse.hyades.models.trace.TRCObject;
import org.eclipse.hyades.trace.views.util.internal.OpenSource;
import org.eclipse.hyades.uml2sd.trace.selection.IEObjectSelection;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Provides an implementation of IObjectActionDelegate that opens the source
 * page, if source code is available. It is enabled for method invocations,
 * methods, classes and objects.
 * 
 */
public class OpenSourceAction implements IObjectActionDelegate {
     
    /**
     * Last IEObjectSelection seen; every selection change clears it unless the new first element
     * is one.
     */
    private IEObjectSelection _selection;
    
    /**
     * Only checked for null in run; the part itself is never used otherwise.
     */
    private IWorkbenchPart   _targetPart;
    

    public OpenSourceAction() {
    }
    
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
        _targetPart = targetPart;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		// Either a missing part or a missing IEObjectSelection turns the click into a no-op.
		if (_targetPart == null || _selection == null) {
            return;
        }        
        OpenSource.openSource(_selection.getEObject());		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
        // A non-structured selection is tested as it is, so it passes only if it is itself an
        // IEObjectSelection.
        Object object = selection;
        if (object instanceof IStructuredSelection)
            object = ((IStructuredSelection)object).getFirstElement(); 

        // Cleared first so an element from an earlier selection is never opened.
        _selection = null;
      
        boolean enabled = false;
    
        if (object instanceof IEObjectSelection) {
            _selection = (IEObjectSelection)object;
         
            EObject eObject = _selection.getEObject();
            // The field stays set for other EObject types too; only enablement excludes them.
            if (eObject instanceof TRCMethodInvocation ||
                    eObject instanceof TRCMethod ||
                    eObject instanceof TRCClass ||
                    eObject instanceof TRCObject)
                enabled  = true;
            
        } 
        // An empty structured selection yields a null first element, which fails every instanceof
        // test, so the action ends disabled.
        action.setEnabled(enabled);
	}
	
}
