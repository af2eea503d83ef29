package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.model.extensions.DataSourcePresentationManager;
import com.ibm.rpa.internal.ui.model.extensions.IDataSource;
import com.ibm.rpa.internal.ui.model.statistical.AbstractResourceUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.internal.ui.wizards.RMLocationWizard;
import com.ibm.rpa.internal.ui.wizards.RMLocationWizardPage2;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationListener;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * This is the UI for configuring the data sources of a Resource Monitor host location.
 */
public class DataSourceConfigurationUI extends AbstractUI implements ILaunchConfigurationDialog {
	
	//Constants
	protected static final float MAX_DIALOG_WIDTH = 0.75f;
	protected static final float MAX_DIALOG_HEIGHT = 0.5f;
	
	/**
	 * Default weights of the sash form
	 */
	private static final int[] DEFAULT_SASH_WEIGHT = new int[] {210, 600};
	
	/**
	 * Default dialog size
	 */
	protected static final Point DEFAULT_DIALOG_SIZE = new Point(800, 600);
	
	//Data Fields
	protected IDataSource[] _extensions = null;
	/**
	 * Starts empty so that the focus comparison never sees null.
	 */
	private String currentHostName = ""; //$NON-NLS-1$
	private List _hostList = null;
	private String _mode;
	
	/**
	 * This is a field rather than a local so that the runnable passed to syncExec can hand back
	 * the user's answer.
	 */
	private boolean _messageDialogReturnValue = false;
	
	//UI Components
	protected SashForm _sashLayoutForm = null;
	private ProgressMonitorControl _progressMonitor = null;
	protected DataSourceSelectionUI _sourceList = null;
	protected DataSourceTabGroupUI _tabGroupUI = null;
	protected HostComboSelectionUI _hostSelectionUI = null;
	private ViewerFilter _filter = null;
	private Composite _dsSection = null;
	private Composite _dsSelectionSection = null;
	private Composite _dsConfigurationSection = null;
	
	//Optional properties
	private Object _configuration = null;
	/**
	 * Stays false from initialize until the first focus loss on the host field.
	 */
	private boolean firstConfiguration = false;
	private boolean _complete = false;
	private RMLocationWizardPage2 _configPage = null;
	
	//Dialog parent
	private Composite _parent;
	
	/**
	 * Constructs a new data source configuration UI
	 * 
	 * @param hostList A list of previously seen host names.
	 * @param mode The mode of this UI.
	 * @param filter A view filter to apply to the data source selection list 
	 * @param configPage The wizard page hosting this UI
	 */
	public DataSourceConfigurationUI(List hostList, String mode, ViewerFilter filter, RMLocationWizardPage2 configPage) {
		// The host list is built in order: the caller's names, then the stored preference names,
		// then "localhost" if absent. Duplicates are dropped by equals, and the first occurrence
		// keeps its position.
		_hostList = new ArrayList(); 
		
		//Reset the listener list
		RPAUIPlugin.getResourceMonitorListeners().clear();
		
		//Initialize supporting data structures
		addUniqueHostNames(hostList);
	    IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
	    List hostNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.preference.hostNameList")); //$NON-NLS-1$
		addUniqueHostNames(hostNameList);
		
		if(!_hostList.contains("localhost")) { //$NON-NLS-1$
			_hostList.add("localhost"); //$NON-NLS-1$
		}
		
		setMode(mode);
		setFilter(filter);
		_configPage = configPage;
	}
	
	public void create() {
		
		//If we did not define the data source extensions
		if(getDataSources() == null) {
			// setDataSources must be called before createControl, or no widgets are built.
			IllegalArgumentException e = new IllegalArgumentException(RPAUIInternalMessages.loggingError22);
			throw e;
		}
	}
	
