package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.DataSourceConfigurationUI;
import com.ibm.rpa.internal.ui.model.extensions.DataSourcePresentationManager;
import com.ibm.rpa.internal.ui.model.statistical.AbstractResourceUIElement;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.tptp.platform.common.ui.wizard.LocationPage;
import org.eclipse.ui.PlatformUI;

/**
 * This class is used to create the data source configuration page which
 * sets the data source launch configuration.
 */
public class RMLocationWizardPage2 extends DynamicWizardPage {
	private DataSourceConfigurationUI _ui;
	private int _mode;

	/**
	 * Creates the page with the dialog to create the agent launch configuration.
	 * 
	 * @param filter  The filter for a structured viewer.
	 * @param mode  The wizard mode.
	 */
	public RMLocationWizardPage2(ViewerFilter filter, int mode) {
		super("page2");

		setTitle(RPAUIMessages.wizardRMLocationPage2Title);
		setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_STATISTICAL"));
		
		// The UI and its data source list are both limited to the "resourceMonitoring" type.
		_ui = new DataSourceConfigurationUI(new ArrayList<Object>(), "resourceMonitoring", filter, this);
		_ui.setDataSources(DataSourcePresentationManager.getInstance().getDataSourceByType("resourceMonitoring"));
		
		_mode = mode;
	}

	/**
	 * Initialize the page using the parameters input info the wizard.
	 * 
	 * @param dynamicWizardParams  The wizard's parameters to initialize the page widgets.
	 */
	public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
		RMLocationParameters params = (RMLocationParameters) dynamicWizardParams;
		
		AbstractResourceUIElement _resourceElement = params.getResourceElement();
		_ui.setConfiguration(_resourceElement); 

		_ui.initialize();

		_ui.getHostSelectionUI().getViewer().forceFocus();

		_ui.uiChanged();
		
		// The same element instance is written back to the parameters after the UI has been set up
		// with it.
		params.setResourceElement(_resourceElement);
	}

	/**
	 * Store the page values into the wizard parameters.
	 */
	public void performApply(IDynamicWizardParameters dynamicWizardParams) {
		RMLocationParameters params = (RMLocationParameters) dynamicWizardParams;
		
		// Trimmed so that surrounding spaces do not reach the proposed file name below.
		String hostName = _ui.getHostSelectionUI().getViewer().getText().trim();
		params.setHostName(hostName);
		
		// The location is saved into the UI's configuration before it is read back into the
		// parameters.
		_ui.saveLocation();
		params.setResourceElement((AbstractResourceUIElement) _ui.getConfiguration()); 
		
		// Mode 2 has no location page after this one
		if (_mode != 2) {
			// The casts rely on the next page being the LocationPage, which holds outside mode 2
			// because addPages adds locPage right after this page. A new location proposes the
			// host name as both file name and location name. An existing one keeps its earlier
			// name.
			if (params.getChoiceNew()) {
				((LocationPage)getNextPage()).setFileName(hostName);
				params.setLocationName(hostName);
			}
			else {
				((LocationPage)getNextPage()).setFileName(params.getLocationName());
			}
			
			PlatformUI.getWorkbench().getHelpSystem().setHelp(((LocationPage)getNextPage()).getControl(), "com.ibm.rpa.ui.rm_location_save_path");
		}
	}	
	
	/**
	 * Returns the context help ID
	 */
	protected String getContextHelpId() {
		return "com.ibm.rpa.ui.rm_add_or_edit_location"; //$NON-NLS-1$
	}
	
	/**
	 * @return Returns the UI.
	 */
	public AbstractUI getUI() {
		return _ui;
	}
	
	/**
	 * Can flip to the next page if the page is complete.
	 */
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}

	public boolean isPageComplete() {
		return _ui.isComplete();
	}

}
