/*
 * Shows and collects the destination project and monitor names. initializeFrom copies both names
 * from the parameters into the destination UI when a refresh is pending, and performApply copies
 * the values the user entered back into the parameters. Unlike the other pages, it makes no server
 * query.
 */
package com.ibm.rpa.internal.ui.wizards;

import DataQuery.IDataQueryClient;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.AbstractUI;
import com.ibm.rpa.internal.ui.elements.DestinationUI;

public class ImportPerformanceDataWizardPage6 extends ImportPerformanceDataWizardPage {

	private DestinationUI _ui;
	
	/**
	 * @param client
	 */
	public ImportPerformanceDataWizardPage6(IDataQueryClient client) {
		super(client, "page6");
		
		setTitle(RPAUIMessages.getString("wizard.import.performance.page6.title"));
		setDescription(RPAUIMessages.getString("wizard.import.performance.page6.description"));
		setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_PERFORMANCE"));		
		// No refresh callback is passed here, since this page loads nothing from the server.
		_ui = new DestinationUI();
	}
	
	/**
	 * @see com.ibm.rpa.internal.ui.wizards.IDynamicWizardPage#initializeFrom(com.ibm.rpa.internal.ui.wizards.IDynamicWizardParameters)
	 */
	public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
		// Names are copied only while a refresh is pending, and the flag is then cleared, so later
		// visits keep what the user typed.
		if (pendingRefresh()) {
			ImportPerformanceDataParameters params = (ImportPerformanceDataParameters)dynamicWizardParams;
			_ui.setProjectName(params.getProjectName());
			_ui.setMonitorName(params.getMonitorName());
			setPendingRefresh(false);
		}
	}

	/**
	 * @see com.ibm.rpa.internal.ui.wizards.IDynamicWizardPage#performApply(com.ibm.rpa.internal.ui.wizards.IDynamicWizardParameters)
	 */
	public void performApply(IDynamicWizardParameters dynamicWizardParams) {
		ImportPerformanceDataParameters params = (ImportPerformanceDataParameters)dynamicWizardParams;
		params.setProjectName(_ui.getProjectName());
		params.setMonitorName(_ui.getMonitorName());
	}

	/**
	 * @see com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataWizardPage#getContextHelpId()
	 */
	protected String getContextHelpId() {
		return "com.ibm.rpa.doc.user.wizard_import_performance_page_6";
	}

	/**
	 * @see com.ibm.rpa.internal.ui.wizards.ImportPerformanceDataWizardPage#getUI()
	 */
	protected AbstractUI getUI() {
		return _ui;
	}
	
}
