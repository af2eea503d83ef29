/*
 * Shows a list of filter patterns in a one-column table next to Add and Remove buttons. Users add
 * rows and edit them in place. Users can remove a selection with the button or with the Delete
 * key. The backing list of Filter objects is the viewer's input, and both the content provider and
 * getPatterns read it directly. Any list change therefore needs only a viewer refresh to show.
 * createControl must run before any method that touches widgets, which is all of them except
 * getPatterns.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A UI section to allow a user to indicate filter patterns
 */
public class FilterSectionUI extends AbstractUI {
	
	private Label _heading;
	private TableViewer _viewer;
	private Button _add, _remove;
	private String _headingText, _addText, _removeText;
	/**
	 * Holds Filter objects in display order. It is created in the constructor, so getPatterns
	 * works even before the widgets exist.
	 */
	private List _list;

	public FilterSectionUI(String headingText, String addText, String removeText) {
		_headingText = headingText;
		_addText = addText;
		_removeText = removeText;
		_list = new ArrayList();
	}

	/**
	 * Call this only after createControl, because it dereferences the widgets. The listener goes
	 * on the table and on both buttons, so focus entering any part of the section is reported.
	 */
	public void addFocusListener(FocusListener listener) {
		_viewer.getTable().addFocusListener(listener);
		_add.addFocusListener(listener);
		_remove.addFocusListener(listener);
	}

	public void clearSelection() {
		_viewer.getTable().deselectAll();
	}

