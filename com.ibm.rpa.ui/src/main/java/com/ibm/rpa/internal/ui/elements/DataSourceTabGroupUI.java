package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.model.extensions.IDataSource;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationTabGroup;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPreferenceConstants;
import org.eclipse.ui.PlatformUI;

/**
 * Controls and UI for working with the launch configuration tabs of a data source.
 */
public class DataSourceTabGroupUI extends AbstractUI implements Listener {

  public static final String EMPTY_STRING = "";
  
  protected CTabFolder _tabFolder = null;

  private ILaunchConfigurationDialog _dialog = null;
  protected ILaunchConfigurationTabGroup _tabGroup = null;
  protected ILaunchConfigurationWorkingCopy _workingCopy = null;
  protected Map _launchConfigurations = null;
  private Map _validConfigurations = null;
  private boolean _isInitializing = false;
  private String _mode;

  private IDataSource _extension = null;

  private ILaunchConfigurationTab _shownTab = null;

  public DataSourceTabGroupUI(ILaunchConfigurationDialog dialog, String mode) {
    setDialog(dialog);
    _launchConfigurations = new HashMap();
    _validConfigurations = new HashMap();
    setMode(mode);
  }

  @Override
  public Control createControl(Composite parent) {
    setInitializing(true);
    Composite dsConfigurationSection = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(1, false);
    dsConfigurationSection.setLayout(layout);
    dsConfigurationSection.setLayoutData(new GridData(GridData.FILL_BOTH));
    dsConfigurationSection.setFont(parent.getFont());

    Label _dsLabel = new Label(dsConfigurationSection, SWT.NONE);

    _dsLabel.setText(EMPTY_STRING);
    _dsLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    
    _dsLabel.setFont(dsConfigurationSection.getFont());

    Display display = dsConfigurationSection.getShell().getDisplay();

    _tabFolder = new CTabFolder(dsConfigurationSection, 1048584);
    GridData gd = new GridData(GridData.FILL_BOTH);
    _tabFolder.setLayoutData(gd);
    _tabFolder.setFont(dsConfigurationSection.getFont());
    // Two colors with a single 100 percent stop give one vertical gradient that spans the whole
    // selected tab.
    _tabFolder.setSelectionBackground(new Color[] { display.getSystemColor(SWT.COLOR_TITLE_BACKGROUND), display.getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT)}, new int[] { 100 }, true);
    _tabFolder.setSelectionForeground(display.getSystemColor(SWT.COLOR_TITLE_FOREGROUND));
    _tabFolder.setSimple(PlatformUI.getPreferenceStore().getBoolean(IWorkbenchPreferenceConstants.SHOW_TRADITIONAL_STYLE_TABS));
    _tabFolder.setBorderVisible(true);
    _tabFolder.setVisible(false); // will be unhidden by the displayTabs call

