/*
 * Pools the update jobs for one sync model: a single job with no repository scope, plus one job
 * per repository that is created on its first request and reused after that. The per-repository
 * map is guarded by its own monitor. Callers pick a job, queue work on it, and can then block in
 * join until every job is idle.
 */
package com.ibm.team.filesystem.rcp.core.internal.changes.util.listeners;

import com.ibm.team.filesystem.rcp.core.internal.changes.IActiveWorkspaceManager;
import com.ibm.team.filesystem.rcp.core.internal.changes.util.ComponentSyncModel;
import com.ibm.team.repository.client.ITeamRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.jobs.Job;

public class EventManagerJobPool {

    ComponentSyncModel model;
    IActiveWorkspaceManager manager;
    UpdateChangesJob mainJob;
    Map<ITeamRepository, UpdateChangesJob> secondaryJobs;

    public EventManagerJobPool(ComponentSyncModel model, IActiveWorkspaceManager manager) {
        this.secondaryJobs = new HashMap<ITeamRepository, UpdateChangesJob>();
        this.model = model;
        this.manager = manager;
        // The primary job gets a null scope, so its run treats it as unscoped.
        mainJob = new UpdateChangesJob(model, manager, null);
    }

    public UpdateChangesJob getPrimaryJob() {
        return mainJob;
    }

    public UpdateChangesJob getSecondaryJob(ITeamRepository repo) {
        UpdateChangesJob result;
        synchronized (secondaryJobs) {
            result = secondaryJobs.get(repo);
            if (result == null) {
                result = new UpdateChangesJob(model, manager, repo);
            }
            secondaryJobs.put(repo, result);
        }
        return result;
    }
    
    public void join() throws InterruptedException {
        // Polls every 100 ms. A job counts as busy while it has queued requests or is RUNNING, so
        // a job that is still sleeping out its schedule delay with pending work keeps this loop
        // waiting.
        while (isPrimaryJobBusy() || isSecondaryJobsBusy()) {
            Thread.sleep(100);
        }
    }

    public boolean isPrimaryJobBusy() {
        return !mainJob.isQueueEmpty() || mainJob.getState() == Job.RUNNING; 
    }

    public boolean isSecondaryJobsBusy() {
        Collection<UpdateChangesJob> jobs;
        synchronized(secondaryJobs) {
            // Copied under the lock so the state checks below run without holding it.
            jobs = new ArrayList<UpdateChangesJob>(secondaryJobs.values());
        }
        for (UpdateChangesJob job : jobs) {
            if (!job.isQueueEmpty() || job.getState() == Job.RUNNING) {
                return true;
            }
        }
        return false; 
    }

}
