package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.core.util.LocationUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.RMLocationUI;
import com.ibm.rpa.internal.ui.model.statistical.ConfiguredResourceUIElement;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import org.eclipse.core.resources.IFile;

/**
 * This class defines the first page of the RM location wizard.
 */
public class RMLocationWizardPage1 extends DynamicWizardPage {
	private RMLocationUI _ui;

	/**
	 * Creates the first page of the RM location wizard.
	 */
	public RMLocationWizardPage1(int mode) {
		super("page1"); //$NON-NLS-1$

		setTitle(RPAUIMessages.wizardRMLocationPage1Title);
		setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_STATISTICAL"));
		
		_ui = new RMLocationUI(mode);
	}

	/*
	 * @see DynamicWizardPage#initializeFrom(IDynamicWizardParameters)
	 */
	public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
	}
	
	/*
	 * @see DynamicWizardPage#performApply(IDynamicWizardParameters)
	 */
	public void performApply(IDynamicWizardParameters dynamicWizardParams) {
		RMLocationParameters params = (RMLocationParameters) dynamicWizardParams;
		params.setChoiceNew(_ui.getChoiceNew());
		// Reopening an existing location. Only a selection of exactly one IFile loads a resource
		// element. Otherwise the element, the location name and the empty mode keep their earlier
		// values.
		if (!_ui.getChoiceNew()) {
			Object _selectionList[] = _ui.getLocation();
	
			if ((_selectionList != null) && (_selectionList.length == 1) && (_selectionList[0] instanceof IFile)) {
				IFile file = (IFile) _selectionList[0];
				
				ConfiguredResourceUIElement _resourceElement = new ConfiguredResourceUIElement(LocationUtil.createResourceURI(file));
				// A location with no launch configurations per data source is edited in empty
				// mode.
				if (_resourceElement.getLaunchConfigurationsByDataSource().size() == 0) params.setEmptyMode(true);
				else params.setEmptyMode(false);
				params.setLocationName(_resourceElement.getLabel());
				params.setResourceElement(_resourceElement);
			}
			
			// Recorded even when the selection was not a single file.
			params.setConfigSelected(_ui.getConfigSelected());
		}
		else {
			// Empty mode
			params.setEmptyMode(true);
			
			// Empty resource element
			ConfiguredResourceUIElement _resourceElement = new ConfiguredResourceUIElement();
			// A new location always starts from an empty element with no configuration selected.
			params.setResourceElement(_resourceElement);
			
			params.setConfigSelected(false);
		}
	}
	
	/**
	 * Returns the context help ID
	 */
	protected String getContextHelpId() {
		return "com.ibm.rpa.ui.rm_browse_location"; //$NON-NLS-1$
	}
	
	/**
	 * @return Returns the UI.
	 */
	public AbstractUI getUI() {
		return _ui;
	}
	
	/**
	 * Can flip to the next page if the UI allows it.
	 */
	public boolean canFlipToNextPage() {
		return _ui.canFlipToNextPage();
	}	
	
	public boolean isPageComplete() {
		return _ui.isComplete();
	}
}