    _tabFolder.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        fireTabSelectionEvent();
      }
    });
    setInitializing(false);
    return parent;
  }

  public void dispose() {
    if (getTabGroup() != null) {
      getTabGroup().dispose();
    }

  }

  public CTabFolder getViewer() {
    return _tabFolder;
  }

  @Override
  public Shell getShell() {
    return getViewer().getShell();
  }

  private void fireTabSelectionEvent() {
    // Skipped while tabs are being built, so half-built tabs are not validated or activated.
    if (isInitializing())
      return;

    updateValidation();
    ILaunchConfigurationTab _tabList[] = getTabGroup().getTabs();
    if (_tabList != null && _tabList.length > 0 && getViewer().getSelectionIndex() != -1) {
      ILaunchConfigurationTab _tab = _tabList[getViewer().getSelectionIndex()];
      if (getWorkingCopy() != null) {
        if (_shownTab != null && _shownTab != _tab) {
          _shownTab.deactivated(getWorkingCopy());
        }
        _tab.activated(getWorkingCopy());
      }
      _shownTab = _tab;

    }
    // if the extension is a grayed node, disable tab items
    enableControl(!getCurrentDataSource().isGrayed(), getViewer());
      


    _tabFolder.setFocus();
  }

  public void fireTabGroupSelectionEvent(Event event) {
    if (event.data instanceof IDataSource) {

      try {
        // The rebuild runs only when the selected data source's tab group differs from the one on
        // screen.
        if (getTabGroup() == null || !getTabGroup().equals(((IDataSource) event.data).getUI())) {
          handleEvent(event);
        }
      } catch (CoreException e) {
        RPAUIPlugin.log(RPAUIInternalMessages.loggingError27, e, (short) 30);
      }
    }
  }

  @Override
  public void handleEvent(Event event) {
    if (event.data instanceof IDataSource) {
      try {
        // Selecting a different datasource
        commitWorkingCopy();
        setCurrentDataSource((IDataSource) event.data);
        // This must be read before getLaunchConfiguration, which inserts the key. Only a data
        // source seen for the first time gets the tab group's defaults.
        boolean useDefaults = !_launchConfigurations.containsKey(getCurrentDataSource());
        ILaunchConfiguration _configuration = getLaunchConfiguration(getCurrentDataSource());

        setWorkingCopy(_configuration.getWorkingCopy());


        displayTabs(getCurrentDataSource().getUI(), useDefaults); // use the defaults if we don't have a configuration yet
        fireTabSelectionEvent();

        getDialog().updateButtons();
        getDialog().updateMessage();
        uiChanged();

      } catch (CoreException e) {
        RPAUIPlugin.log(RPAUIInternalMessages.loggingError27a, e, (short) 50);
      }
    }
  }

  /**
   * Commits the working copy from UI to the configuration data
   * @throws CoreException
   */
  public void commitWorkingCopy() throws CoreException {
    if (getWorkingCopy() != null) {
      // The tabs write their current field values into the working copy before it replaces the
      // stored configuration.
      getTabGroup().performApply(getWorkingCopy());
      setLaunchConfiguration(getCurrentDataSource(),getWorkingCopy() );
    }
  }

  /**
   * Records whether the configuration of the current data source is valid
   */
  public void updateValidation() {
    // Stored for the current data source only. Others keep their last recorded state.
    boolean isValid = canSave() && canLaunch();
    // valid for extension type
    _validConfigurations.put(getCurrentDataSource(), new Boolean(isValid));
  }

  public ILaunchConfiguration getLaunchConfiguration(IDataSource extension) throws CoreException {
    if (_launchConfigurations != null) {
      if (_launchConfigurations.containsKey(extension)) {
        return (ILaunchConfiguration) _launchConfigurations.get(extension);

      }
      // A null container creates a local configuration. The name is the current time in
      // milliseconds, so two configurations made in the same millisecond get the same name.
      ILaunchConfiguration _configuration = extension.getLaunchConfigurationType().newInstance(null, new Long(System.currentTimeMillis()).toString());
      _launchConfigurations.put(extension, _configuration);
      // A new configuration counts as valid until updateValidation records otherwise.
      _validConfigurations.put(extension, new Boolean(true));
      return _configuration;
    }
    return null;
  }
  public void setLaunchConfiguration(IDataSource extension,ILaunchConfiguration launchConfiguration) throws CoreException {
    if (_launchConfigurations != null) {
      _launchConfigurations.put(extension,launchConfiguration);
    }
  }

  public boolean isValid(IDataSource extension) {
    // Data sources that have not been seen yet count as valid, and that default is recorded.
    if (_validConfigurations.containsKey(extension)) {
      return ((Boolean) _validConfigurations.get(extension)).booleanValue();
    } else {
      _validConfigurations.put(extension, new Boolean(true));
      return true;
    }
  }

  private void displayTabs(ILaunchConfigurationTabGroup tabGroup, boolean useDefaults) {
    // Switching to a data source that shares the displayed tab group keeps the existing tabs, and
    // they are filled again from the new working copy.
    if (getTabGroup() == tabGroup) {
      setInitializing(true);
      if (useDefaults) {
        getTabGroup().setDefaults(getWorkingCopy());
      }
      getTabGroup().initializeFrom(getWorkingCopy());
      setInitializing(false);
      return;
    }

    // Set while the tabs are rebuilt so the selection handler, refresh and the validity checks
    // ignore the intermediate state.
    setInitializing(true);

    getViewer().getParent().setRedraw(false);
    // Clear the old tabs
    CTabItem[] _tabItems = getViewer().getItems();
    for (int i = 0; i < _tabItems.length; i++) {
      _tabItems[i].dispose();
    }
    _shownTab = null;
    // The old group's tabs stay until the dialog closes: on OK their listeners save what they
    // hold, such as a password. Tabs that the new group built on an earlier visit are replaced
    // below, so they and their controls are released here.
    ILaunchConfigurationTab _oldTabs[] = tabGroup.getTabs();
    if (_oldTabs != null) {
      for (int i = 0; i < _oldTabs.length; i++) {
        if (_oldTabs[i].getControl() != null) {
          _oldTabs[i].getControl().dispose();
        }
      }
      tabGroup.dispose();
    }

    setTabGroup(tabGroup);
    // Tabs must exist before getTabs() below. The folder items are created in the same order as
    // the tab array, so item i always matches tab i, which getActiveTab and refresh rely on.
    createTabsForGroup(tabGroup);
    ILaunchConfigurationTab _configurationTabs[] = getTabGroup().getTabs();
    for (int i = 0; i < _configurationTabs.length; i++) {
      CTabItem tab = new CTabItem(getViewer(), SWT.NONE);
      if (_configurationTabs[i].getName() == null) {
        tab.setText(EMPTY_STRING);
      } else {
        tab.setText(_configurationTabs[i].getName());
      }
      tab.setImage(_configurationTabs[i].getImage());
      _configurationTabs[i].createControl(tab.getParent());
      if (_configurationTabs[i].getControl() != null) {
        tab.setControl(_configurationTabs[i].getControl());
      }
    }

    // Defaults are applied only to a newly created configuration. After that, every tab is filled
    // from the working copy.
    if (useDefaults) {
      getTabGroup().setDefaults(getWorkingCopy());
    }
    getTabGroup().initializeFrom(getWorkingCopy());

    getViewer().setSelection(0);
    getViewer().getParent().setRedraw(true);

    // Show the tabs if we previously turned them off
    if (!_tabFolder.getVisible())
      _tabFolder.setVisible(true);
    setInitializing(false);
  }

  private void createTabsForGroup(ILaunchConfigurationTabGroup tabGroup) {
    tabGroup.createTabs(getDialog(), getMode());
    ILaunchConfigurationTab _tabList[] = getTabGroup().getTabs();
    for (int i = 0; i < _tabList.length; i++) {
      _tabList[i].setLaunchConfigurationDialog(getDialog());

    }

  }

  /**
   * Returns the configuration tab currently displayed in this tab
   * group, or <code>null</code> if none.
   *
   * @return current configuration tab or <code>null</code>
   */
  public ILaunchConfigurationTab getActiveTab() {
    ILaunchConfigurationTab[] _tabList = _tabGroup.getTabs();
    if (_tabFolder != null && _tabList != null && _tabFolder.getSelectionIndex() >= 0) {
      return _tabList[_tabFolder.getSelectionIndex()];
    }
    return null;
  }

  /**
   * Sets the tab being displayed to the specified tab
   * of this tab group.
   *
   * @param tab the new tab to display
   */
  public void setActiveTab(ILaunchConfigurationTab tab) {
    ILaunchConfigurationTab[] _tabList = _tabGroup.getTabs();
    // Does nothing if the tab is not part of the current group.
    for (int i = 0; i < _tabList.length; i++) {
      if (_tabList[i].equals(tab)) {
        setActiveTab(i);
        return;
      }
    }
  }

  /**
   * Sets the tab being displayed to the tab at the specified index
   * in this tab group.
   *
   * @param index index of the new tab to display
   */
  public void setActiveTab(int index) {
    ILaunchConfigurationTab[] _tabList = _tabGroup.getTabs();
    // Out-of-range indexes are ignored.
    if (index >= 0 && index < _tabList.length) {
      // A programmatic setSelection does not raise a selection event in SWT, so the handler is
      // called directly.
      _tabFolder.setSelection(index);
      fireTabSelectionEvent();
    }
  }

  public void enableControl(boolean state, Control ctrl) {
    if (!ctrl.isDisposed()) {
      if (ctrl instanceof Composite) {
        Composite composite = (Composite) ctrl;
        Control children[] = composite.getChildren();
          for (int i = 0; i < children.length; i++) {
            enableControl(state,children[i]);
           }
      }
      // A tab folder is only ever enabled, never disabled, so on a grayed data source the user can
      // still switch tabs while their contents stay disabled.
      if (ctrl instanceof CTabFolder) {
        if (state == true) {
          ctrl.setEnabled(state);
        }
      } else {
        ctrl.setEnabled(state);
      }
    }
  }

  public ILaunchConfigurationTabGroup getTabGroup() {
    return _tabGroup;
  }
  public void setTabGroup(ILaunchConfigurationTabGroup tabGroup) {
    _tabGroup = tabGroup;
  }
  /**
   * @return Returns the dialog.
   */
  public ILaunchConfigurationDialog getDialog() {
    return _dialog;
  }

  /**
   * @param dialog The dialog to set.
   */
  public void setDialog(ILaunchConfigurationDialog dialog) {
    _dialog = dialog;
  }

  public String getMode() {
    return _mode;
  }

  public void setMode(String mode) {
    _mode = mode;
  }

  public boolean isInitializing() {
    return _isInitializing;
  }

  public void setInitializing(boolean value) {
    _isInitializing = value;
  }

  public IDataSource getCurrentDataSource() {
    return _extension;
  }

  public void setCurrentDataSource(IDataSource value) {
    _extension = value;
  }

  public ILaunchConfigurationWorkingCopy getWorkingCopy() {
    return _workingCopy;
  }

  public void setWorkingCopy(ILaunchConfigurationWorkingCopy value) {
    _workingCopy = value;
  }

  /**
   * Applies the active tab to the working copy and updates the tab images
   * and the validation state.
   */
  public void refresh() {
    if (isInitializing() || getWorkingCopy() == null)
      return;
    ILaunchConfigurationTab[] _tabList = getTabGroup().getTabs();
    if (_tabList != null) {
            
      // Only the visible tab writes its values into the working copy.
      getActiveTab().performApply(getWorkingCopy());

      for (int i = 0; i < _tabList.length; i++) {
        // Called for its side effect of refreshing the tab's error message, which is read on the
        // next line.
        _tabList[i].isValid(getWorkingCopy());
        Image image = null;
        if (_tabList[i].getErrorMessage() != null) {
          image = new RPAUIPluginImages().getErrorOverlayImage(_tabList[i].getImage(), _tabList[i].getName());
        } else {
          image = _tabList[i].getImage();
        }
        _tabFolder.getItem(i).setImage(image);
      }
    
        
    }
    updateValidation();
  }

  /**
   * Returns the error message of the tab with focus if any
   * 
   * @return String
   */
  public String getErrorMesssage() {
    if (isInitializing() || getWorkingCopy() == null)
      return null;

    ILaunchConfigurationTab activeTab = getActiveTab();
    // The visible tab's error takes priority. Otherwise the first tab with an error is reported,
    // in tab order.
    if (activeTab != null && activeTab.getErrorMessage() != null) {
      return activeTab.getErrorMessage();
    }

    ILaunchConfigurationTab[] _tabList = getTabGroup().getTabs();
    if (_tabList == null)
      return null;
    for (int i = 0; i < _tabList.length; i++) {
      if (_tabList[i].getErrorMessage() != null) {
        return _tabList[i].getErrorMessage();
      }

    }
    return null;
  }
  public String getMesssage() {
    if (isInitializing())
      return null;
    // The data source description is the fallback when the active tab has no message of its own.
    String message = getCurrentDataSource().getDescription();
    ILaunchConfigurationTab _tab = getActiveTab();
    if (_tab != null && _tab.getMessage() != null) {
      message = _tab.getMessage();
    }
    return message;    
  }
  public boolean canLaunch() {
    if (isInitializing() || getWorkingCopy() == null)
      return false;
    ILaunchConfigurationTab[] _tabList = getTabGroup().getTabs();
    if (_tabList == null)
      return false;
    // A group with no tabs counts as launchable.
    for (int i = 0; i < _tabList.length; i++) {

      if (!_tabList[i].isValid(getWorkingCopy())) {
        return false;
      }
    }
    return true;
  }
  
  public boolean canSave() {
    if (isInitializing())
      return false;
    ILaunchConfigurationTab[] _tabList = getTabGroup().getTabs();
    if (_tabList == null)
      return false;
    // A group with no tabs counts as savable.
    for (int i = 0; i < _tabList.length; i++) {

      if (!_tabList[i].canSave()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Sets Host Name for all of the available launch configuration.
   * Tab is updated for currently selected launch configuration, and
   * the configurations are updated for other data sources. 
   * 
   * @param hostName
   */
  public void setHostName(String hostName) {
    
    // Putting a new value under a key that is already present is not a structural change to a
    // HashMap, so replacing entries while iterating its key set does not break the iterator. Both
    // branches below only replace existing keys.
    for (Iterator iter = _launchConfigurations.keySet().iterator(); iter.hasNext();) {
      IDataSource ds = (IDataSource) iter.next();
      ILaunchConfiguration lc = (ILaunchConfiguration) _launchConfigurations.get(ds);
      try {
        String currentHostName = lc.getAttribute("com.ibm.rpa.internal.preference.host.target.name", EMPTY_STRING);
        if (!currentHostName.equals(hostName)) {
          
          ILaunchConfigurationWorkingCopy wc = lc.getWorkingCopy();
          if (ds.equals(getCurrentDataSource())) {
            // current datasource - modify the working copy, and then commit it to lc
            getWorkingCopy().setAttribute("com.ibm.rpa.internal.preference.host.target.name", hostName);
            // While the tabs are being filled, the later tabs are not set yet: applying them now
            // would store their empty fields, so the working copy is committed later.
            if (!isInitializing()) commitWorkingCopy();
          } else {
            // if not current datasource, update the lc directly
            wc.setAttribute("com.ibm.rpa.internal.preference.host.target.name", hostName);
            setLaunchConfiguration(ds, wc);

          }          
        }
      } catch (CoreException e) {
        // A configuration whose attribute cannot be read or copied is skipped, and the remaining
        // data sources are still updated.
        continue;
        
      }
    }
  }
}
