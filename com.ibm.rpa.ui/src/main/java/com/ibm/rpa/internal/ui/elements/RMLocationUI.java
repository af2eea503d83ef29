/*
 * Lets the user choose between creating a new location and starting from an existing one picked in
 * a workspace tree, and records whether the picked file is already configured for the current
 * mode. The radio buttons enable or disable the tree, and the tree's selection listener recomputes
 * the configured flag; all of them then call uiChanged so the page reads canFlipToNextPage,
 * isComplete and isValid again. One shared static provider supplies the tree's contents, its
 * labels and the validation of a selection. createControl must run before any getter, since the
 * getters use the widgets directly.
 */
package com.ibm.rpa.internal.ui.elements;

import com.ibm.rpa.internal.core.util.LocationUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.dialogs.ResourceSelectionProvider;
import com.ibm.rpa.internal.ui.model.extensions.DataSourcePresentationManager;
import com.ibm.rpa.internal.ui.model.extensions.IDataSource;
import com.ibm.rpa.internal.ui.model.statistical.ConfiguredResourceUIElement;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class RMLocationUI extends AbstractUI {
	private Button _choiceNew;

	private Button _choiceNewFromExisting;

	public static final String LOCATION_TYPE = null;

	public static final String LOCATION_EXTENSION = "location"; //$NON-NLS-1$

	public static final String KEY_LOCATION_TYPE = "Common_Configuration:CFGMachineConstraint"; //$NON-NLS-1$

	/**
	 * Static, so every instance shares one provider and one workspace-root input.
	 */
	protected static ResourceSelectionProvider provider = new ResourceSelectionProvider(
			LOCATION_EXTENSION, LOCATION_TYPE, KEY_LOCATION_TYPE, false);

	protected static IWorkspaceRoot _input = ResourcesPlugin.getWorkspace()
			.getRoot();

	private TreeViewer _viewer = null;

	private Object[] _selectionList;

	private ISelectionStatusValidator _selectionValidator = null;

	// 0: statistical (historical systems), 1: monitoring (launch configurations)
	private int _mode;
	/**
	 * Reset on every tree selection change and set only when a single selected file passes the
	 * check for the current mode; isComplete and isValid both depend on it.
	 */
	private boolean _configured = false;

	/**
	 * Only modes 0 and 1 have a configured check, so any other mode leaves the configured flag
	 * false for every selection.
	 */
	public RMLocationUI(int mode) {
		_mode = mode;
	}

	public Control createControl(Composite parent) {

		Composite contents = new Composite(parent, SWT.NONE);
		contents.setLayout(new GridLayout());

		_choiceNew = new Button(contents, SWT.RADIO);
		_choiceNew.setText(RPAUIMessages.RMLocationChoiceNew);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		_choiceNew.setLayoutData(data);
		_choiceNew.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// Choosing a new location makes the tree irrelevant, so it is greyed out until the
				// existing-location choice is picked.
				_viewer.getControl().setEnabled(false);
				uiChanged();
			}

			public void widgetDefaultSelected(SelectionEvent event) {
				widgetSelected(event);
			}
		});
		_choiceNew.setEnabled(true);

		_choiceNewFromExisting = new Button(contents, SWT.RADIO);
		_choiceNewFromExisting
				.setText(RPAUIMessages.RMLocationChoiceNewFromExisting);
		_choiceNewFromExisting.setLayoutData(new GridData());
		_choiceNewFromExisting.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				_viewer.getControl().setEnabled(true);
				uiChanged();
			}

			public void widgetDefaultSelected(SelectionEvent event) {
				widgetSelected(event);
			}
		});

		_viewer = new TreeViewer(contents, SWT.BORDER | SWT.SINGLE);
		GridData gdata = new GridData(GridData.FILL_BOTH);
		// Sizes the tree to show about ten rows.
		gdata.heightHint = _viewer.getTree().getItemHeight() * 10;
		_viewer.getTree().setLayoutData(gdata);
		_viewer.setContentProvider(provider);
		_viewer.setLabelProvider(provider);

		_viewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				// Cleared first so a previous file's result does not survive a switch to a folder,
				// an empty selection or a different file.
				_configured = false;
				_selectionList = getLocation();
				// The tree is single-select, so at most one element arrives; only a workspace file
				// is examined, and any other element leaves the flag false.
				if (_selectionList != null && _selectionList.length == 1
						&& _selectionList[0] instanceof IFile) {
					IFile file = (IFile) _selectionList[0];
					ConfiguredResourceUIElement _resourceElement = new ConfiguredResourceUIElement(
							LocationUtil.createResourceURI(file));
					// Mode 0 counts the file as configured when any of its data source ids is in
					// the historical-systems set; mode 1 does so when the file has at least one
					// launch configuration grouped by data source.
					if (_mode == 0) {
						IDataSource[] _dataSources = _resourceElement
								.getDataSources();
						for (int j = 0; j < _dataSources.length; j++) {
							if (DataSourcePresentationManager
									.getHistoricalSystems().contains(
											_dataSources[j].getId())) {
								_configured = true;
							}
						}
					} else if (_mode == 1) {
						if (_resourceElement
								.getLaunchConfigurationsByDataSource().size() != 0) {
							_configured = true;
						}
					}
				}
				uiChanged();
			}
		});
		_selectionValidator = provider;

		_viewer.setInput(_input);
		_viewer.expandAll();

		// Selecting a radio in code does not fire its listener, so the disabled tree that matches
		// the preselected new choice is set explicitly.
		_viewer.getControl().setEnabled(false);
		_choiceNew.setSelection(true);

		return contents;
	}

	public boolean getChoiceNew() {
		return _choiceNew.getSelection();
	}

	public boolean getChoiceNewFromExisting() {

		return _choiceNewFromExisting.getSelection();
	}

	/**
	 * Also overwrites the cached _selectionList as a side effect.
	 */
	public Object[] getLocation() {
		List selectionList = ((IStructuredSelection) _viewer.getSelection())
				.toList();
		_selectionList = selectionList.toArray();
		return _selectionList;
	}

	/**
	 * A new location can always go on to the next page; an existing one only when the provider's
	 * validator returns code 0 (IStatus.OK) for the current selection.
	 */
	public boolean canFlipToNextPage() {
		boolean returnValue = false;

		if (getChoiceNew()) {

			returnValue = true;

		} else if (getChoiceNewFromExisting()) {

			returnValue = isValidTreeSelection() == 0;
		}

		return returnValue;
	}

	/**
	 * The new choice is never complete here, so that path has to continue to a later page; the
	 * existing choice finishes only with a valid selection that is also configured.
	 */
	public boolean isComplete() {
		boolean returnValue = false;
		if (getChoiceNew()) {
			returnValue = false;
		} else if (getChoiceNewFromExisting()) {
			returnValue = isValidTreeSelection() == 0 && _configured;
		}

		return returnValue;
	}

	public Shell getShell() {
		if (_choiceNew != null && !_choiceNew.isDisposed())
			return _choiceNew.getShell();

		return null;
	}

	/**
	 * Reads the tree's selection fresh rather than from the cache and returns the validator's
	 * status code, which is 0 (IStatus.OK) for an acceptable selection.
	 */
	private int isValidTreeSelection() {
		List selectionList = ((IStructuredSelection) _viewer.getSelection())
				.toList();
		IStatus currentStatus = _selectionValidator.validate(selectionList
				.toArray());
		return currentStatus.getCode();
	}

	/**
	 * Warns only about a valid but unconfigured existing file: mode 0 gets the historical-systems
	 * warning and any other mode the general unconfigured one. Returns null otherwise, including
	 * when the selection itself fails validation.
	 */
	public String isValid() {
		int treeValidation = isValidTreeSelection();
		if (_mode == 0
				&& _choiceNewFromExisting.getSelection()
				&& treeValidation == 0 && !_configured) {
			return RPAUIMessages.wizardImportStatisticalHistoricalWarning2;
		}
		if (_choiceNewFromExisting.getSelection() && treeValidation == 0
				&& !_configured) {
			return RPAUIMessages.wizardImportStatisticalUnconfiguredWarning0;
		}

		return null;
	}

	public TreeViewer getViewer() {
		return _viewer;
	}
	
	public boolean getConfigSelected() {
		return _configured;
	}
}
