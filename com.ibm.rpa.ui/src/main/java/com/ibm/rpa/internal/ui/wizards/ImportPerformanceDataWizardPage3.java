package com.ibm.rpa.internal.ui.wizards;

import com.ibm.rpa.internal.core.exceptions.NoDataException;
import com.ibm.rpa.internal.core.exceptions.TimeoutException;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.PolicyTrapSelectionUI;
import com.ibm.rpa.internal.ui.jobs.ImportHostsDataJob;
import com.ibm.rpa.internal.ui.model.trace.TmtpPolicyWithStatus;
import com.ibm.rpa.internal.ui.util.AbstractUI;
import com.ibm.rpa.webservices.dataquery.impl.IDataQueryClient;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicy;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.net.ConnectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.naming.AuthenticationException;

import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;

/**
 * @see ImportPerformanceDataWizard
 */
public class ImportPerformanceDataWizardPage3 extends
        ImportPerformanceDataWizardPage {

    /**
     * One shared zero-length array is passed to the UI whenever no policy list can be shown.
     * Having no elements, it can never be written to.
     */
    private static final TmtpPolicyWithStatus[] EMPTY = new TmtpPolicyWithStatus[0];

    private ImportPerformanceDataParameters _params; // the parameters object
                                                     // that we are attached to

    private PolicyTrapSelectionUI _ui;
    /**
     * This holds the flattened hosts of every selected policy. It is rebuilt on each apply and
     * handed to the parameters object.
     */
    private TmtpPolicyStatusOnHost[] _all;
    /**
     * The status jobs fill this through setHostsForPolicy. populateList recreates it empty, so
     * host lists from an earlier load are dropped.
     */
    private Map _allHosts; // <K: Integer, V: Vector>
    private Map _getStatusJob; // <K: Integer (Policy IDs), V: Thread
                               // (ImportHostsDataJob)>
    private TmtpPolicyWithStatus[] _policies;

    /**
     * 
     * Filters a list of policies, removing "DISCOVERY" policies. The input
     * list contents will NOT be modified, but instead a new list will be
     * created and populated.
     */
    private static List filterDiscoveryPolicies(List policies) {
        List list = new ArrayList(policies.size());

        // ensure all discovery policies are filtered out
        for (Iterator i = policies.iterator(); i.hasNext();) {
            TmtpPolicy policy = (TmtpPolicy) i.next();
            // The constant is on the left so a policy with a null type is kept instead of
            // throwing.
            if (!"DISCOVERY".equals(policy.getType())) {
                // policy is not a discovery policy, include it in the list
                list.add(policy);
            }
        }

        return list;
    }

    /**
     * Constructor for ImportPerformanceDataWizardPage3.
     */
    public ImportPerformanceDataWizardPage3(IDataQueryClient client) {
        super(client, "page3");
        setTitle(RPAUIMessages.wizardImportPerformancePage3Title);
        setDescription(RPAUIMessages.wizardImportPerformancePage3Description);
        setImageDescriptor(RPAUIPluginImages
                .getImageDescriptor("IMG_WIZBAN_IMPORT_PERFORMANCE"));

        // The UI calls this to reload. It always passes an empty suffix, whatever product mode
        // initializeFrom chose, and reads _params at call time, which is null before the first
        // initializeFrom.
        _ui = new PolicyTrapSelectionUI(new Runnable() {
            public void run() {
                refreshContent(_params, "");
            }
        });
    }

    /**
     * resetTitleDescription Methods sets the title and description fields for
     * this page.
     * 
     * @param title
     * @param descrip
     */
    void resetTitleDescription(String title, final String descrip) {
        final String fTitle = title;
        // syncExec blocks the caller until the UI thread has applied the strings, so this can be
        // called from a background thread. Both arguments are keys looked up in RPAUIMessages, not
        // display text.
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                setTitle(OsgiStringUtil.getDynamicString(RPAUIMessages.class,
                        fTitle));
                setDescription(OsgiStringUtil.getDynamicString(
                        RPAUIMessages.class, descrip));
            }
        });
    }

    /**
     * 
     * @param dynamicWizardParams
     */
    public void initializeFrom(IDynamicWizardParameters dynamicWizardParams) {
        // only fetch the policies if they have not yet been fetched (null).
        // otherwise use those already loaded.
        _ui.setConnectFailure(false);
        ImportPerformanceDataParameters params = (ImportPerformanceDataParameters) dynamicWizardParams;
        // Reloads only on the first visit or when a refresh is pending. Otherwise the loaded
        // policies and their check states are kept.
        if (_ui.getPolicies() == null || pendingRefresh()) {
            _ui.setParams(params);
            // Mode 2 uses the Tcamwas strings and suffix, mode 1 the Tmtp ones, and any other
            // value the generic ones.
            if (params.getProductMode() == 2) {
                _ui.setTCAMWASStrings();
                resetTitleDescription(
                        "wizardImportPerformancePage3TitleTcamwas",
                        "wizardImportPerformancePage3DescriptionTcamwas");
                refreshContent(params, "Tcamwas");
            } else if (params.getProductMode() == 1) {
                _ui.setTMTPStrings();
                resetTitleDescription("wizardImportPerformancePage3TitleTmtp",
                        "wizardImportPerformancePage3DescriptionTmtp");
                refreshContent(params, "Tmtp");
            } else {
                _ui.setUnknownStrings();
                resetTitleDescription("wizardImportPerformancePage3Title",
                        "wizardImportPerformancePage3Description");
                refreshContent(params, "");
            }
            // if previously selected policies exist, then set the checked
            // policies.
            if (params.getPolicies() != null) {
                // Policies chosen on an earlier visit win. Without them, the policy ids already
                // stored in the parameters are used.
                _ui.setSelectedPolicies(params.getPolicies());
            } else {
                // tcamwas
                _ui.setSelectedPolicies(params.getMgmtPolicyIds());
            }

            // This is set only after the refresh has been started, so getNextPage and the UI
            // callback see null until the first initializeFrom completes.
            _params = params;
            setPendingRefresh(false);
        }
    }

    /**
     * Stores the selected policies and their hosts in the parameter object and
     * interrupts any status jobs that are still running
     * 
     * @param dynamicWizardParams
     * 
     */
    public void performApply(IDynamicWizardParameters dynamicWizardParams) {
        ImportPerformanceDataParameters params = (ImportPerformanceDataParameters) dynamicWizardParams;

        params.setPolicies(_ui.getSelectedPolicies());
        // always want to retrieve the policies selected and their hosts,
        // so this routine does that for us
        getHostsForPolicies(_ui.getSelectedPolicies(), params);
        // check if thread is still alive for a particular policy, if so, interrupt it.
        // this covers the case of the user going back and forth multiple times on this page
        TmtpPolicyWithStatus[] allPolicies = _ui.getPolicies();
        // Every policy whose status job is still running is marked interrupted (status 1) and then
        // stopped. canFlipToNextPage sees that status and restarts the job when the user comes
        // back. Policies with no entry in _getStatusJob, as after a cancelled load, are skipped.
        for (int i = 0; i < allPolicies.length; i++) {
        	if (allPolicies[i] == null) {
        		continue;
        	}
        	Integer jobId = allPolicies[i].getMgmtPolicyID();
        	ImportHostsDataJob job = (ImportHostsDataJob) _getStatusJob.get(jobId);
        	if (job != null && job.isAlive()) {
        		int status = 1;
        		allPolicies[i] = new TmtpPolicyWithStatus(allPolicies[i], status);
        		// setPolicy writes by array position, so i must match the policy's index from the
        		// last load.
        		setPolicy(i, allPolicies[i]);
            ((ImportHostsDataJob) _getStatusJob.get(jobId)).interrupt();
        	}
        }
    }

    /**
     * Routine to get all of the hosts of all of the selected policies, by going
     * through the hosts per policy vectors again and collapsing them.
     * 
     * @param policies
     *            - the selected policies
     */
    private void getHostsForPolicies(TmtpPolicyWithStatus[] policies,
            ImportPerformanceDataParameters params) {
        // temp storage for all the selected policies
        List temp = new Vector();

        // Hosts are appended in selection order, so a host shared by two selected policies appears
        // twice. Each selected id needs an entry in _allHosts.
        for (int i = 0; i < policies.length; i++) {
            Integer id = policies[i].getMgmtPolicyID();

            Vector hostForPolicy = (Vector) _allHosts.get(id);
            for (int j = 0; j < hostForPolicy.size(); j++) {
                temp.add(hostForPolicy.elementAt(j));
            }
        }

        // clean up the return array
        _all = new TmtpPolicyStatusOnHost[temp.size()];
        // _all already has exactly the right size, so toArray fills it in place.
        temp.toArray(_all);

        params.setHosts(_all);

    }

    /**
     * <p>
     * setHostsForPolicy
     * </p>
     * <p>
     * Sets hosts for our local record of Policy IDs
     * </p>
     * 
     * @param id
     * @param hosts
     */
    public void setHostsForPolicy(Integer id, Vector hosts) {
        // A later call for the same policy id replaces the earlier host list.
        _allHosts.put(id, hosts);
    }

    private void stopStatusJobs() {
        // The jobs of an earlier load are interrupted, so their results are not written into the
        // maps and array of the new load.
        if (_getStatusJob != null) {
            synchronized (_getStatusJob) {
                for (Iterator i = _getStatusJob.values().iterator(); i.hasNext();) {
                    ((Thread) i.next()).interrupt();
                }
            }
        }
    }

    /**
     * Flips to the next page, depending on whether we need to choose instances
     * or jump right to the transactions page. Before the parameters are
     * attached, the default next page is used.
     * 
     * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
     */
    public IWizardPage getNextPage() {
        // Goes to page4 when instance data is requested and skips straight to page5 otherwise.
        if (_params != null) {
            if (_params.getInstanceData()) {
                return getWizard().getPage("page4");
            } else {
                return getWizard().getPage("page5");
            }
        }

        return super.getNextPage();
    }

    protected String getContextHelpId() {
		return "com.ibm.rpa.ui.wizard_import_performance_page_3";
    }

    public AbstractUI getUI() {
        return _ui;
    }

    protected void populateList(ImportPerformanceDataParameters params,
            SubProgressMonitor monitor) throws ConnectException,
            AuthenticationException, RemoteException, NoDataException,
            TimeoutException {

        // Loads only while this page is showing. In any other case the list is cleared.
        if (params != null && isCurrentPage()) {

            try {
                ensureConnected(params);
                // filter discovery from the list of policies
                List list = filterDiscoveryPolicies(_client
                        .getAllManagementPolicies(new Date(params
                                .calculateStartTime()), new Date(params
                                .calculateEndTime())));

                // The policy list covers only the time range computed from the parameters.
                TmtpPolicyWithStatus[] policies = new TmtpPolicyWithStatus[list
                        .size()];
                
                // if there are policies to process, then update the progress monitor beginning data
                // note this will implicitly update the page progress bar
                monitor.beginTask("", 2 * policies.length);  

                // init the hashes
                stopStatusJobs();
                _allHosts = Collections.synchronizedMap(new HashMap());
                monitor.worked(policies.length);

                // synchronously set status bits to waiting
                for (int i = 0; i < policies.length && !monitor.isCanceled(); i++) {
                    // Every policy starts as waiting (status 9), which canFlipToNextPage treats as
                    // not finished.
                    int status = 9;
                    policies[i] = new TmtpPolicyWithStatus((TmtpPolicy) list
                            .get(i), status);
                }

                // This is the same array the UI receives. Jobs update it by index through
                // setPolicy, so a job's index must equal the policy's position here.
                _policies = policies;

                setPolicies(policies);

                // spawn off the threads to populate vector
                _getStatusJob = Collections.synchronizedMap(new HashMap());
                Integer id = null;

                // One minimum-priority thread per policy, keyed by policy id, so a repeated id
                // replaces the earlier entry. Cancelling stops new jobs, but those already started
                // keep running.
                for (int i = 0; i < policies.length && !monitor.isCanceled(); i++) {
                    id = ((TmtpPolicy) list.get(i)).getMgmtPolicyID();

                    Thread fetchStatus = new ImportHostsDataJob(i, id,
                            policies[i], _client, this);

                    _getStatusJob.put(id, fetchStatus);
                    // inform monitor that we've done a piece of work
                    if (monitor.isCanceled()) {
                        return;
                    }
                    monitor.worked(1);
                    ((ImportHostsDataJob) _getStatusJob.get(id))
                            .setPriority(Thread.MIN_PRIORITY);
                    ((ImportHostsDataJob) _getStatusJob.get(id)).start();
                    // inform monitor we started a thread
                    monitor.worked(1);

                }
                // don't tell the monitor that we're done, because there are
                // still other threads running around.
                // threads will end with the status of the policy
            } catch (TimeoutException e) {
                // Connection-type failures flag the UI and clear the list before rethrowing.
                // NoDataException only clears the list and is not rethrown.
                _ui.setConnectFailure(true);
                setPolicies(EMPTY);
                throw e;
            } catch (ConnectException e) {
                _ui.setConnectFailure(true);
                setPolicies(EMPTY);
                throw e;
            } catch (AuthenticationException e) {
                _ui.setConnectFailure(true);
                setPolicies(EMPTY);
                throw e;
            } catch (RemoteException e) {
                _ui.setConnectFailure(true);
                setPolicies(EMPTY);
                throw e;
            } catch (NoDataException e) {
                setPolicies(EMPTY);
            }
        } else {
            setPolicies(EMPTY);
        }
    }

    /**
     * syncExec blocks until the UI thread has taken the array, which lets the status jobs call
     * this from their own threads.
     */
    public void setPolicies(final TmtpPolicyWithStatus[] policies) {
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                _ui.setPolicies(policies);
            }
        });
    }

    /**
     * Replaces one entry of the array from the last populateList and pushes the whole array to the
     * UI again.
     */
    public void setPolicy(final int i, TmtpPolicyWithStatus policy) {
        _policies[i] = policy;

        setPolicies(_policies);
    }

    public boolean canFlipToNextPage() {
        // the user can't flip to the next page until the status of all
        // selected policies has been fetched
        TmtpPolicyWithStatus[] policies = _ui.getPolicies();
        // Stays 0 when no listed policy matches the selected one.
        int index = 0;
        // Next stays disabled while nothing is selected.
        if (_ui.getSelectedPolicies().length > 0) {
            TmtpPolicyWithStatus[] selected = _ui.getSelectedPolicies();
            for (int i = 0; i < selected.length; i++) {
                // Status 1 is set by performApply for an interrupted job. The policy is reset to
                // waiting and a fresh job is started, and Next stays disabled until it reports.
                if (selected[i].getOverallStatus() == 1) {
                    // interrupted job: restart fetching this policy's status
                    selected[i]
                            .setOverallStatus(9);
                    int j = 0;
                    while (j < policies.length) {
                        if (policies[j].getMgmtPolicyID() == selected[i]
                                .getMgmtPolicyID()) {
                            index = j;
                            break;
                        }
                        j++;
                    }
                    setPolicy(index, selected[i]);
                    Integer jobId = selected[i].getMgmtPolicyID();
                    Thread fetchStatus = new ImportHostsDataJob(index,
                            jobId, selected[i], _client, this);
                    _getStatusJob.put(jobId, fetchStatus);
                    ((ImportHostsDataJob) _getStatusJob.get(jobId))
                            .setPriority(Thread.MIN_PRIORITY);
                    ((ImportHostsDataJob) _getStatusJob.get(jobId)).start();
                    // Only the first interrupted selection is restarted per call. Others are
                    // restarted on later calls.
                    return false;
                } else if (selected[i].getOverallStatus() == 9) {
                    return false; // not finished processing yet
                }
            }
            return true;
        }
        return false;
    }

}