	/**
	 * Builds a two-column grid with the heading across the top, the table on the left and the
	 * button column on the right.
	 */
	public Control createControl(Composite parent) {
		Composite section = new Composite(parent, SWT.NONE);
		section.setLayout(new GridLayout(2, false));

		/* Create the section header */
		_heading = new Label(section, SWT.NONE);
		_heading.setText(_headingText);
		
		/* Create the viewer section for adding and removing */
		GridData data = new GridData();
		// Spanning both columns keeps the heading above the table and the buttons instead of
		// beside them.
		data.horizontalSpan = 2;
		_heading.setLayoutData(data);

		_viewer = new TableViewer(section, SWT.MULTI
				| SWT.FULL_SELECTION | SWT.BORDER);
		// The table fills vertically and asks for 300 pixels of width, since its single column has
		// no fixed width of its own.
		data = new GridData(GridData.FILL_VERTICAL);
		data.widthHint = 300;
		_viewer.getControl().setLayoutData(data);

		/* Set content provider */
		_viewer.setContentProvider(new IStructuredContentProvider() {
			public void dispose() {
			}

			// Ignores the input argument and returns the current list contents. Table rows
			// therefore follow list order, which the index arithmetic in remove depends on.
			public Object[] getElements(Object inputElement) {
				return _list.toArray();
			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}
		});

		_viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				// Elements that are not Filter objects get no label text.
				if (element instanceof Filter) {
					return ((Filter)element).getPattern();
				}
				return null;
			}

		});

		_viewer.setInput(_list);

		/* Create the table column */
		Table table = _viewer.getTable();
		// A single unnamed column; the weight of 1 added below gives it the whole table width.
		new TableColumn(table, 0);

		TableLayout tableLayout = new TableLayout();
		tableLayout.addColumnData(new ColumnWeightData(1, true));
		table.setLayout(tableLayout);

		/* Configure and place the command buttons */
		Composite buttons = new Composite(section, SWT.NONE);

		GridLayout layout = new GridLayout();

		// A zero top margin lines the first button up with the top of the table.
		layout.marginHeight = 0;
		buttons.setLayout(layout);
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		_add = new Button(buttons, SWT.PUSH);
		_add.setText(_addText);
		_add.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_add.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Appends a placeholder entry, then refreshes so a row exists for it, because
				// editElement can only open an editor on an existing row.
				Filter newFilter = new Filter(
						RPAUIMessages.filterPage2EntryNew);
				_list.add(newFilter);
				_viewer.refresh();

				// Initiate a cell editor
				_viewer.editElement(newFilter, 0);
			}
		});

		_remove = new Button(buttons, SWT.PUSH);
		_remove.setText(_removeText);
		_remove.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_remove.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				IStructuredSelection s = (IStructuredSelection) _viewer
						.getSelection();
				remove(s);
			}
		});

		/* Configure the cell editor */
		_viewer.setColumnProperties(new String[] { "pattern" });

		// One text editor pairs with the single "pattern" column property, so every cell edit goes
		// through the modifier below.
		_viewer.setCellEditors(new CellEditor[] { new TextCellEditor(table) });
		_viewer.setCellModifier(new ICellModifier() {
			// Every row can be edited; there is no per-element restriction.
			public boolean canModify(Object element, String property) {
				return true;
			}

			public Object getValue(Object element, String property) {
				// JFace may hand over the table Item rather than the model element, so the Filter
				// is taken from the item's data first.
				if (element instanceof Item) {
					element = ((Item)element).getData();
				}
				if (element instanceof Filter) {
					return ((Filter)element).getPattern();
				}
				return null;
			}

			public void modify(Object element, String property, Object value) {
				if (element instanceof Item) {
					element = ((Item)element).getData();
				}
				// Stores the editor's text as the new pattern and refreshes only that row.
				if (element instanceof Filter) {
					((Filter)element).setPattern(value.toString());
					_viewer.refresh(element);
				}
			}
		});

		/* Allow the delete key to remove entries */
		table.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// SWT.DEL is the Delete character, so Backspace does not remove entries.
				if (e.character == SWT.DEL) {
					IStructuredSelection s = (IStructuredSelection) _viewer
							.getSelection();
					remove(s);
				}
			}
		});
		
		return section;
	}

	/**
	 * Returns a fresh array of the patterns in list order; an empty list gives a zero-length
	 * array.
	 */
	public String[] getPatterns() {
		String[] array = new String[_list.size()];
		for (int i = 0; i < array.length; i++) {
			Filter f = (Filter)_list.get(i);
			array[i] = f.getPattern();
		}

		return array;
	}

	/**
	 * Returns null before createControl has run or once the table is disposed.
	 */
	public Shell getShell() {
		if (_viewer != null) {
			Table table = _viewer.getTable();
			if (table != null && !table.isDisposed()) {
				return table.getShell();
			}
		}
		return null;
	}

	/**
	 * Like addFocusListener, this must follow createControl.
	 */
	public void removeFocusListener(FocusListener listener) {
		_viewer.getTable().removeFocusListener(listener);
		_add.removeFocusListener(listener);
		_remove.removeFocusListener(listener);
	}

	/**
	 * Removes the selected filters and then selects the row now sitting at the lowest removed
	 * index. For example, with five rows and rows 1 and 3 selected, min is 1. Three rows remain,
	 * and the row formerly at index 2 becomes selected.
	 */
	private void remove(IStructuredSelection s) {
		if (s.isEmpty()) {
			return;
		}

		// The next selection after the removal will be the minimum
		// index
		int[] indices = _viewer.getTable().getSelectionIndices();
		int min = indices[0];
		for (int i = 0; i < indices.length; i++) {
			min = Math.min(indices[i], min);
		}

		/* Remove the selected elements from the list */
		for (Iterator i = s.iterator(); i.hasNext();) {
			// Each selected Filter is taken out of the list by List.remove(Object).
			_list.remove(i.next());
		}

		/* Select the element at the lowest removed index */
		if (min >= _list.size()) {
			// If the removed rows were at the end, the selection falls back to the new last row.
			min = _list.size() - 1;
		}
		// When every row was removed, the size is 0 and min becomes -1, so nothing is selected.
		if (min >= 0) {
			_viewer.setSelection(new StructuredSelection(_list.get(min)));
		}
		_viewer.refresh();
	}

	/**
	 * Enables or disables every widget of the section; createControl must have run first.
	 */
	public void setEnabled(boolean value) {
		_heading.setEnabled(value);
		_viewer.getTable().setEnabled(value);

		_add.setEnabled(value);
		_remove.setEnabled(value);
	}

	/**
	 * Replaces all entries, wrapping each string in a new Filter. A null array leaves the list
	 * empty. The refresh needs the viewer, so createControl must come first.
	 */
	public void setPatterns(String[] patterns) {
		_list.clear();
		if (patterns != null) {
			for (int i = 0; i < patterns.length; i++) {
				_list.add(new Filter(patterns[i]));
			}
		}

		_viewer.refresh();
	}
}
