/*
 * Lets the user pick a destination project and monitor name for imported performance data, using a
 * DestinationUI built in the constructor. initializeFrom copies both names from the shared wizard
 * parameters into the UI, and performApply writes the UI's values back into the same parameters.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.webservices.dataquery.impl.IDataQueryClient;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.DestinationUI;
import com.ibm.rpa.internal.ui.util.AbstractUI;

public class ImportPerformanceDataWizardPage6 extends ImportPerformanceDataWizardPage {


	private DestinationUI _ui;

	public ImportPerformanceDataWizardPage6(IDataQueryClient dataQueryClient) {
		super(dataQueryClient, "page6"); //$NON-NLS-1$
    setTitle(RPAUIMessages.wizardImportPerformancePage6Title);
    setDescription(RPAUIMessages.wizardImportPerformancePage6Description);
    setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_PERFORMANCE")); //$NON-NLS-1$
    _ui= new DestinationUI(getContextHelpId());
	}

	public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
		// The values are copied only while a refresh is pending, and clearing the flag means later
		// calls keep the user's edits.
		if (pendingRefresh()) {
			ImportPerformanceDataParameters params= (ImportPerformanceDataParameters)dynamicWizardParams;
			_ui.setProjectName(params.getProjectName());
			_ui.setMonitorName(params.getMonitorName());
			setPendingRefresh(false);
		}
	}

	public boolean canFlipToNextPage() {
		// Next is always disabled on this page.
		return false;
	}
	
	public void performApply(IDynamicWizardParameters dynamicWizardParams) {
		// The parameters must be ImportPerformanceDataParameters, or this cast throws
		// ClassCastException.
		ImportPerformanceDataParameters params= (ImportPerformanceDataParameters)dynamicWizardParams;
		params.setProjectName(_ui.getProjectName());
		params.setMonitorName(_ui.getMonitorName());
	}
	
	protected String getContextHelpId() {
		return "com.ibm.rpa.ui.wizard_import_performance_page_6"; //$NON-NLS-1$
	}
	
	public AbstractUI getUI() {
		return _ui;
	}
	
}
