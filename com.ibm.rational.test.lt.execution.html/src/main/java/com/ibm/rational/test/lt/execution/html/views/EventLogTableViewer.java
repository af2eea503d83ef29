package com.ibm.rational.test.lt.execution.html.views;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.events.EventModel;
import com.ibm.rational.test.lt.execution.html.events.EventModelElement;
import com.ibm.rational.test.lt.execution.html.events.IEventModelListener;
import com.ibm.rational.test.lt.execution.html.handlers.DataStore;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Event Log Table Viewer
 *
 */
public class EventLogTableViewer implements IEventModelListener
{
	//Functional members
	private Table					table;
	private TableViewer				tableViewer;

	//Constants
	private static final String		EMPTY_STRING = "";		//$NON-NLS-1$

	//Column definitions
	private static final int ICON_COLUMN_VIEWING = 0;		//Current viewing icon
	private static final int ICON_COLUMN_STATUS  = 1;		//Status indicator icon
	private static final int START_DATA_INDEX    = 2;		//Start of data columns
	/**
	 * After the constructor adds two blank entries at the front, list index equals table column
	 * index, and data columns start at START_DATA_INDEX.
	 */
	List<String> columnNames = ProtocolDataView.getDefault().getModelExtensionManager().getColumnNames();
	List<String> columnIds = ProtocolDataView.getDefault().getModelExtensionManager().getColumnIds();


	/**
	 * Field initializers have already filled both lists, so the two blank entries can be inserted
	 * at 0 and 1 before createControl reads them. The listener is registered last so model
	 * callbacks never reach a viewer that is not built yet.
	 */
	protected EventLogTableViewer(Composite parent)
	{	
		//Create the icon columns
		columnNames.add(ICON_COLUMN_VIEWING, EMPTY_STRING);  		//Insert--Current viewing column
		// Ids get the same insertions as names so both lists stay aligned; getColumnText reads
		// columnIds by table column index.
		columnIds.add(ICON_COLUMN_VIEWING, EMPTY_STRING);  
		columnNames.add(ICON_COLUMN_STATUS, EMPTY_STRING);  		//Insert--Response status column 
		columnIds.add(ICON_COLUMN_STATUS, EMPTY_STRING); 
		this.createControl(parent);
		ProtocolDataView.getDefault().getEventModel().addModelListener(this);
	}
	
	/**
	 * Get the Table control.
	 */
	public Table getTable() { return this.table; }
	
	/**
	 * Get the viewer.
	 */
	public TableViewer getTableViewer() { return this.tableViewer; }
	
	
	/**
	 * Dispose of the viewer
	 */
	public void dispose()
	{	
		// Providers are disposed before the table they render into.
		if( tableViewer.getLabelProvider() != null ) { tableViewer.getLabelProvider().dispose();}
		if( tableViewer.getContentProvider() != null ) { tableViewer.getContentProvider().dispose();}
		table.dispose();
	}
	

	
	
	
	//****************************************************************************************************
	//Content creation
	//****************************************************************************************************
	
	
	
