/*
 * Wizard page for choosing the time range of the import through a TimeRangeUI. The range is either
 * an explicit start and end interval or a count of recent time units, chosen by the
 * use-time-interval flag. initializeFrom copies the saved range into the UI while a refresh is
 * pending. performApply copies all five values back, and validate checks whichever mode is active.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.TimeRangeUI;
import com.ibm.rpa.internal.ui.util.AbstractUI;

public class ImportStatisticalDataWizardPage2 extends
        ImportStatisticalDataWizardPage {
    private TimeRangeUI _ui;
    
    public ImportStatisticalDataWizardPage2() {
        super("page2"); //$NON-NLS-1$
        setTitle(RPAUIMessages.wizardImportStatisticalPage2Title);
        setDescription(RPAUIMessages.wizardImportStatisticalPage2Description);
        setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_STATISTICAL")); //$NON-NLS-1$
        _ui = new TimeRangeUI();

    }
    
    public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
        if (pendingRefresh()) {
            ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;
            _ui.setUseTimeInterval(params.getUseTimeInterval());
            _ui.setLastTimeUnit(params.getLastTimeUnit());
            _ui.setLastTimeValue(params.getLastTimeValue());
            
            // With no saved explicit interval, the interval fields are prefilled with the last
            // twelve hours: 12 * 60 * 60 * 1000 = 43,200,000 ms before now, which fits in int
            // arithmetic.
            if (params.getUseTimeInterval()) {
                _ui.setTimeIntervalEnd(params.getTimeIntervalEnd());
                _ui.setTimeIntervalStart(params.getTimeIntervalStart());
            } else {
                _ui.setTimeIntervalEnd(System.currentTimeMillis());
                _ui.setTimeIntervalStart(System.currentTimeMillis() - (12 * 60 * 60 * 1000));
            }
            setPendingRefresh(false);
        }
    }

    @Override
    public void performApply(IDynamicWizardParameters dynamicWizardParams) {
        ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;
        // Both interval bounds are written even in relative mode, so the parameters keep the last
        // interval the UI showed; calculateStartTime and calculateEndTime ignore them unless the
        // flag is set.
        params.setUseTimeInterval(_ui.getUseTimeInterval());
        params.setLastTimeUnit(_ui.getLastTimeUnit());
        params.setLastTimeValue(_ui.getLastTimeValue());
        params.setTimeIntervalEnd(_ui.getTimeIntervalEnd());
        params.setTimeIntervalStart(_ui.getTimeIntervalStart());
    }
    
    protected String getContextHelpId() {
        return "com.ibm.rpa.ui.wizard_import_statistical_page_2"; //$NON-NLS-1$
    }
    
    @Override
    public AbstractUI getUI() {
    	return _ui;
    }
    
    public boolean validate(boolean updateMessage) {
        if (_ui instanceof TimeRangeUI) {
            TimeRangeUI timeRangeUI = _ui;
            if (timeRangeUI.getUseTimeInterval()) {
                // An interval must end strictly after it starts, so equal start and end times are
                // rejected.
                if (timeRangeUI.getTimeIntervalEnd() <= timeRangeUI.getTimeIntervalStart()) {
                    setErrorMessage(RPAUIMessages.timeAdvancedErrorOrder);
                    return false;
                }
            } else {
                // In relative mode the count must be positive; for example, 0 hours is rejected.
                if (timeRangeUI.getLastTimeValue() <= 0) {
                    setErrorMessage(RPAUIMessages.timeSimpleErrorMsg);
                    return false;
                } else if (timeRangeUI.getLastTimeValue() > Integer.MAX_VALUE) {
                    setErrorMessage(RPAUIMessages.timeSimpleErrorMsg);
                    return false;
                }
            }
        }
        // Clears any earlier error message once the active mode passes its checks.
        setErrorMessage(null);
        return true;
    }
}
