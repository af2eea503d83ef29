/*
 * Shows the workspace in a single-selection tree and lets the user pick one EMF object, optionally
 * narrowed by a filter the caller supplies. mofObject holds the pick: a caller may preset it
 * before opening, selectionChanged replaces it with the first selected element when that is an
 * EObject and clears it otherwise, and isValid enables OK only while it is non-null. A
 * double-click acts as OK when OK is enabled, and getSelectedMofObject is read after the dialog
 * closes.
 */
package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.ui.RPAUIMessages;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.log.ui.internal.navigator.LogLabelProvider;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Choice dialog for selecting log file.
 * 
 */
public class LogChoiceDialog extends Dialog implements ISelectionChangedListener, IDoubleClickListener {

	protected EObject mofObject;
	protected TreeViewer myTreeViewer;
	protected ViewerFilter myAgentFilter;
	protected String message = RPAUIMessages.getString("linker.log.chooser.message");
	protected String title = RPAUIMessages.getString("linker.log.chooser.title");

	public LogChoiceDialog(Shell shell, ViewerFilter agentFilter) {
		super(shell);
		myAgentFilter = agentFilter;
	}

	public EObject getSelectedMofObject() {
		return mofObject;
	}

	public void setSelectedMofObject(EObject eObject) {
		mofObject = eObject;
	}

	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		// Buttons exist only after super.createContents, so OK starts disabled here; create() then
		// checks it again against any preset selection.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return control;
	}

	protected Control createDialogArea(Composite container) {
		Composite parent = (Composite) super.createDialogArea(container);
		// create the dialog's message area
		createMessageArea(parent);
		myTreeViewer = new TreeViewer(parent, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		myTreeViewer.setContentProvider(new LogContentProvider(myTreeViewer));
		myTreeViewer.setLabelProvider(new LogLabelProvider());
		if (myAgentFilter != null) {
			myTreeViewer.addFilter(myAgentFilter);
		}
		GridData gridData = new GridData(GridData.FILL_VERTICAL | GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL);
		gridData.verticalSpan = 20;
		gridData.horizontalSpan = 40;
		myTreeViewer.getTree().setLayoutData(gridData);
		// The input must be set before setSelection so that the preset object can be found in the
		// tree.
		myTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		if (mofObject != null) {
			myTreeViewer.setSelection(new StructuredSelection(mofObject));
		}
		// Listeners are added after the preset selection, so that setSelection does not call
		// selectionChanged; create() enables OK for the preset instead.
		myTreeViewer.addSelectionChangedListener(this);
		myTreeViewer.addDoubleClickListener(this);
		return parent;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		if (event.getSource() == myTreeViewer) {
			StructuredSelection ss = (StructuredSelection) event.getSelection();
			// An empty selection gives null, which fails the instanceof test, clears mofObject and
			// so disables OK.
			Object selection = ss.getFirstElement();
			if (selection instanceof EObject) {
				mofObject = (EObject) selection;
			} else {
				mofObject = null;
			}
		}
		isValid();
	}

	public void create() {
		super.create();
		// Example: with mofObject preset, createContents disabled OK, and this call enables it
		// because mofObject is non-null.
		isValid();
	}

	private void isValid() {
		Button OKButton = getButton(IDialogConstants.OK_ID);
		// getButton returns null before the button bar is built, so the check is skipped in that
		// case.
		if (OKButton != null) {
			if (mofObject != null) {
				OKButton.setEnabled(true);
			} else {
				OKButton.setEnabled(false);
			}
		}
	}

	/**
	 * Create this dialog's message area.
	 * 
	 * @param composite
	 *            the parent composite
	 * @return Label
	 */
	protected Label createMessageArea(Composite composite) {
		Label label = new Label(composite, SWT.NONE);
		if (message != null) {
			label.setText(message);
		}
		label.setFont(composite.getFont());
		return label;
	}

	/*
	 * (non-Javadoc) Method declared on Window.
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null) {
			shell.setText(title);
		}
	}

	/*
	 * (non-Javadoc) Method declared on IDoubleClickListener.
	 */
	public void doubleClick(DoubleClickEvent event) {
		Button OK = getButton(IDialogConstants.OK_ID);
		// Double-clicking an empty or non-EObject row leaves OK disabled, so nothing happens;
		// otherwise this behaves like pressing OK.
		if (OK.getEnabled()) {
			okPressed();
		}
	}
}
