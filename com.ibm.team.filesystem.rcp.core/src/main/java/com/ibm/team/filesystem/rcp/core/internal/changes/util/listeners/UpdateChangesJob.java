/*
 * A background job that batches update requests for a sync model into a table keyed by operation
 * type, then drains and runs them all at once. Each request method merges its work into the table
 * under the table's lock and schedules the job with a one-second delay, so requests that arrive
 * close together can be handled by one run. run takes every entry out in a single locked step and
 * then processes them in a fixed order: model-wide operations, workspace validation, dirty
 * marking, the context refreshes, event notifications, local and unresolved changes, and finally
 * link details for the scoped repository. Most failures end the run at once with an error status,
 * while local change failures are gathered and returned at the end.
 */
package com.ibm.team.filesystem.rcp.core.internal.changes.util.listeners;

import com.ibm.team.filesystem.client.FileSystemException;
import com.ibm.team.filesystem.client.internal.FileSystemStatusUtil;
import com.ibm.team.filesystem.client.operations.CommitDilemmaHandler;
import com.ibm.team.filesystem.rcp.core.internal.FileSystemResourcesPlugin;
import com.ibm.team.filesystem.rcp.core.internal.Messages;
import com.ibm.team.filesystem.rcp.core.internal.changes.IActiveWorkspaceManager;
import com.ibm.team.filesystem.rcp.core.internal.changes.model.ActivityIterator;
import com.ibm.team.filesystem.rcp.core.internal.changes.model.ComponentCollaborationUtil;
import com.ibm.team.filesystem.rcp.core.internal.changes.model.IComponentSyncContext;
import com.ibm.team.filesystem.rcp.core.internal.changes.model.IComponentSyncModel;
import com.ibm.team.filesystem.rcp.core.internal.changes.model.IRemoteActivity;
import com.ibm.team.filesystem.rcp.core.internal.changes.operations.ComponentSyncModelInitOperation;
import com.ibm.team.filesystem.rcp.core.internal.changes.operations.ComponentSyncModelUpdateOperation;
import com.ibm.team.filesystem.rcp.core.internal.changes.util.ComponentSyncContext;
import com.ibm.team.filesystem.rcp.core.internal.changes.util.ComponentSyncModel;
import com.ibm.team.filesystem.rcp.core.internal.changes.util.LocalChangeSource;
import com.ibm.team.filesystem.rcp.core.internal.changes.util.UnresolvedSource;
import com.ibm.team.filesystem.rcp.core.internal.changes.util.mutator.IMutate;
import com.ibm.team.filesystem.rcp.core.internal.oslc.OslcLinkWrapper;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.client.util.Event;
import com.ibm.team.repository.common.NotLoggedInException;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.transport.ConnectionException;
import com.ibm.team.repository.common.util.NLS;
import com.ibm.team.scm.common.IChangeSet;
import com.ibm.team.scm.common.IWorkspace;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;

public class UpdateChangesJob extends Job {

    ComponentSyncModel model;
    IActiveWorkspaceManager manager;
    /**
     * Values take one of two shapes. A bare model marks an operation that has no arguments, and a
     * Set holds the arguments or contexts that have built up for that type. run casts each key
     * back to the shape its request method stored.
     */
    Hashtable queue = new Hashtable();
    /**
     * Null for the pool's primary job, and a repository for a secondary job. Only a scoped job may
     * process link-target refreshes.
     */
    ITeamRepository scope;
    
    public UpdateChangesJob(ComponentSyncModel model, IActiveWorkspaceManager manager, ITeamRepository scope) {
        super(Messages.EventManager_2);
        this.model = model;
        this.manager = manager;
        this.scope = scope;
    }

    public boolean isQueueEmpty() {
        synchronized (queue) {
            return queue.isEmpty();
        }
    }

    public void requestModelUpdate(Object type, Object arg) {
        synchronized (queue) {
            if (arg == null) {
                // A later request of the same type replaces this entry with the same model, so
                // repeated argument-less requests collapse into one operation.
                queue.put(type, model);
            } else {
                Set args = (Set) queue.get(type);
                if (args == null) {
                    args = new HashSet();
                    queue.put(type, args);
                }
                // Arrays compare by identity, so the HashSet never merges two requests here, and
                // each call adds its own pair even when the model and arg repeat.
                args.add(new Object[] {model, arg});
            }
        }
        // If this call does not come from inside the job, the delay gives other requests time to
        // join the queue before the job drains it.
        schedule(1000);
    }

