package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.DestinationUI;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.webservices.dataquery.impl.IDataQueryClient;

/**
 * @see ImportPerformanceDataWizard
 */
public class ImportPerformanceDataWizardPage5 extends
		ImportPerformanceDataWizardPage {
	private DestinationUI _ui;

	/**
	 * Constructor for ImportPerformanceDataWizardPage5.
	 */
	public ImportPerformanceDataWizardPage5(IDataQueryClient client) {
		super(client, "page5");
		setTitle(RPAUIMessages.wizardImportPerformancePage5Title);
		setDescription(RPAUIMessages.wizardImportPerformancePage5Description);
		setImageDescriptor(RPAUIPluginImages
				.getImageDescriptor("IMG_WIZBAN_IMPORT_PERFORMANCE"));

		// The help id is fixed, so it can be passed while the page is being built.
		_ui = new DestinationUI(getContextHelpId());
	}

	/**
	 * fills the project name and monitor name fields from the wizard
	 * parameters object
	 */
	public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
		// Fields are filled only when a refresh is pending, so the user's edits survive moving
		// back and forth between pages.
		if (pendingRefresh()) {
			ImportPerformanceDataParameters params = (ImportPerformanceDataParameters) dynamicWizardParams;
			_ui.setProjectName(params.getProjectName());
			_ui.setMonitorName(params.getMonitorName());

			setPendingRefresh(false);
		}
	}

	/**
	 * This is the last page, so there is no next page to flip to
	 */
	public boolean canFlipToNextPage() {
		// This is the final page, so Next is never enabled here.
		return false;
	}

	/**
	 * save User's Inputs into Import Parameters
	 */
	public void performApply(IDynamicWizardParameters dynamicWizardParams) {
		ImportPerformanceDataParameters params = (ImportPerformanceDataParameters) dynamicWizardParams;

		params.setProjectName(_ui.getProjectName());
		params.setMonitorName(_ui.getMonitorName());
	}

	protected String getContextHelpId() {
		return "com.ibm.rpa.ui.wizard_import_performance_page_6";
	}

	public AbstractUI getUI() {
		return _ui;
	}
}
