/*
 * Shared abstract base for the statistical data import wizard's pages, built on DynamicWizardPage.
 */
package com.ibm.rpa.internal.ui.wizards;

public abstract class ImportStatisticalDataWizardPage extends
        DynamicWizardPage {
    
    public ImportStatisticalDataWizardPage(String pageName) {
        super(pageName);
    }
}
