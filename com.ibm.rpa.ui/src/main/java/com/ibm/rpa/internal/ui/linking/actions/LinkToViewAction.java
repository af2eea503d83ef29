package com.ibm.rpa.internal.ui.linking.actions;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.linking.TimeFilter;
import com.ibm.rpa.internal.ui.linking.TimeSelection;
import com.ibm.rpa.internal.ui.linking.TimeSelectionFactory;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * <code>LinkToViewAction</code> class is a super for all actions that
 * go to a view. Each view will have its time set on a time range that
 * mirrors the time range of the selection.
 *
 */
public abstract class LinkToViewAction implements IObjectActionDelegate {

	//the selection in the source view
   	protected TimeSelection timeSelection = null;
   	protected TimeFilter timeFilter = null;
   	protected EObject rememberedMofObject = null;

   	/**
   	 * True until the first non-empty selection has been seen.
   	 */
   	private boolean firstPass = true;
   	
   	protected String BAD_STATE_TITLE = RPAUIMessages.linkerBadStateDialogTitle;
   	protected String BAD_STATE_MESSAGE = RPAUIMessages.linkerBadStateDialogErrorMessage;

   	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
   	}
   	    
   	//when the view changes its selection, this method is called
   	//and the time selection for the selected elements is computed
   	public void selectionChanged(IAction action, ISelection selection) {
   		// An empty selection clears timeSelection, so run does nothing until a new selection
   		// arrives.
   		if (selection.isEmpty()) {
   			timeSelection = null;
   			//disable action
   			if (action != null) {
   				action.setEnabled(false);
   			}
			return;
   		}
		// A non-empty selection is assumed to be structured.
		Object[] selections = 
			((IStructuredSelection)selection).toArray();
   		
   		if (selections.length == 1) {
			timeSelection = TimeSelectionFactory.getTimeSelection(selections[0]);
		} else if (selections.length > 1){
			timeSelection = TimeSelectionFactory.getTimeSelection(selections);			
		}
		
		//enable action 
		if (action != null) {
			action.setEnabled(true);
		}   			
		
		// The first non-empty selection only clears firstPass. Later ones also check for
		// interesting objects when a filter is set.
		if (!firstPass) {
			//there is an action and a filter
			//go check for interesting stuff
			if (action != null && timeFilter != null) {
				action.setEnabled(hasInterestingMofObjects());
			} else if (action != null) {
				//enable the action
				action.setEnabled(true);
			}
		} else {
			firstPass = false;
		}
    		    	   
    }
   
    /**
     * Check if there are any interesting objects.
     * @return true if there are interesting objects, false otherwise.
     */
    protected boolean hasInterestingMofObjects() {
		// Builds the whole filtered list just to test whether it is empty.
		List mofObjects = getAllInterestingMofObjects();
		if (mofObjects.size() > 0) {
			return true;
		} else {
			return false;
		}
    }

	public void run(IAction action) {
    	if (timeSelection != null) {
    		showInView();
    	}
    }

    /**
     * Set the time select in the target view
     */
    private void showInView() {  	
    	// Null means the chooser was cancelled or there were no candidates; the remembered object
    	// then stays as it was.
    	EObject mofObject = findMofObject(); 
       	if (mofObject != null) {
       		// Preselected in the chooser the next time several candidates are found.
       		rememberedMofObject = mofObject;
       		showTimeInView(mofObject);
       	}
    }
    
    protected abstract List getAllInterestingMofObjects();

    protected abstract EObject findMofObject();

    protected abstract void showTimeInView(EObject mofObject);

}
