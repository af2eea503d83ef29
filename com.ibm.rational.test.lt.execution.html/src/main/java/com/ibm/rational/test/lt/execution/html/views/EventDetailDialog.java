/*
 * A modeless dialog listing the details of one event log element in a four-column table, with a
 * Copy menu that puts the selected detail's text on the clipboard. fill rebuilds the rows whenever
 * the element changes and also refreshes the menu's enabling, which is disabled while the view's
 * real-time state is 1. Closing the dialog drops the view's reference to it only if the view still
 * holds this dialog.
 */
package com.ibm.rational.test.lt.execution.html.views;

import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.events.EventDetail;
import com.ibm.rational.test.lt.execution.html.events.EventModelElement;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * A modeless dialog showing the details (failed verdicts, response code failures, messages) of the
 * event log element shown in the Protocol Data view; it follows the view's current element.
 */
public class EventDetailDialog extends Dialog {

	private EventModelElement modelElement;
	private Label nameLabel;
	private Table table;
	private MenuItem copyItem;
	/**
	 * Remembers the last enabling given, so a later selection change applies it again.
	 */
	private boolean menuEnabled = true;

	public EventDetailDialog(Shell parent, EventModelElement modelElement) {
		super(parent);
		this.modelElement = modelElement;
		setShellStyle(SWT.MODELESS | SWT.DIALOG_TRIM | SWT.RESIZE);
		// open() returns at once, so the view keeps running while the dialog shows.
		setBlockOnOpen(false);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(HtmlViewerPlugin.getResourceString("DETAILS.TITLE")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		nameLabel = new Label(area, SWT.NONE);
		nameLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		table = new Table(area, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The hinted width of 600 equals the column widths below, 120 + 140 + 140 + 200.
		gd.widthHint = 600;
		gd.heightHint = 200;
		table.setLayoutData(gd);
		String[] columns = { "DETAILS.COLUMN_TYPE", "DETAILS.COLUMN_NAME", "DETAILS.COLUMN_PARENT", "DETAILS.COLUMN_TEXT" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		int[] widths = { 120, 140, 140, 200 };
		for (int i = 0; i < columns.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(HtmlViewerPlugin.getResourceString(columns[i]));
			column.setWidth(widths[i]);
		}
		Menu menu = new Menu(table);
		copyItem = new MenuItem(menu, SWT.PUSH);
		copyItem.setText(HtmlViewerPlugin.getResourceString("COPY")); //$NON-NLS-1$
		copyItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				copySelection();
			}
		});
		table.setMenu(menu);
		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The Copy item depends on a row being selected, so its state is worked out again
				// on each selection.
				updateMenuItems(menuEnabled);
			}
		});
		// Needs the table to exist; before this point fill returns at once, so setModelElement
		// only stores the element.
		fill();
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// Close is the only button and the default one.
		createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, true);
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.CLOSE_ID) {
			close();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	/**
	 * The view keeps one dialog; once closed, the next double-click in the event log opens a new one.
	 */
	public boolean close() {
		// A dialog that is no longer the view's current one leaves the view's reference untouched.
		if (ProtocolDataView.getDefault() != null && ProtocolDataView.getDefault().getEventDetailDialog() == this) {
			ProtocolDataView.getDefault().setEventDetailDialog(null);
		}
		return super.close();
	}

	/** Shows the details of another element; null shows none. */
	public void setModelElement(EventModelElement modelElement) {
		this.modelElement = modelElement;
		fill();
	}

	/** Forgets the element shown, e.g. when the event log is cleared. */
	public void clearState() {
		setModelElement(null);
	}

	/**
	 * @param enabled whether the menu's items may be used (not while a run streams new pages in)
	 */
	public void updateMenuItems(boolean enabled) {
		menuEnabled = enabled;
		if (copyItem != null && !copyItem.isDisposed()) {
			// Enabled only when allowed and a row is selected.
			copyItem.setEnabled(enabled && table.getSelectionCount() > 0);
		}
	}

	private void fill() {
		if (table == null || table.isDisposed()) {
			return;
		}
		// Rows are removed first, so a null element leaves the table empty with an empty name.
		table.removeAll();
		String name = modelElement == null ? null : modelElement.getNameLabel();
		nameLabel.setText(name == null ? "" : name); //$NON-NLS-1$
		if (modelElement != null) {
			for (EventDetail detail : modelElement.getDetails()) {
				TableItem item = new TableItem(table, SWT.NONE);
				// Null fields show as empty cells.
				item.setText(new String[] { detail.getTypeName(), nonNull(detail.getName()), nonNull(detail.getParent()), nonNull(detail.getText()) });
				// The detail is kept on the row so Copy can use its toString, "type: name
				// (parent): text".
				item.setData(detail);
			}
		}
		ProtocolDataView view = ProtocolDataView.getDefault();
		// With no view the menu is enabled.
		updateMenuItems(view == null || view.getRealTimeState() != 1);
	}

	private void copySelection() {
		if (table.getSelectionCount() == 0) {
			return;
		}
		Clipboard cb = new Clipboard(table.getDisplay());
		// The table allows single selection, so the first selected row is the only one.
		cb.setContents(new Object[] { table.getSelection()[0].getData().toString() }, new Transfer[] { TextTransfer.getInstance() });
		// The clipboard is disposed once its contents are set.
		cb.dispose();
	}

	private static String nonNull(String s) {
		return s == null ? "" : s; //$NON-NLS-1$
	}
}
