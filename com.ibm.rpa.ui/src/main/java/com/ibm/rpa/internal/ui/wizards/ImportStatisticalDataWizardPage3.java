/*
 * Last wizard page, where the user names the destination project and monitor for the imported data
 * through a DestinationUI. initializeFrom fills both names from the parameters while a refresh is
 * pending, and performApply writes them back.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.DestinationUI;
import com.ibm.rpa.internal.ui.util.AbstractUI;

public class ImportStatisticalDataWizardPage3 extends
        ImportStatisticalDataWizardPage {
    private DestinationUI _ui;

    public ImportStatisticalDataWizardPage3() {
        super("page3"); //$NON-NLS-1$
        setTitle(RPAUIMessages.wizardImportStatisticalPage4Title);
        setDescription(RPAUIMessages.wizardImportStatisticalPage4Description);
        setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_STATISTICAL")); //$NON-NLS-1$
        // The page's context help id is passed to the destination UI when that UI is built.
        _ui = new DestinationUI(getContextHelpId());
    }
    
    public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
        if (pendingRefresh()) {
            ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;
            _ui.setProjectName(params.getProjectName());
            _ui.setMonitorName(params.getMonitorName());
            setPendingRefresh(false);
        }
    }
    
    /**
     * Always false, so Next stays disabled on this page.
     */
    public boolean canFlipToNextPage() {
        return false;
    }
    
    public void performApply(IDynamicWizardParameters dynamicWizardParams) {
        ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;
        params.setProjectName(_ui.getProjectName());
        params.setMonitorName(_ui.getMonitorName());
    }

    protected String getContextHelpId() {
        return "com.ibm.rpa.ui.wizard_import_statistical_page_4"; //$NON-NLS-1$
    }
    
    @Override
    public AbstractUI getUI() {
    	return _ui;
    }
}