	/**
	 * Creates the UI for this host location configuration page (AbstractUI). 
	 * @param parent Parent composite
	 */
	public Control createControl(Composite parent) {
		create();
		// _parent must be set before addDisposeListener or removeDisposeListener is used.
		_parent = parent;
		
		Composite dialogArea;
		GridLayout layout;
		GridData gdata;
		
		dialogArea = new Composite(parent, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		dialogArea.setLayout(layout);
        dialogArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		dialogArea.setFont(parent.getFont());
		
		_hostSelectionUI = new HostComboSelectionUI(_hostList);
		_hostSelectionUI.createControl(dialogArea);
		
		FocusListener _fListener = new FocusListener() {
			public void focusGained(FocusEvent e) {
				currentHostName = _hostSelectionUI.getViewer().getText();
			}

			public void focusLost(FocusEvent e) {
				//If this is the first time that this listener
				if(!firstConfiguration) {
					// The first focus loss only arms firstConfiguration. From then on, host text
					// edits also notify listeners of the UI.
					firstConfiguration = true;
					return;
				}
				
				if (!currentHostName.equals(_hostSelectionUI.getViewer().getText())) {
					uiChanged();
				} else {
					uiChanged();
				}
			}
		};
		
		_hostSelectionUI.getViewer().addFocusListener(_fListener);
		_hostSelectionUI.getViewer().addModifyListener(new ModifyListener() { 
		    public void modifyText(ModifyEvent e) {
		    	// Edits before the first focus loss still refresh the completion state, but they
		    	// do not notify listeners of the UI.
		    	if (firstConfiguration) { 
		    		uiChanged();	
		    	}
		    	updateButtons();
		    }
		});
		
		_hostSelectionUI.getViewer().addSelectionListener(new SelectionListener() { 
			public void widgetSelected(SelectionEvent e) {
				updateMessage();
				updateButtons();
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});
		
		_dsSection = new Composite(dialogArea, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		_dsSection.setLayout(layout);
        _dsSection.setLayoutData(new GridData(GridData.FILL_BOTH));
		_dsSection.setFont(parent.getFont());
		
		//Sash Layout
		_sashLayoutForm = new SashForm(_dsSection, SWT.NONE);
		_sashLayoutForm.setLayout(layout);
		_sashLayoutForm.setOrientation(SWT.HORIZONTAL);
		gdata = new GridData(GridData.FILL_BOTH);
		gdata.horizontalSpan=2;
		_sashLayoutForm.setLayoutData(gdata);
		_sashLayoutForm.setFont(_dsSection.getFont());		

		//Add the list of possible data sources
		_sourceList = new DataSourceSelectionUI(this,getMode());
		Control sourceListArea = _sourceList.createControl(_sashLayoutForm);
		sourceListArea.setLayoutData(new GridData(GridData.FILL_VERTICAL));

		//set the data source filter
		if(getFilter() != null) {
			// The filter is applied only when one was given.
			_sourceList.getCheckboxViewer().addFilter(getFilter());
		}

		//Add the tab group
		_tabGroupUI = new DataSourceTabGroupUI(this, getMode());
		Control configEditArea = _tabGroupUI.createControl(_sashLayoutForm);
		configEditArea.setLayoutData(new GridData(GridData.FILL_BOTH));
	    
	    _sourceList.addListener(new Listener() {
			public void handleEvent(Event event) {
				resizeDisplay();
			}	    	
	    });

	    //Needed to ensure that use the most up to date host name
	    _sourceList.getViewer().addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				// This runs on both focus gain and focus loss. It pushes the launch configuration
				// of each enabled checked data source to every resource monitor listener, so they
				// see the current host name. A CoreException is logged for that data source only,
				// and the others are still notified.
				Object[] _selectedExtensions = getEnabledCheckedElements();
				Map _listeners = RPAUIPlugin.getResourceMonitorListeners();
				
				for (int i = 0; i < _selectedExtensions.length; i++) {
					IDataSource _extension = (IDataSource) _selectedExtensions[i];
					
					try {
						ILaunchConfiguration _configuration = _tabGroupUI.getLaunchConfiguration(_extension);
						
						if(_configuration != null) { 
							Iterator iter = _listeners.keySet().iterator();
							
							while(iter.hasNext()) {
								((ILaunchConfigurationListener)_listeners.get(iter.next())).launchConfigurationChanged(_configuration);											
							}
						}
					} catch (CoreException exception) {
						RPAUIPlugin.log(
								RPAUIInternalMessages.loggingError23, 
								exception, 
								(short) 50);
					}
				}
			}

			public void focusLost(FocusEvent e) {
				focusGained(e);
			}
	    	
	    });
	    
	    //Selection changes notify the tabs
	    //These events are trigged only when you click on the checkbox or text
	    //or when you navigate with the arrow keys.
	    _sourceList.getCheckboxViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				TableItem[] _items = _sourceList.getViewer().getItems();
				
				for (int i = 0; i < _items.length; i++) {
					TableItem _item = _items[i];
					IDataSource _extension = (IDataSource) _item.getData();
					// Only the first selected element is matched. The loop stops at the first
					// equal row.
					IDataSource _selectedExtension = (IDataSource) ((StructuredSelection) event.getSelection()).getFirstElement();
					
					if(_extension.equals(_selectedExtension)) {
						Event e = new Event();
						e.data = _extension;
						_tabGroupUI.fireTabGroupSelectionEvent(e);
						break;
					}
				}
				
				updateButtons();
				updateMessage();
			}
	    });
	    
	    //Pure checking only triggers events when you click on the checkbox
	    //or if hit space (if text is selected)
	    _sourceList.getCheckboxViewer().addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				
			    //If it is grayed out
			    if(event.getElement() instanceof IDataSource &&
			       ((IDataSource)event.getElement()).isGrayed()) {
			         // A grayed data source cannot change its check state. The click is undone by
			         // setting the opposite state. Buttons and message are still refreshed below.
			         _sourceList.getCheckboxViewer().setChecked(event.getElement(), !event.getChecked());
			    } 
			    
			    //Else update the viewer
			    else if(event.getChecked()) {
					// Checking a row also selects it and shows its tabs. Unchecking leaves the
					// selection where it is.
					TableItem[] _items = _sourceList.getViewer().getItems();
					
					for (int i = 0; i < _items.length; i++) {
						TableItem _item = _items[i];
						IDataSource _extension = (IDataSource) _item.getData();
						
						if(_extension.equals(event.getElement())) {
						    
							_sourceList.getViewer().setSelection(i);
						    
							Event e = new Event();
							e.data = _extension;
							_tabGroupUI.fireTabGroupSelectionEvent(e);
							break;
						}
					}
			    }
				
				updateButtons();
				updateMessage();
			}
	    });

		createProgressMonitor(dialogArea);
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(dialogArea, "com.ibm.rpa.ui.rm_add_or_edit_location"); //$NON-NLS-1$

		return dialogArea;
	}
	
	/**
	 * Initializes the view with information from the current configuration
	 */
	public void initialize() {
		// Reset so that modify events raised by the setText call below do not fire uiChanged.
		// Notification resumes after the next focus loss on the host field.
		firstConfiguration = false;
		
	    //Now configure the appropriate data source
		if(getConfiguration() != null && getConfiguration() instanceof AbstractResourceUIElement) {
			AbstractResourceUIElement _resourceElement = (AbstractResourceUIElement) getConfiguration();
			
			//Default hostName
		    if(_resourceElement.getHostName() != null) {
		    	_hostSelectionUI.getViewer().setText(_resourceElement.getHostName());
		    }
		    
		    //Set the checkbox list
		    if (getDataSources() != null && getDataSources().length > 0) {
			    _sourceList.getCheckboxViewer().setInput(getDataSources());
			    
				IDataSource[] _extensions = _resourceElement.getDataSources();
				
				TableItem[] _items = _sourceList.getViewer().getItems();
				int firstSelected = 0;
				// True when the default data source id is the WMI one.
				boolean isWindowsHost =
					DataSourcePresentationManager.getDefaultDataSourceID().equals("com.ibm.rpa.internal.ui.launching.type.statistical.wmi"); //$NON-NLS-1$
				
				//Initialize all controls
				for (int i = 0; i < _items.length; i++) {
					TableItem _item = _items[i];
									
					//Grayed out the ones that are disabled.
					if(((IDataSource) _item.getData()).isGrayed()) {
						_item.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
			            _item.setGrayed(true);
			            
					} else {
						IDataSource _data = (IDataSource)_items[i].getData();
						if (isWindowsHost &&
							_data.getId().equals("com.ibm.rpa.internal.ui.launching.type.statistical.wmi")) { //$NON-NLS-1$
							firstSelected = i;							
						}
					}
					    
		            //Uncheck everything
					_item.setChecked(false);
				}

				boolean firstChecked = false;
				
				//Now go through all the data sources and set the appropriate view
				for (int j = 0; j < _extensions.length; j++) {
					IDataSource _extension = _extensions[j];

					try {
						_tabGroupUI.setLaunchConfiguration(_extension, _resourceElement.getLaunchConfiguration(_extension));
					} catch (CoreException e1) {
						RPAUIPlugin.log(RPAUIInternalMessages.loggingError23, e1, (short) 50);
					}
					
					//Was the same, just checked
					for (int i = 0; i < _items.length; i++) {
						TableItem _item = _items[i];

						if(_item.getData().equals(_extension)) {
							IDataSource _data = (IDataSource)_item.getData();
							// The WMI data source stays checked only when the default data source
							// is WMI. Otherwise its row is left unchecked. The first checked
							// non-grayed row overrides the earlier choice of row to select. For
							// example, with rows [A, wmi, B], a non-WMI default and a saved set
							// {wmi, B}, only B is checked and row 2 is selected.
							if (isWindowsHost ||
								!_data.getId().equals("com.ibm.rpa.internal.ui.launching.type.statistical.wmi")) { //$NON-NLS-1$
								_item.setChecked(true);
								if (!firstChecked && !_data.isGrayed()) {
									firstSelected = i;
									firstChecked = true;
								}
								break;
							} else {
								_item.setChecked(false);
							}
						}
					}
				}
				
				_sourceList.getViewer().select(firstSelected);
				_sourceList.getViewer().setFocus();
				Event e = new Event();
				e.data = _items [firstSelected].getData();
				_tabGroupUI.fireTabGroupSelectionEvent(e);
				updateHostNameOnLaunchConfigurations();
			}
		}
		
		//Set the buttons
		updateButtons();
		// This runs after the list is filled, so the computed list width reflects its content.
		initializeBounds();
		
	    //Notify listeners of the UI
		uiChanged();
	}
	
	/**
	 * Returns the data source tab group
	 * 
	 * @return The tab group
	 */
	public DataSourceTabGroupUI getTabUI() {
		return _tabGroupUI;
	}
	
	/**
	 * Returns the host selection composite
	 * 
	 * @return The host selection composite
	 */
	public HostComboSelectionUI getHostSelectionUI() {
		return _hostSelectionUI;
	}
	
	/**
	 * Creates the progress monitor, initially hidden
	 */
	public void createProgressMonitor(Composite dialogArea) {
		// The monitor stays hidden until run activates it.
		setProgressMonitor(new ProgressMonitorControl(dialogArea));
		getProgressMonitor().setVisible(false);
	}
	
	/**
	 * Adds the unique host names from <code>hostList</code>
	 * @param hostList HostNames to add
	 */
	private void addUniqueHostNames(List hostList) {
		// hostList must not be null. Names already present are skipped, so the earlier position
		// wins.
		for(int i=0; i<hostList.size(); i++) {
			if(!_hostList.contains(hostList.get(i))) {
				_hostList.add(hostList.get(i));
			}
		}		
	}
	
	/**
	 * Commits the changes, removes deselected configurations after asking the user,
	 * and saves the selected launch configurations.
	 */
	public void saveLocation() {
		try {
			//Save our changes
			_tabGroupUI.commitWorkingCopy();
		
			
			//Get the part as a AbstractResourceUIElement
			AbstractResourceUIElement _uiElement = (AbstractResourceUIElement)getConfiguration();
			IDataSource[] _extensions = _uiElement.getDataSources();
			TableItem[] _availableExtensions = _sourceList.getViewer().getItems();
			Object[] _selectedExtensions = getEnabledCheckedElements();
			
			//Set the selected extensions
			Set _configuredExtensions = new HashSet(Arrays.asList(_selectedExtensions));
			
			//Update the hostName
			String _hostName = _hostSelectionUI.getViewer().getText().trim();
			// The stored host name is trimmed. The launch configurations still receive the
			// untrimmed text from the viewer.
			_uiElement.setHostName(_hostName);
			updateHostNameOnLaunchConfigurations();
			
			Runnable _messageDialog = new Runnable() {
				public void run() {
					_messageDialogReturnValue = MessageDialog.openQuestion(
						getShell(),
						getShell().getText(),
						RPAUIMessages.rmDialogRemoveExisting);
				}};

			boolean warnUser = true;
			
			for (int i = 0; i < _extensions.length; i++) {
				IDataSource _extension = _extensions[i];
				
				boolean found = false;
				
				//Check for data sources that are available and enabled.
				for (int j = 0; j < _availableExtensions.length; j++) {
					// Only previously configured data sources that are listed and not grayed count
					// as found. Grayed ones are therefore never deleted here.
					IDataSource _availableDataSource = (IDataSource)_availableExtensions[j].getData();
					if (_availableDataSource.equals(_extension)) {
						if(!_availableDataSource.isGrayed()) {
							found = true;
							break;
						}
					}
				}
				
				if(!_configuredExtensions.contains(_extension) && found) {
					
					if(warnUser) {
						// The question is asked at most once per save, on the UI thread. The
						// single answer applies to every data source removed in this loop. If the
						// user declines, nothing is deleted.
						Display.getDefault().syncExec(_messageDialog);
						warnUser = false;
					}	
					
					if(_messageDialogReturnValue) {
						ILaunchConfiguration _handle = _uiElement.getLaunchConfiguration(_extension);
						_handle.delete();
						_uiElement.remove(_extension);
					}
				}
			}

			//Now tell the listeners on the ResourceMonitorView about our new configuration
			Map _listeners = RPAUIPlugin.getResourceMonitorListeners();
			
			// Listeners are notified of each configuration before it is saved.
			for (int i = 0; i < _selectedExtensions.length; i++) {
				IDataSource _extension = (IDataSource)_selectedExtensions[i];
					
				ILaunchConfiguration _configuration = _tabGroupUI.getLaunchConfiguration(_extension);
				
				if(_configuration != null) { 
					Iterator iter = _listeners.keySet().iterator();
					
					while(iter.hasNext()) {
						((ILaunchConfigurationListener)_listeners.get(iter.next())).launchConfigurationChanged(_configuration);											
					}

					//Save our configuration copy (if needed)
					if(_configuration instanceof ILaunchConfigurationWorkingCopy) {
					    ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy) _configuration;
					    // When the working copy has a parent, the handle returned by the first
					    // save is itself a working copy. Each selection of the data source in the
					    // list nests one more working copy, so the saves go on until the handle is
					    // the saved configuration. The element registry keeps the final handle.
					    ILaunchConfiguration _handleParent = wc.doSave();
					    ILaunchConfiguration _handle = _handleParent;
					    //We have a parent, save too
					    while (_handle instanceof ILaunchConfigurationWorkingCopy) {
					    	_handle = ((ILaunchConfigurationWorkingCopy)_handle).doSave();
					    }
						//Update our UI registry
						_uiElement.add(_extension, _handle);
					} else {
						_configuration.toString();
					}
				}
			}
		} catch(CoreException e) {
			// Any CoreException ends the rest of the save. Deletions and saves already done stay
			// done.
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError23a, e, (short) 50);
		}
	}

	
	/**
	 * Disposes of the working copies and stores the host names in the preferences.
	 */
	public boolean close() {
		
		//Dispose of the local working copy
		if(_tabGroupUI != null) {
			_tabGroupUI.dispose();
		}
		
		//If there's anything to dispose of underneath 
		if(getConfiguration() != null &&
		   getConfiguration() instanceof AbstractResourceUIElement) {
			AbstractResourceUIElement _resourceElement = (AbstractResourceUIElement)getConfiguration();
			_resourceElement.dispose();
		}
	
        IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
        
        // The current host text is remembered even if it failed validation.
        if(!_hostSelectionUI.getHostNames().contains(_hostSelectionUI.getViewer().getText())) {
        	_hostSelectionUI.getHostNames().add(_hostSelectionUI.getViewer().getText());
        }
        
        //Get a new instance of the host name list
        List prevHostNameList = PreferenceUtility.stringToList(store.getString("com.ibm.rpa.preference.hostNameList")); //$NON-NLS-1$
        
        // The stored names are merged in again, so entries saved by other instances since this one
        // opened are kept.
        for (int i = 0; i < prevHostNameList.size(); i++) {
        	if(!_hostSelectionUI.getHostNames().contains(prevHostNameList.get(i))) {
            	_hostSelectionUI.getHostNames().add(prevHostNameList.get(i));        		
        	}	
		}
        
		store.setValue("com.ibm.rpa.preference.hostNameList",PreferenceUtility.listToString(_hostSelectionUI.getHostNames())); //$NON-NLS-1$
		return true;
	}
	
	/**
	 * Gets the checked elements in the source list that are not grayed out
	 */
	public Object[] getEnabledCheckedElements() {
		// Grayed data sources are dropped. The order of checked elements is kept.
		Object[] _selectedExtensions = _sourceList.getCheckboxViewer().getCheckedElements();
		List _enabledCheckedElements = new ArrayList();
		
		for (int i = 0; i < _selectedExtensions.length; i++) {
			IDataSource _extension = (IDataSource)_selectedExtensions[i];
			
			if (!_extension.isGrayed()) {
				_enabledCheckedElements.add(_extension);
			}
		}
		return _enabledCheckedElements.toArray();
	}

	/**
	 * Returns the display of the shell, or the default display if there is no shell.
	 * 
	 * @return The display.
	 */
	protected Display getDisplay() {
		Shell shell = getShell();
		if(shell != null) {
			return shell.getDisplay();
		}
		return Display.getDefault();
	}
	
	/**
	 * Returns the default size of the dialog.  This value is used
	 * initially at runtime.
	 * 
	 * @return The default size of the dialog.
	 */
	protected Point getInitialSize() {
		return DEFAULT_DIALOG_SIZE;
	}

	/**
	 * Sets the weights of the sash form and resizes the display.
	 */
	public void initializeBounds() {
		if(_sashLayoutForm != null) {
			// The list width is taken as a percentage of three quarters of the display width. For
			// example, a 1600-pixel display gives 1200, and a 300-pixel list gives 25. The
			// computed weights replace the defaults only when that percentage exceeds the default
			// share of the list and stays under 100. Otherwise {210, 600} is used.
			int maxListDisplayWidth = (int)(getDisplay().getBounds().width * MAX_DIALOG_WIDTH);
			Point minListDisplayWidth = _sourceList.getViewer().computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
			
			int listWidthPercent = (int)Math.round(((double)minListDisplayWidth.x/(double)maxListDisplayWidth) * 100.0);
			int configWidthPercent = 100 - listWidthPercent;
		
			int[] sashWeights = new int[] {listWidthPercent, configWidthPercent};
		
			int defaultListPercent = DEFAULT_SASH_WEIGHT[0] * 100 / (DEFAULT_SASH_WEIGHT[0] + DEFAULT_SASH_WEIGHT[1]);
			if (sashWeights[0]>defaultListPercent && sashWeights[0] < 100) {
				_sashLayoutForm.setWeights(sashWeights);			
			} else {
				_sashLayoutForm.setWeights(DEFAULT_SASH_WEIGHT);
			}
		}
		
		resizeDisplay();
	}

	/**
	 * Resizes the wizard shell to the default dialog size.
	 */
	private void resizeDisplay() {
	    Shell wizardShell = _tabGroupUI.getShell();
	    // Every call resets the shell to 800x600, including each event from the source list.
	    wizardShell.setSize(DEFAULT_DIALOG_SIZE);
	    wizardShell.redraw();
	}

	/**
	 * Sets the array of data sources in this data configuration UI
	 * 
	 * @param extensions
	 */
	public void setDataSources(IDataSource[] extensions) {
		_extensions = extensions;
	}
	
	/**
	 * Gets the array of data sources in this data configuration UI
	 */
	public IDataSource[] getDataSources() {
		return _extensions;
	}

	/**
	 * Updates the completion state based on the host name and the
	 * validity of the selected data sources.
	 */
	public void updateButtons() {
		
		
		//Try to validate the current tab
		if(_tabGroupUI.getTabGroup() != null) {
			_tabGroupUI.refresh();
		}

		//Make sure that all the selected extensions are valid
		Object[] _selectedExtensions = getEnabledCheckedElements();
		boolean isValid = true;
		
		for (int i = 0; i < _selectedExtensions.length; i++) {
			IDataSource _extension = (IDataSource) _selectedExtensions[i];
		
			if(!_extension.isGrayed()) {
				if (!_tabGroupUI.isValid(_extension)) {
					isValid = false;
					break;
				}		
			}
		}

		//Can only complete is the host selection input page if valid
		setComplete(verifyHostSelectionInput() && 
					_selectedExtensions.length > 0 && 
					isValid);
		updateHostNameOnLaunchConfigurations();
	}
	
	/**
	 * Updates the host name on the launch configurations.  Uses the current value
	 * in the viewer for the consistent value
	 */
	private void updateHostNameOnLaunchConfigurations() {
		
		// An invalid host disables the whole tab group. A valid host enables it only when the
		// current data source is not grayed.
		if (verifyHostSelectionInput()) {
			
			//Update the host name in the launch configuration
			_tabGroupUI.setHostName(_hostSelectionUI.getViewer().getText());
			
			//Enable/Disable the tab group depending on the current data source
			if(_tabGroupUI.getCurrentDataSource() != null) {
				_tabGroupUI.enableControl(!_tabGroupUI.getCurrentDataSource().isGrayed(), _tabGroupUI.getViewer());
			}
			
		} else {
			//Disable the tab group because host selection is invalid
			_tabGroupUI.enableControl(false, _tabGroupUI.getViewer());
		}
	}

	/**
	 * Verifies that the input in the host selection input page is valid
	 * and complete.
	 *
	 * @return Whether or not the user can continue to the next page, and true if so. 
	 */
	public boolean verifyHostSelectionInput() {
		
		//INITIALIZE: Result buffers
		boolean state = false;
		
		//INITIALIZE: Complex dependencies
		String _hostName = _hostSelectionUI.getViewer().getText();
		// A valid host name is non-empty and ends in a letter or digit. Every earlier character
		// must be a letter, a digit, '-' or '.'. For example, "my-host.local" passes, while
		// "host." and "a_b" fail. A leading '-' and repeated dots both pass.
		char[] _hostNameArray = _hostName.toCharArray();

		//DETERMINE VALIDATION RESULTS
		state = _hostName.length() > 0 &&
			Character.isLetterOrDigit(_hostName.charAt(_hostName.length() - 1));
		
		for (int i = 0; i < _hostNameArray.length-1; i++) {
			if(_hostNameArray[i] == '-' || _hostNameArray[i] == '.') {
				continue;
			}
			
			if(!Character.isLetterOrDigit(_hostNameArray[i])) {
				state = false;
			}
		}
				
		//Enable or disable the dialog controls
		setDialogControlState(state);
		
		return state;
	}

	/**
	 * Sets the dialog controls to enabled/disabled. If the
	 * state is invalid, disable the dialog.
	 *
	 * @param state The state of the UI (false is disabled) 
	 */
	protected void setDialogControlState(boolean state) {
		_sourceList.getViewer().setEnabled(state);
		_tabGroupUI.getViewer().setEnabled(state);
	}

	/**
	 * Sets the name of the current launch configuration being edited
	 * in this dialog.
	 *  
	 * @param name configuration name
	 */
	public void setName(String name) {
		// no action
	}
	
	/**
	 * Returns a name generated from the currently entered values
	 *  
	 * @param name base name
	 * @return resulting name
	 */
	public String generateName(String name) {
		// The base name is ignored. The result is always the trimmed host text.
		return _hostSelectionUI.getViewer().getText().trim();
	}
	
	/**
	 * Returns an array of the tabs in this launch configuration tab group.
	 * Allows subclasses to override but still provide access to calling methods.
	 * 
	 * @return The tabs in this launch configuration tab group
	 */
	public ILaunchConfigurationTab[] getTabs() {
		// Returns null when no tab group has been created yet.
		if(_tabGroupUI.getTabGroup() != null) {
			return _tabGroupUI.getTabGroup().getTabs();
		} else {
			return null;
		}
		
	}

	/**
	 * Returns the currently active tab, or <code>null</code> if none.
	 *
	 * @return tab the current tab or <code>null</code> if none
	 */
	public ILaunchConfigurationTab getActiveTab() {
		if(_tabGroupUI != null) {
			return _tabGroupUI.getActiveTab();
		} else {
			return null;
		}
	}
	
	/**
	 * Sets the active tab
	 *
	 * @param tab the tab to activate
	 */
	public void setActiveTab(ILaunchConfigurationTab tab) {
		if(_tabGroupUI != null) {
			_tabGroupUI.setActiveTab(tab);
		}
	}
	
	/**
	 * Sets the active tab
	 *
	 * @param index The tab index to activate
	 */
	public void setActiveTab(int index) {
		if(_tabGroupUI != null) {
			_tabGroupUI.setActiveTab(index);
		}
	}

	/**
	 * @see ILaunchConfigurationDialog#run(boolean, boolean, IRunnableWithProgress)
	 */
	public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException 
	{
		// Nothing runs when the current data source is grayed or the host field is blank.
		if (_tabGroupUI.getCurrentDataSource().isGrayed())
		{
			return;
		}
		
		if (_hostSelectionUI.getViewer().getText().trim().length() == 0) 
		{
			return;
		}
		
		// With the wizard shell hidden, the workbench progress service runs the task. Afterwards
		// every shell gets the arrow cursor again.
		if(!getShell().isVisible()) {

			PlatformUI.getWorkbench().getProgressService().run(fork, cancelable, runnable);
			
			Display d = Display.getDefault();
			Cursor cur = d.getSystemCursor(SWT.CURSOR_ARROW);
			Shell[] shells = getShell().getDisplay().getShells();
			for (int i = 0; i < shells.length; i++) {
				shells[i].setCursor(cur);
			}
				
		} else {
		
			//Activate the progress related controls
			getProgressMonitor().activate();
				
			// The finally block re-enables the dialog controls and Cancel even when the task
			// throws or is interrupted.
			try {
				ModalContext.run(runnable, fork, getProgressMonitor().getMonitorPart(), getShell().getDisplay());
			} finally {
				getProgressMonitor().deactivate();
			}			
		}
	}
	
    /**
     * Returns the data source configuration section.
     * 
     * @return The data source configuration section.
     */
    public Composite getDataSourceConfigurationSection() {
        return _dsConfigurationSection;
    }
   
    /**
     * Returns the data source section.
     * 
     * @return The data source section.
     */
    public Composite getDataSourceSection() {
        return _dsSection;
    }
    
    /**
     * Returns the selection section.
     * 
     * @return The selection section.
     */
    public Composite getSelectionSection() {
        return _dsSelectionSection;
    }

    /**
     * Returns the data source selection UI.
     * 
     * @return The data source selection UI.
     */
    public DataSourceSelectionUI getSourceUI() {
        return _sourceList;
    }

	/**
	 * Returns the progress monitor
	 * 
	 * @return The progress monitor
	 */
	public ProgressMonitorControl getProgressMonitor() {
		return _progressMonitor;
	}
	
	/**
	 * Sets the progress monitor
	 * 
	 * @param monitor The progress monitor to set.
	 */
	public void setProgressMonitor(ProgressMonitorControl monitor) {
		_progressMonitor=monitor;
	}
	
	/**
	 * Returns the configuration being edited
	 * 
	 * @return The configuration
	 */
	public Object getConfiguration() {
		return _configuration;
	}
	
	/**
	 * Sets the configuration being edited
	 * 
	 * @param configuration The configuration
	 */
	public void setConfiguration(Object configuration) {
		_configuration=configuration;
	}
	
	public class ProgressMonitorControl {
		
		//Dialog Components
		private ProgressMonitorPart _progressMonitor = null;

		/**
		 * Constructs a new progress monitor control
		 * 
		 * @param progressComposite
		 */
		public ProgressMonitorControl(Composite progressComposite) {
			_progressMonitor=new ProgressMonitorPart(progressComposite, new GridLayout());
			_progressMonitor.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			_progressMonitor.setFont(progressComposite.getParent().getFont());
		}
		
		/**
		 * Activates the UI for progress reporting and disables the applicable controls.
		 */
		public synchronized void activate() {
			// Shows the wait cursor on every shell and reveals the bar. It also disables Cancel
			// and the dialog controls. It does nothing when there is no active workbench shell.
			if(getShell() != null) {
				Display d = Display.getDefault();
				Cursor _pendingCursor = d.getSystemCursor(SWT.CURSOR_WAIT);
				
				setShellCursor(_pendingCursor);
				setEnabled(true);
				setVisible(true);
				setFocus();
				
				enableCancel(false);
			    setDialogControlState(false);
			}
		}
	
		/**
		 * Deactivates the UI for progress reporting and enables the applicable controls.
		 */
		public synchronized void deactivate() {
			// Reverses activate: it hides the bar, restores the arrow cursor and re-enables Cancel
			// and the dialog controls.
			if(getShell() != null) {
				setVisible(false);
				
				Display d = Display.getDefault();
				Cursor _pendingCursor = d.getSystemCursor(SWT.CURSOR_ARROW);
				setShellCursor(_pendingCursor);
				
				enableCancel(true);
			    setDialogControlState(true);
			}
		}

		/**
		 * Performed before termination of the progress bar
		 */
		public void terminate() {
		}
		
		/**
		 * Sets a cursor for all the shells
		 * 
		 * @param c The cursor to set to the shell
		 */
		private void setShellCursor(Cursor c) {
			Shell[] shells = getShell().getDisplay().getShells();
			for (int i = 0; i < shells.length; i++) {
				shells[i].setCursor(c);
			}
		}
		
		/**
		 * Sets visibility of the monitor.
		 * 
		 * @param value The visibility of the monitor
		 */
		public void setVisible(boolean value) {
			_progressMonitor.setVisible(value);
		}
		
		/**
		 * Sets whether the monitor bar is enabled.
		 * 
		 * @param value whether the monitor bar is enabled.
		 */
		public void setEnabled(boolean value) {
			_progressMonitor.setEnabled(value);
		}
	
		/**
		 * Does nothing.
		 */
		public void setFocus() {
		}
		
		public ProgressMonitorPart getMonitorPart() {
			return _progressMonitor;
		}
		
		public void setMonitorPart(ProgressMonitorPart monitor) {
			_progressMonitor=monitor;
		}
	}
	
    /**
     * Returns the shell of the active workbench window.
     * 
     * @return The shell.
     */
    public Shell getShell() {
    // This is the active workbench window's shell, not the shell of the wizard that hosts this UI.
    return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    }	

    /**
     * Notifies listeners of the UI, unless the selected data source is disabled.
     */
    public void updateMessage() {
    	//Check that we have a real data source selected (not disabled)
    	int _index = _sourceList.getViewer().getSelectionIndex();
    	
    	// A grayed selection does not notify listeners of the UI; a checked row need not be selected.
    	if(_index >= 0 && _sourceList.getViewer().getItem(_index).getGrayed()) {
    		return;
    	}
    	
    	uiChanged();
    }

    /**
     * Returns the mode of this data source UI
     * 
     * @return The UI Mode
     */
	public String getMode() {
		return _mode;
	}

	/**
	 * Sets the mode of this data source UI
	 * 
	 * @param mode The UI Mode
	 */
	public void setMode(String mode) {
		_mode = mode;
	}
	
	/**
	 * Filter for this view
	 * 
	 * @param filter The filter to set
	 */
	public void setFilter(ViewerFilter filter) {
		this._filter = filter;
	}

	/**
	 * Filter for this view
	 * 
	 * @return Returns the filter.
	 */
	public ViewerFilter getFilter() {
		return _filter;
	}

	/**
	 * @param complete Indicates that this page is complete
	 */
	private void setComplete(boolean complete) {
		// Listeners are notified on every call, even when the value does not change.
		_complete = complete;
		
		//Update button state
		uiChanged();
	}
	
	/**
	 * Returns whether this page is complete.
	 */
	public boolean isComplete() {
		return _complete;
	}
	
	/**
	 * Returns the error message for the current input, or <code>null</code> if none.
	 */
	public String isValid() {
		
		// A blank host returns null, so an empty field shows no error message.
		if(!verifyHostSelectionInput()) {
			String _hostName = _hostSelectionUI.getViewer().getText();
			
			//If the input is not blank, which means that the user explictly entered in invalid input, we can throw up an error message
			if(_hostName.trim().length() > 0) {
				return OsgiStringUtil.getFormattedString(RPAUIMessages.rmDialogHostSelectionError1, _hostName);
			
			} else {
				//Null does not throw up the error message
				return null;
			}
			
		} else if(_sourceList.getCheckboxViewer().getCheckedElements().length == 0) {
			return RPAUIMessages.rmDialogHostSelectionError2;
		}
		
		 return _tabGroupUI.getErrorMesssage();
	}

	
	private void enableCancel(boolean value) {
		// If no matching button is found, the Cancel state is left unchanged.
		WizardDialog dialog = (WizardDialog)_configPage.getWizard().getContainer();
		Button cancelButton = ((RMLocationWizard)_configPage.getWizard()).findButton('C', dialog.buttonBar);		
		
		if(cancelButton != null) {
			cancelButton.setEnabled(value);
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Widget#addDisposeListener(org.eclipse.swt.events.DisposeListener)
	 */
	public void addDisposeListener(DisposeListener disposeListener) {
		_parent.addDisposeListener(disposeListener);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Widget#removeDisposeListener(org.eclipse.swt.events.DisposeListener)
	 */
	public void removeDisposeListener(DisposeListener disposeListener) {
		_parent.removeDisposeListener(disposeListener);
	}
}
