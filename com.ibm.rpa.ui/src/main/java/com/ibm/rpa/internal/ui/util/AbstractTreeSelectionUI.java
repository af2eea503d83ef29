/*
 * Builds a checkbox tree in one column and, beside it, push buttons that deselect everything,
 * refresh, or restore defaults, plus an optional "show only selected" check button underneath.
 * Subclasses set _contentProvider before createControl runs and implement refresh(); the refresh,
 * restore-defaults and show-only-selected actions call refresh() and then uiChanged().
 * Deselect-all and tree check changes call only uiChanged(). The Restore Defaults button sets
 * _restoreDefaultsFlag before calling refresh(), so refresh() can see that request. The UI counts
 * as complete once at least one tree element is checked.
 */
package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.RPAUIMessages;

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
import org.eclipse.ui.model.WorkbenchViewerComparator;

public abstract class AbstractTreeSelectionUI
    extends AbstractUI
{
    /**
     * The flag decides whether createControl adds the show-only-selected check button; the
     * no-argument constructor keeps the field's default of true.
     */
    public AbstractTreeSelectionUI(boolean displayShowOnlySelected)
    {
        _displayShowOnlySelected = displayShowOnlySelected;
    }

    public AbstractTreeSelectionUI()
    {
        super();
    }

    protected GrayedHierarchyCheckboxTreeViewer _viewer;

    /**
     * Read only once, when createControl hands it to the viewer, so it must be assigned before
     * createControl is called.
     */
    protected ITreeContentProvider _contentProvider;

    /**
     * This class only ever sets the flag to true, through the setter or the Restore Defaults
     * button, and it does so before refresh() runs.
     */
    protected volatile boolean _restoreDefaultsFlag = false;

    public void setRestoreDefaults(boolean restoreDefaults)
    {
        _restoreDefaultsFlag = restoreDefaults;        
    }

    private Button _deselectAll;

    private Button _refresh;

    private Button _restoreDefaults;

    private Button _showOnlySelected;

    private boolean _displayShowOnlySelected = true;

    /**
     * Forwards to the viewer, so this works only after createControl has created _viewer.
     */
    public void setShowSelectedCounters(boolean showSelectedCounters)
    {
        _viewer.setShowSelectedCounters(showSelectedCounters);        
    }

    /**
     * The two-column grid puts the tree in the first cell and the button column in the second. The
     * optional check button then wraps to the first cell of the next row, under the tree.
     */
    public Control createControl( Composite parent )
    {
        Composite contents = new Composite( parent, SWT.NONE );
        contents.setLayout( new GridLayout( 2, false ) );
        contents.setLayoutData( new GridData( GridData.FILL_BOTH ) );
        
        _viewer = new GrayedHierarchyCheckboxTreeViewer( contents );
        // Hash lookup speeds up finding the tree item for an element, but it depends on elements
        // having consistent equals and hashCode.
        _viewer.setUseHashlookup( true );
        _viewer.setLabelProvider( new WorkbenchLabelProvider() );
        _viewer.setContentProvider(_contentProvider); 
        _viewer.setComparator( new WorkbenchViewerComparator() );
        
        _viewer.getTree().setLayoutData( new GridData( GridData.FILL_BOTH ) );
        
        // double-click toggles the expanded state of expandable items
        _viewer.getTree().addSelectionListener(new SelectionAdapter(){
            // The default-selection event fires on a double-click or Enter. Leaf elements are left
            // alone because of the isExpandable check.
            public void widgetDefaultSelected(SelectionEvent e) {
                Widget widget = e.item;
                if (widget != null) {                
                    Object data = widget.getData();
                    if (data != null && _viewer.isExpandable(data)){
                        _viewer.setExpandedState(data, !_viewer.getExpandedState(data));                        
                    }
                }
            }
        });
        
        //create button section
        Composite buttonSection = new Composite (contents,SWT.NONE);
        GridLayout layout = new GridLayout();
        // Zero margins keep the top button level with the top of the tree.
        layout.marginWidth=0;
        layout.marginHeight = 0;
        buttonSection.setLayout(layout);
        buttonSection.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
        
        _deselectAll = new Button (buttonSection, SWT.PUSH);
        _deselectAll.setText (RPAUIMessages.statusButtonDeselectAll);
        _deselectAll.setLayoutData(new GridData(GridData.FILL_BOTH));
        _refresh = new Button (buttonSection, SWT.PUSH);
        _refresh.setText (RPAUIMessages.statusButtonRefresh);
        _refresh.setLayoutData(new GridData(GridData.FILL_BOTH));
        _restoreDefaults = new Button (buttonSection, SWT.PUSH);
        _restoreDefaults.setText (RPAUIMessages.statusButtonRestoreDefaults);
        _restoreDefaults.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        _viewer.addCheckStateListener( new ICheckStateListener()
        {
            public void checkStateChanged( CheckStateChangedEvent event )
            {
                uiChanged();
            }
        } );
        
        _deselectAll.addListener(SWT.Selection, new Listener () {
            public void handleEvent (Event event) {
                // Starts from the root items and recurses, so it reaches only the TreeItems that
                // currently exist in the widget.
                setAllChecked(_viewer.getTree().getItems(), false);
                uiChanged();
            }
        });

        _refresh.addListener(SWT.Selection, new Listener () {
            public void handleEvent (Event event) {
                refresh();
                uiChanged();
            }
        });

        _restoreDefaults.addListener(SWT.Selection, new Listener () {
            public void handleEvent (Event event) {
                // The flag is set before refresh() so that this refresh runs in restore-defaults
                // mode.
                _restoreDefaultsFlag = true;
                refresh();
                uiChanged();
            }
        });

        if (_displayShowOnlySelected)
        {
            _showOnlySelected = new Button (contents, SWT.CHECK);
            _showOnlySelected.setText(RPAUIMessages.rmShowOnlySelectedCountersButton);
            _showOnlySelected.setSelection(true);
            _showOnlySelected.addSelectionListener (new SelectionAdapter () {
                // The listener tracks its own toggle instead of reading the button. It starts at
                // true to match setSelection(true) and flips on each selection event.
                boolean curShowSelectedState = true;
                public void widgetSelected (SelectionEvent e) {
                    curShowSelectedState = !curShowSelectedState;
                    
                    setShowSelectedCounters(curShowSelectedState);
                    
                    refresh();
                    uiChanged();
                }
            });
            // Puts the viewer in step with the initially checked button. When the button is not
            // shown, the viewer's own default is left as it is.
            setShowSelectedCounters(true);
        }
        
        return contents;
    }

    public Object getInput()
    {
        return _viewer.getInput();
    }
    
    public Shell getShell()
    {
    	// Returns null before createControl has run or after the tree has been disposed, so
    	// callers must handle a missing shell.
    	if (_viewer == null || _viewer.getTree() == null || _viewer.getTree().isDisposed())
    	{
    		return null;
    	}
    	
    	return _viewer.getTree().getShell();
    }

    public CheckboxTreeViewer getViewer()
    {
        return _viewer.getTreeViewer();
    }
    
    public boolean isComplete()
    {

        // Any checked element, grayed or not, makes the page complete; an empty tree never does.
        if (_viewer.getCheckedElements().length > 0)
        {
            return true;
        }
        
        return false;

    }

    public void setEnabled(boolean value)
    {
        _viewer.getTree().setEnabled(value);
        _deselectAll.setEnabled(value);
        _refresh.setEnabled(value);
        _restoreDefaults.setEnabled(value);
        // The check button exists only when _displayShowOnlySelected was true at creation.
        if (_showOnlySelected != null)
        {
            _showOnlySelected.setEnabled(value);
        }
    }
    

    
    /**
     * Called by the Refresh and Restore Defaults buttons and by each toggle of the
     * show-only-selected button.
     */
    protected abstract void refresh();



    /**
     * Also clears the grayed state, so no partial-selection mark is left behind. Items with null
     * data are skipped along with all of their children.
     */
    private void setAllChecked(TreeItem[] items, boolean state) {
        for (int i = 0; i < items.length; i++) {
            Object data = items[i].getData();
            if (data != null) {
                _viewer.setChecked(items[i].getData(), state);
                _viewer.setGrayed(items[i].getData(), false);
                setAllChecked(items[i].getItems(), state);
            }
        }       
    }
    


}
