package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.model.extensions.IDataSource;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.internal.ui.util.ITableLayoutProvider;

import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * The base class for an UI element that allows the user to select a preferred data source
 * from the registered data source extensions.
 * 
 * @see IDataSource
 */
public class DataSourceSelectionUI extends AbstractUI {
	protected Label _dsLabel=null;

	protected CheckboxTableViewer _viewer=null;

	protected ITableLayoutProvider _provider=null;

	private ILaunchConfigurationDialog _dialog=null;
	
	private String _mode;

	/**
	 * Creates a DataSourceSelectionUI instance using ILaunchConfigurationDialog.
	 * 
	 * @param dialog the launch configuration dialog
	 * @param mode the mode
	 */
	public DataSourceSelectionUI(ILaunchConfigurationDialog dialog, String mode) {
		setDialog(dialog);
		setMode(mode);
	}

	/**
	 * The factory method to create the control resource for the configuration composite.
	 * 
	 * @see AbstractUI#createControl(Composite)
	 */
	public Control createControl(Composite parent) {

		//Data Source Selection section
		Composite dsConfigurationSection = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		dsConfigurationSection.setLayout(layout);
		dsConfigurationSection.setFont(parent.getFont());

		//Data Source
		_dsLabel = new Label(dsConfigurationSection, SWT.NONE);
		_dsLabel.setText(RPAUIMessages.rmDialogLabelDatasource);
		_dsLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_dsLabel.setFont(dsConfigurationSection.getFont());

		// The viewer must be assigned before getViewer, which reads it to obtain the table.
		_viewer = CheckboxTableViewer.newCheckList(dsConfigurationSection, 8391424);
		final Table _table = getViewer();
		_table.setLayout(new TableLayout());
		_table.setLayoutData(new GridData(GridData.FILL_BOTH));
		_table.setFont(dsConfigurationSection.getFont());
		_table.pack();
		
		// The tooltip belongs to the whole table and is replaced on each hover over an IDataSource
		// row. Hovering over empty space or other row data leaves the previous tooltip in place.
		Listener tableListener = new Listener() {
			public void handleEvent(Event event) {
				TableItem item = _table.getItem(new Point(event.x, event.y));
				if (item != null){
					if (item.getData() instanceof IDataSource) {
						switch (event.type) {
							case SWT.MouseHover:
								_table.setToolTipText(((IDataSource)item.getData()).getDescription());
								break;
						}
					}
				}
			}
		};
		_table.addListener(SWT.MouseHover, tableListener);
		
		// This must run after the viewer exists, because it installs providers on it. Subclasses
		// can override it to supply their own providers.
		setLayoutProvider();
		// Orders data sources by name using the sorter's comparator. Pairs where either element is
		// not an IDataSource compare as equal.
		_viewer.setSorter(new ViewerSorter() {
			public int compare(Viewer viewer, Object e1, Object e2) {
				int result = 0;
				if ((e1 instanceof IDataSource) && (e2 instanceof IDataSource))
				{
					result = getComparator().compare(((IDataSource)e1).getName(), ((IDataSource)e2).getName());
				}
				return result;
			}
		});
		
		return dsConfigurationSection;
	}

	/**
	 * Returns the corresponding data source table for this user interface element.
	 * 
	 */
	public Table getViewer() {
		// Despite the name, this returns the SWT table, not the viewer. It throws
		// NullPointerException before createControl.
		return _viewer.getTable();
	}

	/**
	 * Returns the corresponding checkbox data source table viewer for this user interface element.
	 * 
	 */
	public CheckboxTableViewer getCheckboxViewer() {
		return _viewer;
	}

	/**
	 * Returns the current Shell for this user interface element.
	 * 
	 */
	public Shell getShell() {
		// The shell is reached through the table's parent, so this also needs createControl to
		// have run.
		return getViewer().getParent().getShell();
	}

	/**
	 * Specifies the layout defaults for this data source UI element.
	 * 
	 */
	protected void setLayoutProvider() {
		_provider = new DataSourceListLayoutProvider();
		setContentProvider(_provider.getContentProvider());
		setLabelProvider(_provider.getLabelProvider());
	}

	/**
	 * Returns the IContentProvider that is used by the corresponding data source table
	 * viewer for this user interface element.
	 * 
	 */
	public IContentProvider getContentProvider() {
		return _viewer.getContentProvider();
	}

	/**
	 * Sets the specified IContentProvider to be used by the corresponding data source
	 * table viewer for this user interface element.
	 * 
	 */
	public void setContentProvider(IContentProvider provider) {
		_viewer.setContentProvider(provider);
	}

	/**
	 * Returns the IBaseLabelProvider that is used by the corresponding data source table
	 * viewer for this user interface element.
	 * 
	 */
	public IBaseLabelProvider getLabelProvider() {
		return _viewer.getLabelProvider();
	}

	/**
	 * Sets the specified IBaseLabelProvider to be used by the corresponding data source
	 * table viewer for this user interface element.
	 * 
	 */
	public void setLabelProvider(IBaseLabelProvider provider) {
		_viewer.setLabelProvider(provider);
	}
	
	/**
	 * Returns the ILaunchConfigurationDialog instance for this user interface element.
	 * 
	 */
	public ILaunchConfigurationDialog getDialog() {
		return _dialog;
	}

	/**
	 * Sets the specified ILaunchConfigurationDialog instance for this user interface element.
	 * 
	 */
	public void setDialog(ILaunchConfigurationDialog dialog) {
		_dialog=dialog;
	}
	
	/**
	 * Returns a String value that identifies the mode of this launch configuration dialog.
	 * 
	 */
	public String getMode() {
		return _mode;
	}

	/**
	 * Sets a String value that identifies the mode of this launch configuration dialog.
	 */
	public void setMode(String mode) {
		_mode=mode;
	}
}
