package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A checkbox table with one column per supplied name plus a final status column. Subclasses supply
 * the rows, cell text, comparisons and status codes.
 */
public abstract class AbstractStatusTableUI extends AbstractUI {

	private static final String EMPTY_STRING = "";

	/**
	 * Indexed by status code. Slot 0 is empty, so status 0 shows no image, and codes outside 1..9
	 * are rejected at lookup.
	 */
	private static final String[] IMAGE_MAP = { null,
			"IMG_OBJ_STATUS_UNKNOWN", //$NON-NLS-1$
			"IMG_OBJ_STATUS_NORMAL", //$NON-NLS-1$
			"IMG_OBJ_STATUS_WARNING", //$NON-NLS-1$
			"IMG_OBJ_STATUS_MINOR", //$NON-NLS-1$
			"IMG_OBJ_STATUS_CRITICAL", //$NON-NLS-1$
			"IMG_OBJ_STATUS_FATAL", //$NON-NLS-1$
			"IMG_OBJ_STATUS_NORMAL", //$NON-NLS-1$
			"IMG_OBJ_STATUS_MINOR", //$NON-NLS-1$
			"IMG_OBJ_STATUS_FETCHING" //$NON-NLS-1$
	};

	protected CheckboxTableViewer _viewer;

	private String[] _columnNames;

	private TableColumn[] _columns;

	private int[] _columnWeights;

	private Runnable _refreshHandler;

	private Table _table;

	protected boolean _sortAscending;

	protected int _sortedColumn;

	protected AbstractStatusTableUI(String[] columnNames, int[] columnWeights,
			Runnable refreshHandler) {
		_columnNames = columnNames;
		_columnWeights = columnWeights;
		// The initial sort is the first column, ascending.
		_sortedColumn = 0;
		_sortAscending = true;
		_refreshHandler = refreshHandler;
	}

