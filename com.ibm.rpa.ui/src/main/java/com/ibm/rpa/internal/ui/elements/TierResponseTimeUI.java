/*
 * Builds an editor page that shows one transaction's response-time data in one of three ways: a
 * hierarchical tree, a flat table of methods, or a UML sequence diagram. The tree and the diagram
 * sit in one StackLayout composite, and only the top control is visible. The constructor seeds
 * column preferences. createControl builds the header label and toolbar, the TableTreeUI, its
 * context menu, sorter and columns, and then the SDEditorUI. Column-header clicks write
 * _columnSelection and _sortDirection, and TableTreeSorter reads them. Display mode 0, 1 or 2 on
 * the TableTreeUI selects tree, flat or UML. setData must run after createControl, because it uses
 * the viewers and the toolbar manager.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.SelectColumnsDialog;
import com.ibm.rpa.internal.ui.linking.actions.NextPage;
import com.ibm.rpa.internal.ui.linking.actions.PrevPage;
import com.ibm.rpa.internal.ui.model.trace.AbstractRTBUIElement;
import com.ibm.rpa.internal.ui.model.trace.ApplicationComponentUIElement;
import com.ibm.rpa.internal.ui.model.trace.ApplicationUIElement;
import com.ibm.rpa.internal.ui.model.trace.ClassUIElement;
import com.ibm.rpa.internal.ui.model.trace.MethodUIElement;
import com.ibm.rpa.internal.ui.util.AbstractEditorUI;
import com.ibm.rpa.internal.ui.util.AbstractTableLabelProvider;
import com.ibm.rpa.internal.ui.util.FilterUtil;
import com.ibm.rpa.internal.ui.util.TransactionFilter;
import com.ibm.rpa.rm.common.utils.XmlStringUtil;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.hyades.trace.views.utils.JavaOpenSource;
import org.eclipse.hyades.ui.filters.FilterActions;
import org.eclipse.hyades.ui.internal.wizard.HyadesReportWizard;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class TierResponseTimeUI extends AbstractEditorUI {
    public static final String EMPTY_STRING = ""; //$NON-NLS-1$
    /**
     * Depth numbers run from the host (1) down to the method (6).
     */
    public static final int LEVEL_HOST = 1;
    public static final int LEVEL_APPLICATION = 2;
    public static final int LEVEL_APPLICATION_COMPONENT = 3;
    public static final int LEVEL_PACKAGE = 4;
    public static final int LEVEL_CLASS = 5;
    public static final int LEVEL_METHOD = 6;

    /**
     * Tree-mode column ids are 1-based and match the values that header clicks store in
     * _columnSelection. For example, clicking the second header stores 2, which is
     * HIERARCHY_COLUMN_BASE_TIME.
     */
    public static final int HIERARCHY_COLUMN_COMPONENT = 1;
    public static final int HIERARCHY_COLUMN_BASE_TIME = 2;
    public static final int HIERARCHY_COLUMN_AVERAGE_TIME = 3;
    public static final int HIERARCHY_COLUMN_CUMULATIVE_TIME = 4;
    public static final int HIERARCHY_COLUMN_INVOCATIONS = 5;

    /**
     * Flat-mode column ids are also 1-based. Ids 1 to 6 name the method and its ancestors, which
     * compareSimpleLayout reaches by calling getParent() between zero and five times.
     */
    public static final int FLAT_COLUMN_METHOD = 1;
    public static final int FLAT_COLUMN_CLASS = 2;
    public static final int FLAT_COLUMN_PACKAGE = 3;
    public static final int FLAT_COLUMN_COMPONENT = 4;
    public static final int FLAT_COLUMN_APPLICATION = 5;
    public static final int FLAT_COLUMN_HOST = 6;
    public static final int FLAT_COLUMN_BASE_TIME = 7;
    public static final int FLAT_COLUMN_AVERAGE_TIME = 8;
    public static final int FLAT_COLUMN_CUMULATIVE_TIME = 9;
    public static final int FLAT_COLUMN_INVOCATIONS = 10;

    /**
     * Labels are indexed from 0 while the column ids start at 1, so createColumns pairs entry i
     * with id i+1.
     */
    private String[] COLUMN_NAME_MODE_HIERARCHY = new String[] {
				   RPAUIMessages.rtbColumnLabelComponent,
				   RPAUIMessages.rtbColumnLabelBaseTime,
		           RPAUIMessages.rtbColumnLabelAverageBaseTime,
		           RPAUIMessages.rtbColumnLabelCumulativeTime,
				   RPAUIMessages.rtbColumnLabelCalls};

    /**
     * Default widths for the five tree-mode columns. They are written to the preference store only
     * when no value is stored yet.
     */
    private static int[] COLUMN_WIDTH_MODE_HIERARCHY = new int[]{300, 100, 100, 100, 70};
    
    private String[] COLUMN_NAME_MODE_FLAT = new String[] {
    			   RPAUIMessages.rtbColumnLabelMethod,
    			   RPAUIMessages.rtbColumnLabelClass,
    			   RPAUIMessages.rtbColumnLabelPackage,
    			   RPAUIMessages.rtbColumnLabelComponent,
    			   RPAUIMessages.rtbColumnLabelApplication,
    			   RPAUIMessages.rtbColumnLabelHost,
    			   RPAUIMessages.rtbColumnLabelBaseTime,
    			   RPAUIMessages.rtbColumnLabelAverageBaseTime,
    			   RPAUIMessages.rtbColumnLabelCumulativeTime,
    			   RPAUIMessages.rtbColumnLabelCalls};

    /**
     * initPreferenceStore turns the sign into a resizeability flag. For example, -80 for the
     * component column stores flag -1.
     */
    private static int[] COLUMN_WIDTH_MODE_FLAT = new int[]{150, 200, 200, -80, -200, -150, 100, 100, 100, 70}; //positive value means resizeable, negative value means non-resizeable
    
	/**
	 * Wrapper around the tree/table viewer used for all three modes; it also holds the current
	 * display mode.
	 */
	private TableTreeUI _ui;
	/**
	 * Stays null when createUMLControl fails, which is why setData checks it before use.
	 */
	private SDEditorUI _umlUi;
	/**
	 * Parent of both the tree composite and the UML composite; _stackLayout.topControl picks which
	 * one is shown.
	 */
	private Composite _stackComposite;
	private Composite _treeComposite;
	private Composite _umlComposite;
	private StackLayout _stackLayout;
	
	/**
	 * Created only when the superclass reports registered listeners; otherwise it stays null.
	 */
	private BaseSelectionListenerAction _viewResourceUsageAction;
	private Action _openSourceAction;
	private Action _percentAction;
	private Action _exportAction;
	private Action _chooseColumnsAction;
	private IPreferenceStore _store;
    protected RtbFilterViewer _filterViewer;
	private ToolBarManager _toolBarManager;
	/**
	 * Self-reference for the anonymous actions, where this would mean the action rather than the
	 * page.
	 */
	final TierResponseTimeUI _rtb = this;
	
	/**
	 * The filter matching the label on this UI.
	 */
	protected TransactionFilter _filter;
	
	/**
	 * The column by which the table is sorted
	 */
	protected int _columnSelection = 1; //1 corresponds to the first column
	
	/**
	 * createControl installs a sorter that multiplies every comparison by this value. For example,
	 * base times 2.0 and 5.0 compare as -1 ascending, and as +1 after the flip, so 5.0 comes
	 * first.
	 */
	protected int _sortDirection = 1; //positive is ascending, negative is descending
	/**
	 * The parent component
	 */
	private Composite _parent;
	
	/**
	 * Assigned in createToolbar from the shared filter viewer.
	 */
	private IAction _filterAction;
	/**
	 * Created only by addUMLPagingButtons, which setData calls. configureToolbar calls methods on
	 * both, so the layout menu expects setData to have run.
	 */
	private NextPage _nextPageAction;
	private PrevPage _prevPageAction;
	

	/**
	 * Constructor for RTB editor page for one transaction
	 * 
	 * @param txFilter
	 */
	public TierResponseTimeUI(
		TransactionFilter txFilter)	{
		// initialize column widths if necessary
		_store = (ScopedPreferenceStore) RPAUIPlugin.getDefault().getPreferenceStore();
		// The "tree" and "flat" key parts keep the two column sets apart in the same store. Both
		// are seeded before the filter is set.
		initPreferenceStore(COLUMN_WIDTH_MODE_HIERARCHY, "tree");
		initPreferenceStore(COLUMN_WIDTH_MODE_FLAT, "flat");
		// _ui is still null here, so only the _filter field is assigned.
		setFilter(txFilter);
	}
	
	/**
	 * A default is written only when the key is absent, so values the user changed on earlier
	 * pages survive.
	 */
	private void initPreference(String key, int defaultValue) {
		if (!_store.contains(key))
			_store.setValue(key, defaultValue);
	}
	
	/**
	 * Writes three keys for each 0-based column index: width, display order (i+1), and a
	 * resizeability flag from the sign of the default width. For example, flat index 4 with width
	 * -200 stores order 5 and flag -1.
	 */
	private void initPreferenceStore(int[] widthArray, String layoutName) {
		for(int i = 0; i < widthArray.length; ++i) {
			initPreference("com.ibm.rpa.internal.preference.rtb.table.column.width." + layoutName + "." + i, widthArray[i]);
			initPreference("com.ibm.rpa.internal.preference.rtb.table.column.order." + layoutName + "." + i, i+1); //column index starts with 1
			initPreference("com.ibm.rpa.internal.preference.rtb.table.column.resizeability." + layoutName + "." + i, widthArray[i] > 0 ? 1 : -1); // 1 means resizeable, -1 means non-resizeable 
		}
	}
	
	/**
	 * The order of steps matters. The filter viewer must exist before the TableTreeUI registers
	 * with it. createMenuControl must run before the context menu is filled, because the toolbar
	 * step creates the actions that menu adds. The method returns the given parent rather than a
	 * new composite.
	 */
	public Control createControl(Composite parent,
	    IEditorSite editorSite)
	{	
        // Store the parent
        _parent = parent;
        
        // One-column grid for the page: 6-pixel margins on the left, right and bottom, none on
        // top, and no spacing between rows.
        GridLayout layout = new GridLayout();
        layout.marginBottom = 6;
        layout.marginTop = 0;
        layout.marginLeft = 6;
        layout.marginRight = 6;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        layout.marginHeight =0;
        layout.marginWidth = 0;
    	
 		_parent.setLayout(layout);   	      

 		// The same filter viewer instance is registered with the table here and with the UML
 		// editor later, and dispose releases it.
 		_filterViewer = RtbFilterViewer.getInstance();
 		
						
		// Create the tree
 		_ui = new TableTreeUI(_filterViewer, getFilter().getTransactionName());
 		// Register the table tree viewer with the filter viewer
        _filterViewer.register(_ui);
 		
        // Restores the last chosen layout. It must be set before createColumns, which adds columns
        // only for modes 0 and 1.
        _ui.setDisplayMode(_store.getInt("com.ibm.rpa.internal.preference.rtb.table.layout"));
 		        
        // The header row is created before the stack composite, so in the one-column grid it sits
        // above the views.
        createMenuControl(parent, parent.getBackground()); // Area that ultimately hosts the toolbar

		// A composite on which the table and graph are stacked
		// The table should be topmost to start, but this can
		// change.
		_stackComposite = new Composite(parent, SWT.NONE);
		// StackLayout sizes every child to the composite but shows only topControl.
		_stackLayout = new StackLayout();
		_stackComposite.setLayout(_stackLayout);
		_stackComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		_stackComposite.layout();
        
		// Create a composite that will host the tree
		_treeComposite = new Composite(_stackComposite, SWT.NONE);
		_treeComposite.setLayout(new GridLayout());
		_treeComposite.setLayoutData(new GridData(GridData.FILL_BOTH));	
		_ui.createControl(_treeComposite);
			
		// Create popup menu
		MenuManager menuManager = new MenuManager();		
	    // The resource-usage entry is offered only when the superclass has listeners, because its
	    // handler hands the selection on through uiChanged.
	    if (super.hasRegisteredListeners())
	    {	    
	    	_viewResourceUsageAction = new BaseSelectionListenerAction(RPAUIMessages.rtbTableMenuContextLabelViewResourceUsage)
			{
				// Reuses the SWT event as a carrier: event.data is replaced by the first selected
				// row's trace object, and the event is passed to uiChanged. Rows that are not
				// AbstractRTBUIElement are ignored. A NullPointerException anywhere in this chain
				// is caught, and the click then does nothing.
				public void runWithEvent(Event event) {

					try {
				
						event.data = ((TreeSelection) getTable().getTreeViewer()
								.getSelection()).getFirstElement();
						if (event.data instanceof AbstractRTBUIElement) {
							event.data = ((AbstractRTBUIElement) event.data)
									.getTraceObject();
							uiChanged(event);
						}
					}
					catch (NullPointerException e) {}
				}
			};
			_viewResourceUsageAction.setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_OBJ_RESOURCE_USAGE"));
			menuManager.add(_viewResourceUsageAction);
			// Disables the entry for application and application-component rows. Any other
			// selection enables it, including an empty one, where getFirstElement gives null and
			// both instanceof tests fail.
			_ui.getTreeViewer().addSelectionChangedListener(new ISelectionChangedListener() {

				public void selectionChanged(SelectionChangedEvent event) {
					IStructuredSelection selection = (IStructuredSelection) event
							.getSelection();

					Object selected = selection.getFirstElement();

					boolean isEnabled = !(selected instanceof ApplicationUIElement || selected instanceof ApplicationComponentUIElement);
					_viewResourceUsageAction.setEnabled(isEnabled);
				}
			});
	    	
		}
	    // createToolbar already created these four actions, so the context menu and the toolbar
	    // share the same action objects and the same enabled state.
	    menuManager.add(_chooseColumnsAction);
	    menuManager.add(_percentAction);
	    menuManager.add(_openSourceAction);
	    menuManager.add(_exportAction);

		
	    Menu menu = menuManager.createContextMenu(_ui.getTreeViewer().getTree());
	    _ui.getTreeViewer().getTree().setMenu(menu);
		
		// The sorter reads _columnSelection and _sortDirection each time it compares, so header
		// clicks only need a refresh.
		_ui.setSorter(new TableTreeSorter());
		
		// Open Source is enabled only for method and class rows. Its run() casts the first element
		// to AbstractRTBUIElement.
		_ui.getTreeViewer().addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				boolean isOpenable = false;
				Object firstElement = selection.getFirstElement();
				if(firstElement instanceof MethodUIElement || firstElement instanceof ClassUIElement)
					isOpenable = true;
				_openSourceAction.setEnabled(isOpenable);
			}
			
		});
		
		createColumns();
		
		FilterUtil.addDefaultFilters();
		
		// Layout the tree!
        _treeComposite.layout();
		
		createUMLControl(layout, _filterViewer, getFilter().getTransactionName(), editorSite);
		
		// Initialize the top control (affects z-order)
		_stackLayout.topControl = _treeComposite;
		// The tree composite goes on top whatever the stored mode is. layout() must follow,
		// because StackLayout applies topControl only when laying out.
		_stackComposite.layout();
		
		return parent;
	}

	/**
	 * Any exception while building the SDEditorUI leaves _umlUi null, but the composite is still
	 * laid out and kept in the stack. The layout passed in is replaced by a fresh GridLayout
	 * inside the try block.
	 */
	private void createUMLControl(GridLayout layout, RtbFilterViewer filterViewer, String key, IEditorSite editorSite) 
	{
		// Create a composite that will host the UML editor
		_umlComposite = new Composite(_stackComposite, SWT.NONE);
		_umlComposite.setLayout(layout);	
		try {
			GridLayout innerLayout = new GridLayout();
			_umlComposite.setLayout(innerLayout);
			_umlComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
			_umlUi = new SDEditorUI(filterViewer, key);
			_umlUi.createControl(_umlComposite, editorSite);
			// Registering with the shared filter viewer lets setData's applyCurrentFilter reach
			// the diagram too.
			filterViewer.registerUMLUi(_umlUi);							
		} catch (Exception e) {
			_umlUi = null;
			e.printStackTrace();
		}		
		_umlComposite.layout();	
	}

    /* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractEditorUI#getShell()
	 */
	public Shell getShell() {
		// Returns null until createControl has created the table.
		if (_ui != null)
			return _ui.getShell();
		return null;
	}
	/*
     * Creates the columns used by the table; display mode 0 is the tree, 1 the flat table
     */
    private void createColumns()
    {
    	// Mode 0 sizes for 5 columns. Every other mode, including UML mode 2, sizes for 10,
    	// although no columns are added below for mode 2.
    	_ui.initColumnWidth(_ui.getDisplayMode() == 0 ? 5 : 10);
    	if(_ui.getDisplayMode() == 0) {
    		// Text columns are left-aligned and numeric columns right-aligned. The last argument
    		// is passed to TableTreeUI as its sort-direction mode: SWT.LEFT for labels, SWT.CENTER
    		// for numbers.
    		addColumn(COLUMN_NAME_MODE_HIERARCHY[0], HIERARCHY_COLUMN_COMPONENT, SWT.LEFT, COLUMN_WIDTH_MODE_HIERARCHY[0], SWT.LEFT);
            addColumn(COLUMN_NAME_MODE_HIERARCHY[1], HIERARCHY_COLUMN_BASE_TIME, SWT.RIGHT, COLUMN_WIDTH_MODE_HIERARCHY[1], SWT.CENTER);
            addColumn(COLUMN_NAME_MODE_HIERARCHY[2], HIERARCHY_COLUMN_AVERAGE_TIME, SWT.RIGHT, COLUMN_WIDTH_MODE_HIERARCHY[2], SWT.CENTER);
            addColumn(COLUMN_NAME_MODE_HIERARCHY[3], HIERARCHY_COLUMN_CUMULATIVE_TIME, SWT.RIGHT, COLUMN_WIDTH_MODE_HIERARCHY[3], SWT.CENTER);
            addColumn(COLUMN_NAME_MODE_HIERARCHY[4], HIERARCHY_COLUMN_INVOCATIONS, SWT.RIGHT, COLUMN_WIDTH_MODE_HIERARCHY[4], SWT.CENTER);
            // Pins the hierarchy column. controlMoved reacts only to columns that are not movable,
            // and it restores this one's place.
            _ui.getTree().getColumn(0).setMoveable(false);
    	}
    	else if(_ui.getDisplayMode() == 1) {
    		addColumn(COLUMN_NAME_MODE_FLAT[0], FLAT_COLUMN_METHOD, SWT.LEFT, COLUMN_WIDTH_MODE_FLAT[0], SWT.LEFT);
    		addColumn(COLUMN_NAME_MODE_FLAT[1], FLAT_COLUMN_CLASS, SWT.LEFT, COLUMN_WIDTH_MODE_FLAT[1], SWT.LEFT);
    		addColumn(COLUMN_NAME_MODE_FLAT[2], FLAT_COLUMN_PACKAGE, SWT.LEFT, COLUMN_WIDTH_MODE_FLAT[2], SWT.LEFT);
    		addColumn(COLUMN_NAME_MODE_FLAT[3], FLAT_COLUMN_COMPONENT, SWT.LEFT, COLUMN_WIDTH_MODE_FLAT[3], SWT.LEFT);
    		addColumn(COLUMN_NAME_MODE_FLAT[4], FLAT_COLUMN_APPLICATION, SWT.LEFT, COLUMN_WIDTH_MODE_FLAT[4], SWT.LEFT);
    		addColumn(COLUMN_NAME_MODE_FLAT[5], FLAT_COLUMN_HOST, SWT.LEFT, COLUMN_WIDTH_MODE_FLAT[5], SWT.LEFT);
    		addColumn(COLUMN_NAME_MODE_FLAT[6], FLAT_COLUMN_BASE_TIME, SWT.RIGHT, COLUMN_WIDTH_MODE_FLAT[6], SWT.CENTER);
            addColumn(COLUMN_NAME_MODE_FLAT[7], FLAT_COLUMN_AVERAGE_TIME, SWT.RIGHT, COLUMN_WIDTH_MODE_FLAT[7], SWT.CENTER);
            addColumn(COLUMN_NAME_MODE_FLAT[8], FLAT_COLUMN_CUMULATIVE_TIME, SWT.RIGHT, COLUMN_WIDTH_MODE_FLAT[8], SWT.CENTER);
            addColumn(COLUMN_NAME_MODE_FLAT[9], FLAT_COLUMN_INVOCATIONS, SWT.RIGHT, COLUMN_WIDTH_MODE_FLAT[9], SWT.CENTER);
    	}
    	
        // Stored column preferences are loaded only after every column of the mode exists.
        _ui.loadColumnPreferences();
    }

	/**
	 * Adds a column through TableTreeUI and attaches two listeners: a header-click listener for
	 * sorting and a control listener for resizing and moving.
	 */
	private void addColumn(String columnLabel, final int columnName,
			int labelAlignment, int columnWidth, int sortDirectionMode) {
		final TreeColumn treeColumn = _ui.addColumn(columnLabel, columnName, labelAlignment, columnWidth, sortDirectionMode);
        treeColumn.addSelectionListener(new SelectionListener(){
        	// Overwritten from the shared _columnSelection on every click, so it holds the page's
        	// last sorted column, not this header's.
        	private int _previousColumnSelection = 1;
			
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
				// A default selection on a header is handled as an ordinary click.
				widgetSelected(e);
			}
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				synchronized(this) {
					_previousColumnSelection = _columnSelection;
					if (e.widget instanceof TreeColumn)	{	
						// indexOf gives the creation position, and adding 1 matches the 1-based
						// ids. Clicking the same header again negates _sortDirection. Moving to
						// another header keeps the current direction.
						_columnSelection = _ui.getTree().indexOf((TreeColumn) e.widget) + 1; //column index start with 1
						if(_previousColumnSelection == _columnSelection) {
							//same column is selected, toggle the sorting direction
							_sortDirection = - _sortDirection;
						}
						// Refreshing re-runs TableTreeSorter with the new column and direction.
						refresh();
					}
				}
			}        	
		});
        
        ControlAdapter resizeListener = new ControlAdapter(){
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.ControlAdapter#controlResized(org.eclipse.swt.events.ControlEvent)
			 */
        	public void controlResized(ControlEvent e) {
				// Stores the column's resizable flag as its visibility entry in the label
				// provider's array, indexed by creation position.
				TreeColumn treeColumn = (TreeColumn) e.getSource();
				int i = _ui.getTree().indexOf(treeColumn);
				AbstractTableLabelProvider labelProvider = (AbstractTableLabelProvider) _ui.getTreeViewer().getLabelProvider();
				boolean[] columnVisibilities = labelProvider.getColumnVisibilities();
				columnVisibilities[i] = treeColumn.getResizable();
			}
			
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.ControlAdapter#controlMoved(org.eclipse.swt.events.ControlEvent)
			 */
			public void controlMoved(ControlEvent e) {
				// Only a non-movable column, which is the pinned tree column, is corrected. The
				// position j where column i is displayed is swapped with position i. For example,
				// order [1,0,2,3,4] with i=0 finds j=1, swaps positions 1 and 0, and gives
				// [0,1,2,3,4].
				TreeColumn treeColumn = (TreeColumn) e.getSource();
				if(treeColumn.getMoveable()) {
					//do nothing if the column is movable
					return;
				}
				int i = _ui.getTree().indexOf(treeColumn);
				int[] columnOrder = _ui.getTree().getColumnOrder();
				for(int j = 0; j < columnOrder.length; ++j) {
					if(columnOrder[j] == i) {
						//swap positions i and j
						final int t = columnOrder[j];
						columnOrder[j] = columnOrder[i];
						columnOrder[i] = t;
						break;
					}
				}
				_ui.getTree().setColumnOrder(columnOrder);				
			}
        	
        };
		treeColumn.addControlListener(resizeListener);
	}
    
    /**
     * A two-column grid: the transaction label fills the left cell and the toolbar takes the
     * right.
     */
    private void createMenuControl(Composite parent, Color color) {
        // Use this composite to host the input label and toolbar, in that order
		Composite menuComposite = new Composite(parent, SWT.NONE);
		menuComposite.setBackground(color);
		GridLayout layout = new GridLayout(2, false);  
		layout.marginHeight = 0;
		layout.marginHeight = 0;
		menuComposite.setLayout(layout);
		
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		menuComposite.setLayoutData(gridData);		
		
		CLabel inputLabel = new CLabel(menuComposite, SWT.LEFT);
		// Each ampersand is doubled so CLabel shows a literal & instead of a mnemonic marker. The
		// tooltip keeps the whole escaped string. The label is cut to the first 127 characters of
		// the escaped string plus "...". For example, a 200-character name shows 130 characters.
		String _filterString = getFilter().getTransactionName().replaceAll("&", "&&"); //$NON-NLS-1$ //$NON-NLS-2$
		inputLabel.setToolTipText(_filterString);
	
		if (_filterString.length() > 127)
			_filterString = 
				_filterString.substring(
					0, 127)+"..."; //$NON-NLS-1$
		inputLabel.setText(
			_filterString);
		inputLabel.setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		
		inputLabel.setBackground(color);
		
		inputLabel.setImage(
			RPAUIPluginImages.getImageDescriptor(
				"IMG_OBJ_TRANSACTION_HEADER").createImage()); //$NON-NLS-1$
		
		inputLabel.pack();
		
		// The toolbar becomes the second grid cell, after the label.
		createToolbar(menuComposite, color);
    }
               
    /*
     * Arranges for and creates a toolbar
     */
    private ToolBar createToolbar(Composite parent, Color color) {
                        
        // Create the toolbar
        _toolBarManager = new ToolBarManager(SWT.FLAT | SWT.RIGHT | SWT.HORIZONTAL | SWT.WRAP);
        // grabExcessHorizontalSpace with HORIZONTAL_ALIGN_END pushes the toolbar to the right
        // edge.
        final ToolBar toolBar = _toolBarManager.createControl(parent);
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
        gridData.grabExcessHorizontalSpace = true;
        toolBar.setBackground(color);
        toolBar.setLayoutData(gridData);
                                               
        // Create and add a layout toggle
        final Action layoutAction = new Action("", IAction.AS_CHECK_BOX | IAction.AS_DROP_DOWN_MENU) { //$NON-NLS-1$
        	public void run(){
        		_ui.setRedraw(false);
        		_ui.removeAllColumns();
 
        		// Pressing the toolbar button itself toggles between the tree (mode 0) and the
        		// flat table (mode 1). In UML mode (2) it stays in UML and only disables the table
        		// actions. Columns are removed with redraw off, and each display method turns
        		// redraw back on.
        		if (_ui.getDisplayMode() == 0) {
        			displayFlatTable(this);
        		}
        		else if (_ui.getDisplayMode() == 1) {
					displayTree(this);	
        		}
        		else if (_ui.getDisplayMode() == 2) {
        			displayUML(this);   			
                }
           }
        };     
        layoutAction.setToolTipText(XmlStringUtil.escapeToolTip(RPAUIMessages.rtbToolbarButtonLabelLayout));
        layoutAction.setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_OBJ_LAYOUT"));
        // Rebuilds the drop-down on every open and disposes the previous menu first, so the radio
        // states always match the current mode.
        IMenuCreator layoutMenu = new IMenuCreator() {
			private Menu _layoutContextMenu;

			public void dispose() {
				if (_layoutContextMenu != null && !_layoutContextMenu.isDisposed())
					_layoutContextMenu.dispose();
			}

			public Menu getMenu(Control parent) {	
				// Create an associated popup menu
				
				dispose();
				final Menu layoutContextMenu = new Menu(parent);
				_layoutContextMenu = layoutContextMenu;
			
				// Simple table
				final MenuItem simpleMenuItem = new MenuItem(layoutContextMenu, SWT.RADIO);
				simpleMenuItem.setText(RPAUIMessages.rtbToolbarButtonLabelLayoutSimple);
				simpleMenuItem.setImage(RPAUIPluginImages.getImage("IMG_OBJ_LAYOUT_SIMPLE"));
				// Each radio item starts selected only when it matches the display mode at the
				// moment the menu opens.
				simpleMenuItem.setSelection(_ui.getDisplayMode() == 1);
				
				// Distributed Tree
				final MenuItem treeMenuItem = new MenuItem(layoutContextMenu, SWT.RADIO);
				treeMenuItem.setText(RPAUIMessages.rtbToolbarButtonLabelLayoutDistributed);
				treeMenuItem.setImage(RPAUIPluginImages.getImage("IMG_OBJ_LAYOUT_DISTRIBUTED"));
				treeMenuItem.setSelection(_ui.getDisplayMode() == 0);
				
				// UML sequence diagram
				final MenuItem umlMenuItem = new MenuItem(layoutContextMenu, SWT.RADIO);
				umlMenuItem.setText(RPAUIMessages.rtbToolbarButtonLabelLayoutUML);
				umlMenuItem.setImage(RPAUIPluginImages.getImage("IMG_OBJ_UML_DIAGRAM"));
				umlMenuItem.setSelection(_ui.getDisplayMode() == 2);
	
				// Each listener returns early when its layout is already active, so choosing the
				// current layout does not rebuild the columns.
				Listener simpleLayoutListener = new Listener(){
					public void handleEvent(Event event) {
						synchronized(this) {
							if (_ui.getDisplayMode() != 1)
							{
								showFlatTable(layoutAction, simpleMenuItem);
							}							
						}
					}
				};
				simpleMenuItem.addListener(
					SWT.Selection,
					simpleLayoutListener);
				
	
				Listener distributedLayoutListener = new Listener(){
					public void handleEvent(Event event) {
						synchronized(this) {
							if (_ui.getDisplayMode() != 0)
							{
								showTree(layoutAction, treeMenuItem);
							}							
						}
					}
				};
				treeMenuItem.addListener(
					SWT.Selection,
					distributedLayoutListener);
				
				Listener umlLayoutListener = new Listener(){
					public void handleEvent(Event event) {
						synchronized(this) {
							if (_ui.getDisplayMode() != 2)
							{
								showUML(umlMenuItem);
							}							
						}
					}
				};
				umlMenuItem.addListener(
					SWT.Selection,
					umlLayoutListener);
	
				return layoutContextMenu;
			}
		
			// This creator serves only the toolbar drop-down, so no cascading submenu is offered.
			public Menu getMenu(Menu parent) {
				// Not used
				return null;
			}
        };
        
        
        layoutAction.setMenuCreator(layoutMenu);
        _toolBarManager.add(layoutAction);
    
        // Create and add a filter selection action
        _filterAction = FilterActions.getFiltersSelectionAction(_filterViewer);
 
        _toolBarManager.add(_filterAction);               
        
        // Create the columns chooser toolbar action
        _chooseColumnsAction = new Action(RPAUIMessages.rtbToolbarButtonLabelChooseColumns, IAction.AS_PUSH_BUTTON){
        	// The dialog gets the page itself. The page refreshes after the dialog closes,
        	// whatever the user chose.
        	public void run(){
        		SelectColumnsDialog dialog = new SelectColumnsDialog(_ui.getShell(), _rtb);
        		dialog.open();
        		_rtb.refresh();
        	}
        };
        _chooseColumnsAction.setToolTipText(XmlStringUtil.escapeToolTip(RPAUIMessages.rtbToolbarButtonLabelChooseColumns));
        _chooseColumnsAction.setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_OBJ_SELECT_COLUMNS"));
        _toolBarManager.add(_chooseColumnsAction);
        
        // Create the percent action
        _percentAction = new Action(RPAUIMessages.rtbToolbarButtonLabelPercentFormat, IAction.AS_CHECK_BOX){
        	// Passes the checked state to the current label provider, then either recomputes
        	// column totals for percentages or just refreshes. The display methods call run()
        	// after rebuilding columns so that a new provider picks up this state.
        	public void run(){
                ((AbstractTableLabelProvider) _ui.getTableLayoutProvider().getLabelProvider()).setIsPercentage(isChecked());
                if (isChecked())
					_ui.updateColumnTotals();
                else
					_ui.refresh();
        	}
        };
        _percentAction.setToolTipText(XmlStringUtil.escapeToolTip(RPAUIMessages.rtbToolbarButtonLabelPercentFormat));
        _percentAction.setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_OBJ_FORMAT_PERCENT"));
        _toolBarManager.add(_percentAction);
        
        // Create the open source action
        _openSourceAction = new Action(RPAUIMessages.rtbToolbarButtonLabelOpenSource, IAction.AS_PUSH_BUTTON){
        	public void run(){
        		// The cast relies on the selection listener, which enables this action only for
        		// method and class rows.
        		AbstractRTBUIElement s = (AbstractRTBUIElement) ((IStructuredSelection) _ui.getTreeViewer().getSelection()).getFirstElement();
                JavaOpenSource.openSource(s.getTraceObject(), true);
            }	
        };
		_openSourceAction.setToolTipText(XmlStringUtil.escapeToolTip(RPAUIMessages.rtbToolbarButtonLabelOpenSource));
        _openSourceAction.setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_OBJ_OPEN_SOURCE"));
        _openSourceAction.setEnabled(false);
        _toolBarManager.add(_openSourceAction);

        // Create the export action
        _exportAction = new Action(RPAUIMessages.rtbToolbarButtonLabelExport, IAction.AS_PUSH_BUTTON){
        	// The report wizard is started with a selection that holds this page, and it is
        	// disposed once its dialog closes.
        	public void run() {
        		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

        		HyadesReportWizard wizard = new HyadesReportWizard();
        	    wizard.init(window.getWorkbench(), new StructuredSelection(_rtb));

        	    WizardDialog dialog = new WizardDialog(window.getShell(), wizard);
        	    dialog.create();
        	    dialog.open();
        	    
        	    wizard.dispose();
            }
        };
        _exportAction.setToolTipText(XmlStringUtil.escapeToolTip(RPAUIMessages.rtbToolbarButtonLabelExport));
        _exportAction.setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_OBJ_EXPORT_TABLE"));
        _toolBarManager.add(_exportAction);
        
        // Update the toolbar, since we have only just created it 
        _toolBarManager.update(true);
        		        	
        return toolBar;
    }
    
    /**
     * Every call builds a fresh Next/Previous pair, appends it to the toolbar and points the
     * fields at it. Previous is given Next. Both start disabled until configureToolbar(false) lets
     * them decide through fixEnablement.
     */
    private void addUMLPagingButtons() {
    	// Create the next page button
    	_nextPageAction = new NextPage(_umlUi);
    	// Create the previous page button
    	_prevPageAction = new PrevPage(_umlUi, _nextPageAction);

    	_toolBarManager.add(_nextPageAction);
    	_toolBarManager.add(_prevPageAction);
    	
    	// Disable the paging buttons initially
    	_nextPageAction.setEnabled(false);
    	_prevPageAction.setEnabled(false);
    	
    	_toolBarManager.update(true);
	}

	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractEditorUI#setData(java.lang.Object)
	 */
	public void setData(Object modelObject) {
		// Preserve the expanded state of the tree
		Object[] expanded = _ui.getTreeViewer().getExpandedElements();
		// Expanded rows are captured before the new input and reapplied after it, so nodes that
		// still exist stay open. The current filter is applied to both viewers before the input
		// changes.
		_filterViewer.applyCurrentFilter(_ui.getTreeViewer(), _umlUi);
		_ui.setInput(modelObject);
		_ui.getTreeViewer().setExpandedElements(expanded);
		if (_umlUi != null)
			_umlUi.setData(modelObject);
		
		// The paging actions are created here, which is why configureToolbar can only be used
		// after setData.
		addUMLPagingButtons();
	}
	   
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractEditorUI#setFocus()
	 */
	public void setFocus() {
		_ui.setFocus();
	}

	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractEditorUI#setRedraw(boolean)
	 */
	public void setRedraw(boolean redraw) {
		_ui.setRedraw(redraw);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractEditorUI#refresh()
	 */
	public void refresh() {
		_ui.refresh();
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.rpa.internal.ui.util.AbstractEditorUI#dispose()
	 */
	public void dispose() {
		// Errors while removing columns or disposing the table are swallowed. Deregistering from
		// the shared filter viewer and disposing it always happen in the finally block.
		try {
			_ui.removeAllColumns();
			_ui.dispose();
		} catch (Exception e) {			
		}
		finally {
			_filterViewer.deregister(_ui);
			_filterViewer.dispose();
		}
	}
	/**
	 * @param filter
	 */
	public void setFilter(TransactionFilter filter) {
		// Before createControl, only the field is set. After it, the table's instance key also
		// follows the new transaction name.
		_filter = filter;
		if (_ui != null)
			_ui.setInstanceKey(filter.getTransactionName());
	}
	
	public TransactionFilter getFilter() {
		return _filter;
	}
	
    /**
     * Orders rows by the column and direction stored on the page. It treats every property change
     * as affecting the order.
     */
    public class TableTreeSorter extends ViewerSorter
	{
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ViewerSorter#isSorterProperty(java.lang.Object, java.lang.String)
		 */
		public boolean isSorterProperty(Object element, String property)
		{
			return true;
		}
		
		/**
		 * Sorts with Arrays.sort, which is stable for object arrays, and sends every pair to
		 * compare below. Equal rows keep their incoming order.
		 */
		public void sort(final Viewer viewer, Object[] elements)
		{
			Arrays.sort(elements, new Comparator() {
				public int compare(Object a, Object b) {
					return TableTreeSorter.this.compare(viewer, a, b);
				}
				
			});
		}
				
		/*(non-Javadoc)
		 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public int compare(Viewer textViewer, Object e1, Object e2)
		{
			// Flat mode casts both rows to MethodUIElement, so every flat row must be a method.
			// Tree mode accepts any AbstractRTBUIElement. UML and unknown modes return 0, and the
			// stable sort then leaves the order unchanged.
			if (_ui.getDisplayMode() == 1)
			{
				return compareSimpleLayout((MethodUIElement) e1, (MethodUIElement) e2);
			}
			else if (_ui.getDisplayMode() == 0)
			{
				return compareDistributedLayout((AbstractRTBUIElement) e1, (AbstractRTBUIElement) e2);
			}
			
			// else UML or unknown table mode
			return 0;
		}
		
		/**
		 * Picks the value for the current column and multiplies the result by _sortDirection. For
		 * example, cumulative times 3.0 and 1.5 with direction -1 give -1 × 1 = -1, so 3.0 sorts
		 * first. An unmatched column returns 0.
		 */
		private synchronized int compareDistributedLayout(AbstractRTBUIElement _element1, 
														  AbstractRTBUIElement _element2) 
		{			
			int result = 0;	
			switch (_columnSelection) {
				case HIERARCHY_COLUMN_COMPONENT: //component name
					result = _sortDirection * compareString(_element1.getLabel(), _element2.getLabel());
					break;
				case HIERARCHY_COLUMN_BASE_TIME: //base time
					result = _sortDirection * compareDouble(_element1.getBaseTime(), _element2.getBaseTime());
					break;
				case HIERARCHY_COLUMN_AVERAGE_TIME: //average base time
					result = _sortDirection * compareDouble(_element1.getAverageBaseTime(), _element2.getAverageBaseTime());
					break;			
				case HIERARCHY_COLUMN_CUMULATIVE_TIME: //acumulative time
					result = _sortDirection * compareDouble(_element1.getCumulativeTime(), _element2.getCumulativeTime());
					break;
				case HIERARCHY_COLUMN_INVOCATIONS: //invocations
					result = _sortDirection * compareDouble(_element1.getCalls(), _element2.getCalls());
					break;
				default:
					break;
			}
			
			return result;
		}
		
		/**
		 * Ancestor labels come from walking up the parents: class is one level up, package two,
		 * component three, application four and host five.
		 */
		private synchronized int compareSimpleLayout(MethodUIElement _element1, 
				  									 MethodUIElement _element2) 
		{			
			int result = 0;	
			switch (_columnSelection) {
				case FLAT_COLUMN_METHOD: //method name
					result = _sortDirection * compareString(_element1.getLabel(), _element2.getLabel());
					break;
				case FLAT_COLUMN_CLASS: //class name
					result = _sortDirection * compareString(_element1.getParent().getLabel(), _element2.getParent().getLabel());
					break;
				case FLAT_COLUMN_PACKAGE: //package name
					result = _sortDirection * compareString(_element1.getParent().getParent().getLabel(), _element2.getParent().getParent().getLabel());
					break;
				case FLAT_COLUMN_COMPONENT: //component name
					result = _sortDirection * compareString(_element1.getParent().getParent().getParent().getLabel(), _element2.getParent().getParent().getParent().getLabel());
					break;
				case FLAT_COLUMN_APPLICATION: //application name
					result = _sortDirection * compareString(_element1.getParent().getParent().getParent().getParent().getLabel(), _element2.getParent().getParent().getParent().getParent().getLabel());
					break;
				case FLAT_COLUMN_HOST: //host
					result = _sortDirection * compareString(_element1.getParent().getParent().getParent().getParent().getParent().getLabel(), _element2.getParent().getParent().getParent().getParent().getParent().getLabel());
					break;
				case FLAT_COLUMN_BASE_TIME: //base time
					result = _sortDirection * compareDouble(_element1.getBaseTime(), _element2.getBaseTime());
					break;
				case FLAT_COLUMN_AVERAGE_TIME: //average base time
					result = _sortDirection * compareDouble(_element1.getAverageBaseTime(), _element2.getAverageBaseTime());
					break;			
				case FLAT_COLUMN_CUMULATIVE_TIME: //acumulative time
					result = _sortDirection * compareDouble(_element1.getCumulativeTime(), _element2.getCumulativeTime());
					break;
				case FLAT_COLUMN_INVOCATIONS: //invocations
					result = _sortDirection * compareDouble(_element1.getCalls(), _element2.getCalls());
					break;
				default:
					break;
			}
			
			return result;
		}
		
		private int compareString(String s1, String s2)
		{
			// Uses the comparator that ViewerSorter provides for labels.
			return getComparator().compare(s1, s2);
		}
		
		private int compareDouble(double object1, double object2)
		{
			// Double.compare puts NaN after all numbers and -0.0 before 0.0. Calls are compared
			// the same way as times.
			return Double.compare(object1, object2);
		}
	}

	/**
	 * @return the _ui
	 */
	public TableTreeUI getTable() {
		return _ui;		
	}
	
	/**
	 * Reached from the toolbar button while the tree is shown; the caller has already turned
	 * redraw off and removed the columns. It re-enables the table actions, switches to mode 1,
	 * swaps the label provider, rebuilds the columns, reapplies the percent state and turns redraw
	 * back on. The stack's top control is left unchanged.
	 */
	private void displayFlatTable(final Action action) {
		//enable buttons
		_percentAction.setEnabled(true);
	    _chooseColumnsAction.setEnabled(true);
	    _exportAction.setEnabled(true);
	    _filterAction.setEnabled(true);
		_ui.setDisplayMode(1); // table
		action.setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_OBJ_LAYOUT_SIMPLE"));	
		_ui.setLayoutProvider();
		createColumns();
		_percentAction.run();    	
		
		_ui.refresh();	
		_ui.setRedraw(true);	
	}
		
	private void displayTree(final Action action) {
		//enable buttons
		_percentAction.setEnabled(true);
	    _chooseColumnsAction.setEnabled(true);
	    _exportAction.setEnabled(true);
		_filterAction.setEnabled(true);
		
		_ui.setDisplayMode(0); // tree
		action.setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_OBJ_LAYOUT_DISTRIBUTED"));
		_ui.setLayoutProvider();
		createColumns();
		_percentAction.run();    	
		
		_ui.refresh();	
		_ui.setRedraw(true);

		// After redraw is back on, the first three levels are opened so the hierarchy is visible
		// at once.
		_ui.expandToLevel(3);
	}
			
 	/**
 	 * Reached only when the button is pressed in mode 2. It keeps mode 2, turns redraw back on,
 	 * and disables the table actions. The stack and the paging actions are left unchanged.
 	 */
 	private void displayUML(final Action action) {
		
		_ui.setDisplayMode(2); // UML
		action.setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_OBJ_UML_DIAGRAM"));
		_ui.setLayoutProvider();
		_ui.setRedraw(true);

		_percentAction.setEnabled(false);
	     _chooseColumnsAction.setEnabled(false);
	     _exportAction.setEnabled(false);
		 _filterAction.setEnabled(false);
	}
	
	/**
	 * Menu path to the flat table. Unlike displayFlatTable, it puts the tree composite on top,
	 * disables paging through configureToolbar(true), and itself turns redraw off and removes the
	 * columns before rebuilding.
	 */
	private void showFlatTable(final Action layoutAction, final MenuItem simpleMenuItem) {
		// Move tree composite to top of z-order
		_stackLayout.topControl = _treeComposite;
		_stackComposite.layout();

		configureToolbar(true);
		
		_ui.setRedraw(false);
		_ui.removeAllColumns();
		simpleMenuItem.setSelection(true);
		_ui.setDisplayMode(1); // table
		layoutAction.setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_OBJ_LAYOUT_SIMPLE"));	
		_ui.setLayoutProvider();
		createColumns();
		_percentAction.run();    	
		
		_ui.refresh();	
		_ui.setRedraw(true);		
	}
	
	/**
	 * Menu path to the tree. It follows the same steps as showFlatTable with mode 0, then expands
	 * the first three levels.
	 */
	private void showTree(final Action layoutAction, final MenuItem treeMenuItem) {
		// Move tree composite to top of z-order
		_stackLayout.topControl = _treeComposite;
		_stackComposite.layout();
		
		configureToolbar(true);
		
		_ui.setRedraw(false);
		_ui.removeAllColumns();
		treeMenuItem.setSelection(true);
		_ui.setDisplayMode(0); // tree   					
		layoutAction.setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_OBJ_LAYOUT_DISTRIBUTED"));
		_ui.setLayoutProvider();
		createColumns();
		_percentAction.run();    	
		
		_ui.refresh();	
		_ui.setRedraw(true);
		
		_ui.expandToLevel(3);
	}
	
	/**
	 * Brings the UML composite to the front and marks mode 2. The table's columns are not removed;
	 * the table stays as it is behind the diagram.
	 */
	private void showUML(final MenuItem umlMenuItem) {     	
		// Move UML composite to top of the z-order		
		_stackLayout.topControl = _umlComposite;	
		_stackComposite.layout();

		
		umlMenuItem.setSelection(true);
		_ui.setDisplayMode(2); // UML   					
		configureToolbar(false);	
	}

	/*
	 * Enables the table actions or the UML paging actions
	 */
	private void configureToolbar(boolean isTableForm) {
		_percentAction.setEnabled(isTableForm);
	    _chooseColumnsAction.setEnabled(isTableForm);
	    _exportAction.setEnabled(isTableForm);
		_filterAction.setEnabled(isTableForm);

		if (isTableForm) {
			_nextPageAction.setEnabled(false);
			_prevPageAction.setEnabled(false);
		}
		else {
			_nextPageAction.fixEnablement();
			_prevPageAction.fixEnablement();
		}
	}
	
}
