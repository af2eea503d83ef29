package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Checkable table of elements with a trailing status column. Subclasses
 * supply the elements and their column values.
 */
public abstract class AbstractStatusTableUI extends AbstractUI {
	/**
	 * Returned as the text of every column for a null element.
	 */
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$
	// Image keys indexed by element status; index 0 is unused
	private static final String[] IMAGE_MAP = new String[] {
		null,
		"IMG_OBJ_STATUS_UNKNOWN", //$NON-NLS-1$
		"IMG_OBJ_STATUS_NORMAL", //$NON-NLS-1$
		"IMG_OBJ_STATUS_WARNING", //$NON-NLS-1$
		"IMG_OBJ_STATUS_MINOR", //$NON-NLS-1$
		"IMG_OBJ_STATUS_CRITICAL", //$NON-NLS-1$
		"IMG_OBJ_STATUS_FATAL", //$NON-NLS-1$
		"IMG_OBJ_STATUS_NORMAL", //$NON-NLS-1$
		"IMG_OBJ_STATUS_MINOR" //$NON-NLS-1$
	};
	
	/**
	 * Null until createControl runs. isComplete dereferences it without a check.
	 */
	protected CheckboxTableViewer _viewer;
	private String[] _columnNames;
	/**
	 * Needs one weight per column name, because getTableLayoutInstance reads index i for each name
	 * column. The status column uses a fixed weight.
	 */
	private int[] _columnWeights;
	/**
	 * May be null, in which case the refresh button does nothing.
	 */
	private Runnable _refreshHandler;
	private boolean _sortAscending;
	private int _sortedColumn;

	/**
	 * Create me.
	 * 
	 * @param columnNames
	 * @param columnWeights
	 * @param refreshHandler
	 */
	protected AbstractStatusTableUI(String[] columnNames,
	                                int[] columnWeights,
	                                Runnable refreshHandler) {
		_columnNames = columnNames;
		_columnWeights = columnWeights;
		// Sorting starts ascending on the first column.
		_sortedColumn = 0;
		_sortAscending = true;
		_refreshHandler = refreshHandler;
	}

