/*
 * Builds a selection panel with a hierarchical checkbox tree on the left and Deselect All and
 * Refresh buttons on the right; subclasses supply the tree contents and the reload logic.
 * createControl wires everything up, so the content provider must be assigned before it runs, and
 * every other method except getShell needs it to have run first. Checking an item, deselecting all
 * and refreshing each end in uiChanged, which tells registered listeners to re-read completeness.
 * The panel counts as complete once at least one element is checked.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.GrayedHierarchyCheckboxTreeViewer;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.model.WorkbenchViewerSorter;

/**
 * UI for hierarchy selection. Every subclass has its own way of loading the
 * tree contents (hierarchy).
 */
public abstract class AbstractTreeSelectionUI extends AbstractUI {
	/**
	 * Created only in createControl; getInput, getViewer, isComplete and setEnabled dereference it
	 * without a null check.
	 */
	protected GrayedHierarchyCheckboxTreeViewer _viewer;
	/**
	 * Read once when the viewer is built, so a subclass must set it before createControl;
	 * assigning it later does not reach the viewer.
	 */
	protected ITreeContentProvider _contentProvider;
	private Button _deselectAll;
	private Button _refresh;

	/**
	 * @see com.ibm.rpa.internal.ui.elements.AbstractUI#createControl(Composite)
	 */
	public Control createControl(Composite parent) {
		// Main composite
		Composite main = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 20;
		main.setLayout(layout);

		// The tree viewer and the button panel on the right
		Composite contents = new Composite(main, SWT.NONE);
		// Two columns: the tree fills the first, and the button panel takes the second at its
		// natural size.
		GridLayout layout2 = new GridLayout(2, false);
		layout2.marginWidth = 0;
		layout2.marginHeight = 0;
		contents.setLayout(layout2);
		contents.setLayoutData(new GridData(GridData.FILL_BOTH));

		_viewer = new GrayedHierarchyCheckboxTreeViewer(contents);
		// JFace hash lookup maps elements to tree items by equals and hashCode, so the content
		// provider's elements must implement those consistently.
		_viewer.setUseHashlookup(true);
		_viewer.setLabelProvider(new WorkbenchLabelProvider());
		_viewer.setContentProvider(_contentProvider);
		_viewer.getTreeViewer().setSorter(new WorkbenchViewerSorter());
		_viewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		_viewer.getTree().addSelectionListener(new SelectionAdapter() {
			// Default selection is a double-click or Enter on an item; only expandable elements
			// are toggled, so leaves are left alone.
			public void widgetDefaultSelected(SelectionEvent e) {
				Widget widget = e.item;
				
				if (widget != null) {
					Object data = widget.getData();
					
					// Expand or collapse when double-clicking a container
					if (data != null && _viewer.isExpandable(data)) {
						_viewer.setExpandedState(data, !_viewer.getExpandedState(data));
					}
				}
			}
		});

		// Button panel
		Composite buttonSection = new Composite(contents, SWT.NONE);
		GridLayout layout3 = new GridLayout();
		layout3.marginWidth = 0;
		layout3.marginHeight = 0;
		buttonSection.setLayout(layout3);
		buttonSection.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
		
		// Deselect all button
		_deselectAll = new Button(buttonSection, SWT.PUSH);
		_deselectAll.setText(RPAUIMessages.getString("status.button.deselectAll")); //$NON-NLS-1$
		_deselectAll.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Refresh button
		_refresh = new Button(buttonSection, SWT.PUSH);
		_refresh.setText(RPAUIMessages.getString("status.button.refresh")); //$NON-NLS-1$
		_refresh.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Listeners
		_viewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				AbstractTreeSelectionUI.this.uiChanged();
			}
		});

		_deselectAll.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Walks only the tree items that currently exist, starting from the roots.
				setAllChecked(_viewer.getTree().getItems(), false);
				AbstractTreeSelectionUI.this.uiChanged();
			}
		});

		_refresh.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// The reload runs before uiChanged so that listeners see the new contents when
				// they re-check completeness.
				AbstractTreeSelectionUI.this.refresh();
				AbstractTreeSelectionUI.this.uiChanged();
			}
		});

		return main;
	}

	/**
	 * @return the viewer input
	 */
	public Object getInput() {
		return _viewer.getInput();
	}

	/**
	 * @see com.ibm.rpa.internal.ui.elements.AbstractUI#getShell()
	 */
	public Shell getShell() {
		// Returns null before createControl has run or after the tree has been disposed, rather
		// than failing.
		if (_viewer != null && _viewer.getTree() != null &&
		    !_viewer.getTree().isDisposed())
			return _viewer.getTree().getShell();
		else
			return null;
	}

	/**
	 * @return viewer
	 */
	public CheckboxTreeViewer getViewer() {
		return _viewer.getTreeViewer();
	}

	/**
	 * @see com.ibm.rpa.internal.ui.elements.AbstractUI#isComplete()
	 */
	public boolean isComplete() {
		// True if at least one is checked
		if (_viewer.getCheckedElements().length > 0)
			return true;
		else
			return false;
	}

	/**
	 * @see com.ibm.rpa.internal.ui.elements.AbstractUI#setEnabled(boolean)
	 */
	public void setEnabled(boolean value) {
		// All three widgets are created in createControl, so calling this earlier throws a
		// NullPointerException.
		_viewer.getTree().setEnabled(value);
		_deselectAll.setEnabled(value);
		_refresh.setEnabled(value);
	}

	/**
	 * Refreshes the input if possible.
	 */
	protected abstract void refresh();

	private void setAllChecked(TreeItem[] items, boolean state) {
		for (int i = 0; i < items.length; i++) {
			Object data = items[i].getData();
			// Items without data are skipped together with their children, since there is no
			// element to check.
			if (data != null) {
				_viewer.setChecked(items[i].getData(), state);
				// Clears the grayed flag as well, so no partial-selection mark stays on a parent
				// after its state is forced.
				_viewer.setGrayed(items[i].getData(), false);
				setAllChecked(items[i].getItems(), state);
			}
		}
	}
}
