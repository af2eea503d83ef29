package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.AbstractUI;
import com.ibm.rpa.internal.ui.elements.LocationUI;

/**
 * This class contains the first page of the Import Statistical Data wizard.
 */
public class ImportStatisticalDataWizardPage1 extends ImportStatisticalDataWizardPage {
    /** Host/User name selection page. */
    private LocationUI _ui;

    /**
     * Default constructor for ImportStatisticalDataWizardPage1.
     */
    public ImportStatisticalDataWizardPage1() {
        super("page1"); //$NON-NLS-1$
        setTitle(RPAUIMessages.getString("wizard.import.statistical.page1.title")); //$NON-NLS-1$
        setDescription(RPAUIMessages.getString("wizard.import.statistical.page1.description")); //$NON-NLS-1$
        setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_STATISTICAL")); //$NON-NLS-1$

        _ui = new LocationUI(1920, 3661);
    }

    public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
        // The wizard must pass ImportStatisticalDataParameters, or this cast throws
        // ClassCastException.
        ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;

        _ui.setHostNameList(params.getHostNameList());
        _ui.setHostName(params.getHostName());
        _ui.setUserNameList(params.getUserNameList());
        _ui.setUserName(params.getUserName());
        _ui.setPassword(params.getPassword());
        _ui.setSecurity(params.getSecurity());
        _ui.setSavePassword(params.getSavePassword());

        int port = params.getPortNumber();

        if (params.getSecurity()) {
            // The default-port option is checked only when the stored port equals 3661. Any other
            // value is shown as a custom port.
            _ui.setDefaultPort(port == 3661);
            _ui.setPortNumber(port);
        } else {
            _ui.setDefaultPort(port == 1920);
            _ui.setPortNumber(port);
        }
    }

    /**
     * The host and user name lists are only read into the UI, never written back. Only the current
     * selections are saved.
     */
    public void performApply(IDynamicWizardParameters dynamicWizardParams) {
        ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;

        params.setHostName(_ui.getHostName());
        params.setUserName(_ui.getUserName());
        params.setPassword(_ui.getPassword());
        params.setSecurity(_ui.getSecurity());
        params.setSavePassword(_ui.getSavePassword());
        if (_ui.getDefaultPort()) {
            // While the default port is selected, the typed port number is discarded and 3661 is
            // stored with security set, else 1920.
            params.setPortNumber(_ui.getSecurity() ? 3661 : 1920);
        } else {
            params.setPortNumber(_ui.getPortNumber());
        }
    }

    protected String getContextHelpId() {
        return "com.ibm.rpa.doc.user.wizard_import_statistical_page_1"; //$NON-NLS-1$
    }

    protected AbstractUI getUI() {
        return _ui;
    }
}
