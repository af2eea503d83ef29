/*
 * Extends the profile chooser with an optional choice of one of the supplied editors to add the
 * chosen profile to. A check box appears only when at least one editor is given, and a
 * single-selection list of editor titles only when more than one is. selectedEditor holds the
 * outcome: the box's listener and selectionChanged set it from the list or clear it, and callers
 * read it through getSelectedEditor. Calling setSelectedEditor before the dialog area is built
 * pre-checks the box and pre-selects that editor in the list.
 */
package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.linking.AgentViewerFilter;
import com.ibm.rpa.internal.ui.linking.TimeFilter;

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

public class StatsViewChoiceDialog extends ProfileChoiceDialog implements ISelectionChangedListener {

	/**
	 * Editors on offer; its size decides which controls createDialogArea adds.
	 */
	private List myStatConEditors;
	/**
	 * Null means no editor was chosen: either the box is unchecked or, with several editors,
	 * nothing in the list was selected when it was checked.
	 */
	private IEditorReference selectedEditor;
	private Button mAddToStatCon;
	private ListViewer mStatConList;
	
	public StatsViewChoiceDialog(Shell shell, List statConEditors, TimeFilter timeFilter) {
		super(shell, new AgentViewerFilter(0), RPAUIMessages.linkerStatisticsChooserMessage, RPAUIMessages.rmDialogBrowseShellTitle);
		myStatConEditors = statConEditors;
	}
	
	public IEditorReference getSelectedEditor() {
		return selectedEditor;
	}
	
	public void setSelectedEditor(IEditorReference editor) {
		selectedEditor = editor;
	}
	
	protected Control createDialogArea(Composite container) {
		Composite parent = (Composite)super.createDialogArea(container);
		if (myStatConEditors.size() > 0) {
			mAddToStatCon = new Button(parent, SWT.CHECK);
			mAddToStatCon.setText(RPAUIMessages.linkerStatisticsChooserOptionName);
			mAddToStatCon.setEnabled(true);
			// The initial check state mirrors whether setSelectedEditor was given a non-null
			// editor beforehand.
			if (selectedEditor == null) {
				mAddToStatCon.setSelection(false);
			} else {
				mAddToStatCon.setSelection(true);
			}
			mAddToStatCon.addSelectionListener(new SelectionAdapter() {
				public void  widgetSelected(SelectionEvent event) {
					if (mAddToStatCon.getSelection()) {
						// A single editor is chosen just by checking the box. With several,
						// checking takes the entry currently selected in the list, if any.
						if (myStatConEditors.size() == 1) {
							selectedEditor = (IEditorReference)myStatConEditors.get(0);
						} else if (mStatConList != null) {
							selectedEditor = (IEditorReference)((StructuredSelection)mStatConList.getSelection()).getFirstElement();
						}
	            	} else {
	            		selectedEditor = null;
	            	}
	            	isValid();
				}
			});
			// With one editor the check box alone identifies it, so no list is built and
			// mStatConList stays null.
			if (myStatConEditors.size() > 1) {
				mStatConList = new ListViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
				mStatConList.setContentProvider(new ContentProvider());
				mStatConList.setLabelProvider(new LabelProvider());
				mStatConList.setInput(myStatConEditors);
				if (selectedEditor != null) {
					mStatConList.setSelection(new StructuredSelection(selectedEditor));
				}
				// Registering this dialog sends list selections to selectionChanged, where they
				// update selectedEditor only while the box is checked.
				mStatConList.addSelectionChangedListener(this);
				GridData gd = new GridData(GridData.FILL_BOTH);
				mStatConList.getControl().setLayoutData(gd);
			}
		}
	    
	    return parent;
	}

    public void  selectionChanged(SelectionChangedEvent event) {
        // The inherited handling runs first so that mofObject reflects the new selection before
        // the box's enabled state is derived from it: enabled when non-null, disabled otherwise.
        // Disabling the box changes neither its check state nor selectedEditor.
        super.selectionChanged(event);
        if (mofObject != null) {
        	if (mAddToStatCon != null) {
        		mAddToStatCon.setEnabled(true);
        	}    		
        } else {
        	if (mAddToStatCon != null) {
        		mAddToStatCon.setEnabled(false);
        	}
        }        	
    	// This listener also receives the editor list's events, and only those, while the box
    	// is checked, change selectedEditor. An empty list selection sets it to null.
    	if (event.getSource() == mStatConList && mAddToStatCon.getSelection()) {
			StructuredSelection ss = (StructuredSelection)event.getSelection();
			Object selection = ss.getFirstElement();
			selectedEditor = (IEditorReference)selection;
    	}
        isValid();
    }
    
    private class ContentProvider implements IStructuredContentProvider {
    	/**
    	 * Turns the editor list given to setInput into the viewer's elements; any other input
    	 * yields null.
    	 */
    	public Object[] getElements(Object inputElement) {
    		if (inputElement instanceof List) {
    			return ((List)inputElement).toArray();
    		} else {
    			return null;
    		}
    	}
    	public void dispose() {
    	}
    	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    	}
    }

    private class LabelProvider implements ILabelProvider {
    	public Image getImage(Object element) {
    		return null;
    	}
    	/**
    	 * Each row shows the editor's title; anything that is not an editor reference gets a blank
    	 * label.
    	 */
    	public String getText(Object element) {
    		if (element instanceof IEditorReference) {
    			IEditorReference ep = (IEditorReference)element;
    			return ep.getTitle();
    		} else {
    			return "";
    		}
    	}
		public void addListener(ILabelProviderListener listener) {
		}
		public void dispose() {
		}
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}
		public void removeListener(ILabelProviderListener listener) {
		}    	
    }
}