    public void requestUpdate(IComponentSyncContext context, IMutate element) {
        synchronized (queue) {
            Set dirtyContextItems = (Set) queue.get(EventManager.CONTEXT_DIRTY_ITEMS_OPERATION);
            if (dirtyContextItems == null) {
                dirtyContextItems = new HashSet();
                queue.put(EventManager.CONTEXT_DIRTY_ITEMS_OPERATION, dirtyContextItems);
            }
            // Each pair is kept separately because arrays compare by identity. run later unpacks
            // index 0 as the context and index 1 as the mutation.
            dirtyContextItems.add(new Object[] { context, element });
        }
        schedule(1000);
    }

    public void requestUpdate(Set newContexts, Object type) {
        synchronized (queue) {
            Set contexts = (Set) queue.get(type);
            if (contexts != null) {
                // Merging into a single set means a context that is requested twice before the job
                // runs is refreshed only once.
                contexts.addAll(newContexts);
            } else {
                // The set is copied, so the table never holds the caller's set and later merges
                // never change it.
                queue.put(type, new HashSet(newContexts));
            }
        }
        schedule(1000);
    }

    public void requestSecondaryUpdate(Object secondaryType, ITeamRepository repo, Set elements) {
        // These checks apply only when assertions are enabled. Otherwise any caller can queue link
        // wrappers under its own scope.
        assert secondaryType == EventManager.SECONDARY_JOB_REFRESH_OSLC_LINK_TARGETS_BY_REPO_OPERATION;
        assert scope != null && scope.equals(repo);
        requestUpdate(elements, secondaryType);
    }