	/**
	 * @see com.ibm.rpa.internal.ui.elements.AbstractUI#createControl(Composite)
	 */
	public Control createControl(Composite parent) {
		// Main composite
		Composite main = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 20;
		main.setLayout(layout);

		// Table and the button panel on the right
		Composite contents = new Composite(main, SWT.NONE);
		GridLayout layout2 = new GridLayout(2, false);
		layout2.marginWidth = 0;
		layout2.marginHeight = 0;
		contents.setLayout(layout2);
		contents.setLayoutData(new GridData(GridData.FILL_BOTH));

		// SWT.CHECK is required for the table to back a CheckboxTableViewer.
		Table table = new Table(contents, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION);

		// Create one TableColumn for the first 'n' columns and add the status
		// column at the end.
		final TableColumn[] columns = new TableColumn[_columnNames.length + 1];
		for (int i = 0; i < _columnNames.length; i++) {
			columns[i] = new TableColumn(table, SWT.NONE);
			columns[i].setText(_columnNames[i]);
		}

		// The table is actually empty, so getTableLayoutInstance is going to
		// do nothing basically, but it's better to have things in order so
		// we create the status column
		columns[columns.length - 1] = new TableColumn(table, SWT.NONE);
		columns[columns.length - 1].setText(RPAUIMessages.getString("status.column")); //$NON-NLS-1$
		// The status column must exist before the layout is built, because the layout treats the
		// last column as the status column.
		table.setLayout(getTableLayoutInstance(columns));

		table.setHeaderVisible(true);

		_viewer = new CheckboxTableViewer(table);

		// Add columns listeners to sort on click and resize on column resize
		Listener columnListener = new Listener() {
			public void handleEvent(Event event) {
				// The previous column is kept to decide between toggling the direction and
				// restarting ascending.
				int prev = _sortedColumn;

				for (int i = 0; i < columns.length; i++) {
					if (event.widget == columns[i])
						_sortedColumn = i;
				}

				// Clicking the same column again toggles the direction,
				// a new column starts ascending
				_sortAscending = prev == _sortedColumn ? !_sortAscending : true;
				_viewer.refresh();
			}
		};

		Listener resizeListener = new Listener() {
			public void handleEvent(Event event) {
				// A fresh layout built from the constructor weights is installed on every column
				// resize. It does not use the columns' current widths.
				_viewer.getTable().setLayout(getTableLayoutInstance(_viewer.getTable().getColumns()));
			}
		};

		for (int i = 0; i < columns.length; i++) {
			columns[i].addListener(SWT.Selection, columnListener);
			columns[i].addListener(SWT.Resize, resizeListener);
		}

		// Comparison is done in the implementation
		_viewer.setSorter(new ViewerSorter() {
			public int compare(Viewer viewer, Object e1, Object e2) {
				int result;

				// Compare status
				if (_sortedColumn == columns.length - 1)
					result = getElementStatus(e1) - getElementStatus(e2);
				else
					result =  compareElements(e1, e2, _sortedColumn);
				// Negation reverses the order. A compareElements result of Integer.MIN_VALUE would
				// stay negative.
				return _sortAscending ? result : -result;
			}
		});

		// Label provider for the first column and the last one
		_viewer.setLabelProvider(new ITableLabelProvider() {
			public void addListener(ILabelProviderListener listener) {}
			public void dispose() {}
			public void removeListener(ILabelProviderListener listener) {}

			// Column 0 always asks the subclass for an image, even for a null element.
			public Image getColumnImage(Object element, int col) {
				if (col == 0)
					return getElementImage(element);
				
				else if (col == columns.length - 1 && element != null) {
					// Status column graphical representation
					int status = getElementStatus(element);
					
					// Only statuses 1 to 8 get an image, and slot 0 is skipped. For example,
					// status 7 shows the normal image and status 8 the minor one.
					if (status >= 1 && status < IMAGE_MAP.length)
						return RPAUIPluginImages.getImage(IMAGE_MAP[status]);
				}
				return null;
			}

			public String getColumnText(Object element, int col) {
				if (element != null) {
					// The message key is built from the raw status, for example status 3 gives
					// "status.3". Out-of-range statuses still get looked up.
					if (col == columns.length - 1)
						return RPAUIMessages.getString(
							new StringBuffer("status.").append(getElementStatus(element)).toString()); //$NON-NLS-1$
					else
						return getElementAttribute(element, col);
				}
				else
					return EMPTY_STRING;
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}
		});

		// Content provider
		_viewer.setContentProvider(new IStructuredContentProvider() {
			public void dispose() {}
			public Object[] getElements(Object inputElement) {
				// The viewer input is ignored. Elements always come from the subclass, so a
				// refresh queries them again.
				return AbstractStatusTableUI.this.getElements();
			}
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
		});

		_viewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));

		// Button panel
		Composite buttonSection = new Composite(contents, SWT.NONE);
		GridLayout layout3 = new GridLayout();
		layout3.marginWidth = 0;
		layout3.marginHeight = 0;
		buttonSection.setLayout(layout3);
		// The button panel stays at the top of its cell and does not stretch with the table.
		buttonSection.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));

		// Select all button
		Button selectAll = new Button(buttonSection, SWT.PUSH);
		selectAll.setText(RPAUIMessages.getString("status.button.selectAll")); //$NON-NLS-1$
		selectAll.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Deselect all button
		Button deselectAll = new Button(buttonSection, SWT.PUSH);
		deselectAll.setText(RPAUIMessages.getString("status.button.deselectAll")); //$NON-NLS-1$
		deselectAll.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Refresh button
		Button refresh = new Button(buttonSection, SWT.PUSH);
		refresh.setText(RPAUIMessages.getString("status.button.refresh")); //$NON-NLS-1$
		refresh.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Listeners
		_viewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				AbstractStatusTableUI.this.uiChanged();
			}
		});

		selectAll.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Programmatic check changes do not fire the check-state listener, so uiChanged
				// must be called explicitly.
				_viewer.setAllChecked(true);
				AbstractStatusTableUI.this.uiChanged();
			}
		});

		deselectAll.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				_viewer.setAllChecked(false);
				AbstractStatusTableUI.this.uiChanged();
			}
		});

		refresh.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Unlike the check buttons, refreshing does not call uiChanged here. That is left
				// to the handler.
				if (_refreshHandler != null)
					_refreshHandler.run();
			}
		});

		return main;
	}

	/**
	 * @see com.ibm.rpa.internal.ui.elements.AbstractUI#getShell()
	 */
	public Shell getShell() {
		if (_viewer != null && _viewer.getTable() != null &&
		    !_viewer.getTable().isDisposed())
			return _viewer.getTable().getShell();
		else
			return null;
	}

	/**
	 * @see com.ibm.rpa.internal.ui.elements.AbstractUI#isComplete()
	 */
	public boolean isComplete() {
		// True if at least one is checked
		Object[] checked = _viewer.getCheckedElements();
		// Complete means at least one element is checked. Validity is not consulted here.
		if (checked != null && checked.length > 0)
			return true;
		else
			return false;
	}

	/**
	 * Compares element obj1 against obj2 on the <code>column</code>th column.
	 * 
	 * @param obj1
	 * @param obj2
	 * @param column
	 * @return a negative number if obj1 is less than obj2, a positive number if
	 * obj1 is greater than obj2, and zero if both are equal.
	 */
	protected abstract int compareElements(Object obj1, Object obj2, int column);

	/**
	 * Gets the text for the <code>column</code>th column of the <code>element</code>.
	 * 
	 * @param element
	 * @param column
	 * @return text
	 */
	protected abstract String getElementAttribute(Object element, int column);

	/**
	 * @param element
	 * @return image
	 */
	protected abstract Image getElementImage(Object element);

	/**
	 * Retuns all elements which should be in the table.
	 * 
	 * @return list
	 */
	protected abstract Object[] getElements();

	/**
	 * Gets the last status obtained.
	 * 
	 * @param element
	 * @return status
	 */
	protected abstract int getElementStatus(Object element);

	/**
	 * Produces one weighted column per name, then the status column at weight 100. For example,
	 * weights {20, 30} give 20, 30 and 100, so the status column takes 100/150 of the width.
	 */
	private TableLayout getTableLayoutInstance(TableColumn[] columns) {
		TableLayout tableLayout = new TableLayout();

		for (int i = 0; i < columns.length - 1; i++)
			tableLayout.addColumnData(new ColumnWeightData(_columnWeights[i], true));
		tableLayout.addColumnData(new ColumnWeightData(100, true));

		return tableLayout;
	}
}
