/*
 * Carries the import's destination, a project name and a monitor name, between the shared
 * ImportStatisticalDataParameters and a DestinationUI. initializeFrom copies the names into the UI
 * only while a refresh is pending and then clears the flag; performApply always writes both names
 * back.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.DestinationUI;
import com.ibm.rpa.internal.ui.util.AbstractUI;

/**
 * This class contains the fourth page of the Import Statistical Data wizard.
 */
public class ImportStatisticalDataWizardPage4 extends ImportStatisticalDataWizardPage {
    /** Destination page.
     */
    private DestinationUI _ui;

    /**
     * Default constructor for ImportStatisticalDataWizardPage4.
     */
    public ImportStatisticalDataWizardPage4() {
        super("page4"); //$NON-NLS-1$
        setTitle(RPAUIMessages.getString("wizard.import.statistical.page4.title")); //$NON-NLS-1$
        setDescription(RPAUIMessages.getString("wizard.import.statistical.page4.description")); //$NON-NLS-1$
        setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_STATISTICAL")); //$NON-NLS-1$

        // The help id is read in the constructor and given to the UI; it is a constant, so it is
        // available before the page is fully built.
        _ui = new DestinationUI(getContextHelpId());
    }

    public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
        if (pendingRefresh()) {
            ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;

            _ui.setProjectName(params.getProjectName());
            _ui.setMonitorName(params.getMonitorName());

            // Clearing the flag keeps names the user typed from being reset when the page is shown
            // again.
            setPendingRefresh(false);
        }
    }

    public void performApply(IDynamicWizardParameters dynamicWizardParams) {
        ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;
        params.setProjectName(_ui.getProjectName());
        params.setMonitorName(_ui.getMonitorName());
    }

    protected String getContextHelpId() {
        return "com.ibm.rpa.doc.user.wizard_import_statistical_page_4"; //$NON-NLS-1$
    }

    public AbstractUI getUI() {
        return _ui;
    }
}