    Set checkNull(@SuppressWarnings("rawtypes") Set set) {
        // An absent entry becomes the shared immutable empty set. That is why run builds a new
        // HashSet, instead of adding to the set, whenever a set it must grow is still empty.
        return set != null ? set : Collections.EMPTY_SET;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected IStatus run(IProgressMonitor pm) {
        // Each queued unit of work is later given 100 ticks by beginTask. For example, one model
        // update and two contexts to refresh give a total of 3, which is 300 ticks, spent through
        // newChild(100) calls.
        SubMonitor progress = SubMonitor.convert(pm, 100);
        try {
            IComponentSyncModel initModel;
            IComponentSyncModel updateModel;
            IComponentSyncModel collaborationUpdateModel;
            IComponentSyncModel allContextsMaxChangesModel;
            IComponentSyncModel allContextsRefreshCompareModel;
            IComponentSyncModel syncManagerUpdateModel;
            
            Set<Object[]> dirtyContextItems;
            Set<ComponentSyncContext> fullRefreshContexts; 
            Set<ComponentSyncContext> refreshContexts;    
            Set<ComponentSyncContext> compareRefreshNotifyAcceptContexts;
            Set<ComponentSyncContext> compareRefreshContexts;
            Set<ComponentSyncContext> suspendRefreshContexts; 
            Set<ComponentSyncContext> progressContexts;
            Set<ComponentSyncContext> currentChangeContexts; 
            Set<ComponentSyncContext> localChangeContexts; 
            Set<ComponentSyncContext> unresolvedChangeContexts; 
            Set<IWorkspace> deletedWorkspaces;
            Set<OslcLinkWrapper> oslcLinkWrappers; 

            int modelJobCount;
            int syncManagerJobCount;
    
            // Everything is drained inside one lock, so a request that arrives during the rest of
            // the run goes into the now-empty table and is left for a later run.
            synchronized (queue) {
    
                initModel = (IComponentSyncModel) queue.remove("requestInit"); //$NON-NLS-1$
                updateModel = (IComponentSyncModel) queue.remove(EventManager.COMPONENT_SYNC_MODEL_UPDATE_OPERATION);
                collaborationUpdateModel = (IComponentSyncModel) queue.remove(EventManager.COLLABORATION_UPDATE_OPERATION);
                allContextsMaxChangesModel = (IComponentSyncModel) queue.remove(EventManager.MODEL_ALL_CONTEXTS_MAX_CHANGES_PER_CHANGESET);
                allContextsRefreshCompareModel = (IComponentSyncModel) queue.remove(EventManager.MODEL_ALL_CONTEXTS_REFRESH_COMPARE_OPERATION);
                syncManagerUpdateModel = (IComponentSyncModel) queue.remove(EventManager.COMPONENT_SYNC_MANAGER_UPDATE_OPERATION);
    
                dirtyContextItems = checkNull((Set) queue.remove(EventManager.CONTEXT_DIRTY_ITEMS_OPERATION));
                fullRefreshContexts = checkNull((Set) queue.remove(EventManager.CONTEXT_FULL_REFRESH_OPERATION));
                refreshContexts = checkNull((Set) queue.remove(EventManager.CONTEXT_REFRESH_OPERATION));
                compareRefreshNotifyAcceptContexts = checkNull((Set) queue.remove(EventManager.CONTEXT_REFRESH_COMPARE_NOTIFY_ACCEPT_OPERATION));
                compareRefreshContexts = checkNull((Set) queue.remove(EventManager.CONTEXT_REFRESH_COMPARE_OPERATION));
                suspendRefreshContexts = checkNull((Set) queue.remove(EventManager.CONTEXT_REFRESH_SUSPEND_OPERATION));
                progressContexts = checkNull((Set) queue.remove(EventManager.CONTEXT_REFRESHED_REMOTE_PROGRESS_OPERATION));
                currentChangeContexts = checkNull((Set) queue.remove(EventManager.CONTEXT_CURRENT_ACTIVITY_OPERATION));
                localChangeContexts = checkNull((Set) queue.remove(EventManager.CONTEXT_REFRESH_LOCAL_CHANGES_OPERATION));
                unresolvedChangeContexts = checkNull((Set) queue
                    .remove(EventManager.CONTEXT_REFRESH_UNRESOLVED_CHANGES_OPERATION));
                deletedWorkspaces = checkNull((Set) queue.remove(EventManager.ACTIVE_WORKSPACE_MANAGER_DELETED_WORKSPACE_OPERATION));
                oslcLinkWrappers = checkNull((Set) queue.remove(EventManager.SECONDARY_JOB_REFRESH_OSLC_LINK_TARGETS_BY_REPO_OPERATION));
    
                // Counts each model-level operation that is present as one unit. Dirty items are
                // not counted because marking them reports no progress.
                modelJobCount = (initModel != null ? 1 : 0) + (updateModel != null ? 1 : 0)
                    + (collaborationUpdateModel != null ? 1 : 0) + (allContextsMaxChangesModel != null ? 1 : 0) + (allContextsRefreshCompareModel != null ? 1 : 0);
    
                syncManagerJobCount = (syncManagerUpdateModel != null ? 1 : 0);
    
            }
    
            int total = modelJobCount + 
                        syncManagerJobCount + 
                        fullRefreshContexts.size() + 
                        refreshContexts.size() + 
                        progressContexts.size() +
                        compareRefreshNotifyAcceptContexts.size() +
                        compareRefreshContexts.size() +
                        suspendRefreshContexts.size() + 
                        currentChangeContexts.size() + 
                        localChangeContexts.size() + 
                        unresolvedChangeContexts.size() + 
                        deletedWorkspaces.size() +
                        oslcLinkWrappers.size();
    
            final String name = scope == null ? Messages.EventManager_3 : NLS.bind(Messages.UpdateChangesJob_0, scope.getName());
            progress.beginTask(name, 100 * total);
    
            // The requests are already removed at this point, so a disposed model simply drops
            // them.
            if (model.isDisposed()) {
                return Status.OK_STATUS;
            }
            
            // The sync manager update runs before init and the other model operations.
            if (syncManagerUpdateModel != null) {
                try {
                    syncManagerUpdateModel.getComponentSyncManager().update(progress.newChild(100));
                } catch (TeamRepositoryException e) {
                    // Returning here drops all the other work drained above. The work is not put
                    // back into the table.
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_4, e);
                }
            }
    
            if (initModel != null) {
                ComponentSyncModelInitOperation operation = new ComponentSyncModelInitOperation(null);
                operation.init(model);
                try {
                    operation.run(progress.newChild(100));
                } catch (FileSystemException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_4, e);
                } catch (TeamRepositoryException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_4, e);
                }
            }
    
