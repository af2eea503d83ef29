/*
 * Shows resource monitor locations in a sortable three-column table and lets the user add, edit,
 * remove or bulk-load them through wizard dialogs. The map of elements keyed by label is the
 * shared state: the actions change it, and the viewer's content provider reads its values back on
 * every refresh. createControl must run before any action, because each action refreshes the
 * viewer it builds. Launch configurations held by the listed elements are removed when the parent
 * composite is disposed, or when the list is reloaded or a row is removed.
 */
package com.ibm.rpa.ui.elements;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.SimpleWizardDialog;
import com.ibm.rpa.internal.ui.model.extensions.DataSource;
import com.ibm.rpa.internal.ui.model.extensions.DataSourcePresentationManager;
import com.ibm.rpa.internal.ui.model.extensions.IDataSource;
import com.ibm.rpa.internal.ui.model.statistical.AbstractResourceUIElement;
import com.ibm.rpa.internal.ui.model.statistical.ConfiguredResourceUIElement;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.internal.ui.wizards.RMLocationWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.hyades.test.core.util.EMFUtil;
import org.eclipse.hyades.test.ui.datapool.internal.util.GridDataUtil;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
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
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * A generic UI class that provides the display for a resource monitor (a-la "Data Location" UI).
 */
public class ResourceMonitorUI extends AbstractUI {
  /**
   * Mode values handed to the location wizard; adding uses the mode given to the constructor,
   * while editing and browsing always use MODE_EDIT.
   */
  public static final int MODE_HISTORICAL = 0;
  public static final int MODE_LIVE = 1;
  public static final int MODE_EDIT = 2;
  /**
   * Column indices follow the order of COLUMN_MAP and are the cases matched by the sorter and by
   * getElementAttribute.
   */
  public static final int COLUMN_NAME = 0;
  public static final int COLUMN_HOSTNAME = 1;
  public static final int COLUMN_DATA_SOURCES = 2;
  private static final String[] COLUMN_MAP = { RPAUIMessages.rmColumnLabelName, RPAUIMessages.rmColumnLabelHostname,
      RPAUIMessages.rmColumnLabelDatasource };
  /**
   * Weights for every column except the last, which getTableLayoutInstance always gives weight
   * 100.
   */
  private int[] _columnWeights = new int[] { 50, 60, 40 };
  private TableColumn[] _columns;
  protected TableViewer _viewer;
  private Table _table;
  private Button _addButton;
  private Button _editButton;
  private Button _removeButton;
  /**
   * Sort direction and column are changed by header clicks and read by the viewer sorter; reset
   * returns them to the name column, ascending.
   */
  private boolean _sortAscending;
  private int _sortedColumn;
  /**
   * Returned as the same list object by getHostNames, so callers see and share this instance.
   */
  private List _availableHostNames;
  private ViewerFilter _filter;
  private int _mode;
  /**
   * Label to element map and the viewer's input; keying by label keeps at most one element per
   * label.
   */
  private Map _resourceElements;
  /**
   * Passed to the wizard parameters when a location is added, so a new element can be saved into
   * this container.
   */
  private IContainer _project;

  public ResourceMonitorUI() {
    // Live mode is the default.
    this(MODE_LIVE);
  }

  public ResourceMonitorUI(int mode) {
    _mode = mode;
    _resourceElements = new HashMap();
    _availableHostNames = new ArrayList();
    // The filter is handed to every wizard opened later, so setFilter must be called before an
    // action to take effect there.
    setFilter(new LiveStatisticalDataFilter());
  }

  /**
   * @return Returns the list of available host names.
   */
  public List getHostNames() {
    return _availableHostNames;
  }

  /**
   * Disposes every stored element and empties the map, but does not refresh the viewer or remove
   * launch configurations.
   */
  public void reset() {
    if (_resourceElements.size() > 0) {
      Iterator iter = _resourceElements.values().iterator();

      while (iter.hasNext()) {
        ((ConfiguredResourceUIElement) iter.next()).dispose();
      }
    }
    _resourceElements.clear();
    _sortedColumn = 0;
    _sortAscending = true;
  }

  public void dispose() {
    // Disposing only resets; launch configurations are removed by the dispose listeners added in
    // createControl.
    reset();
  }

  /**
   * Creates the right set of buttons (add, edit, remove) used to manipulate launch configurations for resource
   * resources.
   * 
   * @param buttonSection
   * @return a control containing the list of buttons
   */
  public Control createButtons(Composite buttonSection) {
    // This object is the UI notified after each button action.
    return createButtons(buttonSection, this);
  }