	/**
	 * Create viewer event handlers, table, etc.
	 */
	private void createControl(Composite composite)
	{
		// The table must exist first because the TableViewer wraps it.
		createTable( composite );
		createTableViewer();
	}
	
	
	/**
	 * Create the Table
	 */
	private void createTable(Composite parent)
	{
        // SINGLE selection means the selection handlers only ever need the first element.
        int style = SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL	| SWT.V_SCROLL | SWT.BORDER;
        table = new Table(parent, style);
        table.setLinesVisible(true);
        table.setHeaderVisible(true);
        
        // Screen readers get a fixed name for the table itself and the first data column's text
        // for a row.
        table.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				if(e.childID == ACC.CHILDID_SELF){
					e.result = HtmlViewerPlugin.getResourceString("EVENT_LOG_TABLE_ACCESSIBLE");
				}
				else {
					String text = null;
					try {
						// Column 0 + 2 = 2 is the first data column. A failure such as a child id
						// with no row leaves text null.
						text = table.getItem(e.childID).getText(ICON_COLUMN_VIEWING + START_DATA_INDEX);
					}
					catch (Exception e1) {						
					}
					// Null here means the row lookup failed, so the generic item name is used.
					if (text == null)
						text = HtmlViewerPlugin.getResourceString("EVENT_LOG_ITEM_ACCESSIBLE");
					e.result = text;
				}
			}
        });
        // Create the columns
        TableColumn column;
        
		// Viewing icon column
        column = new TableColumn(table, SWT.CENTER,0); 
        column.setText(EMPTY_STRING);
        // The icon columns are fixed at 20 pixels and not resizable, so they only ever hold an
        // icon.
        column.setWidth(20);
        column.setResizable(false);
        
		// Status icon column
        column = new TableColumn(table, SWT.CENTER,1); 
        column.setText(EMPTY_STRING);
        column.setWidth(20);
        column.setResizable(false);

        // Data Columns
        for (int i =  START_DATA_INDEX; i < columnNames.size(); i++)
        {
        	//Create and initialize the column
        	column = new TableColumn(table, SWT.LEFT,i); 
            // Column i takes list entry i because of the two leading blank entries. The first data
            // column is 220 wide and the rest are 130.
            column.setText(this.columnNames.get(i));
            column.setToolTipText( this.columnNames.get(i) );
            
            //Column Icon
             Image icon = ProtocolDataView.getDefault().getModelExtensionManager().getColumnIcon(this.columnIds.get(i));
             // No icon is set when the manager has none for this id.
             if (icon != null) column.setImage(icon);
              
            //Column Width
            column.setWidth( (i==START_DATA_INDEX)? 220: 130 );
        }
	}
	


	/**
	 * Create the TableViewer
	 */
	private void createTableViewer()
	{
		//Create the viewer
		tableViewer = new TableViewer(table);
		
		//Set the providers
		tableViewer.setContentProvider( new EventContentProvider() );
		// The label provider constructor registers the row icons that getColumnImage looks up.
		tableViewer.setLabelProvider( new EventLabelProvider() );

		//Get the content
		tableViewer.setInput( ProtocolDataView.getDefault().getEventModel() );
		
		//Add a selection handler...
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			// Selections are ignored unless the event tab is showing.
			public void selectionChanged(SelectionChangedEvent selectionChangedEvent) 
			{
				//A new selection in the event log has been made
				if (! ProtocolDataView.getDefault().showingEventTab()) return;
				
				//Retrieve the selected element and goto the corresponding model element
				StructuredSelection sel = (StructuredSelection)tableViewer.getSelection();
				// With SINGLE style, the first element is the whole selection.
				EventModelElement element = (EventModelElement)sel.getFirstElement();
				int index = ProtocolDataView.getDefault().getEventModel().indexOf(element);
				ProtocolDataView.getDefault().goToModelElement(index);
			}
        });
        
		//Add a double-click handler...
		tableViewer.addDoubleClickListener( new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent doubleClickEvent) 
			{
				//Display the event log detail for the selected item
				//Reuse any existing EventDetailDialog if it exists
				
				//Retrieve the selected element and goto the corresponding model element
				StructuredSelection sel = (StructuredSelection)tableViewer.getSelection();
				EventModelElement element = (EventModelElement)sel.getFirstElement();
				int index = ProtocolDataView.getDefault().getEventModel().indexOf(element);
				ProtocolDataView.getDefault().goToModelElement(index);
				
				//Launch Event Log Detail dialog... (reuse any existing)
				EventDetailDialog dialog = ProtocolDataView.getDefault().getEventDetailDialog();
				// Only one detail dialog is kept. When one is already registered, this handler
				// opens no other.
				if (dialog == null)
				{
					dialog = new EventDetailDialog( HtmlViewerPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), element );
					dialog.open();
					// Registering the dialog lets later double-clicks reuse it and lets
					// modelCleared reset it.
					ProtocolDataView.getDefault().setEventDetailDialog( dialog );
				}
			}
        });
	}
	

	
	

	
	
	//****************************************************************************************************
	//API
	//****************************************************************************************************
	


	/**
	 * Select the specified index
	 * Caller must ensure model index is valid prior to call
	 */
	protected void selectIndex(final int index)
	{
		// This relies on table rows being in model order, which holds because elementAdded appends
		// rows in arrival order.
		tableViewer.getTable().select( index );
	}

	
	

	
	
	//****************************************************************************************************
	//IEventModelListener Implementation
	//****************************************************************************************************
	
	
	/**
	 * Event Model has a new element
	 * @see IEventModelListener
	 */
	public void elementAdded( EventModelElement element )
	{
		//Update the table using UI thread
		final EventModelElement mElement = element;
		// Model callbacks may come from any thread, so table work is posted to the UI thread.
		Display.getDefault().asyncExec( new Runnable() {
			public void run() 
			{ 
				// Any Throwable is caught and logged so one failed update does not escape into the
				// display loop.
				try {
					//Add the item
					tableViewer.add(mElement);
					
					//If viewing in real-time, make sure this item is revealed
					if ( ProtocolDataView.getDefault().getRealTimeState() == 1)
						{ tableViewer.reveal(mElement); }
					
					//Also update the toolbar button enables
					ProtocolDataView.getDefault().updateToolbarActions();
				} catch (Throwable t) {
					PDLog.INSTANCE.log( HtmlViewerPlugin.getDefault(),"RPHD0002E_UNEXPECTED_EXCEPTION",15, t); //$NON-NLS-1$
				}
			}
		});
	}
	
	
	/**
	 * Event Model has been cleared
	 * @see IEventModelListener
	 */
	public void modelCleared()
	{
		// Clearing runs on the UI thread, like the other model callbacks.
		Display.getDefault().asyncExec( new Runnable() {
			public void run() 
			{ 
				try {

					//Event Model has been cleared
					//Clear the TableViewer
					table.removeAll();
					
					//Also update the toolbar button enables
					ProtocolDataView.getDefault().updateToolbarActions();
					
					//Also reset the Event Log tab name
					ProtocolDataView.getDefault().setEventTabName(null);
	
					//Also, clear any EventDetailDialog if viewing
					EventDetailDialog dialog = ProtocolDataView.getDefault().getEventDetailDialog();
					// The dialog stays registered and only has its state cleared, so it can still
					// be reused.
					if (dialog != null) dialog.clearState();
				} catch (Throwable t) {
					PDLog.INSTANCE.log( HtmlViewerPlugin.getDefault(),"RPHD0002E_UNEXPECTED_EXCEPTION",15, t); //$NON-NLS-1$
				}				
			}
		});
	}


	/**
	 * Event Model's current index has changed
	 * @see IEventModelListener
	 */
	public void currentIndexChanged(final int oldIndex, final int newIndex)
	{
		Display.getDefault().asyncExec( new Runnable() {
			public void run() 
			{ 
				try {
					//Force the two rows to be updated
					Object[] elements;
					// A negative oldIndex means there was no previous current element, so only the
					// new row is refreshed.
					if (oldIndex < 0)
						elements = new Object[] {
							ProtocolDataView.getDefault().getEventModel().get(newIndex)
						};
					else
						elements = new Object[] {
							ProtocolDataView.getDefault().getEventModel().get(oldIndex),
							ProtocolDataView.getDefault().getEventModel().get(newIndex)
					};
					// Both rows are refreshed so the viewing icon moves from the old row to the
					// new one. Null properties mean a full label refresh.
					tableViewer.update(elements,null);
					//Also update the toolbar button enables
					ProtocolDataView.getDefault().updateToolbarActions();
				} catch (Throwable t) {
					PDLog.INSTANCE.log( HtmlViewerPlugin.getDefault(),"RPHD0002E_UNEXPECTED_EXCEPTION",15, t); //$NON-NLS-1$
				}
			}
		});
	}

	
	
	/**
	 * Redraw the current item row
	 * Must be called on the UI thread
	 */
	public void redrawCurrentItemRow()
	{
		//Retrieve the current element
		EventModelElement element = ProtocolDataView.getDefault().getEventModel().getCurrentModelElement();
		// Nothing is redrawn when the model has no current element.
		if (element == null) return;
		tableViewer.update(element, null);
	}


	
	
	
	
	
	//****************************************************************************************************
	//Nested class definitions
	//****************************************************************************************************

	
	
	/**
	 * Event Model Content Provider
	 */
	private class EventContentProvider implements IStructuredContentProvider
	{
		public Object[] getElements(Object parent)
		{
			// The parent input is ignored and the model's element list is read directly into an
			// array.
			return ProtocolDataView.getDefault().getEventModel().getModelElements().toArray();
		}
		
		/**
		 * Nothing to release, and input changes need no handling because content always comes from
		 * the view's model.
		 */
		public void dispose() {}
	
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { }
	}
		

	
	
	
	
	//****************************************************************************************************
	//Nested class definitions
	//****************************************************************************************************

	
	
	/**
	 * Content Label Provider
	 */
	private class EventLabelProvider extends LabelProvider implements ITableLabelProvider
	{
		//Icons
		//Current
		//Status: Pass, Fail, Warning, Informational
		
		
		/**
		 * Constructor.
		 */
		public EventLabelProvider()
		{
			
			//Create the icon, if needed
			if (HtmlViewerPlugin.getDefault().getImageRegistry().get("CURRENT_ICON") == null ) //$NON-NLS-1$
			{
				// Each icon is put in the plugin-wide registry only once, so later viewers reuse
				// the registered entry.
				String imagePath = "icons/currentItem.gif"; //$NON-NLS-1$
				HtmlViewerPlugin.getDefault().getImageRegistry().put("CURRENT_ICON",  //$NON-NLS-1$
						ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry(imagePath)));
			}

			//Create the icon, if needed
			if (HtmlViewerPlugin.getDefault().getImageRegistry().get("STATUS_PASS_ICON") == null ) //$NON-NLS-1$
			{
				String imagePath = "icons/status_pass.gif"; //$NON-NLS-1$
				HtmlViewerPlugin.getDefault().getImageRegistry().put("STATUS_PASS_ICON",  //$NON-NLS-1$
						ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry(imagePath)));
			}

			//Create the icon, if needed
			if (HtmlViewerPlugin.getDefault().getImageRegistry().get("STATUS_FAIL_ICON") == null ) //$NON-NLS-1$
			{
				String imagePath = "icons/status_error.gif"; //$NON-NLS-1$
				HtmlViewerPlugin.getDefault().getImageRegistry().put("STATUS_FAIL_ICON",  //$NON-NLS-1$
						ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry(imagePath)));
			}

			//Create the icon, if needed
			if (HtmlViewerPlugin.getDefault().getImageRegistry().get("STATUS_WARNING_ICON") == null ) //$NON-NLS-1$
			{
				String imagePath = "icons/status_warning.gif"; //$NON-NLS-1$
				HtmlViewerPlugin.getDefault().getImageRegistry().put("STATUS_WARNING_ICON",  //$NON-NLS-1$
						ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry(imagePath)));
			}

			//Create the icon, if needed
			if (HtmlViewerPlugin.getDefault().getImageRegistry().get("STATUS_INFO_ICON") == null ) //$NON-NLS-1$
			{
				String imagePath = "icons/status_info.gif"; //$NON-NLS-1$
				HtmlViewerPlugin.getDefault().getImageRegistry().put("STATUS_INFO_ICON",  //$NON-NLS-1$
						ImageDescriptor.createFromURL(HtmlViewerPlugin.getDefault().getBundle().getEntry(imagePath)));
			}
		}

		//Return the representation of the column value for the given element and the column index
		//@see ITableLabelProvider
		public String getColumnText(Object element, int columnIndex)
		{
			//For the icon columns return a blank string
			if (columnIndex == ICON_COLUMN_VIEWING) return EMPTY_STRING;	
			// The icon columns carry no text.
			if (columnIndex == ICON_COLUMN_STATUS)  return EMPTY_STRING;	

			//Return the column value
			EventModelElement modelElement = (EventModelElement) element;

			//Column ids include the icon columns, so the index maps directly
			String columnId = EventLogTableViewer.this.columnIds.get(columnIndex);
			// A missing value is shown as an empty cell, never as null.
			String columnText = modelElement.getValue(columnId);
			return (columnText == null)? EMPTY_STRING: columnText;
		}
		

		//API for ITableLabelProvider, this method returns the image for the given column.
		public Image getColumnImage(Object element, int columnIndex)
		{
			//If this column is the first column, viewing indicator, then return icon
			EventModel model = ProtocolDataView.getDefault().getEventModel();
			// The viewing icon appears only on the row whose model index equals the current index.
			if ((columnIndex == ICON_COLUMN_VIEWING) && 
				(model.getCurrentIndex() == model.indexOf( (EventModelElement)element)))
			{
				//Return icon only if storage is also available
				DataStore ds = ProtocolDataView.getDefault().getCurrentStore();
				// The viewing icon also requires a current data store that holds a model element.
				if (ds != null && ds.getEventModelElement() != null)
					return HtmlViewerPlugin.getDefault().getImageRegistry().get("CURRENT_ICON");
				else
					return null;
			}
			
			//Status icon column: pass, fail, warning, informational
			if ( columnIndex == ICON_COLUMN_STATUS)
			{
				int status = ((EventModelElement)element).getStatus();
				// Status 0 to 3 maps to pass, fail, warning and info. Any other value gets no
				// icon.
				if (status == 0)
					return HtmlViewerPlugin.getDefault().getImageRegistry().get("STATUS_PASS_ICON");
				
				if (status == 1)
					return HtmlViewerPlugin.getDefault().getImageRegistry().get("STATUS_FAIL_ICON");
	
				if (status == 2)
					return HtmlViewerPlugin.getDefault().getImageRegistry().get("STATUS_WARNING_ICON");
	
				if (status == 3)
					return HtmlViewerPlugin.getDefault().getImageRegistry().get("STATUS_INFO_ICON");
			}

			//For all other columns return null
			return null;
		}
	}
	
	
	
}
