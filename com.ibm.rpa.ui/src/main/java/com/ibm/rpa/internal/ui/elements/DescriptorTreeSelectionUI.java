/*
 * Shows a checkable tree of descriptor elements whose children are fetched lazily, and pops up
 * each element's description when the mouse hovers over it. setDescriptors takes a nested map
 * keyed by element name, expands each matched container and blocks until its children have been
 * fetched, then checks the matching elements. Every widget access goes through syncExec on the
 * display thread. Because the caller waits on a monitor while a workbench job expands the node on
 * the display thread, setDescriptors must not be called on the display thread. reset drops the
 * viewer input, the deferred manager and the root element so that a new root can be installed.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMOnlineAgentUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ITMOnlineHostUIElement;
import com.ibm.rpa.internal.ui.util.AbstractTreeSelectionUI;
import com.ibm.rpa.internal.ui.util.DeferredTreeNotifyingContentManager;
import com.ibm.rpa.internal.ui.util.IDeferredFetchCompletionListener;
import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.PopupDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.WorkbenchJob;

public abstract class DescriptorTreeSelectionUI extends AbstractTreeSelectionUI {
    //////////////////////////////////////////////////////
    //
    // VARIABLES
    //
    //////////////////////////////////////////////////////
    public static final String EMPTY_STRING = ""; //$NON-NLS-1$

    // keeps track of whether this is a historical page or not
    protected boolean _historical;

    // the tree element
    protected AbstractTreeUIElement _rootElement;

    // keeps track of the runnable context, if any
    protected IRunnableContext _runnableContext;

    // for keeping track of authentication info, to update it
    // if it changes
    protected IAuthenticationInfoChangeListener _authenticationListener;

    //////////////////////////////////////////////////////
    //
    // METHODS
    //
    //////////////////////////////////////////////////////
    public DescriptorTreeSelectionUI(boolean historical, IAuthenticationInfoChangeListener authenticationListener) {
    	// Delegates to the full constructor with showSelectedButton set to true.
    	this(historical, authenticationListener, true);
    }

    public DescriptorTreeSelectionUI(boolean historical, IAuthenticationInfoChangeListener authenticationListener, boolean showSelectedButton) {
    	super(showSelectedButton);
        // Replaces the inherited content provider with the inner deferred one, so children of
        // deferred-adaptable elements are fetched through the notifying manager.
        _contentProvider = new DeferredContentProvider();
        _historical = historical;
        _authenticationListener = authenticationListener;
    }

    public Control createControl(Composite parent) {
        Composite result = (Composite)super.createControl(parent);
        final Tree _tree = _viewer.getTree();
        _tree.setToolTipText("");

        // Registered on the popup's shell for MouseDown and MouseExit. A mouse down selects the
        // tree item stored under _TREEITEM, then falls through so the popup closes just as it does
        // on a mouse exit.
        final Listener tooltipListener = new Listener() {
            public void handleEvent(Event event) {
                Label label = (Label)event.widget;
                final Shell shell = label.getShell();
                switch (event.type) {
                    case SWT.MouseDown:
                        Event e = new Event();
                        e.item = (TreeItem) label.getData("_TREEITEM"); //$NON-NLS-1$
                        // Assuming table is single select, set the selection as if
                        // the mouse down event went through to the table
                        _tree.setSelection(new TreeItem[] { (TreeItem) e.item });
                        // Tree.setSelection sends no Selection event, so the event is fired by
                        // hand and selection listeners react as if the item had been clicked.
                        _tree.notifyListeners(SWT.Selection, e);
                        // fall through
                    case SWT.MouseExit:
                        shell.dispose();
                        break;
                }
            }
        };
        
        // childID -1 addresses the tree control itself, which gets the page description as its
        // accessible name; individual items keep their default names.
        _tree.getAccessible().addAccessibleListener(new AccessibleAdapter () {
        	public void getName(AccessibleEvent e) {
        		if (e.childID == -1) {
        			e.result = RPAUIMessages.wizardImportStatisticalPage3Description;
        		} else {
        			super.getName(e);
        		}
        	}
        });
        
        // Keeps at most one popup in pdialog: a hover opens one for the item under the cursor, and
        // a key press, a mouse move or tree disposal closes it.
        Listener treeListener = new Listener() {

            PopupDialog pdialog = null;
            StyledText fText;
            
            public void handleEvent(Event event) {
                switch (event.type) {
                    case SWT.MouseHover: {
                        // getItem returns null over empty tree space, in which case nothing is
                        // opened and any current popup is left as is.
                        TreeItem item = _tree.getItem(new Point(event.x, event.y));
                        if (item != null && item.getData() instanceof AbstractTreeUIElement) {
                            // Disposes the previous popup's shell before anything else, so
                            // repeated hovers never stack popups.
                            if (pdialog != null && pdialog.getShell() != null && !pdialog.getShell().isDisposed()) {
                                pdialog.getShell().dispose();
                            }
                            final String _description = ((AbstractTreeUIElement) item.getData()).getDescription();

                            // A missing description or one made only of whitespace shows no popup.
                            // The old popup has already been disposed by this point.
                            if (_description == null || _description.trim().length() == 0){
                                return;
                            }
                            
                            pdialog = new PopupDialog(_tree.getShell(), PopupDialog.HOVER_SHELLSTYLE, false, false, false, false, false, null, null) {
                                protected Control createDialogArea(Composite parent) {
                                    fText = new StyledText(parent, SWT.READ_ONLY | SWT.MULTI | SWT.WRAP);
                                    GridData gd = new GridData(1809);
                                    gd.horizontalIndent = 2;
                                    gd.verticalIndent = 2;
                                    fText.setLayoutData(gd);
                                    fText.setText(_description);
                                    fText.setCapture(false);
                                    fText.setDoubleClickEnabled(false);
                                    fText.setWordWrap(true);
                                    return fText;
                                }
                            };
                            pdialog.create();
                            Shell _shell = pdialog.getShell();
                            _shell.addListener(SWT.MouseExit, tooltipListener);
                            _shell.addListener(SWT.MouseDown, tooltipListener);
                            // The width is the smaller of the unwrapped width and the width when
                            // wrapped at 300 pixels; the height comes from the 300-wide layout. A
                            // short text 120 pixels wide gets width 120, while a long one gets
                            // width 300 with its wrapped height.
                            Point minSize = _shell.computeSize(-1, -1, true);
                            Point size = _shell.computeSize(300, -1, true);
                            Rectangle rect = item.getBounds(0);
                            Point pt = _tree.toDisplay(rect.x, rect.y);
                            // Places the popup at the item's left edge, one item height below the
                            // top of its first column.
                            _shell.setBounds(pt.x, pt.y + _tree.getItemHeight(), Math.min(minSize.x, size.x), size.y);
                            pdialog.open();
                        }
                    }
                    break;
                    // Any key press, mouse movement or tree disposal closes the open popup and
                    // clears the reference, so the next hover starts fresh.
                    case SWT.KeyDown:
                    case SWT.MouseMove:
                    case SWT.Dispose:
                        if (pdialog != null) {
                            pdialog.close();
                            pdialog = null;
                        }
                    break;
                }
            }
        };
        _tree.addListener(SWT.Dispose, treeListener);
        _tree.addListener(SWT.KeyDown, treeListener);
        _tree.addListener(SWT.MouseMove, treeListener);
        _tree.addListener(SWT.MouseHover, treeListener);
        return result;
    }

    public Map getDescriptors() {
        try {
            // Any exception, including the null-pointer failure when no root element has been set
            // yet, makes this return null instead of a map.
            return _rootElement.getDescriptors(_viewer.getTreeViewer());
        }
        catch(Exception e) {
            return null;
        }
    }
    
    public AbstractTreeUIElement getRootElement() {
    	return _rootElement;
    }

    /**
     * Disables the UI while it works and always re-enables it in the finally block, even if
     * expansion or checking throws. uiChanged runs only when both steps finish.
     */
    public void setDescriptors(Map map) {
        _viewer.setCurrentFilterMap(map);
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                setEnabled(false);
            }
        });
        try {
            // The root is expanded first so that its children have been fetched before they are
            // matched against the map.
            setExpandedBlocking(_rootElement);
            setCheckedElementsBlocking(map, _rootElement.getChildren(null));
            // always call UIChanged
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    uiChanged();
                }
            });
        }
        finally {
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    setEnabled(true);
                }
            });
        }
    }

    public void setRunnableContext(IRunnableContext runnableContext) {
        _runnableContext = runnableContext;
    }
    
    /**
     * Clearing _deferredManager makes the next getDeferredManager call build a new manager bound
     * to the current viewer.
     */
    public void reset() {
        if(_viewer != null) {
            _viewer.setInput(null);
        }
        _deferredManager = null;
        if(_rootElement != null) {
            _rootElement.dispose();
            _rootElement = null;
        }
    }

    /**
     * Checks only when recursiveCheck is true and the element is not yet checked. A false flag,
     * meaning nothing below the element matched, leaves it unchecked.
     */
    private void checkElement(final Object element, final boolean recursiveCheck) {
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                if (!_viewer.getChecked(element) && recursiveCheck) {
                    _viewer.setCheckedRecursive(element, true);
                }
            }
        });
    }

    private DeferredTreeNotifyingContentManager _deferredManager;

    /**
     * Created on first use; returns null while no viewer exists.
     */
    private DeferredTreeNotifyingContentManager getDeferredManager() {
        if(_deferredManager == null && _viewer != null) {
            _deferredManager = new DeferredTreeNotifyingContentManager(_contentProvider, _viewer.getTreeViewer());
        }
        return _deferredManager;
    }

    /**
     * returns the page complete state to determine when the finish button can be activated
     * 
     * @return	boolean the page complete state
     */
    public boolean isComplete() {
        if ( isValid() == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the proper message based on the page complete state to be displayed to the user
     * 
     * @return String	the message to display to the user
     */
    public String isValid() {
        // Two or more checked elements make the page valid. With zero or one checked, the error
        // message is returned and isComplete reports false.
        if ( _viewer.getCheckedElements().length > 1 ) {
            return null;
        } else {
            return RPAUIMessages.launchingTabContentError1;
        }
    }

	/*
	 * Sets checked elements by recursing downward on the tree. The availability of map
	 * is used to determine if the node is checked. Wildcard maps are also supported through '*'.
	 */
    private boolean setCheckedElementsBlocking(Map map, Object[] elements) {
    	// Null input matches nothing, so the caller gets false and leaves the parent unchecked.
    	if(map == null || elements == null) {
    		return false;
    	}
        boolean globalCallResult = false;
        Map originalMap = map;
        for (int i = 0; i < elements.length; i++) {
            // The map is restored on every pass because the host wildcard branch below replaces it
            // with a one-entry map for the current element only.
            map = originalMap;
            String name = ((AbstractTreeUIElement) elements[i]).getName();
            // fall back to the agent's product name
            if (!(map.containsKey(name)) && elements[i] instanceof ITMOnlineAgentUIElement){
                name = ((ITMOnlineAgentUIElement)elements[i]).getAgentInfo().getProduct();
            }
            // a "-" entry stands for any host name; it is only reached in the case of
            // itm online.
            if (!(map.containsKey(name)) && elements[i] instanceof ITMOnlineHostUIElement){
                // A "-" entry applies its submap to any host name. For example, with map {"-": S}
                // and host "h1", the map becomes {"h1": S}, so the lookup below succeeds.
                if(map.containsKey("-")){
                    Map m = (Map)map.get("-");
                    map = new HashMap();
                    map.put(name, m);
                }
            }
            if (map.containsKey(name)) {
                boolean currentCallResult = true;
                AbstractTreeUIElement element = (AbstractTreeUIElement) elements[i];
                Map subMap = ((Map) map.get(name));
                // Descends only into containers whose submap is non-null and lacks "*". A null
                // submap or a "*" key checks the element and all its descendants without expanding
                // it, so {"h1": {"*": ...}} checks h1 whole.
                if(element.isContainer() && subMap != null && !(subMap.containsKey("*"))) { //$NON-NLS-1$
					setExpandedBlocking(element);
					currentCallResult = setCheckedElementsBlocking(subMap, element.getChildren(null));
                }
                // The result is true if any element at this level matched. A container is reported
                // as matched only when something below it matched as well.
                globalCallResult |= currentCallResult;
                checkElement(element, currentCallResult);
            }
        }
        return globalCallResult;
    }

    class DeferredContentProvider extends BaseWorkbenchContentProvider {
        public Object[] getChildren(Object parentElement) {
            // Adaptables that carry an IDeferredWorkbenchAdapter get their children from the
            // deferred manager, which notifies listeners when a fetch completes. Other adaptables
            // fall through to the base provider.
            if(parentElement != null && parentElement instanceof IAdaptable) {
                IAdaptable a = (IAdaptable) parentElement;
                if (a.getAdapter(IDeferredWorkbenchAdapter.class) != null) {
                    return getDeferredManager().getChildren(parentElement);
                }
            }
            else {
                // When this UI object itself is the viewer input, its only child is the root
                // element.
                if(parentElement == DescriptorTreeSelectionUI.this) {
                    return new Object[] {_rootElement};
                }
            }
            return super.getChildren(parentElement);
        }
    
        /**
         * Every container reports children before they are fetched, so the tree offers an expand
         * control that triggers the deferred fetch.
         */
        public boolean hasChildren(Object element) {
            if (element instanceof AbstractTreeUIElement && ((AbstractTreeUIElement) element).isContainer()) {
                return true;
            }
            return false;
        }
    }

    //////////////////////////////////////////////////////
    //
    // Methods
    //
    //////////////////////////////////////////////////////
    public void setEnabled(boolean value) {
        super.setEnabled(value);
    }
    /**
     * Set the frame state to expanded. If the node is already expanded, return.
     * Otherwise blocks until the deferred fetch of the element's children completes.
     * 
     * @param element the element to expand
     */
    protected void setExpandedBlocking(final Object element) {
        // A one-element array lets the syncExec runnable hand the expanded state back to the
        // calling thread.
        final boolean[] expanded = new boolean[1];
        Display.getDefault().syncExec(new Runnable() {

            /*
             * (non-Javadoc)
             * @see java.lang.Runnable#run()
             */
            public void run() {
                expanded[0] = _viewer.getExpandedState(element);
            }
        });
        if (!expanded[0]) {
            // Wakes the waiter only when the completed fetch is for this exact element; it
            // notifies on its own monitor, which is the one the caller waits on.
            final IDeferredFetchCompletionListener listener = new IDeferredFetchCompletionListener() {

                public void fetchCompleted(Object finishedElement) {
                    if (element == finishedElement) {
                        synchronized (this) {
                            notify();
                        }
                    }
                }
            };
            // The listener is added before the job is scheduled, so a fetch that completes quickly
            // is not missed.
            getDeferredManager().addListener(listener);
            final Job expandJob = new WorkbenchJob("job.expand.tree") { //$NON-NLS-1$

                public IStatus runInUIThread(IProgressMonitor monitor) {
                    // The job takes the listener's monitor, which the caller releases only inside
                    // wait(), so no notify can happen before the wait has begun.
                    synchronized (listener) {

                        if (!_viewer.getExpandedState(element)) {
                            _viewer.setExpandedState(element, true);
                        } else {
                            // If the element was expanded in the meantime, no fetch will report
                            // completion, so the waiting thread is woken directly.
                            listener.notify();
                        }
                        Display d = Display.getDefault();
                        // Sets the wait cursor on every shell of the display while the fetch runs;
                        // postExpandJob puts the arrow back.
                        Cursor cur = d.getSystemCursor(SWT.CURSOR_WAIT);
                        Shell[] shells = getShell().getDisplay().getShells();
                        for (int i = 0; i < shells.length; i++) {
                            shells[i].setCursor(cur);
                        }
                        return Status.OK_STATUS;
                    }
                }
            };
            final Job postExpandJob = new WorkbenchJob("job.post.expand.tree") { //$NON-NLS-1$

                public IStatus runInUIThread(IProgressMonitor monitor) {
                    synchronized (listener) {
                        Display d = Display.getDefault();
                        Cursor cur = d.getSystemCursor(SWT.CURSOR_ARROW);
                        Shell[] shells = getShell().getDisplay().getShells();
                        for (int i = 0; i < shells.length; i++) {
                            shells[i].setCursor(cur);
                        }
                        return Status.OK_STATUS;
                    }
                }
            };
            // The monitor is held from scheduling until wait() so that expandJob and
            // fetchCompleted can only notify once the caller is waiting.
            synchronized (listener) {
                expandJob.setSystem(true);
                expandJob.schedule();
                try {
                    listener.wait();
                    postExpandJob.setSystem(true);
                    postExpandJob.schedule();
                }
                catch (InterruptedException e1) {}
            }
            // The listener is removed once the wait is over, so later fetches do not notify it.
            getDeferredManager().removeListener(listener);
        }
    }
}
