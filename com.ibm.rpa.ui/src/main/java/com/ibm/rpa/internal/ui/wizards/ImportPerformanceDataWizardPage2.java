/*
 * Constraints page of the import wizard: on its first showing after a refresh is requested, it
 * asks the data source for its product name through invokeDataQueryClient and switches the
 * ConstraintsUI into a matching mode. It then loads the time range and the instance data from the
 * parameters. performApply writes those values and the chosen product mode back. The mode switches
 * go through Display.syncExec because tailorPageWithProduct runs on the wizard container's worker
 * thread.
 */
package com.ibm.rpa.internal.ui.wizards;

import DataQuery.IProductInfo;

import com.ibm.rpa.internal.core.exceptions.NoDataException;
import com.ibm.rpa.internal.core.exceptions.TimeoutException;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.ConstraintsUI;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.webservices.dataquery.impl.IDataQueryClient;

import java.net.ConnectException;
import java.rmi.RemoteException;

import javax.naming.AuthenticationException;

import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.swt.widgets.Display;

public class ImportPerformanceDataWizardPage2 extends
        ImportPerformanceDataWizardPage {

	private ConstraintsUI _ui;
  
    /**
     * Constructor for ImportPerformanceDataWizardPage2.
     * @param client 
     */
    public ImportPerformanceDataWizardPage2(IDataQueryClient client) {
        super(client, "page2");
        setTitle(RPAUIMessages.wizardImportPerformancePage2Title);
        setDescription(RPAUIMessages.wizardImportPerformancePage2Description);
        setImageDescriptor(RPAUIPluginImages
                .getImageDescriptor("IMG_WIZBAN_IMPORT_PERFORMANCE"));
        _ui = new ConstraintsUI();
    }

    public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
        // Work is done only while pendingRefresh() is true, and the flag is cleared at the end, so
        // revisiting the page keeps the user's edits.
        if (pendingRefresh()) {
            final ImportPerformanceDataParameters params = (ImportPerformanceDataParameters) dynamicWizardParams;
            // TCAM/WAS mode is applied before the query, so the page has a mode even when the
            // query fails and tailorPageWithProduct never chooses one.
            useTCAMWASMode();
            // No suffix is passed, so the progress label key is
            // wizardImportPerformancePage2Progress.
            super.invokeDataQueryClient(params,
                    new IDataQueryInvocation() {
                        public void invoke(
                                ImportPerformanceDataParameters params,
                                SubProgressMonitor monitor)
                                throws Exception {
                            tailorPageWithProduct(params, monitor);
                        }
                    });
            _ui.setUseTimeInterval(params.getUseTimeInterval());
            _ui.setLastTimeUnit(params.getLastTimeUnit());
            _ui.setLastTimeValue(params.getLastTimeValue());
            // Without a stored interval the range defaults to the last 12 hours: 12 * 60 * 60 *
            // 1000 = 43,200,000 ms before the current time.
            if (params.getUseTimeInterval()) {
            	_ui.setTimeIntervalEnd(params.getTimeIntervalEnd());
            	_ui.setTimeIntervalStart(params.getTimeIntervalStart());
            }
            else {
            	_ui.setTimeIntervalEnd(System.currentTimeMillis());
            	_ui.setTimeIntervalStart(System.currentTimeMillis() - (12L * 60L * 60L * 1000L));
            }
            _ui.setInstanceData(params.getInstanceData());
            setPendingRefresh(false);
        }
    }

    public void performApply(IDynamicWizardParameters dynamicWizardParams) {
        ImportPerformanceDataParameters params = (ImportPerformanceDataParameters) dynamicWizardParams;

        // Publish results to the parameters block
        params.setUseTimeInterval(_ui.getUseTimeInterval());
        params.setLastTimeUnit(_ui.getLastTimeUnit());
        params.setLastTimeValue(_ui.getLastTimeValue());
        params.setTimeIntervalEnd(_ui.getTimeIntervalEnd());
        params.setTimeIntervalStart(_ui.getTimeIntervalStart());
        params.setInstanceData(_ui.getInstanceData());
        params.setProductMode(_ui.getProductMode());
    }

    /**
     * Each mode change runs on the display thread and blocks the caller until the UI has switched.
     */
    private void useTCAMWASMode() {
        Display.getDefault().syncExec(new Runnable() {
            public void run(){
            	_ui.useTCAMWASMode();
            }
        });
    }

    private void useTMTPMode() {
        Display.getDefault().syncExec(new Runnable() {
            public void run(){
            	_ui.useTMTPMode();
            }
        });
    }
    
    private void useUnknownMode() {
        Display.getDefault().syncExec(new Runnable() {
            public void run(){
            	_ui.useUnknownMode();
            }
        });
    }

    private void tailorPageWithProduct(ImportPerformanceDataParameters params,
            SubProgressMonitor monitor) throws ConnectException,
            AuthenticationException, RemoteException, NoDataException,
            TimeoutException {
        // The total of 100 units is split into 10 after connecting, 80 after the version query and
        // 10 after the mode is set.
        monitor.beginTask("", 100);
        // invokeDataQueryClient passes null params in its follow-up call after a failure, so that
        // call does nothing here.
        if (params == null || monitor.isCanceled()) {
            return;
        }
        try {
            // Ensure that data query client is connected to data source
            // specified in the parameters
            ensureConnected(params);
            monitor.worked(10);
            // Query product version and decide which is the right page;
            IProductInfo productInfo = _client.getVersionInfo("US", "en");
            monitor.worked(80);
            // A product name that contains response time tracking, in any letter case, selects
            // TMTP mode; every other name selects TCAM/WAS mode.
            if (productInfo.getProductName().toLowerCase()
                    .indexOf("response time tracking") != -1) {
                useTMTPMode();
            }
            else {
                useTCAMWASMode();
            }
            monitor.worked(10);
        } catch (UnsupportedOperationException ex) {
        	useUnknownMode();
        } finally {
            monitor.done();
        }
    }

    protected String getContextHelpId() {
        return "com.ibm.rpa.ui.wizard_import_performance_page_2";
    }
    
    public AbstractUI getUI(){
    	return _ui;
    }
}
