/*
 * A dialog that shows the PD explorer's tree, through PDContentProvider and an optional filter, so
 * the user can pick one model object. If a caller sets mofObject before opening, the tree expands
 * that object's ancestors and selects it. Each tree selection updates mofObject, and the OK button
 * is enabled only while mofObject is non-null. A double-click confirms when OK is enabled, and
 * callers read getMofObject afterwards.
 */
package com.ibm.rpa.internal.ui.dialogs;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.trace.ui.internal.navigator.DistributedLayout;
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
 * Dialog to choose a particular profile
 */
public class ProfileChoiceDialog extends Dialog implements ISelectionChangedListener, IDoubleClickListener {

	/**
	 * Holds the preselection before open and the user's pick afterwards. Any EObject is accepted,
	 * and a selection that is not an EObject sets it to null.
	 */
	protected EObject mofObject;

	protected TreeViewer mTreeViewer;
	protected ViewerFilter myAgentFilter;

	protected String message = "";
	protected String title = "";

	public ProfileChoiceDialog(Shell shell, ViewerFilter agentFilter, String message, String title) {

		super(shell);

		this.message = message;
		this.title = title;
		myAgentFilter = agentFilter;

	} // contructor

	public EObject getMofObject() {
		return mofObject;
	} // getMofObject

	public void setMofObject(EObject eObject) {
		mofObject = eObject;
	} // setMofObject

	/**
	 * JFace builds the dialog area before the button bar, so OK exists only from here on. create
	 * then calls isValid, which enables OK again if a preselected mofObject is set.
	 */
	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return control;
	} // createContents

	protected Control createDialogArea(Composite container) {

		Composite parent = (Composite) super.createDialogArea(container);

		createMessageArea(parent);

		mTreeViewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		mTreeViewer.setContentProvider(PDContentProvider.getDefault());
		mTreeViewer.setLabelProvider(new DistributedLayout(null).getLabelProvider());

		if (myAgentFilter != null) {

			mTreeViewer.addFilter(myAgentFilter);

		} // if

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.verticalSpan = 20;
		gridData.horizontalSpan = 40; // try to be relatively wide
		mTreeViewer.getTree().setLayoutData(gridData);

		// The workspace root is the input that PDContentProvider forwards to the explorer's
		// provider as the tree root.
		mTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());

		if (mofObject != null) {

			// Ancestors are expanded from the top down so the preselected object has a tree item
			// before setSelection runs: the monitor for a node; the monitor and node for a
			// process; the monitor, node and process for an agent. Any other EObject is only
			// selected.
			if (mofObject instanceof TRCNode) {

				TRCNode node = (TRCNode) mofObject;
				mTreeViewer.setExpandedState(node.getMonitor(), true);

			} else if (mofObject instanceof TRCProcessProxy) {

				TRCProcessProxy pProxy = (TRCProcessProxy) mofObject;
				mTreeViewer.setExpandedState(pProxy.getNode().getMonitor(), true);
				mTreeViewer.setExpandedState(pProxy.getNode(), true);

			} else if (mofObject instanceof TRCAgentProxy) {
				TRCAgentProxy aProxy = (TRCAgentProxy) mofObject;
				mTreeViewer.setExpandedState(aProxy.getProcessProxy().getNode().getMonitor(), true);
				mTreeViewer.setExpandedState(aProxy.getProcessProxy().getNode(), true);
				mTreeViewer.setExpandedState(aProxy.getProcessProxy(), true);

			} // else if

			// This runs before the listeners are added, so it fires no selectionChanged and
			// mofObject keeps the preset value.
			mTreeViewer.setSelection(new StructuredSelection(mofObject));

		} // if

		mTreeViewer.addSelectionChangedListener(this);
		mTreeViewer.addDoubleClickListener(this);

		return parent;
	} // createDialogArea

	public void selectionChanged(SelectionChangedEvent event) {

		// Only events from this tree change mofObject. Events from other sources, such as a
		// subclass's list, only re-run isValid.
		if (event.getSource() == mTreeViewer) { // if from top tree viewer

			StructuredSelection ss = (StructuredSelection) event.getSelection();
			Object selection = ss.getFirstElement();

			if (selection instanceof EObject) {

				mofObject = (EObject) selection;

			} else {

				mofObject = null;

			} // else

		} // if

		isValid();

	} // selectionChanged

	public void create() {
		super.create();
		isValid();
	} // create

	protected void isValid() {

		// The button is null before the button bar exists, which the guard below covers when a
		// selection change arrives that early.
		Button OKButton = getButton(IDialogConstants.OK_ID);

		if (OKButton != null) {

			if (mofObject != null) {

				OKButton.setEnabled(true);

			} else {

				OKButton.setEnabled(false);

			} // else

		} // if

	} // isValid

	/**
	 * create a label control for setting the message area of the dialog.
	 * 
	 * @param composite
	 *            Composite on which to create the label
	 * @return returns the created label.
	 */
	protected Label createMessageArea(Composite composite) {

		// create message
		Label label = new Label(composite, SWT.NONE);
		// A null message leaves the label with no text.
		if (message != null) {
			label.setText(message);
		} // if

		label.setFont(composite.getFont());
		return label;

	} // createMessageArea

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null) {
			shell.setText(title);
		} // if
	}

	/**
	 * Confirms only when OK is enabled, so a double-click on a row that leaves mofObject null does
	 * nothing.
	 */
	public void doubleClick(DoubleClickEvent event) {
		Button OK = getButton(IDialogConstants.OK_ID);

		if (OK.getEnabled()) {
			okPressed();
		} // if

	} // doubleClick
} // ProfileChoiceDialog
