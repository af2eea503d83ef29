package com.ibm.rpa.internal.ui.dialogs;

import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.elements.DataSourceSelectionUI;
import com.ibm.rpa.internal.ui.elements.DataSourceTabGroupUI;
import com.ibm.rpa.internal.ui.elements.HostComboSelectionUI;
import com.ibm.rpa.internal.ui.model.extensions.DataSourcePresentationManager;
import com.ibm.rpa.internal.ui.model.extensions.IDataSource;
import com.ibm.rpa.internal.ui.model.statistical.AbstractResourceUIElement;
import com.ibm.rpa.internal.ui.preferences.PreferenceUtility;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationListener;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * This class is an extension of {@link org.eclipse.jface.dialogs.Dialog} used
 * for Data Source configuration.
 * <p>
 * This requires that active instances of
 * {@link com.ibm.rpa.internal.ui.model.extensions.IDataSource} exist.
 */
public class DataSourceConfigurationDialog extends TitleAreaDialog implements
		ILaunchConfigurationDialog {

	/** Max dialog size as compared to the display size */
	protected final static float MAX_DIALOG_WIDTH = .75f;
	protected final static float MAX_DIALOG_HEIGHT = .5f;

	/**
	 * These are relative weights for the source list and the configuration tabs, about 26% and 74%
	 * of the width.
	 */
	private final static int[] DEFAULT_SASH_WEIGHT = new int[] { 210, 600 };
	
	/** Sets the default size for the dialog */
	protected final static Point DEFAULT_DIALOG_SIZE = new Point(800, 600);
	
	protected IDataSource[] _extensions = null;

	private String currentHostName = ""; //$NON-NLS-1$

	
	/**
	 * Cache the host list
	 */
	private List _hostList = null;

	private String _mode;
	
	/**
	 * This holds the answer to the removal question. It stays false, meaning keep, unless the user
	 * answers yes.
	 */
	private boolean _messageDialogReturnValue = false; // default to don't remove

	/**
	 * Form used to create Sash Layout 
	 */
	protected SashForm _sashLayoutForm = null;

	/**
	 * Control for Progress Monitor
	 */
	private ProgressMonitorControl _progressMonitor = null;

	/**
	 * Control for Data Source selection
	 */
	protected DataSourceSelectionUI _sourceList = null;
	
	/**
	 * Control for Data Source configuration selection
	 */
	protected DataSourceTabGroupUI _tabGroupUI = null;
	
	/**
	 * Control for Host selection
	 */
	protected HostComboSelectionUI _hostSelectionUI = null;

	/**
	 * Viewer filter for Data Source selection
	 */
	private ViewerFilter _filter = null;

	private Composite _dsSection = null;

	private Composite _dsSelectionSection = null;

	private Composite _dsConfigurationSection = null;

	/**
	 * 0 and 1 are the values of IDialogConstants.OK_ID and CANCEL_ID, which these ids are compared
	 * with.
	 */
	private int ID_BUTTON_OK = 0;

	private int ID_BUTTON_CANCEL = 1;

	/**
	 * Launch Configuration to be edited
	 */
	private Object _configuration = null;
	
	/**
	 * Create a new manager on the specified parent shell.
	 * 
	 * @param parentShell
	 *            the parent shell, or <code>null</code> to create a top-level
	 *            shell
	 * @param hostList
	 *            list of Hosts
	 * @param mode 
	 * 			  Launch mode
	 * @param filter
	 *            filter for the data source selection
	 */
	public DataSourceConfigurationDialog(Shell parentShell, List hostList,
			String mode, ViewerFilter filter) {
		super(parentShell);
		// Host names are merged in order: the caller's list, then the names saved in preferences,
		// then "localhost". Duplicates are dropped, and each name keeps the position of its first
		// occurrence.
		_hostList = new ArrayList();
		addUniqueHostNames(hostList);
		
		IPreferenceStore store= 
			RPAUIPlugin.getDefault().getPreferenceStore();
		
		List hostNameList = 
			PreferenceUtility.stringToList(store.getString("com.ibm.rpa.preference.hostNameList"));

		addUniqueHostNames(hostNameList);
		if (_hostList.contains("localhost") == false) {
            _hostList.add("localhost");
        }
		// The resize style must be added here, before the shell exists, because the shell style
		// only takes effect when the shell is created.
		this.setShellStyle(this.getShellStyle() | SWT.RESIZE);
		setMode(mode);
		setFilter(filter);
	}

	private void addUniqueHostNames(List hostList)
	{
		for (int i = 0; i < hostList.size(); i++) {
            if (_hostList.contains(hostList.get(i)) == false) {
                _hostList.add(hostList.get(i));
            }
        }
	}
	
	public void create() {
		// setConfiguration() and setDataSources() must both be called with non-null values before
		// the dialog is created or opened.
		if (getConfiguration() == null || getDataSources() == null) {
			// this means the user is calling the API without
			// having set it up first
			throw new IllegalArgumentException(
					RPAUIInternalMessages.loggingError22);
		}
		super.create();
	}

	public boolean close() {
		if (_tabGroupUI != null) {
            _tabGroupUI.dispose();
        }
		if (getConfiguration() != null) {
			if (getConfiguration() instanceof AbstractResourceUIElement) {
				AbstractResourceUIElement _resourceElement = (AbstractResourceUIElement) getConfiguration();
				_resourceElement.dispose();
			}
		}
		
		// persist to plugin preferences
		IPreferenceStore store= 
			RPAUIPlugin.getDefault().getPreferenceStore();

		// save to preferences storage

		if ( !_hostSelectionUI.getHostNames().contains(
				_hostSelectionUI.getViewer().getText())) {
            // The text in the combo is added to the remembered names if it is not already listed,
            // so the next dialog offers it. This needs the dialog area to have been created.
            _hostSelectionUI.getHostNames().add(
				_hostSelectionUI.getViewer().getText());
        }

		store.setValue(
				"com.ibm.rpa.preference.hostNameList", 
				PreferenceUtility.listToString(_hostSelectionUI.getHostNames()));

		return super.close();
	}

	/**
	 * Override to expose the initialize() method to the API as well:
	 * 
	 * @see #initialize()
	 */
	protected Control createContents(Composite parent) {
		// initialize() ends in updateButtons(), which reads the OK button. That button only exists
		// after super.createContents() has built the button bar, so this order is required.
		Control _contents = super.createContents(parent);
		initialize();
		return _contents;
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);

		Composite dialogArea = new Composite(container, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		dialogArea.setLayout(layout);
		dialogArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		dialogArea.setFont(parent.getFont()); 
		
		/*
		 * Host name selection
		 */
		_hostSelectionUI = new HostComboSelectionUI(_hostList);
		_hostSelectionUI.createControl(dialogArea);

		FocusListener _fListener = new FocusListener() {

			/**
			 * Set once the first focus loss has been skipped.
			 */
			private boolean firstConfiguration = false;

			/**
			 * When host name selection control gained focus, the host name
			 * selected should be cached.
			 */
			public void focusGained(FocusEvent e) {
				currentHostName = _hostSelectionUI.getViewer().getText();
			}

			/**
			 * Guards against user changing host names after launch
			 * configuration.
			 */
			public void focusLost(FocusEvent e) {
				/*
				 * Need to set getMessage as directly editting the control text
				 * does not change getMessage.
				 */
				if (!firstConfiguration) {
					firstConfiguration = true;
					return;
				}
				// After the skipped first focus loss, leaving the combo with text that differs
				// from what it held on focus gain shows the host-change warning. Leaving it
				// unchanged clears the message.
				if (!currentHostName.equals(_hostSelectionUI.getViewer()
						.getText())) {
					setMessage(
							RPAUIMessages.rmDialogHostSelectionError3,
							IMessageProvider.WARNING);
				} else {
					setMessage(null, IMessageProvider.WARNING);
				}
			}
		};
		_hostSelectionUI.getViewer().addFocusListener(_fListener);

		_hostSelectionUI.getViewer().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				/*
				 * Only enable the controls if the user has provided an existing
				 * valid host name
				 */
				if (verifyHostSelectionInput() == false) {
					String _hostName = _hostSelectionUI.getViewer().getText();
					if (_hostName.trim().length() > 0) {
						setErrorMessage(OsgiStringUtil
								.getFormattedString(
										RPAUIMessages.rmDialogHostSelectionError1,
										_hostName));
					}
				} else {
					setErrorMessage(null);
				}
				updateButtons();
			}
		});

		_hostSelectionUI.getViewer().addSelectionListener(
				new SelectionListener() {
					public void widgetSelected(SelectionEvent e) {
						updateMessage();
						updateButtons();
					}

					public void widgetDefaultSelected(SelectionEvent e) {
						widgetSelected(e);
					}
				});

		/*
		 * Data Sources section
		 */
		_dsSection = new Composite(dialogArea, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		_dsSection.setLayout(layout);
		_dsSection.setLayoutData(new GridData(GridData.FILL_BOTH));
		_dsSection.setFont(parent.getFont());

		_sashLayoutForm = new SashForm(_dsSection, SWT.NONE);
		_sashLayoutForm.setLayout(layout);
		_sashLayoutForm.setOrientation(SWT.HORIZONTAL);
		GridData gdata = new GridData(GridData.FILL_BOTH);
		gdata.horizontalSpan = 2;
		_sashLayoutForm.setLayoutData(gdata);
		_sashLayoutForm.setFont(_dsSection.getFont()); 

		/*
		 * Data source selection
		 */
		_sourceList = new DataSourceSelectionUI(this, getMode());
		Control sourceListArea = _sourceList
				.createControl(_sashLayoutForm);
		sourceListArea.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		if (this.getFilter() != null) {
            _sourceList.getCheckboxViewer().addFilter(getFilter());
        }

		/*
		 * Data source configuration table
		 */
		_tabGroupUI = new DataSourceTabGroupUI(this, getMode());
		Control configEditArea = _tabGroupUI
				.createControl(_sashLayoutForm);
		configEditArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		_dsConfigurationSection = _tabGroupUI.getViewer().getParent();

		/*
		 * Register resize listeners
		 */
		_sourceList.addListener(new Listener() {
			public void handleEvent(Event event) {
				resizeDisplay();
			}
		});
		_sourceList.getViewer().addFocusListener(new FocusListener() {

			// on focus gained, all configurations should get properly
			// reinitialized
			public void focusGained(FocusEvent e) {
				// Both gaining and losing focus tell every resource monitor listener about each
				// enabled checked data source that has a launch configuration. A failure on one
				// data source is logged, and the remaining ones are still handled.
				Object[] _selectedExtensions = getEnabledCheckedElements();
				IDataSource _extension = null;
				List _listeners = new ArrayList(RPAUIPlugin.getResourceMonitorListeners().values());
				for (int i = 0; i < _selectedExtensions.length; i++) {
					_extension = (IDataSource) _selectedExtensions[i];
					try {
						ILaunchConfiguration _configuration = _tabGroupUI
								.getLaunchConfiguration(_extension);
						if (_configuration != null) {
							for (int j = 0; j < _listeners.size(); j++) {
								((ILaunchConfigurationListener) _listeners
										.get(j))
										.launchConfigurationChanged(_configuration);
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

		/*
		 * Notification when the items change
		 */
		_sourceList.getCheckboxViewer().addSelectionChangedListener(
			new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					// the user has changed the selection!
					// make sure that it is selected!
					TableItem[] _items = _sourceList.getViewer()
							.getItems();
					for (int i = 0; i < _items.length; i++) {
						TableItem _item = _items[i];
						IDataSource _extension = (IDataSource) _item
								.getData();
						// With an empty selection getFirstElement() is null, so no row matches and
						// no tab group event is fired.
						IDataSource _selectedExtension = (IDataSource) ((StructuredSelection) event
								.getSelection()).getFirstElement();
						if (_extension.equals(_selectedExtension)) {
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

		/*
		 * Notification when the check state changes
		 */
		_sourceList.getCheckboxViewer().addCheckStateListener(
			new ICheckStateListener() {
				public void checkStateChanged(CheckStateChangedEvent event) {
					/*
					 * Don't allow any check box events for disabled table
					 * items
					 */
					if (event.getElement() instanceof IDataSource
							&& ((IDataSource) event.getElement()).isGrayed()) {
						// A check on a grayed row is undone by writing back the opposite of the
						// new state, so grayed rows never change check state from the UI.
						_sourceList.getCheckboxViewer().setChecked(
								event.getElement(),
								!event.getChecked());
						// do nothing else
					} else if (event.getChecked()) {
						// the user has changed the selection!
						// make sure that it is selected!
						TableItem[] _items = _sourceList.getViewer()
								.getItems();
						// Checking a row also selects it and shows its tabs. Unchecking leaves the
						// selection and the tabs as they are.
						for (int i = 0; i < _items.length; i++) {
							TableItem _item = _items[i];
							IDataSource _extension = (IDataSource) _item
									.getData();
							if (_extension.equals(event.getElement())) {
								_sourceList
										.getViewer()
										.setSelection(i);
								Event e = new Event();
								e.data = _extension;
								_tabGroupUI
										.fireTabGroupSelectionEvent(e);
								break;
							}
						}
					}
					updateButtons();
					updateMessage();
				}
			});

		/*
		 * Set help for dialog
		 */
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container,
				"com.ibm.rpa.ui.rm_add_or_edit_location");

		return container;
	}

	/**
	 * called to perform the tab group initialization
	 */
	public void initialize() {
		if (getConfiguration() != null)
		{
			if (getConfiguration() instanceof AbstractResourceUIElement) {
				AbstractResourceUIElement _resourceElement = (AbstractResourceUIElement) getConfiguration();
				if (_resourceElement.getHostName() != null) {
					_hostSelectionUI.getViewer().setText(
						_resourceElement.getHostName());
				}
				
				if (getDataSources() != null && getDataSources().length > 0) {
					// The table rows come from getDataSources(), which must be non-empty for this
					// block to run.
					_sourceList.getCheckboxViewer().setInput(getDataSources());
					IDataSource[] _extensions = _resourceElement.getDataSources();
					
					TableItem[] _items = _sourceList.getViewer()
							.getItems();
	
					// firstSelected starts at row 0 and moves to the enabled row whose id matches
					// the default data source. It is then overridden by the row of the first
					// configured data source. For rows A (grayed), B, C (default) with B
					// configured, row 1 is selected.
					int firstSelected = 0;
					IDataSource _data = null;
					String DEFAULT_DATASOURCE_ID = DataSourcePresentationManager.getDefaultDataSourceID();
							
					for (int i = 0; i < _items.length; i++) {
						TableItem _item = _items[i];
	
						// Set the color of disabled data
						// sources to gray
						if (((IDataSource) _item.getData()).isGrayed()) {
							// Grayed rows are drawn in gray and marked grayed. The check-state
							// listener undoes any click on them.
							_item.setForeground(Display
									.getCurrent().getSystemColor(
											SWT.COLOR_GRAY));
							_item.setGrayed(true);
						} else {
							_data = (IDataSource) _items[i].getData();
							if (_data.getId().equals(DEFAULT_DATASOURCE_ID)) {
								firstSelected = i;
							}
						}
					}
					
					boolean firstChecked = false;
	
					// loop through and select the specified
					// configurations!
					IDataSource _extension = null;
					for (int j = 0; j < _extensions.length; j++) {
						_extension = _extensions[j];
						// A data source whose launch configuration cannot be read is still checked
						// below. It just has no configuration loaded into the tab group.
						try {
							_tabGroupUI.setLaunchConfiguration(_extension,
									_resourceElement
											.getLaunchConfiguration(_extension));
						} catch (CoreException e) {
							// no need to do anything here
						}
						for (int i = 0; i < _items.length; i++) {
							TableItem _item = _items[i];
							if (_item.getData().equals(_extension)) {
								_item.setChecked(true);
								if (!firstChecked) {
									firstSelected = i;
									firstChecked = true;
								}
								break;
							}
						}
					}
					_sourceList.getViewer().select(
							firstSelected);
					_sourceList.getViewer().setFocus();
					Event e = new Event();
					e.data = _items[firstSelected]
							.getData();
					_tabGroupUI.fireTabGroupSelectionEvent(e);
					updateHostNameOnLaunchConfigurations();
				}
			}
		}
		updateButtons();
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// The progress monitor composite is created before the standard buttons, so it sits to
		// their left in the button bar.
		parent.setLayout(new GridLayout(2, false));
		parent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite progressComposite = new Composite(parent, SWT.NONE);
		progressComposite.setLayout(new GridLayout(2, false));
		progressComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		progressComposite.setFont(parent.getFont()); 
		progressComposite.setBackground(parent.getBackground()); 

		setProgressMonitor(new ProgressMonitorControl(progressComposite));
		// The monitor stays hidden until run() activates it.
		getProgressMonitor().setVisible(false);


		super.createButtonsForButtonBar(parent);
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == ID_BUTTON_OK) {
			handleOkButtonPressed();
			// OK applies the changes and then closes the dialog directly, without going through
			// super.buttonPressed().
			this.close();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	private void handleOkButtonPressed() {
		try {
			// The working copy is committed before the host name is stored and the configurations
			// are saved, so the saved launch configurations include the latest tab edits.
			_tabGroupUI.commitWorkingCopy();
			AbstractResourceUIElement _uiElement = (AbstractResourceUIElement) getConfiguration();
			IDataSource[] _extensions = _uiElement
					.getDataSources();
			TableItem[] _availableExtensions = _sourceList
					.getViewer().getItems();
			Object[] _selectedExtensions = getEnabledCheckedElements();
			Set _configuredExtensions = new HashSet(Arrays.asList(_selectedExtensions));
			IDataSource _extension = null;
			String _hostName = _hostSelectionUI.getViewer()
					.getText().trim();
			_uiElement.setHostName(_hostName);
			this.updateHostNameOnLaunchConfigurations();
			Runnable _messageDialog = new Runnable() {
				public void run() {
					_messageDialogReturnValue = 
						MessageDialog.openQuestion(
								getShell(),
								getShell().getText(), 
								RPAUIMessages.rmDialogRemoveExisting);
				}};
				
			boolean warnUser = true;
			for (int i = 0; i < _extensions.length; i++) {
				_extension = _extensions[i];
				/* determine if this is our item to remove */
				boolean found = false;
				for (int j = 0; j < _availableExtensions.length; j++) {
					IDataSource _availableDataSource = (IDataSource) _availableExtensions[j]
							.getData();
					if (_availableDataSource.equals(_extension)) {
						found = true;
						break;
					}
				}

				// A data source is offered for removal only if it was configured before, still
				// appears in the table, and is no longer an enabled checked row. A grayed row
				// counts as unchecked even when its box is checked.
				if (!_configuredExtensions.contains(_extension) && found) {// old config that needs to be removed
					// The question is asked at most once per OK press, and that one answer applies
					// to every data source handled in this loop.
					if (warnUser) {
						Display.getDefault().syncExec(_messageDialog);
						warnUser = false;
					}

					// A "no" answer keeps all of the old launch configurations and their entries.
					if (_messageDialogReturnValue) {
						ILaunchConfiguration _handle = _uiElement
								.getLaunchConfiguration(_extension);
						_handle.delete();
						_uiElement.remove(_extension);
					}
				}
			}
			List _listeners = new ArrayList(RPAUIPlugin.getResourceMonitorListeners().values());
			// For each enabled checked data source, all listeners are told of its configuration.
			// Then a working copy is saved and the saved handle is recorded in the element.
			for (int i = 0; i < _selectedExtensions.length; i++) {
				_extension = (IDataSource) _selectedExtensions[i];
				ILaunchConfiguration _configuration = _tabGroupUI
					.getLaunchConfiguration(_extension);
				if (_configuration != null) {
					for (int j = 0; j < _listeners.size(); j++) {
						((ILaunchConfigurationListener) _listeners
										.get(j))
								.launchConfigurationChanged(_configuration);
					}

					if (_configuration instanceof ILaunchConfigurationWorkingCopy) {
						ILaunchConfigurationWorkingCopy wc = (ILaunchConfigurationWorkingCopy) _configuration;
						ILaunchConfiguration _handle = wc.doSave();
						_uiElement.add(_extension, _handle);
					} else
					{
						_configuration.toString();
					}
				}
			}
		} catch (CoreException e) {
			// A CoreException stops the remaining removals and saves. It is logged, and the dialog
			// still closes.
			RPAUIPlugin.log(RPAUIInternalMessages.loggingError23, e, (short) 50);
		}
	}

	/**
	 * This returns only the enabled checked elements.
	 */
	private Object[] getEnabledCheckedElements() {
		Object[] _selectedExtensions = _sourceList
			.getCheckboxViewer().getCheckedElements();
		List _enabledCheckedElements = new ArrayList();
		for (int i = 0; i < _selectedExtensions.length; i++) {
				IDataSource _extension = (IDataSource) _selectedExtensions[i];
				// The result keeps the viewer's checked order and leaves out grayed data sources
				// even when they are checked.
				if (!_extension.isGrayed()) {
                    _enabledCheckedElements.add(_extension);
                }
		}
		return _enabledCheckedElements.toArray();
	}

	/**
	 * Returns the display from the shell, or the default display if none.
	 * 
	 * @return the display
	 */
	protected Display getDisplay() {
		Shell shell = getShell();
		if (shell != null) {
            return shell.getDisplay();
        }
		return Display.getDefault();
	}

	/**
	 * Returns the initial size for the dialog.
	 * 
	 * @return the size
	 */
	protected Point getInitialSize() {
		return DEFAULT_DIALOG_SIZE;
	}

	/*
	 * (non-Javadoc) Method declared on Window.
	 */
	protected void initializeBounds() {
		super.initializeBounds();

		if (_sashLayoutForm != null) {
			int maxListDisplayWidth = (int) (MAX_DIALOG_WIDTH * getDisplay()
					.getBounds().width);
			Point minListDisplayWidth = _sourceList.getViewer()
					.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
			// width_1 is the list's preferred width as a percentage of 75% of the display width.
			// On a 1600-pixel display the limit is 1200, so a 300-pixel list gives 25 and weights
			// {25, 75}.
			int width_1 = (int) Math
					.round(((minListDisplayWidth.x / (double) maxListDisplayWidth) * 100));
			int width_2 = 100 - width_1;
			int[] sashWeights = { width_1, width_2 };
			// Sash weights are relative, and the default {210, 600} already gives the list about
			// 26% of the width. The computed pair replaces it only when width_1 exceeds that share
			// and stays under 100.
			int defaultListPercent = DEFAULT_SASH_WEIGHT[0] * 100 / (DEFAULT_SASH_WEIGHT[0] + DEFAULT_SASH_WEIGHT[1]);
			if (sashWeights[0] > defaultListPercent && sashWeights[0] < 100) 
				_sashLayoutForm.setWeights(sashWeights);
			else 
			{
				_sashLayoutForm.setWeights(DEFAULT_SASH_WEIGHT);
			}
		}
		resizeDisplay();
	}

	/*
	 * Resize the window as required.
	 */
	private void resizeDisplay() {
		GC gc = new GC(getDataSourceSection());
		gc.setFont(getDataSourceSection().getFont());
        FontMetrics _fontMetrics= gc.getFontMetrics ();
		// The GC holds a native resource, so it is disposed as soon as the metrics are read. Only
		// the metrics are used below.
		gc.dispose();
		int totalTabWidth = 0;
		if (_tabGroupUI.getTabGroup() != null) {
			ILaunchConfigurationTab[] _tabList = _tabGroupUI.getTabGroup()
					.getTabs();
			Point currentDisplaySize = null;
			Point totalDisplaySize = new Point(0, 0);
			// Each tab header is estimated as its name length plus 5 characters of average width,
			// plus its image width when it has one. The widest and tallest tab controls set the
			// content size.
			for (int i = 0; i < _tabList.length; i++) {
				// the 5 is for additional the padding on a tab
				totalTabWidth += convertWidthInCharsToPixels(_fontMetrics,_tabList[i].getName().length() + 5);

				if (_tabList[i].getImage() != null) {
                    totalTabWidth += _tabList[i].getImage().getBounds().width;
                }
				Control control = _tabList[i].getControl();
				if (control != null) {
					currentDisplaySize = _tabList[i].getControl().computeSize(
							SWT.DEFAULT, SWT.DEFAULT, true);

					if (currentDisplaySize.x > totalDisplaySize.x) {
						totalDisplaySize.x = currentDisplaySize.x;
					}
					if (currentDisplaySize.y > totalDisplaySize.y) {
						totalDisplaySize.y = currentDisplaySize.y;
					}
				}
			}

			// do a check to see if we cannot resize, if not set totalDisplay.x to MAX
			if (totalTabWidth > totalDisplaySize.x) {
				// When the tab headers need more room than the widest tab control, the width grows
				// to fit the headers. It is capped so that the list, the sash and the tabs
				// together stay within 75% of the display width.
				int maxDisplayWidth = (int) (MAX_DIALOG_WIDTH * getDisplay()
						.getBounds().width);
				int listWidth = _sashLayoutForm.SASH_WIDTH
						+ _sourceList.getViewer ().getBounds ().width;
				int totalWidth = totalTabWidth + listWidth;
				if (totalWidth > maxDisplayWidth) {
                    totalDisplaySize.x = (maxDisplayWidth - listWidth);
                } else {
                    totalDisplaySize.x = totalTabWidth;
                }
			}

			int maxDisplayHeight = (int) (MAX_DIALOG_HEIGHT * getDisplay()
					.getBounds().height);

			// The height is capped at half the display height, for example 500 pixels on a
			// 1000-pixel-high display.
			totalDisplaySize.y = Math.min(totalDisplaySize.y, maxDisplayHeight);

			// only resize the display if the current size is less than the
			// adjusted size
			Point currentShellSize = getShell().getSize();
			// The section is only ever grown, and only when the shell is smaller in both width and
			// height. A shell that is larger in either dimension keeps its size.
			if ((currentShellSize.x < totalDisplaySize.x)
					&& (currentShellSize.y < totalDisplaySize.y)) {
				getDataSourceConfigurationSection().setSize(
						totalDisplaySize.x, totalDisplaySize.y);
			}
		}
	}

	/**
	 * Set the DataSources to be configured
	 * 
	 * @param extensions
	 */
	public void setDataSources(IDataSource[] extensions) {
		_extensions = extensions;
	}

	/**
	 * Returns the DataSources to be configured
	 * 
	 * @return the DataSources to be configured
	 */
	public IDataSource[] getDataSources() {
		return _extensions;
	}


	/**
	 * Returns the mode the launch configuration dialog will use initially
	 * 
	 * @return the mode this launch configuration dialog will use initially
	 */
	public String getMode() {
		return _mode;
	}

	/**
	 * Sets the mode this launch configuration dialog uses for launching.
	 * 
	 * @param mode
	 *            the mode to set
	 */
	public void setMode(String mode) {
		_mode = mode;
	}

	/**
	 * Enables the OK button when the host name is valid and the selected
	 * data sources are valid.
	 */
	public void updateButtons() {
		if (_tabGroupUI.getTabGroup() != null) {
			_tabGroupUI.refresh();
		}
		Object[] _selectedExtensions = getEnabledCheckedElements();
		IDataSource _extension = null;
		boolean isValid = true;
		for (int i = 0; i < _selectedExtensions.length; i++) {
			_extension = (IDataSource) _selectedExtensions[i];
			if (!_extension.isGrayed()) {
				if (_tabGroupUI.isValid(_extension) == false) {
					isValid = false;
					break;
				}
			}
		}
		// OK needs a valid host name, at least one enabled checked data source, and every such
		// data source valid in the tab group.
		getButton(IDialogConstants.OK_ID).setEnabled(
				(this.verifyHostSelectionInput() && _selectedExtensions.length > 0) && isValid);
		updateHostNameOnLaunchConfigurations();
	}

	private void updateHostNameOnLaunchConfigurations() {
		// With an invalid host the tab viewer is disabled. With a valid one the host name is
		// passed to the tab group, and the viewer is enabled unless the current data source is
		// grayed.
		if (verifyHostSelectionInput()) {
			_tabGroupUI.setHostName(_hostSelectionUI.getViewer()
					.getText());
			if (_tabGroupUI.getCurrentDataSource() != null) {
		          _tabGroupUI.enableControl(
					!_tabGroupUI.getCurrentDataSource().isGrayed(),
				    _tabGroupUI.getViewer());
			}
		} else {
			_tabGroupUI.enableControl(false, _tabGroupUI.getViewer());
		}
	}

	/**
	 * Verifies the valid format of the HostName 
	 * @return true if is in the form xxx or xxx.xxx, 
	 * unlike the java.net.URI test which allows for
	 * a username and password 
	 * Note that this test doesn't verify if the host actually exists
	 */
	public boolean verifyHostSelectionInput() {
		String _hostName = _hostSelectionUI.getViewer().getText();
		char[] _hostNameArray = _hostName.toCharArray();
		// A host name is valid only when it is non-empty and its last character is a letter or
		// digit, and every earlier character is a letter, a digit, '-' or '.'. So "build-01.lab"
		// passes, while "", "host-", "host." and "my_host" fail. Nothing here checks that the host
		// exists.
		boolean state = _hostName.length() > 0 && Character.isLetterOrDigit(_hostName.charAt(_hostName.length() - 1));
		// The loop stops before the last character because that character was already held to the
		// stricter rule above.
		for (int i = 0; i < _hostNameArray.length - 1; i++) {
			if (
					_hostNameArray[i] != '-'
					&& _hostNameArray[i] != '.'
					&& !Character.isLetterOrDigit(_hostNameArray[i])
			)  {
				state = false;
			}
		}
		// Every call also enables or disables the source list and the tab viewer, so checking the
		// host text changes the state of the controls.
		setDialogControlState(state);
		return state;
	}

	/**
	 * Sets the enabled state for the data source selection UI and the data
	 * source configuration table UI
	 * 
	 * @param state
	 *            the enabled state of the selection controls
	 */
	protected void setDialogControlState(boolean state) {
		_sourceList.getViewer().setEnabled(state);
		_tabGroupUI.getViewer().setEnabled(state);
	}

	/**
	 * Update the getMessage
	 */
	public void updateMessage() {
		// check to see if this should be the only occurrence that is shown
		// given the enabled/disabled checkpoint.
		int _index = _sourceList.getViewer().getSelectionIndex();
		// When the selected row is grayed, the current message is left unchanged.
		if (_index >= 0 && _sourceList.getViewer().getItem(_index).getGrayed()) {
            return;
        }

		if (this.verifyHostSelectionInput() == false) {
			String _hostName = _hostSelectionUI.getViewer().getText();
			// A blank host name is not reported as an error, although it still counts as invalid.
			if (_hostName.trim().length() > 0) {
				setErrorMessage(OsgiStringUtil.getFormattedString(
						RPAUIMessages.rmDialogHostSelectionError1,
								_hostName));
			}
		} else {
			if (_sourceList.getCheckboxViewer().getCheckedElements().length == 0) {
				setErrorMessage(RPAUIMessages.rmDialogHostSelectionError2);
			} else {
				setErrorMessage(_tabGroupUI.getErrorMesssage());
			}
		}
	}

	/**
	 * Does nothing; the configuration name is derived from the host name.
	 */
	public void setName(String name) {
	}

	
	public String generateName(String name) {
		// The argument is ignored; the name is always the trimmed host name.
		return _hostSelectionUI.getViewer().getText().trim();
	}

	/**
	 * @see ILaunchConfigurationDialog#getTabs()
	 */
	public ILaunchConfigurationTab[] getTabs() {
		if (_tabGroupUI.getTabGroup() != null) {
			return _tabGroupUI.getTabGroup().getTabs();
		}
		return null;
	}

	/**
	 * @see ILaunchConfigurationDialog#getActiveTab()
	 */
	public ILaunchConfigurationTab getActiveTab() {
		if (_tabGroupUI != null) {
			return _tabGroupUI.getActiveTab();
		}
		return null;
	}

	/**
	 * @see ILaunchConfigurationDialog#setActiveTab(ILaunchConfigurationTab)
	 */
	public void setActiveTab(ILaunchConfigurationTab tab) {
		if (_tabGroupUI != null) {
			_tabGroupUI.setActiveTab(tab);
		}
	}

	/**
	 * @see ILaunchConfigurationDialog#setActiveTab(int)
	 */
	public void setActiveTab(int index) {
		if (_tabGroupUI != null) {
			_tabGroupUI.setActiveTab(index);
		}
	}


	/**
	 * @see ILaunchConfigurationDialog#run(boolean,boolean,IRunnableWithProgress)
	 */
	public void run(boolean fork, boolean cancelable,
			IRunnableWithProgress runnable) throws InvocationTargetException,
			InterruptedException {
		// Nothing to run for a disabled data source or an empty host name
		if (_tabGroupUI.getCurrentDataSource().isGrayed()) {
            return;
        }
		if (_hostSelectionUI.getViewer().getText().trim()
				.length() == 0) {
            return;
        }

		/*
		 * Use the workbench progress service if the dialog is hidden (like
		 * during close)
		 */
		if (getShell().isVisible() == false) {
			// While the shell is hidden, as during close, the workbench progress service runs the
			// task. Afterwards the cursor on every shell of the display is set back to the arrow.
			PlatformUI.getWorkbench().getProgressService().run(fork,
					cancelable, runnable);
			// set the cursor back to default after the workbench
			// progress service has run modally

			Display d = Display.getDefault();
			Cursor cur = d.getSystemCursor(SWT.CURSOR_ARROW);
			Shell[] shells = getShell().getDisplay().getShells();
			for (int i = 0; i < shells.length; i++) {
				shells[i].setCursor(cur);
			}

		} else {
			getProgressMonitor().activate();
			try {
				ModalContext.run(runnable, fork, getProgressMonitor()
						.getMonitorPart(), getShell().getDisplay());
			} finally {
				// Because this runs in finally, the Cancel button and the selection controls come
				// back even if the runnable throws or is interrupted.
				getProgressMonitor().deactivate();
			}
		}
	}

	/**
	 * Get the data source configuration section.
	 * 
	 * @return The Composite for the <code>DataSourceTabGroupUI</code>
	 *         control.
	 */
	public Composite getDataSourceConfigurationSection() {
		return _dsConfigurationSection;
	}

	/**
	 * Get data source Composite.
	 * 
	 * @return Composite
	 */
	public Composite getDataSourceSection() {
		return _dsSection;
	}

	/**
	 * Get data source selection Composite.
	 * 
	 * @return Composite
	 */
	public Composite getSelectionSection() {
		return _dsSelectionSection;
	}

	/**
	 * Get current <code>ProgressMonitorControl</code>.
	 * 
	 * @return ProgressMonitorControl
	 */
	public ProgressMonitorControl getProgressMonitor() {
		return _progressMonitor;
	}

	/**
	 * Set current <code>ProgressMonitorControl</code>.
	 * 
	 * @param monitor
	 */
	public void setProgressMonitor(ProgressMonitorControl monitor) {
		_progressMonitor = monitor;
	}

	/**
	 * Wraps the progress monitor part shown in the button bar.
	 */
	class ProgressMonitorControl {
		private ProgressMonitorPart _progressMonitor = null;

		public ProgressMonitorControl(Composite progressComposite) {
			_progressMonitor = new ProgressMonitorPart(progressComposite,
					new GridLayout());
			_progressMonitor.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL));
			_progressMonitor.setFont(progressComposite.getParent().getFont());
		}

		/**
		 * Prepares the progress monitor for being used.
		 * 
		 */
		public synchronized void activate() {
			if (getShell() != null) {
				Display d = Display.getDefault();
				// While work runs, every shell shows the wait cursor, Cancel is disabled and the
				// selection controls are turned off. deactivate() undoes each of these.
				Cursor _pendingCursor = d.getSystemCursor(SWT.CURSOR_WAIT);
				setShellCursor(_pendingCursor);
				setEnabled(true);
				setVisible(true);
				setFocus();
				getButton(ID_BUTTON_CANCEL).setEnabled(false);
				setDialogControlState(false);
			}
		}

		/**
		 * Deactivates the progress monitor after it has been used.
		 * 
		 */
		public synchronized void deactivate() {
			if (getShell() != null) {
				setVisible(false);
				Display d = Display.getDefault();
				Cursor _pendingCursor = d.getSystemCursor(SWT.CURSOR_ARROW);
				setShellCursor(_pendingCursor);
				getButton(ID_BUTTON_CANCEL).setEnabled(true);
				setDialogControlState(true);
			}
		}

		public void terminate() {
		}

		private void setShellCursor(Cursor c) {
			Shell[] shells = getShell().getDisplay().getShells();
			for (int i = 0; i < shells.length; i++) {
				shells[i].setCursor(c);
			}
		}

		/**
		 * Delegates to the progress monitor part.
		 * 
		 * @param value
		 */
		public void setVisible(boolean value) {
			_progressMonitor.setVisible(value);
		}

		/**
		 * Delegates to the progress monitor part.
		 * 
		 * @param value
		 */
		public void setEnabled(boolean value) {
			_progressMonitor.setEnabled(value);
		}

		public void setFocus() {
		}

		/**
		 * Returns the ProgressMonitorPart for this Monitor
		 * 
		 * @return org.eclipse.jface.wizard.ProgressMonitorPart 
		 */
		public ProgressMonitorPart getMonitorPart() {
			return _progressMonitor;
		}

		/**
		 * Sets the ProgressMonitorPart for this Monitor
		 * 
		 * @param monitor 
		 */
		public void setMonitorPart(ProgressMonitorPart monitor) {
			_progressMonitor = monitor;
		}
	}

	/**
	 * Sets the launch configuration that this dialog is working against, if any
	 * @param configuration the configuration this dialog is working against
	 */
	public void setConfiguration(Object configuration) {
		this._configuration = configuration;
	}

	/**
	 * Returns the launch configuration that this dialog is working against
	 * @return the launch configuration this dialog is working against
	 */
	public Object getConfiguration() {
		return _configuration;
	}

	/**
	 * Returns the filter to use
	 * @return the filter to use
	 */
	public ViewerFilter getFilter() {
		return _filter;
	}

	/**
	 * Sets the filter to use
	 * @param filter the filter to use
	 */
	public void setFilter(ViewerFilter filter) {
		this._filter = filter;
	}

}