  /**
   * Creates the right set of buttons (add, edit, remove) used to manipulate launch configurations for resource
   * resources.
   * 
   * @param buttonSection
   * @param ui
   * @return control containing the list of buttons
   */
  public Control createButtons(Composite buttonSection, final AbstractUI ui) {
    // Each button runs its action and then notifies ui; for add and edit an exception is logged
    // and the notification is skipped, while remove is not guarded.
    _addButton = new Button(buttonSection, SWT.PUSH);
    _addButton.setText(RPAUIMessages.wizardImportStatisticalButtonNew);
    _addButton.setLayoutData(new GridData(GridData.FILL_BOTH));
    _addButton.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        try {
          newResourceLocationAction();
          // The notification is sent whatever code the action returned, including when the user
          // cancelled.
          ui.uiChanged(event);
        } catch (Exception e) {          
          RPAUIPlugin.log(RPAUIInternalMessages.loggingError28, e, (short) 30);
        }
      }
    });

    _editButton = new Button(buttonSection, SWT.PUSH);
    _editButton.setText(RPAUIMessages.wizardImportStatisticalButtonEdit);
    _editButton.setLayoutData(new GridData(GridData.FILL_BOTH));
    _editButton.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        try {
          editResourceLocationAction();
          ui.uiChanged(event);
        } catch (Exception e) {          
          RPAUIPlugin.log(RPAUIInternalMessages.loggingError28a, e, (short) 30);
        }
      }
    });

    _removeButton = new Button(buttonSection, SWT.PUSH);
    _removeButton.setText(RPAUIMessages.wizardImportStatisticalButtonRemove);
    _removeButton.setLayoutData(new GridData(GridData.FILL_BOTH));
    _removeButton.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        removeResourceLocationAction();
        ui.uiChanged(event);
      }
    });

    // The composite passed in is returned, not a new control.
    return buttonSection;
  }

  /**
   * Creates the dialog interface.
   * 
   * @param parent
   *          the Composite under which this interface will be built.
   * @return the new top-level Composite.
   */
  public Control createControl(Composite parent) {
    // Building the control starts from an empty map, disposing any elements left from an earlier
    // call.
    reset();

    Composite container = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    
    container.setLayout(layout);
    // The same GridData object gets the height hint below, so the container is sized to twelve
    // rows too.
    GridData gdata = GridDataUtil.createHorizontalFill();
    container.setLayoutData(gdata);
    container.setBackground(parent.getBackground());

    _table = new Table(container, SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);

    _columns = new TableColumn[COLUMN_MAP.length];
    for (int i = 0; i < COLUMN_MAP.length; i++) {
      _columns[i] = new TableColumn(_table, 0);
      _columns[i].setText(COLUMN_MAP[i]);
    }

    _table.setLayout(getTableLayoutInstance(_columns));
    _table.setHeaderVisible(true);
    _table.setLinesVisible(true);

    GridData data = new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false);
    // Twelve table rows tall; the table's own layout data is later replaced with FILL_BOTH, so the
    // hint that stays in effect is the container's.
    gdata.heightHint = data.heightHint = _table.getItemHeight() * 12;
    _table.setLayoutData(data);

    _viewer = new TableViewer(_table);
    _viewer.getTable().getAccessible().addAccessibleListener(new AccessibleAdapter() {
      public void getName(AccessibleEvent e) {
        e.result = RPAUIMessages.rmDialogShellTitle;
      }
    });
    // On parent disposal, each row's element removes its launch configurations; a CoreException
    // skips to the next row.
    parent.addListener(SWT.Dispose, new Listener() {
      public void handleEvent(Event e) {
        TableItem[] items = _viewer.getTable().getItems();
        
        for (int i = 0; i < items.length; i++) {
          if (items[i].getData() instanceof AbstractResourceUIElement) {
            AbstractResourceUIElement resourceElement = (AbstractResourceUIElement)items[i].getData();
            
            try {
              resourceElement.removeLaunchConfigurations();
            } catch (CoreException e1) {
              continue;
            }
          }       
        }
      }
    });

    // Listeners
    Listener columnListener = new Listener() {
      public void handleEvent(Event event) {
        // Clicking the column already sorted flips the direction, and any other column sorts
        // ascending; for example, name ascending, click name gives descending, then click hostname
        // gives ascending.
        int prev = _sortedColumn;
        for (int i = 0; i < _columns.length; i++) {
          if (event.widget == _columns[i]) {
            _sortedColumn = i;
          }
        }
        _sortAscending = prev == _sortedColumn ? !_sortAscending : true;
        _viewer.refresh();
      }
    };

    Listener resizeListener = new Listener() {
      public void handleEvent(Event event) {
        // Rebuilding the layout from the weights keeps the column proportions after a column is
        // resized.
        _viewer.getTable().setLayout(getTableLayoutInstance(_viewer.getTable().getColumns()));
      }
    };

    for (int i = 0; i < _columns.length; i++) {
      _columns[i].addListener(SWT.Selection, columnListener);
      _columns[i].addListener(SWT.Resize, resizeListener);
    }

    _viewer.addDoubleClickListener(new IDoubleClickListener() {
      public void doubleClick(DoubleClickEvent event) {
        editResourceLocationAction();
      }
    });

    // Pairs that are not both resource elements compare equal; descending order negates the
    // result.
    _viewer.setSorter(new ViewerSorter() {
      public int compare(Viewer viewer, Object e1, Object e2) {
        int result = 0;
        if (e1 instanceof AbstractResourceUIElement && e2 instanceof AbstractResourceUIElement) {
          switch (_sortedColumn) {
            case COLUMN_NAME:
              result = getComparator().compare(((AbstractResourceUIElement) e1).getLabel(),
                  ((AbstractResourceUIElement) e2).getLabel());
              break;
            case COLUMN_HOSTNAME:
              result = getComparator().compare(((AbstractResourceUIElement) e1).getHostName(),
                  ((AbstractResourceUIElement) e2).getHostName());
              break;
            case COLUMN_DATA_SOURCES:
              // Data sources are compared by their joined display text, so unconfigured rows sort
              // by the unconfigured label.
              result = getComparator().compare(getElementAttribute(e1, COLUMN_DATA_SOURCES),
                  getElementAttribute(e2, COLUMN_DATA_SOURCES));
              break;
          }
        }
        return _sortAscending ? result : -result;
      }
    });

    _viewer.setLabelProvider(new ITableLabelProvider() {

      public void addListener(ILabelProviderListener listener) {
        // Do nothing
      }

      public void dispose() {
        // Do nothing
      }

      // Only the name column shows an image.
      public Image getColumnImage(Object element, int col) {
        if (col == COLUMN_NAME) {
          return getElementImage(element);
        }
        return null;
      }

      public String getColumnText(Object element, int col) {
        if (element != null) {
          return getElementAttribute(element, col);
        }

        return null;
      }

      public boolean isLabelProperty(Object element, String property) {
        return false;
      }

      public void removeListener(ILabelProviderListener listener) {
        // Do nothing
      }
    });

    _viewer.setContentProvider(new IStructuredContentProvider() {

      public void dispose() {
        // Do nothing
      }

      // The map's current values are read on each refresh, so any change to the map shows after
      // _viewer.refresh().
      public Object[] getElements(Object inputElement) {
        if (_resourceElements.values() != null) {
          return _resourceElements.values().toArray();
        } else {
          return null;
        }
      }

      public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // Do nothing
      }
    });

    _viewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
    // The map is the input, though the content provider reads the field directly.
    _viewer.setInput(_resourceElements);

    MenuManager mgr = new MenuManager();
    _viewer.getControl().setMenu(mgr.createContextMenu(_viewer.getControl()));
    // The menu is emptied before each showing and refilled by the listener below.
    mgr.setRemoveAllWhenShown(true);
    
    // The context-menu actions notify this object, not the ui given to createButtons.
    final Action open = new Action(RPAUIMessages.wizardImportStatisticalButtonEdit) {
      public void runWithEvent(Event e) {
        editResourceLocationAction();
        uiChanged(e);
      }
    };
    final Action remove = new Action(RPAUIMessages.wizardImportStatisticalButtonRemove) {
      public void runWithEvent(Event e) {
        removeResourceLocationAction();
        uiChanged(e);
      }
    };
    
    mgr.addMenuListener(new IMenuListener() {
      public void menuAboutToShow(IMenuManager manager) {
        // Edit and remove are enabled only when exactly one row is selected.
        if (((IStructuredSelection)_viewer.getSelection()).size() == 1) {
          open.setEnabled(true);
          remove.setEnabled(true);
        } else {
          open.setEnabled(false);
          remove.setEnabled(false);
        }
        manager.add(open);
        manager.add(remove);
      }
    });

    Listener disposeListener = new Listener() {
      public void handleEvent(Event event) {
        removeLaunchConfigurations();
      }
    };
    // A second dispose listener removes launch configurations again, this time for every element
    // in the map rather than per table row.
    parent.addListener(SWT.Dispose, disposeListener);
    
    // Attaches the workbench help context to the container.
    PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.rpa.ui.rm_table");

    return container;
  }

  public void setProject(IContainer project) {
    _project = project;
  }

  public void setFilter(ViewerFilter filter) {
    _filter = filter;
  }

  /**
   * Replaces the listed resource locations with those of the given workspace files.
   * 
   * @param resourceURI
   */
  public void loadResourceLocationAction(URI[] resourceURI) {
    // Removes launch configurations of the current elements and clears the map without disposing
    // them; only URIs that resolve to a workspace file are added, and a later URI with the same
    // label replaces an earlier one.
    removeLaunchConfigurations();
    _resourceElements.clear();
    for (int i = 0; i < resourceURI.length; i++) {
      if (EMFUtil.getWorkspaceFile(resourceURI[i]) != null) {
        ConfiguredResourceUIElement _resourceElement = new ConfiguredResourceUIElement(resourceURI[i]);
        _resourceElements.put(_resourceElement.getLabel(), _resourceElement);
      }
    }

    _viewer.refresh();
  }

  /**
   * Each element's CoreException is swallowed so the remaining elements are still processed.
   */
  private void removeLaunchConfigurations() {
    Set configs = _resourceElements.entrySet();

    Iterator i = configs.iterator();
    while (i.hasNext()) {
      try {
        Map.Entry entry = (Map.Entry) i.next();
        ((ConfiguredResourceUIElement) entry.getValue()).removeLaunchConfigurations();
      } catch (CoreException e) {}
    }
  }

  /**
   * Adds a new resource location to the list of resources to import -- called if the 'Add' button is pressed.
   */
  public int newResourceLocationAction() {
    // Reopens the wizard until an element is accepted; returns Window.OK on success, Window.CANCEL
    // on cancel, or the result of the unconfigured-element prompt.
    boolean returnValue = false;
    AbstractResourceUIElement _resourceElement;
    int returnCode = -1;
    int browseReturnValue;

    while (!returnValue) {
      RMLocationWizard wizard = new RMLocationWizard(_filter, _mode);
      IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
      wizard.init(window.getWorkbench(), new StructuredSelection());
      wizard.getParameters().setProject(_project);
      SimpleWizardDialog dialog = new SimpleWizardDialog(window.getShell(), wizard);

      dialog.create();
      returnCode = dialog.open();
      if (returnCode == Window.OK) {
        _resourceElement = wizard.getParameters().getResourceElement();

        // For an element with no launch configurations the user is asked to configure it;
        // declining or cancelling stops without adding it.
        browseReturnValue = browseResourceLocationAction(_resourceElement);
        if (browseReturnValue != Window.OK) {
          returnCode = browseReturnValue;
          break;
        }

        // False when the user declines to replace an element with the same label, which reopens
        // the wizard.
        returnValue = processInput(_resourceElement);
        
        // The element is saved only when the wizard supplied a project; a save failure is logged
        // and the element stays listed.
        if (returnValue && wizard.getParameters().getProject() != null) {
          try {
            _resourceElement.save(wizard.getParameters().getProject(), wizard.getParameters().getFileName());
          } catch (Exception e) {            
            RPAUIPlugin.log(RPAUIInternalMessages.loggingError30b, e, (short) 50);
          }
        }
      } else if (returnCode == Window.CANCEL) {
        wizard.dispose();
        break;
      }

      wizard.dispose();
    }

    _viewer.refresh();
    return returnCode;
  }

  /**
   * Adds the element to the list, asking first whether an existing element with the same label may be replaced.
   * 
   * @param _resourceElement
   * @return false if the user declined to replace an existing element
   */
  private boolean processInput(AbstractResourceUIElement _resourceElement) {
    // On a duplicate label the user decides; if confirmed, the new element replaces the old one
    // under that label, and if declined the map is left unchanged.
    if (_resourceElements.containsKey(_resourceElement.getLabel())) {
      boolean confirmed = MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
          RPAUIMessages.rmDialogAddShellTitle, OsgiStringUtil.getFormattedString(RPAUIMessages.rmDialogAddExisting,
              _resourceElement.getLabel()));
      if (!confirmed) {
        return false;
      }
      _resourceElements.put(_resourceElement.getLabel(), _resourceElement);
    } else {
      _resourceElements.put(_resourceElement.getLabel(), _resourceElement);
    }

    return true;
  }

  /**
   * Edits an existing resource location from the list of resources to import
   */
  public int editResourceLocationAction() {
    boolean returnValue = false;
    // Without a selected row nothing is edited and Window.CANCEL is returned.
    AbstractResourceUIElement _resourceElement = getSelection();
    int returnCode = -1;

    if (_resourceElement != null) {
      // The label is captured before the wizard runs because the wizard receives this element and
      // may change its label.
      String originalKey = _resourceElement.getLabel();

      while (!returnValue) {
        RMLocationWizard wizard = new RMLocationWizard(_filter, MODE_EDIT);
        wizard.getParameters().setResourceElement(_resourceElement);

        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        wizard.init(window.getWorkbench(), new StructuredSelection());
        SimpleWizardDialog dialog = new SimpleWizardDialog(window.getShell(), wizard);
        dialog.create();
        returnCode = dialog.open();
        if (returnCode == Window.OK) {
          AbstractResourceUIElement newElement = wizard.getParameters().getResourceElement();
          // The old key is removed first so an unchanged label does not trigger the duplicate
          // prompt; for example, renaming A to an existing B prompts, and declining puts A back
          // under its old key and reopens the wizard.
          _resourceElements.remove(originalKey);
          returnValue = processInput(newElement);
          if (!returnValue) {
            _resourceElements.put(originalKey, _resourceElement);
          } else {
            try {
              // An edited element is saved with the no-argument save, unlike a new one saved with
              // the wizard's project and file name.
              newElement.save();
            } catch (Exception e) {              
              RPAUIPlugin.log(RPAUIInternalMessages.loggingError30a, e, (short) 50);
            }
          }
        } else if (returnCode == Window.CANCEL) {
          wizard.dispose();
          break;
        }

        wizard.dispose();
      }

      _viewer.refresh();
      return returnCode;
    }

    _viewer.refresh();
    return Window.CANCEL;
  }

  /**
   * Returns Window.OK at once when the element already has launch configurations; otherwise the
   * user may configure it in an edit wizard, and OK saves it and returns Window.OK.
   */
  private int browseResourceLocationAction(AbstractResourceUIElement _resourceElement) {
    boolean returnValue = false;
    int returnCode = -1;

    if (_resourceElement.getLaunchConfigurationsByDataSource().size() == 0) {
      boolean confirmed = MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
          RPAUIMessages.rmDialogAddShellTitle, OsgiStringUtil.getFormattedString(
              RPAUIMessages.rmDialogAddUnconfigured, _resourceElement.getHostName()));
      if (confirmed) {
        while (!returnValue) {
          RMLocationWizard wizard = new RMLocationWizard(_filter, MODE_EDIT);
          wizard.getParameters().setResourceElement(_resourceElement);

          IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
          wizard.init(window.getWorkbench(), new StructuredSelection());
          SimpleWizardDialog dialog = new SimpleWizardDialog(window.getShell(), wizard);
          dialog.create();
          returnCode = dialog.open();
          if (returnCode == Window.OK) {
            returnValue = true;
            try {
              _resourceElement.save();
            } catch (Exception e) {              
              RPAUIPlugin.log(RPAUIInternalMessages.loggingError30, e, (short) 50);
            }
            return Window.OK;
          } else if (returnCode == Window.CANCEL) {
            return Window.CANCEL;
          }
        }
      } else {
        // Declining to configure returns Window.CANCEL, so the caller does not add the element.
        return Window.CANCEL;
      }
    }

    return Window.OK;
  }

  /**
   * Removes the selected resource location from the list of resources to import
   */
  public int removeResourceLocationAction() {
    AbstractResourceUIElement _resourceElement = getSelection();
    if (_resourceElement != null) {
      // The element is found by label, so the instance removed is whichever one the map holds
      // under that label.
      AbstractResourceUIElement config = (AbstractResourceUIElement) _resourceElements.remove(_resourceElement
          .getLabel());

      try {
        // If removing launch configurations throws, dispose is skipped for that element.
        config.removeLaunchConfigurations();
        config.dispose();
      } catch (CoreException e) {}
      _viewer.refresh();
      return Window.OK;
    }

    return Window.CANCEL;
  }

  private AbstractResourceUIElement getSelection() {
    try {
      // With no selection the index is -1 and getItem throws, which is caught and gives null; with
      // several rows selected the first selected index is used.
      TableItem _item = _viewer.getTable().getItem(_viewer.getTable().getSelectionIndex());

      if (_item.getData() instanceof AbstractResourceUIElement) {
        return (AbstractResourceUIElement) _item.getData();
      } else {
        return null;
      }
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * The array has one entry per row in displayed (sorted) order; rows whose data is not a resource
   * element leave a null entry, and null is returned if the table was never built or is disposed.
   */
  public URI[] getItems() {
    if (_table != null && !_table.isDisposed()) {
      URI[] _itemData = new URI[_table.getItems().length];
      TableItem[] _items = _table.getItems();
      for (int i = 0; i < _items.length; i++) {
        if (_items[i].getData() instanceof AbstractResourceUIElement) {
          _itemData[i] = ((AbstractResourceUIElement) _items[i].getData()).getResourcePath();
        }
      }

      return _itemData;
    }
    return null;
  }

  /**
   * Same row order and null handling as getItems, but returning the elements themselves.
   */
  public AbstractResourceUIElement[] getData() {
    if (_table != null && !_table.isDisposed()) {
      AbstractResourceUIElement[] _itemData = new AbstractResourceUIElement[_table.getItems().length];
      TableItem[] _items = _table.getItems();
      for (int i = 0; i < _items.length; i++) {
        if (_items[i].getData() instanceof AbstractResourceUIElement) {
          _itemData[i] = (AbstractResourceUIElement) _items[i].getData();
        }
      }

      return _itemData;
    }
    return null;
  }

  public Shell getShell() {
    if (_viewer != null && _viewer.getTable() != null && !_viewer.getTable().isDisposed()) {
      return _viewer.getTable().getShell();
    }
    return null;
  }

  protected String getElementAttribute(Object element, int col) {
    // Only ConfiguredResourceUIElement rows get text; any other element or column gives null.
    if (element instanceof ConfiguredResourceUIElement) {
      ConfiguredResourceUIElement _resourceElement = (ConfiguredResourceUIElement) element;

      switch (col) {
        case COLUMN_NAME:
          return _resourceElement.getLabel();
        case COLUMN_HOSTNAME:
          return _resourceElement.getHostName();
        case COLUMN_DATA_SOURCES:
          // Data source names are joined with comma and space, for example two sources X and Y
          // give "X, Y"; a blank result shows the unconfigured label instead.
          StringBuffer _buffer = new StringBuffer();
          IDataSource[] _extensions = _resourceElement.getDataSources();
          for (int i = 0; i < _extensions.length; i++) {
            _buffer.append(_extensions[i].getName());
            if ((i + 1) != _extensions.length) {
              _buffer.append(", ");
            }
          }
          String _bufferString = _buffer.toString();
          if (_bufferString.trim().length() > 0) {
            return _bufferString;
          } else {
            return RPAUIMessages.rmDialogUnconfiguredLabel;
          }
      }
    }
    return null;
  }

  protected Image getElementImage(Object element) {
    if (element instanceof ConfiguredResourceUIElement) {
      // The element supplies its own image, asked for with a null argument.
      return ((ConfiguredResourceUIElement) element).getImage(null);
    }
    return null;
  }

  public Viewer getViewer() {
    return _viewer;
  }

  private TableLayout getTableLayoutInstance(TableColumn[] columns) {
    TableLayout tableLayout = new TableLayout();

    // For three columns this adds weights 50 and 60, then 100 for the last column.
    for (int i = 0; i < columns.length - 1; i++) {
      tableLayout.addColumnData(new ColumnWeightData(_columnWeights[i], true));
    }
    tableLayout.addColumnData(new ColumnWeightData(100, true));
    return tableLayout;
  }

  /**
   * Never hides anything: data sources whose id is in the excluded set are marked grayed while
   * being filtered, and select returns true for every element.
   */
  class LiveStatisticalDataFilter extends ViewerFilter {
    public boolean select(Viewer viewer, Object parentElement, Object element) {
      if (element instanceof DataSource) {
        if (DataSourcePresentationManager.getExcludedSystems().contains(((DataSource) element).getId())) {
          ((DataSource) element).setGrayed(true);
        }
      }

      return true;
    }
  }
}
