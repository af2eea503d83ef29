/*
 * Lets the user show or hide columns of the tree inside the given TierResponseTimeUI's table, and
 * applies each change to the tree at once rather than on close. createDialogArea lists the tree's
 * columns in display order as checkable rows, where checked means the column is currently
 * resizable. A selection listener then rescans every row: it hides a column by making it
 * non-resizable with width 0, or shows it again with the width saved for it. The widths, heading
 * rows, columns and column order are fields read by that listener, so they are filled before the
 * listener is added.
 */
package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.elements.TierResponseTimeUI;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.PlatformUI;

public class SelectColumnsDialog extends TrayDialog {

	private TierResponseTimeUI _ui;
	/**
	 * Indexed by column creation index, as _columns is; a hidden column's last visible width is
	 * stored here so that checking it again can restore it.
	 */
	private int[] _columnWidths;
	/**
	 * Row i matches display position i; in mode 0 slot 0 stays null because no row is made for it.
	 */
	private TableItem[] _columnHeadings;
	private TreeColumn[] _columns;
	private int[] _columnOrder;
	
	protected static final Point DEFAULT_DIALOG_SIZE = new Point(250, 350);
	
	public SelectColumnsDialog(Shell parent, TierResponseTimeUI ui) {
		super(parent);
		_ui = ui;
	}

	protected Control createDialogArea(final Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout numCol = new GridLayout();
		composite.setLayout(numCol);

		GridData d = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(d);
		
		Label description = new Label(composite, SWT.LEFT | SWT.WRAP | SWT.FULL_SELECTION);
		description.setText(RPAUIMessages.rtbChooseColumnsDescription);
		description.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Table table = new Table(composite, SWT.CHECK | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(data);
		
		Tree tree = _ui.getTable().getTree();
		
		_columns = tree.getColumns();		
		_columnOrder = tree.getColumnOrder();
		
		int numColumns = _columnOrder.length;

		_columnHeadings = new TableItem[numColumns];
		
		// in mode 0 the first column is always shown and not offered for selection
		for (int i = (_ui.getTable().getMode() == 0 )? 1 : 0; i < numColumns; i++) {
			// Display position i maps to a creation index through the order array; for example,
			// order {2,0,1} puts _columns[2] in row 0.
			TreeColumn column = _columns[_columnOrder[i]];
			_columnHeadings[i] = new TableItem(table, SWT.NONE);
			_columnHeadings[i].setText(column.getText());
			_columnHeadings[i].setChecked(column.getResizable());
		}

		_columnWidths = _ui.getTable().getColumnWidths();
		
		SelectionAdapter selectionAdapter = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Every row is rechecked on each event, not only the one clicked, so the tree
				// always ends up matching the checkboxes; a plain row selection with no check
				// change alters nothing.
				for (int i = (_ui.getTable().getMode() == 0 )? 1 : 0; i < _columnHeadings.length; i++) {
					TreeColumn column = _columns[_columnOrder[i]];
					if (_columnHeadings[i].getChecked() && !column.getResizable()) {
						column.setResizable(true);
						column.setWidth(_columnWidths[_columnOrder[i]]);
					} else if (!_columnHeadings[i].getChecked() && column.getResizable()) {
						// The current width is saved before it is zeroed so that checking the row
						// again brings it back.
						_columnWidths[_columnOrder[i]] = column.getWidth();
						column.setResizable(false);
						column.setWidth(0);
					}					
				}
				_ui.refresh();
			}			
		};
		
		table.addSelectionListener(selectionAdapter);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.rpa.ui.rtb_table_toolbar_select_columns");
		
		return composite;
	}
	

	protected Point getInitialSize() {
		return DEFAULT_DIALOG_SIZE;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, true);
	}
	
	/**
	 * Only the Close button exists, and the listener has already applied every change, so any
	 * button just closes.
	 */
	protected void buttonPressed(int buttonId) {
		close();
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(RPAUIMessages.rtbChooseColumnsTitle);
	}
	
}
