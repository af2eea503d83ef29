/*
 * Connection page of the import wizard: it copies the host, user, password, security and port
 * choices between the shared ImportPerformanceDataParameters and a TivoliLocationUI, filling the
 * UI in initializeFrom and reading it back in performApply. In the UI the port is a default-port
 * flag plus an explicit number, and which default the flag refers to depends on whether security
 * is on.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.TivoliLocationUI;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.runtime.IARMConstants;
import com.ibm.rpa.webservices.dataquery.impl.IDataQueryClient;

/**
 * This dynamic wizard page supports selection of a datasource from which
 * performance data is to be imported.
 */
public class ImportPerformanceDataWizardPage1 extends
        ImportPerformanceDataWizardPage {

	/**
	 * Built with the plain and the secure default port, so it can tell which default applies.
	 */
	private TivoliLocationUI _ui;

    /**
     * Constructor for ImportPerformanceDataWizardPage1.
     * @param client
     */
    public ImportPerformanceDataWizardPage1(IDataQueryClient client) {
        super(client, "page1");
        setTitle(RPAUIMessages.wizardImportPerformancePage1Title);
        setDescription(RPAUIMessages.wizardImportPerformancePage1Description);
        setImageDescriptor(RPAUIPluginImages
                .getImageDescriptor("IMG_WIZBAN_IMPORT_PERFORMANCE"));
        _ui = new TivoliLocationUI(IARMConstants.DEFAULT_PORT_ITCAM, IARMConstants.DEFAULT_PORT_ITCAM_SECURE);
    }

    public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
        // The cast requires the wizard to pass ImportPerformanceDataParameters.
        ImportPerformanceDataParameters params = (ImportPerformanceDataParameters) dynamicWizardParams;

        // update UI
        _ui.setHostNameList(params.getHostNameList());
        _ui.setHostName(params.getHostName());
        _ui.setUserNameList(params.getUserNameList());
        _ui.setUserName(params.getUserName());
        _ui.setPassword(params.getPassword());
        _ui.setSecurity(params.getSecurity());
        _ui.setSavePassword(params.getSavePassword());
        int port = params.getPortNumber();

        // The default-port flag is set only when the stored port matches the default for the
        // stored security mode; for example, a secure connection whose port is not the secure
        // default is shown as a custom number.
        if (params.getSecurity()) {
        	_ui.setDefaultPort(port == IARMConstants.DEFAULT_PORT_ITCAM_SECURE);
        	_ui.setPortNumber(port);
        } else {
        	_ui.setDefaultPort(port == IARMConstants.DEFAULT_PORT_ITCAM);
        	_ui.setPortNumber(port);
        }
    }

    public void performApply(IDynamicWizardParameters dynamicWizardParams) {
        ImportPerformanceDataParameters params = (ImportPerformanceDataParameters) dynamicWizardParams;

        // write UI data to parameters
        params.setHostName(_ui.getHostName());
        params.setUserName(_ui.getUserName());
        params.setPassword(_ui.getPassword());
        params.setSecurity(_ui.getSecurity());
        params.setSavePassword(_ui.getSavePassword());
        // With the default flag set, the typed port is ignored and the default for the chosen
        // security mode is written, so toggling security alone switches between the two defaults.
        if (_ui.getDefaultPort()) {
        	params.setPortNumber(_ui.getSecurity()?IARMConstants.DEFAULT_PORT_ITCAM_SECURE:IARMConstants.DEFAULT_PORT_ITCAM);
        } else {
        	params.setPortNumber(_ui.getPortNumber());
        }
    }

    protected String getContextHelpId() {
        return "com.ibm.rpa.ui.wizard_import_performance_page_1";
    }
    
    public AbstractUI getUI(){
    	return _ui;
    }

}