            if (updateModel != null) {
                ComponentSyncModelUpdateOperation operation = new ComponentSyncModelUpdateOperation(null);
                operation.update(model);
                try {
                    operation.run(progress.newChild(100));
                } catch (FileSystemException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_4, e);
                } catch (TeamRepositoryException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_4, e);
                }
            }
    
            if (collaborationUpdateModel != null) {
                try {
                    ComponentCollaborationUtil.updateCollaborations(model, manager, progress.newChild(100));
                } catch (FileSystemException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_4, e);
                } catch (TeamRepositoryException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_4, e);
                }
            }
    
            if (!deletedWorkspaces.isEmpty()) {
                // One child covers all deleted workspaces at 100 ticks each. Validation goes
                // through the plugin's workspace manager, not the manager field.
                FileSystemResourcesPlugin.getActiveWorkspaceManager().validateWorkspaces(progress.newChild(deletedWorkspaces.size() * 100));
            }
    
            // Dirty marks are applied before the refresh loops, so contexts refreshed below
            // already carry them.
            for (Iterator iterator = dirtyContextItems.iterator(); iterator.hasNext();) {
                Object[] contextItems = (Object[]) iterator.next();
                ComponentSyncContext context = (ComponentSyncContext) contextItems[0];
                if (context.isDisposed()) {
                    continue;
                }
                IMutate mutate = (IMutate) contextItems[1];
                context.markDirty(mutate);
            }
    
            // A full refresh passes true, while the ordinary refresh loop below passes false.
            for (Iterator iterator = fullRefreshContexts.iterator(); iterator.hasNext();) {
                ComponentSyncContext context = (ComponentSyncContext) iterator.next();
                if (context.isDisposed()) {
                    continue;
                }
                try {
                    progress.subTask(NLS.bind(Messages.EventManager_6, context.getDescription()));
                    context.refresh(true, progress.newChild(100));
                } catch (FileSystemException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_7, e);
                } catch (TeamRepositoryException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_7, e);
                }
            }
    
            // Marks an activity dirty and queues its context for refresh if the activity has error
            // changes or its change set holds more changes than the model allows. For example,
            // with a maximum of 50, a change set of 60 changes is marked. A negative maximum turns
            // off the size check, so only error changes count.
            if (allContextsMaxChangesModel != null) {
                IComponentSyncContext[] contexts = model.getComponentSyncContexts();
                if (refreshContexts.isEmpty()) {
                    refreshContexts = new HashSet();
                }
                final int maxChanges = model.getMaxChangesPerChangeSet();
                // The final alias lets the anonymous visitor add to the set. Contexts queued by
                // this scan were not part of the total, so their refresh ticks come out of the
                // remaining budget.
                final Set<ComponentSyncContext> toRefresh = refreshContexts;
                for (final IComponentSyncContext context : contexts) {
                    new ActivityIterator(context) {
                        @Override
                        public void visit(IRemoteActivity activity) {
    
                            IChangeSet changeSet = activity.getChangeSet();
                            if (activity.errorChanges() ||
                                (maxChanges >= 0 && changeSet != null && changeSet.changes().size() > maxChanges)) {
                                ((ComponentSyncContext) context).markDirty((IMutate) activity);
                                toRefresh.add((ComponentSyncContext) context);
                            }
                        }
                    }.iterate();
                }
            }
    
            // Connection and not-logged-in failures skip just that context and the loop goes on.
            // Any other file system or repository failure ends the run.
            for (ComponentSyncContext context : refreshContexts) {
                if (context.isDisposed()) {
                    continue;
                }
                try {
                    progress.subTask(NLS.bind(Messages.EventManager_9, context.getDescription()));
                    context.refresh(false, progress.newChild(100));
                } catch (ConnectionException e) {
                    // no connection, so don't refresh
                } catch (NotLoggedInException e) {
                    // no connection, so don't refresh
                } catch (FileSystemException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_7, e);
                } catch (TeamRepositoryException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_7, e);
                }
            }
    
            // Puts every context of the model into the compare-refresh set. Duplicates with
            // contexts that were already queued collapse because it is a set.
            if (allContextsRefreshCompareModel != null) {
                IComponentSyncContext[] contexts = model.getComponentSyncContexts();
                if (compareRefreshContexts.isEmpty()) {
                    compareRefreshContexts = new HashSet();
                }
                
                for (final IComponentSyncContext context : contexts) {
                    compareRefreshContexts.add((ComponentSyncContext)context);
                    }
                }
    
            if (!compareRefreshNotifyAcceptContexts.isEmpty()) {
                if (compareRefreshContexts.isEmpty()) {
                    compareRefreshContexts = new HashSet();
                }
                compareRefreshContexts.addAll(compareRefreshNotifyAcceptContexts);
            }
    
            for (ComponentSyncContext context : compareRefreshContexts) {
                if (context.isDisposed()) {
                    continue;
                }
                try {
                    progress.subTask(NLS.bind(Messages.EventManager_12, context.getDescription()));
                    context.refreshCompare(compareRefreshNotifyAcceptContexts.contains(context), progress.newChild(100));
                } catch (ConnectionException e) {
                    // no connection, so don't refresh
                } catch (NotLoggedInException e) {
                    // no connection, so don't refresh
                } catch (FileSystemException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_4, e);
                } catch (TeamRepositoryException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_4, e);
                }
            }
    
            for (ComponentSyncContext context : suspendRefreshContexts) {
                if (context.isDisposed()) {
                    continue;
                }
                try {
                    progress.subTask(Messages.EventManager_15 + context.getDescription());
                    // The whole job monitor is passed here, not a 100-tick child, and the message
                    // is joined by concatenation rather than NLS.bind.
                    context.refreshSuspendedActivities(progress);
                } catch (FileSystemException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_4, e);
                } catch (TeamRepositoryException e) {
                    return FileSystemStatusUtil.getStatusFor(IStatus.ERROR, Messages.EventManager_4, e);
                }
            }
    
            for (ComponentSyncContext context : progressContexts) {
                if (context.isDisposed()) {
                    continue;
                }
                try {
                    // The release in finally pairs with this acquire, so the context is released
                    // even if queueing the event throws.
                    context.acquire();
                    context.queueEvent(new Event(context, "refreshedRemoteProgress")); //$NON-NLS-1$
                    progress.worked(100);
                } finally {
                    context.release();
                }
            }
    
            for (ComponentSyncContext context : currentChangeContexts) {
                if (context.isDisposed()) {
                    continue;
                }
                try {
                    context.acquire();
                    context.queueEvent(new Event(context, "currentActivity")); //$NON-NLS-1$
                    progress.worked(100);
                } finally {
                    context.release();
                }
            }
    
            // Unlike the earlier steps, a failing local change source does not stop the loop. Each
            // non-OK status is added here, and the MultiStatus severity rises to that of the worst
            // status added.
            MultiStatus result = new MultiStatus("com.ibm.team.filesystem.rcp.core", IStatus.OK, Messages.EventManager_21, null); //$NON-NLS-1$
    
            for (ComponentSyncContext context : localChangeContexts) {
                if (context.isDisposed()) {
                    continue;
                }
                LocalChangeSource source = (LocalChangeSource) context.getLocalChangeSource();
                // ensure auto checkin is armed
                if (source.getAutoCheckinMode() && !source.isAutoCheckinArmed() && source.getAutoCheckinLastError() == null) {
                    source.setAutoCheckinArmed(true);
                }
                progress.subTask("Reconciling local changes for " + context.getDescription()); // Internationalize this message.
                IStatus status = source.updateJob(CommitDilemmaHandler.getDefault(), progress.newChild(100));
                if (!status.isOK()) {
                    result.add(status);
                }
            }
    
            for (ComponentSyncContext context : unresolvedChangeContexts) {
                if (context.isDisposed()) {
                    continue;
                }
                ((UnresolvedSource) context.getUnresolvedSource()).update();
                // Counts a fixed 100 ticks after the update, since update takes no monitor.
                progress.worked(100);
            }
            
            // Link targets need a repository, so the primary job, whose scope is null, throws if
            // such wrappers were queued on it.
            if (oslcLinkWrappers.size() > 0) {
                if (scope == null) {
                    throw new IllegalStateException();
                }
                // All wrappers are fetched in one call with a child of 100 ticks per wrapper.
                // After that, each context the wrappers belong to gets a refreshed-remote-progress
                // event.
                OslcLinkWrapper.fetchDetails(scope, oslcLinkWrappers, progress.newChild(100*oslcLinkWrappers.size()));
                Collection<IComponentSyncContext> contexts = OslcLinkWrapper.getContexts(oslcLinkWrappers);
                for (IComponentSyncContext context : contexts) {
                    ComponentSyncContext csc = ((ComponentSyncContext)context);
                    try {
                        csc.acquire();
                        csc.queueEvent(new Event(context, "refreshedRemoteProgress")); //$NON-NLS-1$
                    } finally {
                        csc.release();
                    }
                }
            }
                
            // The status reflects only the local change step, and it stays OK when every source
            // succeeded or none was queued.
            return result;
    
        } finally {
            // Runs on every exit, including the early error returns and the disposed-model return,
            // so the caller's monitor is always finished.
            pm.done();
        }
    }

}