	/**
	 * This requires createControl to have run first. The new array may not be longer than the
	 * columns created, since the column count is fixed at creation; an array of the full length
	 * also renames the status column.
	 */
	public void setColumnNames(final String[] columnNames) {
		
		_columnNames = columnNames;
		
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				for (int i = 0; i < columnNames.length; i++) {
					_columns[i].setText(columnNames[i]);
				}
			}
		});		
	}

	public Control createControl(Composite parent) {

		// initialize the content area
		Composite main = new Composite(parent, SWT.NONE);

		// layout the main window
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 20;
		main.setLayout(layout);

		// initialize the composite that will contain the table and the buttons
		Composite contents = new Composite(main, SWT.NONE);
		// initialize and assign a raw layout with no margins
		GridLayout layout2 = new GridLayout(2, false);
		layout2.marginWidth = 0;
		layout2.marginHeight = 0;
		contents.setLayout(layout2);
		// allow the contents to take up the entire main section
		contents.setLayoutData(new GridData(GridData.FILL_BOTH));

		// initialize the status table
		_table = new Table(contents, SWT.BORDER | SWT.FULL_SELECTION | SWT.CHECK);
		// One slot more than the names, for the status column at the end.
		_columns = new TableColumn[_columnNames.length + 1];
		for (int i = 0; i < _columnNames.length; i++) {
			_columns[i] = new TableColumn(_table, SWT.NONE);
			_columns[i].setText(_columnNames[i]);
		}
		// add as the final column the status column
		_columns[_columns.length - 1] = new TableColumn(_table, SWT.NONE);
		_columns[_columns.length - 1].setText(RPAUIMessages.statusColumn);

		// set up the layout for the table
		_table.setLayout(getTableLayoutInstance(_columns));
		_table.setHeaderVisible(true);

		// initalize the viewer
		_viewer = new CheckboxTableViewer(_table);

		Listener columnListener = new Listener() {

			public void handleEvent(Event event) {
				int prev = _sortedColumn;
				for (int i = 0; i < _columns.length; i++) {
					if (event.widget == _columns[i]) {
						_sortedColumn = i;
					}
				}
				// Clicking a different column sorts it ascending, and clicking the same column
				// again toggles the direction. For example, ascending on column 2, then click 2
				// gives descending; then click 0 gives ascending.
				_sortAscending = (prev != _sortedColumn) || !_sortAscending;
				_viewer.refresh();
			}

		};

		// set up the layout of the table whenever
		// one of the columns is resized
		Listener resizeListener = new Listener() {

			public void handleEvent(Event event) {
				// The layout is rebuilt so the configured weights are applied again after any
				// column resize.
				_viewer.getTable().setLayout(
						getTableLayoutInstance(_viewer.getTable().getColumns()));

			}

		};

		// insert the sorting listener into each of the columns
		for (int i = 0; i < _columns.length; i++) {
			_columns[i].addListener(SWT.Selection, columnListener);
			_columns[i].addListener(SWT.Resize, resizeListener);
		}

		_viewer.setSorter(new ViewerSorter() {

			public int compare(Viewer viewer, Object e1, Object e2) {
				int result;
				// if it is the status column - that is the last one
				if (_sortedColumn == (_columns.length - 1)) {
					// compare it by status
					result = getElementStatus(e1) - getElementStatus(e2);
					// otherwise compare it using the implementation for this
					// element
				} else {
					// _sortedColumn is a data-column index here, 0 to names.length − 1.
					result = compareElements(e1, e2, _sortedColumn);
				}
				// Negating the result reverses the order for descending sorts.
				return _sortAscending ? result : -result;
			}

		});

		_viewer.setLabelProvider(new ITableLabelProvider() {

			public void addListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public Image getColumnImage(Object element, int col) {
				// Only column 0 gets a subclass image, and only the status column gets a status
				// image.
				if (col == 0) {
					return getElementImage(element);
				} else if (col == (_columns.length - 1)) {
					// grab the status
					if (element != null) {
						int status = getElementStatus(element);
						if (status >= 1 && status < IMAGE_MAP.length) {
							return RPAUIPluginImages.getImage(IMAGE_MAP[status]);
						}
					}
					return null;
				} else {
					return null;
				}
			}

			public String getColumnText(Object element, int col) {
				if (element != null) {
					if (col == (_columns.length - 1)) {
						// The message key is "status" followed by the code; for example, status 3
						// looks up "status3".
						return OsgiStringUtil.getDynamicString(
								RPAUIMessages.class, "status" //$NON-NLS-1$
										+ getElementStatus(element));
					} else {
						return getElementAttribute(element, col);
					}
				} else {
					return EMPTY_STRING;
				}
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
			}

		});

		_viewer.setContentProvider(new IStructuredContentProvider() {

			public void dispose() {
			}

			public Object[] getElements(Object inputElement) {
				// The viewer input is ignored, and rows are fetched from the subclass on every
				// refresh.
				return AbstractStatusTableUI.this.getElements();
			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}

		});

		_viewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));

		// initialize the table for hosting the buttons
		Composite buttonSection = new Composite(contents, SWT.NONE);
		// initialize the default layout
		GridLayout layout3 = new GridLayout();
		layout3.marginWidth = 0;
		layout3.marginHeight = 0;
		buttonSection.setLayout(layout3);
		// tell it to essentially pack
		buttonSection.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false,
				false));

		// initialize the buttons
		Button selectAll = new Button(buttonSection, SWT.PUSH);
		selectAll.setText(RPAUIMessages.statusButtonSelectAll);
		selectAll.setLayoutData(new GridData(GridData.FILL_BOTH));

		Button deselectAll = new Button(buttonSection, SWT.PUSH);
		deselectAll.setText(RPAUIMessages.statusButtonDeselectAll);
		deselectAll.setLayoutData(new GridData(GridData.FILL_BOTH));

		Button refresh = new Button(buttonSection, SWT.PUSH);
		refresh.setText(RPAUIMessages.statusButtonRefresh);
		refresh.setLayoutData(new GridData(GridData.FILL_BOTH));

		// add behavior for clicking on an item
		_viewer.addCheckStateListener(new ICheckStateListener() {

			public void checkStateChanged(CheckStateChangedEvent event) {
				// Check changes notify listeners so that isComplete can be re-evaluated.
				uiChanged();
			}

		});

		selectAll.addListener(SWT.Selection, new Listener() {

			public void handleEvent(Event event) {
				// Programmatic check changes do not reach the check-state listener, so listeners
				// are notified explicitly.
				_viewer.setAllChecked(true);
				uiChanged();
			}

		});

		deselectAll.addListener(SWT.Selection, new Listener() {

			public void handleEvent(Event event) {
				_viewer.setAllChecked(false);
				uiChanged();
			}
		});

		refresh.addListener(SWT.Selection, new Listener() {

			public void handleEvent(Event event) {
				// Without a handler, the refresh button does nothing.
				if (_refreshHandler != null) {
					_refreshHandler.run();
				}
			}

		});

		return main;

	}

	public Shell getShell() {

		// Returns null before createControl or after the table is disposed.
		if (_viewer != null && _viewer.getTable() != null
				&& !_viewer.getTable().isDisposed()) {
			return _viewer.getTable().getShell();
		} else {
			return null;
		}

	}

	public boolean isComplete() {
		// This requires createControl to have run. The UI is complete only when at least one row
		// is checked and the table has rows.
		Object[] checked = _viewer.getCheckedElements();
		if (checked != null && checked.length > 0
				&& _viewer.getTable().getItems().length > 0) {
			return true;
		} else {
			return false;
		}
	}

	protected abstract int compareElements(Object element1, Object element2,
			int column);

	protected abstract String getElementAttribute(Object element, int column);

	protected abstract Image getElementImage(Object element);

	protected abstract Object[] getElements();

	protected abstract int getElementStatus(Object element);

	/**
	 * <p>
	 * Helper method that returns a new <code>TableLayout</code> which
	 * can then be used by an SWT <code>Table</code> to set up its dynamic
	 * column sizing.
	 * </p>
	 */
	private TableLayout getTableLayoutInstance(TableColumn[] columns) {
		// initialize the table layout
		TableLayout tableLayout = new TableLayout();
		// add the configured weights for all columns except the last one
		for (int i = 0; i < columns.length - 1; i++) {
			// _columnWeights needs an entry for every data column and is indexed by creation
			// position, not by display order.
			tableLayout.addColumnData(new ColumnWeightData(_columnWeights[i],
					true));
		}
		// lie about the weight, so that the status column always takes the
		// right amount of space
		tableLayout.addColumnData(new ColumnWeightData(100, true));
		return tableLayout;
	}
}
