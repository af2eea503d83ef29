/*
 * Shows the management server's descriptors and agents in a checkable tree and turns the user's
 * choice into agent parameters for the import. initializeFrom compares the connection settings in
 * the parameters with those of the server model the tree already holds, and reloads the
 * descriptors in a forked, non-cancelable operation only when they differ or nothing is loaded
 * yet. New credentials entered inside the tree UI are written straight into the wizard's own
 * parameter object through a listener. performApply collects the checked online agents into an
 * AgentParameter array and stores the tree model and its descriptors in the parameters.
 */
package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;
import com.ibm.rpa.internal.ui.elements.AbstractUI;
import com.ibm.rpa.internal.ui.elements.DescriptorTreeSelectionUI;
import com.ibm.rpa.internal.ui.model.ManagementServerUIElement;
import com.ibm.rpa.internal.ui.model.OnlineAgentUIElement;
import com.ibm.rpa.internal.ui.util.AgentParameter;
import com.ibm.rpa.internal.ui.util.IAuthenticationInfoChangeListener;
import com.ibm.rpa.itm.api.IITMHistoricalQueryClient;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

/**
 * This class contains the third page of the Import Statistical Data wizard.
 */
public class ImportStatisticalDataWizardPage3 extends ImportStatisticalDataWizardPage {
    /** Descriptor table page.
     */
    private DescriptorTreeSelectionUI _ui;

    /**
     * Default constructor for ImportStatisticalDataWizardPage3.
     */
    public ImportStatisticalDataWizardPage3() {
        super("page3"); //$NON-NLS-1$
        setTitle(RPAUIMessages.getString("wizard.import.statistical.page3.title")); //$NON-NLS-1$
        setDescription(RPAUIMessages.getString("wizard.import.statistical.page3.description")); //$NON-NLS-1$
        setImageDescriptor(RPAUIPluginImages.getImageDescriptor("IMG_WIZBAN_IMPORT_STATISTICAL")); //$NON-NLS-1$

        // The listener writes into the wizard's _params field, so credentials changed in the tree
        // reach the next needsRefresh comparison through that shared object.
        _ui = new DescriptorTreeSelectionUI(true, new IAuthenticationInfoChangeListener() {

            public void authenticationInfoChanged(String userName, String password, boolean savePassword) {
                ImportStatisticalDataWizard wiz = ((ImportStatisticalDataWizard) getWizard());
                ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) wiz._params;

                params.setUserName(userName);
                params.setPassword(password);
                params.setSavePassword(savePassword);
            }
        });
    }

    public void initializeFrom(final IDynamicWizardParameters dynamicWizardParams) {
        // The container is handed to the UI on every call, before any check, so the UI can run its
        // own operations with progress in the wizard dialog.
        _ui.setRunnableContext(getContainer());

        final ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;
        // Only refresh and repopulate the server list if the server or user information
        // has changed.
        if (needsRefresh(params)) {
            _ui.setParameters(params.getHostName(), params.getUserName(), params.getPassword(),
                    params.getPortNumber(), params.getSecurity());

            // Load the descriptors in a forked operation while updating a progress monitor.
            try {
                // In JFace, run(true, false, ...) forks the work off the UI thread and gives the
                // user no cancel button.
                getContainer().run(true, false, new IRunnableWithProgress() {

                    public void run(IProgressMonitor monitor) throws InvocationTargetException,
                            InterruptedException {
                        monitor.beginTask(RPAUIMessages.getString("wizard.import.statistical.page3.progress"), 1); //$NON-NLS-1$
                        _ui.setDescriptors(params.getDescriptors());
                        monitor.worked(1);
                        monitor.done();
                    }
                });
                // Once loading finishes, the container's buttons, message and titles are updated
                // so they reflect the page's new state.
                getContainer().updateButtons();
                getContainer().updateMessage();
                getContainer().updateTitleBar();
                getContainer().updateWindowTitle();
            } catch (final Exception e) {
                Display.getDefault().syncExec(new Runnable() {

                    public void run() {
                        ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages
                            .getString("common.errorDialog.title"), RPAUIMessages.getString("job.refresh.error.1"), //$NON-NLS-1$
                            e);
                    }
                });
                RPAUIPlugin.log(RPAUIMessages.getString("job.refresh.error.1"), e, (short) 50); //$NON-NLS-1$
            }
        }
    }

    public void performApply(IDynamicWizardParameters dynamicWizardParams) {
        // Parameters of any other type are left untouched and nothing is stored.
        if (dynamicWizardParams instanceof ImportStatisticalDataParameters) {
            // Look through the list of checked descriptors looking for the online
            // agents.
            OnlineAgentUIElement agent = null;
            // Agents are gathered in a HashSet, so duplicates are dropped as far as AgentParameter
            // equality allows, and the array order follows the set's iteration order rather than
            // the tree order.
            Set set = new HashSet();

            for (Object element : _ui.getViewer().getCheckedElements()) {
                if (element instanceof OnlineAgentUIElement) {
                    agent = (OnlineAgentUIElement) element;
                    set.add(new AgentParameter((IITMHistoricalQueryClient) agent.getQueryClient(),
                            agent.getAgentInfo(), agent.getTRCAgentProxy()));
                }
            }

            // An array of the exact set size is filled in place; with no agent checked it is
            // zero-length.
            AgentParameter[] array = new AgentParameter[set.size()];

            set.toArray(array);

            ImportStatisticalDataParameters params = (ImportStatisticalDataParameters) dynamicWizardParams;

            params.setAgentParameters(array);
            params.setUIModel(_ui.getManagementServerUIElement());
            params.setDescriptors(_ui.getManagementServerUIElement().getDescriptors(_ui.getViewer()));
        }
    }

    protected String getContextHelpId() {
        return "com.ibm.rpa.doc.user.wizard_import_statistical_page_3"; //$NON-NLS-1$
    }

    protected AbstractUI getUI() {
        return _ui;
    }

    /**
     * This method determines if the current servers should be refreshed.
     *
     * @param params The ImportStatisticalDataParameters.
     * @return boolean flag indicating whether or not the servers should be refreshed.
     */
    private boolean needsRefresh(ImportStatisticalDataParameters params) {
        // Determine if the server information has changed.
        ManagementServerUIElement ms = _ui.getManagementServerUIElement();

        // A missing server model forces a load. Otherwise host, user, password, port and security
        // must all match the model: with the same host, user, password and port but security
        // switched on, this returns true. Host, user and password in the parameters must be
        // non-null because equals is called on them.
        if (ms == null || params.getHostName().equals(ms.getHostName()) == false ||
                params.getUserName().equals(ms.getUserName()) == false ||
                params.getPassword().equals(ms.getPassword()) == false ||
                params.getPortNumber() != ms.getPortNumber() ||
                params.getSecurity() != ms.getSecurity()) {

            return true;
        }

        // All five settings match, so the tree and its checked state are kept as they are.
        return false;
    }
}
