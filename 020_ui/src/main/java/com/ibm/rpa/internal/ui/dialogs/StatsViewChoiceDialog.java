/*
 * Adds to the profile chooser an option to add the chosen profile to one of the given statistics
 * editors. The tree is filtered with AgentFilter(0). When at least one editor is given, a checkbox
 * appears, and with more than one editor a list of editor titles appears as well. selectedEditor
 * stays null unless the checkbox is ticked: ticking picks the only editor or the highlighted list
 * row, and unticking clears the choice. The checkbox is enabled only while a profile is selected,
 * but the editor choice never affects the OK button.
 */
package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.linking.TimeFilter;
import com.ibm.rpa.internal.ui.util.AgentFilter;

import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorReference;

/**
 * Dialog to choose a particular profile and, optionally, a statistics editor to add it to
 */
public class StatsViewChoiceDialog extends ProfileChoiceDialog implements ISelectionChangedListener {

	/**
	 * Elements are cast to IEditorReference. The list must be non-null, because createDialogArea
	 * reads its size.
	 */
	private List myStatConEditors;
	private IEditorReference selectedEditor;

	private Button mAddToStatCon;
	private ListViewer mStatConList;

	public StatsViewChoiceDialog(Shell shell, List statConEditors, TimeFilter timeFilter) {
		super(shell, new AgentFilter(0), RPAUIMessages.getString("linker.statistics.chooser.message"), RPAUIMessages.getString("linker.statistics.chooser.title"));

		myStatConEditors = statConEditors;

	} // contructor

	public IEditorReference getSelectedEditor() {
		return selectedEditor;
	} // getSelectedEditor

	public void setSelectedEditor(IEditorReference editor) {
		selectedEditor = editor;
	} // setSelectedEditor

	protected Control createDialogArea(Composite container) {

		Composite parent = (Composite) super.createDialogArea(container);

		// With an empty list neither control is created, and mAddToStatCon stays null.
		if (myStatConEditors.size() > 0) {

			mAddToStatCon = new Button(parent, SWT.CHECK);
			mAddToStatCon.setText(RPAUIMessages.getString("linker.statistics.chooser.optionName"));

			mAddToStatCon.setEnabled(true);
			// A caller that set selectedEditor before open gets the box ticked. The box starts
			// enabled whatever the tree selection, and selectionChanged adjusts it afterwards.
			if (selectedEditor == null) {
				mAddToStatCon.setSelection(false);
			} else {
				mAddToStatCon.setSelection(true);
			} // else

			mAddToStatCon.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent event) {

					// With several editors, ticking takes the list row currently picked, if any.
					// Unticking clears the choice whatever the list shows.
					if (mAddToStatCon.getSelection()) {
						// With a single editor there is no list, so ticking picks that editor
						// directly.
						if (myStatConEditors.size() == 1)
							selectedEditor = (IEditorReference) myStatConEditors.get(0);
						else if (mStatConList != null)
							selectedEditor = (IEditorReference) ((StructuredSelection) mStatConList.getSelection()).getFirstElement();
					} else {
						selectedEditor = null;
					} // else

					// isValid looks only at mofObject, so ticking or unticking never changes
					// whether OK is enabled.
					isValid();

				} // widgetSelected
			}); // addSelectionListener

			// The list is created only for two or more editors. With exactly one editor,
			// mStatConList stays null.
			if (myStatConEditors.size() > 1) {

				mStatConList = new ListViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
				mStatConList.setContentProvider(new ContentProvider());
				mStatConList.setLabelProvider(new LabelProvider());
				mStatConList.setInput(myStatConEditors);

				if (selectedEditor != null) {
					// Preselected before the listener is added, so this fires no selectionChanged.
					mStatConList.setSelection(new StructuredSelection(selectedEditor));
				}

				mStatConList.addSelectionChangedListener(this);

				GridData gd = new GridData(GridData.FILL_BOTH);
				mStatConList.getControl().setLayoutData(gd);

			} // if

		} // if

		return parent;
	} // createDialogArea

	/**
	 * Registered on both the tree and the editor list. The superclass updates mofObject only for
	 * tree events. Disabling the checkbox does not untick it, so a chosen editor survives a
	 * profile deselection.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		super.selectionChanged(event);

		if (mofObject != null) {
			if (mAddToStatCon != null)
				mAddToStatCon.setEnabled(true);
		} else {
			if (mAddToStatCon != null)
				mAddToStatCon.setEnabled(false);
		} // else

		// A list pick sets the editor only while the box is ticked. An empty list selection sets
		// it to null.
		if (event.getSource() == mStatConList && mAddToStatCon.getSelection()) { // if from the editor list

			StructuredSelection ss = (StructuredSelection) event.getSelection();
			Object selection = ss.getFirstElement();
			selectedEditor = (IEditorReference) selection;

		} // if

		isValid();

	} // selectionChanged

	private class ContentProvider implements IStructuredContentProvider {

		ContentProvider() {
		} // constructor

		public void dispose() {
		} // dispose

		/**
		 * Any input that is not a List gives null.
		 */
		public Object[] getElements(Object inputElement) {

			if (inputElement instanceof List) {

				return ((List) inputElement).toArray();

			} // if

			return null;
		} // getElements

		/**
		 * Called when the list changes
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		} // inputChanged

	} // ContentProvider

	/**
	 * Provide the label
	 */
	private class LabelProvider implements ILabelProvider {

		LabelProvider() {

		} // constructor

		public Image getImage(Object element) {
			return null;
		} // getImage

		/**
		 * Shows the editor's title, and an empty string for anything that is not an editor
		 * reference.
		 */
		public String getText(Object element) {

			if (element instanceof IEditorReference) {

				IEditorReference editor = (IEditorReference) element;
				return editor.getTitle();

			} else {

				return "";

			} // else

		} // getText

		public void addListener(ILabelProviderListener listener) {
		} // addListener

		public void dispose() {
		} // dispose

		public boolean isLabelProperty(Object element, String property) {
			return false;
		} // isLabelProperty

		public void removeListener(ILabelProviderListener listener) {
		} // removeListener

	} // LabelProvider

} // StatsViewChoiceDialog
