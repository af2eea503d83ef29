/*
 * Wizard page where the user picks the resources whose statistical data is imported, backed by an
 * ITMResourceMonitorUI. While a refresh is pending, initializeFrom turns the resource list held in
 * ImportStatisticalDataParameters into URIs for the UI. performApply writes the UI's selection
 * back as the parameters' resource list. The initialized flag is set by initializeFrom and cleared
 * by performApply, so isInitialized reports whether the page was loaded since its last apply. Both
 * moving on and validating need at least one selected resource.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.ITMResourceMonitorUI;
import com.ibm.rpa.internal.ui.model.statistical.ConfiguredResourceUIElement;
import com.ibm.rpa.internal.ui.util.AbstractUI;

import java.util.Arrays;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class ImportStatisticalDataWizardPage1 extends ImportStatisticalDataWizardPage {
    private ITMResourceMonitorUI _ui;
    
    private boolean initialized=false;
    
    public ImportStatisticalDataWizardPage1() {
        super("page1"); //$NON-NLS-1$
        setTitle(RPAUIMessages.wizardImportStatisticalPage1Title);
        setDescription(RPAUIMessages.wizardImportStatisticalPage1Description);
        setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_STATISTICAL")); //$NON-NLS-1$
        _ui = new ITMResourceMonitorUI();
    }
    
    @Override
    public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
        // Reloads from the parameters only while a refresh is pending; otherwise the UI keeps its
        // current items.
        if (pendingRefresh()) {
            ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;
            try {
                Object [] os = params.getResources().toArray();
                URI [] resourceURI = new URI[os.length];  
                // Each stored entry may be a URI, a ConfiguredResourceUIElement, whose resource
                // path is used, or anything else, which is cast to String and parsed as a URI.
                for (int i = 0; i < os.length; i++) {
                    if (os[i] instanceof URI) {
                        resourceURI[i] = (URI)os[i];
                    } else if (os[i] instanceof ConfiguredResourceUIElement) {
                        ConfiguredResourceUIElement element = (ConfiguredResourceUIElement) os[i];
                        resourceURI[i] = element.getResourcePath();
                    } else {
                        resourceURI[i] = URI.createURI((String) os[i]);
                    }      
                }
                _ui.setItems(resourceURI);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            setPendingRefresh(false);
        }
        initialized=true;
    }

    public void performApply(IDynamicWizardParameters dynamicWizardParams) {
        ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;
        // Arrays.asList gives a fixed-size list backed by the UI's array.
        params.setResources(Arrays.asList(_ui.getData()));
        
        initialized=false;
    }
    
    public boolean performValidation() {
        // Ask the user whether to continue when the resources do not validate
        if (! _ui.validateResources()) {
            // Continuing is allowed only if the user confirms the question dialog despite the
            // failed resource check.
            return  MessageDialog.openQuestion(
                    Display.getCurrent().getActiveShell(),
                    RPAUIMessages.wizardImportTitle,
                    RPAUIMessages.wizardImportStatisticalHistoricalWarning0);
        }
        return true;
    }
    public boolean canFlipToNextPage() {
        if (_ui.getData().length > 0) {
            return true;
        }
        return false;
    }
    
    protected String getContextHelpId() {
        return "com.ibm.rpa.ui.wizard_import_statistical_page_1"; //$NON-NLS-1$
    }

    public AbstractUI getUI() {
    	return _ui;
    }
    
    public boolean isInitialized() {
        return initialized;
    }
    
    /**
     * An empty selection fails without showing a dialog; otherwise validation may prompt the user.
     */
    public boolean validate(boolean updateMessage) {      
        if( _ui.getData().length > 0){
            return performValidation();
        }
        return false;
    }
}
