/*
 * Tracks the workbench selection as a time selection. When the action runs, it asks the subclass
 * for a model object, remembers it, and lets the subclass show the time in a view. The enabled
 * state follows the selection: off for an empty one, on for the first non-empty one, and
 * afterwards tied to whether interesting model objects exist when a time filter is set.
 */
package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.core.RpaTracer;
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
 * Superclass for blue block actions that show time selections on their
 * associated views.
 */
public abstract class LinkToViewAction implements IObjectActionDelegate {
	// tracing
	protected RpaTracer tracer = RpaTracer.getTracer(this.getClass());

	// time selection
	protected TimeSelection timeSelection = null;
	protected TimeFilter timeFilter = null;
	/**
	 * Set only after a successful choice in showInView, so subclasses can preselect the previous
	 * choice.
	 */
	protected EObject rememberedMofObject = null;
	/**
	 * Stays true until the first non-empty selection, because empty selections return before it is
	 * cleared.
	 */
	private boolean firstPass = true;

	// bad state dialog texts
	protected String BAD_STATE_TITLE = RPAUIMessages
			.getString("linker.badState.dialog.title");
	protected String BAD_STATE_MESSAGE = RPAUIMessages
			.getString("linker.badState.dialog.error.message");

	/**
	 * Constructor.
	 */
	public LinkToViewAction() {
		super();		
	}

	/*
	 * IObjectActionDelegate implementation
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection.isEmpty()) {
			timeSelection = null;
			if (action != null)
				action.setEnabled(false);
			return;
		}

		// Assumes a structured selection. One element and several elements go to different
		// TimeSelectionFactory overloads.
		Object[] selections = ((IStructuredSelection) selection).toArray();
		if (selections.length == 1)
			timeSelection = TimeSelectionFactory.getTimeSelection(selections[0]);
		else if (selections.length > 1)
			timeSelection = TimeSelectionFactory.getTimeSelection(selections);
		if (action != null)
			action.setEnabled(true);
		if (!firstPass) {
			// is there an(y) interesting log selected
			if ((action != null) && (timeFilter != null))
				action.setEnabled(hasInterestingMofObjects());
			else if (action != null)
				action.setEnabled(true);
		} else {
			firstPass = false;
		}
	}

	protected boolean hasInterestingMofObjects() {
		if (getAllInterestingMofObjects().size() > 0)
			return true;
		else
			return false;
	}

	public void run(IAction action) {
		// Running with no time selection does nothing, so no dialog or view is opened.
		if (timeSelection == null) {
			return;
		}
		if (tracer.isDebugEnabled())
			tracer.debug("Correlating to trace view for time: "
					+ timeSelection.toString());
		showInView();
	}

	// main method to show time in various views
	private void showInView() {
		EObject mofObject = findMofObject();
		if (mofObject != null) {
			// Remembered before showing, so the choice is kept even if showing the time in the
			// view throws afterwards.
			rememberedMofObject = mofObject;
			showTimeInView(mofObject);
		}
	}

	// these need to be implemented
	protected abstract List getAllInterestingMofObjects();
	protected abstract EObject findMofObject();
	protected abstract void showTimeInView(EObject mofObject);
}
