/*
 * Moves the time-range choices between the shared ImportStatisticalDataParameters and a
 * TimeRangeUI: initializeFrom fills the controls from the parameters, and performApply copies the
 * control values back. Loading happens only while the base page's pending-refresh flag is set, so
 * the user's edits are not overwritten every time the page is shown.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.AbstractUI;
import com.ibm.rpa.internal.ui.elements.TimeRangeUI;

/**
 * This class contains the second page of the Import Statistical Data wizard.
 */
public class ImportStatisticalDataWizardPage2 extends ImportStatisticalDataWizardPage {
    /** Time range page.
     */
    private TimeRangeUI _ui;

    /**
     * Default constructor for ImportStatisticalDataWizardPage2.
     */
    public ImportStatisticalDataWizardPage2() {
        super("page2"); //$NON-NLS-1$
        setTitle(RPAUIMessages.getString("wizard.import.statistical.page2.title")); //$NON-NLS-1$
        setDescription(RPAUIMessages.getString("wizard.import.statistical.page2.description")); //$NON-NLS-1$
        setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_STATISTICAL")); //$NON-NLS-1$

        _ui = new TimeRangeUI();
    }

    public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
        // Loads only when a refresh is pending; the flag is cleared at the end, so the next call
        // reloads only if the flag has been set again.
        if (pendingRefresh()) {
            ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;

            _ui.setUseTimeInterval(params.getUseTimeInterval());
            _ui.setLastTimeUnit(params.getLastTimeUnit());
            _ui.setLastTimeValue(params.getLastTimeValue());
            // Set the interval controls.
            if (params.getUseTimeInterval()) {
                _ui.setTimeIntervalEnd(params.getTimeIntervalEnd());
                _ui.setTimeIntervalStart(params.getTimeIntervalStart());
            }
            // Fill in with defaults (the last 12 hours) if unknown.
            else {
                // Both ends come from the clock at load time, for example a clock of 1,000,000,000
                // ms gives an end of 1,000,000,000 and a start of 956,800,000.
                _ui.setTimeIntervalEnd(System.currentTimeMillis());
                _ui.setTimeIntervalStart(System.currentTimeMillis() -
                        43200000L);
            }

            setPendingRefresh(false);
        }
    }

    public void performApply(IDynamicWizardParameters dynamicWizardParams) {
        ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;

        // Every field is written back even when the interval is not in use, so the parameters
        // always mirror whatever the controls show.
        params.setUseTimeInterval(_ui.getUseTimeInterval());
        params.setLastTimeUnit(_ui.getLastTimeUnit());
        params.setLastTimeValue(_ui.getLastTimeValue());
        params.setTimeIntervalEnd(_ui.getTimeIntervalEnd());
        params.setTimeIntervalStart(_ui.getTimeIntervalStart());
    }

    protected String getContextHelpId() {
        return "com.ibm.rpa.doc.user.wizard_import_statistical_page_2"; //$NON-NLS-1$
    }

    protected AbstractUI getUI() {
        return _ui;
    }
}
