/*
 * Turns events from many sources into update requests on the primary job of an
 * EventManagerJobPool, each tagged with one of the marker objects declared below. The sources are
 * the active workspace manager, plugin preferences, the sync model and its manager, the repository
 * service, each repository and its workspace manager, and per-context workspace connections, item
 * managers, link managers and the local change manager. The constructor attaches the global
 * listeners, and add attaches each context's listeners. remove detaches a context's listeners and
 * dispose detaches the global ones. handleEvents copies the registered contexts, then narrows them
 * with the filterContexts overloads (by repository, connection, component or change set) so that
 * each update reaches only the affected contexts.
 */
package com.ibm.team.filesystem.rcp.core.internal.changes.util.listeners;

import com.ibm.team.filesystem.client.FileSystemCore;
import com.ibm.team.filesystem.client.ILocalChangeEvent;
import com.ibm.team.filesystem.client.ILocalChangeListener;
import com.ibm.team.filesystem.client.IOperationFactory;
import com.ibm.team.filesystem.client.internal.OperationFactory;
import com.ibm.team.filesystem.client.operations.OperationOptions;
import com.ibm.team.filesystem.rcp.core.internal.FileSystemResourcesPlugin;
import com.ibm.team.filesystem.rcp.core.internal.changes.ComponentSyncInfo;
import com.ibm.team.filesystem.rcp.core.internal.changes.IActiveWorkspaceManager;
import com.ibm.team.filesystem.rcp.core.internal.changes.model.ComponentBaselineUtil;
import com.ibm.team.filesystem.rcp.core.internal.changes.model.ComponentSyncUtil;
import com.ibm.team.filesystem.rcp.core.internal.changes.model.IBaselineGroup;
import com.ibm.team.filesystem.rcp.core.internal.changes.model.IComponentSyncContext;
import com.ibm.team.filesystem.rcp.core.internal.changes.model.IOutgoingRemoteActivity;
import com.ibm.team.filesystem.rcp.core.internal.changes.model.IRemoteActivity;
import com.ibm.team.filesystem.rcp.core.internal.changes.model.IUnresolvedItemProvider;
import com.ibm.team.filesystem.rcp.core.internal.changes.util.ComponentSyncModel;
import com.ibm.team.filesystem.rcp.core.internal.changes.util.mutator.IMutate;
import com.ibm.team.links.client.ILinkEvent;
import com.ibm.team.links.client.ILinkManager;
import com.ibm.team.links.common.ILink;
import com.ibm.team.links.common.IReference;
import com.ibm.team.repository.client.IItemManager;
import com.ibm.team.repository.client.ISharedItemChangeEvent;
import com.ibm.team.repository.client.ISharedItemChangeListener;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.client.ITeamRepositoryService;
import com.ibm.team.repository.client.TeamPlatform;
import com.ibm.team.repository.client.util.EventSource;
import com.ibm.team.repository.client.util.IEvent;
import com.ibm.team.repository.client.util.IListener;
import com.ibm.team.repository.client.util.IPropertyChangeEvent;
import com.ibm.team.repository.common.IItem;
import com.ibm.team.repository.rcp.core.utils.StatusUtil;
import com.ibm.team.scm.client.IWorkspaceConnection;
import com.ibm.team.scm.client.IWorkspaceManager;
import com.ibm.team.scm.client.SCMPlatform;
import com.ibm.team.scm.client.events.IChangeHistoryEvent;
import com.ibm.team.scm.client.events.ICommitEvent;
import com.ibm.team.scm.client.events.IConfigurationUpdateEvent;
import com.ibm.team.scm.common.IBaselineHandle;
import com.ibm.team.scm.common.IChangeSet;
import com.ibm.team.scm.common.IChangeSetHandle;
import com.ibm.team.scm.common.IComponent;
import com.ibm.team.scm.common.IComponentHandle;
import com.ibm.team.scm.common.IWorkspace;
import com.ibm.team.scm.common.IWorkspaceHandle;
import com.ibm.team.scm.common.WorkspaceComparisonFlags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Preferences;

/**
 * One instance serves as the generic event listener, the preference listener and the
 * repository-service listener, so every callback arrives on this object and is routed by event
 * type or property name.
 */
public class EventManager implements IListener, Preferences.IPropertyChangeListener, ITeamRepositoryService.IRepositoryServiceListener {
    /**
     * The operation constants are plain Object instances, so each is a distinct identity token;
     * the job pool tells requests apart by which token is passed, not by any value it holds.
     */
    public static final Object COLLABORATION_UPDATE_OPERATION = new Object();
    public static final Object CONTEXT_DIRTY_ITEMS_OPERATION = new Object();
    public static final Object CONTEXT_FULL_REFRESH_OPERATION = new Object();
    public static final Object CONTEXT_REFRESH_OPERATION = new Object();
    public static final Object CONTEXT_REFRESH_COMPARE_OPERATION = new Object();
    public static final Object CONTEXT_REFRESH_COMPARE_NOTIFY_ACCEPT_OPERATION = new Object();
    public static final Object CONTEXT_REFRESH_SUSPEND_OPERATION = new Object();
    public static final Object CONTEXT_REFRESH_LOCAL_CHANGES_OPERATION = new Object();
    public static final Object CONTEXT_REFRESH_UNRESOLVED_CHANGES_OPERATION = new Object();
    public static final Object ACTIVE_WORKSPACE_MANAGER_DELETED_WORKSPACE_OPERATION = new Object();
    public static final Object CONTEXT_REFRESHED_REMOTE_PROGRESS_OPERATION = new Object();
    public static final Object CONTEXT_CURRENT_ACTIVITY_OPERATION = new Object();

    public static final Object COMPONENT_SYNC_MODEL_UPDATE_OPERATION = new Object();

    public static final Object COMPONENT_SYNC_MANAGER_UPDATE_OPERATION = new Object();

    //Compare all contexts
    public static final Object MODEL_ALL_CONTEXTS_REFRESH_COMPARE_OPERATION = new Object();
    /**
     * Posted by propertyChange after the model's max-changes-per-change-set value has been updated
     * from preferences.
     */
    public static final Object MODEL_ALL_CONTEXTS_MAX_CHANGES_PER_CHANGESET = new Object();

    public static final Object SECONDARY_JOB_REFRESH_OSLC_LINK_TARGETS_BY_REPO_OPERATION = new Object();

    /**
     * Source of the "requestInit" and "patchChange" events and of the component sync manager;
     * propertyChange also writes compare flags and change limits into it.
     */
    ComponentSyncModel model;

    /**
     * Registered contexts. Every access synchronizes on this set, and handleEvents works on a copy
     * so that listeners can run while add or remove change it.
     */
    Set contexts = new HashSet();
    /**
     * Public so callers can reach it directly; every request this class makes goes through
     * pool.getPrimaryJob() or pool.getSecondaryJob(repo).
     */
    public EventManagerJobPool pool;
    /**
     * Maps each context to the anonymous item-change listener made for it in add, so remove can
     * detach that same instance from the item manager.
     */
    Hashtable sharedItemChangeListeners = new Hashtable();
    /**
     * Maps a context to its local change listener; an entry exists only for contexts that had both
     * a local change source and an outgoing team place when added.
     */
    Hashtable localChangeListeners = new Hashtable();
    /**
     * Unresolved item providers, guarded by synchronizing on the set; getItemProviders hands out
     * copies.
     */
    Set providers = new HashSet();

    IActiveWorkspaceManager manager;

    /**
     * Repositories that got "state" and "suspended" listeners in addedRepository; dispose iterates
     * it under the same lock to detach them.
     */
    Set<ITeamRepository> stateRepos = new HashSet<>();
    /**
     * Event sources polled by internalIsBusy: the active workspace manager and every connection
     * passed through add.
     */
    Set eventSourceTracked = Collections.synchronizedSet(new HashSet());

    /**
     * Set by dispose; add checks it so a context offered after disposal attaches no listeners.
     */
    boolean isDisposed = false;

    /**
     * Attaches the fixed listeners, covers every repository known at this point, then pushes the
     * current commit preferences to the operation factory.
     */
    public EventManager(ComponentSyncModel model, IActiveWorkspaceManager manager) {
        this.model = model;
        pool = new EventManagerJobPool(model, manager);
        this.manager = manager;

        // Use registered event sources to propagate applicable events to the model
        if (manager != null) {
            manager.addGenericListener("activeWorkspaces", this);
            manager.addGenericListener("workspaceCollaboration", this);
            manager.addGenericListener("componentCollaboration", this);
            eventSourceTracked.add(manager);
        }
        FileSystemResourcesPlugin.getDefault().getPluginPreferences().addPropertyChangeListener(this);
        model.addGenericListener("requestInit", this);
        model.getComponentSyncManager().addGenericListener("loadedWorkspaces", this);
        model.getComponentSyncManager().addGenericListener("componentSyncs", this);

        // The service listener goes on before the loop, so repositories that appear later also
        // reach addedRepository through the service callback.
        TeamPlatform.getTeamRepositoryService().addRepositoryServiceListener(this);
        for (ITeamRepository repository : TeamPlatform.getTeamRepositoryService().getTeamRepositories()) {
            addedRepository(repository);
        }

        // Applies the stored commit options once at start; propertyChange reapplies them when one
        // of the three preferences changes.
        setOperationOptionPreference();
    }

    /**
     * Marks the manager disposed before detaching anything, then undoes each registration the
     * constructor and addedRepository made. Per-context listeners are detached only by remove.
     */
    public void dispose() {
        isDisposed = true;

        if (manager != null) {
            manager.removeGenericListener("activeWorkspaces", this);
            manager.removeGenericListener("workspaceCollaboration", this);
            manager.removeGenericListener("componentCollaboration", this);
            eventSourceTracked.remove(manager);
        }
        FileSystemResourcesPlugin.getDefault().getPluginPreferences().removePropertyChangeListener(this);
        model.removeGenericListener("requestInit", this);
        model.getComponentSyncManager().removeGenericListener("loadedWorkspaces", this);
        model.getComponentSyncManager().removeGenericListener("componentSyncs", this);

        TeamPlatform.getTeamRepositoryService().removeRepositoryServiceListener(this);
        // Locked because addedRepository can add to the set from the repository service while this
        // loop runs.
        synchronized (stateRepos) {
            for (ITeamRepository repo : stateRepos) {
                repo.removeGenericListener("state", this);
                SCMPlatform.getWorkspaceManager(repo).removeGenericListener("suspended", this);
            }
        }
    }

    public EventManagerJobPool getJobPool() {
        return this.pool;
    }

    public void addItemProvider(IUnresolvedItemProvider provider) {
        synchronized (providers) {
            providers.add(provider);
        }
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate it without holding the lock and
     * without seeing later additions.
     */
    public Collection<IUnresolvedItemProvider> getItemProviders() {
        Collection result = null;

        synchronized (providers) {
            result = new ArrayList(providers);
        }

        return result;
    }

    /**
     * Registers the context and attaches its listeners: workspace-connection events on the
     * outgoing and incoming places, item changes for workspaces, components and change sets, link
     * save and delete events, model patch changes, and local file changes. remove relies on the
     * maps filled here to find the same listener instances.
     */
    public void add(IComponentSyncContext context) {
        if (isDisposed) {
            return;
        }

        synchronized (contexts) {
            contexts.add(context);
        }

        IWorkspaceConnection from;
        // The outgoing place also listens for "flow table", CurrentChangeSet and CloseChangeSets
        // events, which the incoming place does not get.
        if ((from = context.getOutgoingTeamPlace()) != null) {
            from.addGenericListener("com.ibm.team.scm.Commit", this);
            from.addGenericListener("com.ibm.team.scm.ChangeHistoryEvent.Deliver", this);
            from.addGenericListener("com.ibm.team.scm.ChangeHistoryEvent.AcceptChangeSets", this);
            from.addGenericListener("com.ibm.team.scm.ChangeHistoryEvent.AcceptCombined", this);
            from.addGenericListener("com.ibm.team.scm.ChangeHistoryEvent.CreateChangeSet", this);
            from.addGenericListener("com.ibm.team.scm.ChangeHistoryEvent.DiscardChangeSet", this);
            from.addGenericListener("com.ibm.team.scm.ChangeHistoryEvent.CloseChangeSets", this);
            from.addGenericListener("bases", this);
            from.addGenericListener("flow table", this);
            from.addGenericListener("components", this);
            from.addGenericListener("com.ibm.team.scm.CurrentChangeSet", this);
            from.addGenericListener("com.ibm.team.scm.ConfigurationUpdate", this);
            // Tracked so internalIsBusy waits while this connection is still delivering events.
            eventSourceTracked.add(from);
        }
        IWorkspaceConnection to;
        // Skipped when the incoming place is the same object as the outgoing one, so one
        // connection never gets this listener twice for one context.
        if (((to = context.getIncomingTeamPlace()) != null) && (to != context.getOutgoingTeamPlace())) {
            to.addGenericListener("com.ibm.team.scm.Commit", this);
            to.addGenericListener("com.ibm.team.scm.ChangeHistoryEvent.Deliver", this);
            to.addGenericListener("com.ibm.team.scm.ChangeHistoryEvent.AcceptChangeSets", this);
            to.addGenericListener("com.ibm.team.scm.ChangeHistoryEvent.AcceptCombined", this);
            to.addGenericListener("components", this);
            to.addGenericListener("com.ibm.team.scm.ChangeHistoryEvent.CreateChangeSet", this);
            to.addGenericListener("com.ibm.team.scm.ChangeHistoryEvent.DiscardChangeSet", this);
            to.addGenericListener("bases", this);
            to.addGenericListener("com.ibm.team.scm.ConfigurationUpdate", this);
            eventSourceTracked.add(to);
        }
        // Captures the context, so each item-change batch is judged against that context's
        // component and workspaces only.
        ISharedItemChangeListener sharedItemChangeListener = new ISharedItemChangeListener() {
            public void itemsChanged(List events) {
                Iterator iEvents = events.iterator();
                while (iEvents.hasNext()) {
                    ISharedItemChangeEvent event = (ISharedItemChangeEvent) iEvents.next();
                    // Events with no before state are skipped, so the first appearance of an item
                    // never triggers a refresh.
                    if (event.getBeforeState() == null) {
                        continue;
                    }
                    // A workspace with no after state is treated as deleted; the request carries
                    // the workspace item itself rather than the context.
                    if ((event.getSharedItem().getItemType() == IWorkspace.ITEM_TYPE) && (event.getAfterState() == null)) {
                        EventManager.this.pool.getPrimaryJob().requestUpdate(Collections.singleton(event.getSharedItem()),
                                EventManager.ACTIVE_WORKSPACE_MANAGER_DELETED_WORKSPACE_OPERATION);
                        continue;
                    }

                    // Check if we care about the event
                    if (!shouldIgnore(event)) {
                        // Found at least one interesting event, just send the request off to the Job.
                        // No need to send extraneous events to the model.
                        EventManager.this.pool.getPrimaryJob().requestUpdate(Collections.singleton(context),
                                EventManager.CONTEXT_REFRESHED_REMOTE_PROGRESS_OPERATION);
                        break;
                    }

                }
            }

            // Decides relevance by item kind. A change set counts only if it is in this context's
            // component and its comment changed: for example, a comment edited from "wip" to "fix"
            // is kept, while an unchanged comment is ignored. Any other item counts only if it is
            // this context's component or one of its activity-source workspaces.
            boolean shouldIgnore(ISharedItemChangeEvent event) {
                IItem item = event.getSharedItem();
                if (item instanceof IChangeSet) {
                    IChangeSet after = (IChangeSet) event.getAfterState();
                    // getAfterState is cast and used without a null check; itemsChanged handles a
                    // missing after state only for workspaces, before calling this method.
                    if (!after.getComponent().sameItemId(context.getComponent())) {
                        return true;
                    }
                    IChangeSet before = (IChangeSet) event.getBeforeState();
                    if (before.getComment().equals(after.getComment())) {
                        return true;
                    }
                } else if ((item == context.getIncomingActivitySource().getWorkspace()) || (item == context.getOutgoingActivitySource().getWorkspace())
                        || (item == context.getComponent())) {
                    // A workspace change counts only when the name or owner differs. A change to
                    // the component itself always counts.
                    if (item instanceof IWorkspace) {
                        IWorkspace before = (IWorkspace) event.getBeforeState();
                        IWorkspace after = (IWorkspace) event.getAfterState();
                        if ((before != null) && (after != null)) {
                            if (before.getName().equals(after.getName())) {
                                if (before.getOwner().sameItemId(after.getOwner())) {
                                    return true;
                                }
                            }
                        }
                    }
                } else {
                    // Items unrelated to this context are ignored.
                    return true;
                }
                return false;
            }
        };
        // The same listener instance is registered for all three item types on the context's own
        // repository; remove unregisters it for each type.
        IItemManager itemManager = context.localTeamRepository().itemManager();
        itemManager.addItemChangeListener(IWorkspace.ITEM_TYPE, sharedItemChangeListener);
        itemManager.addItemChangeListener(IComponent.ITEM_TYPE, sharedItemChangeListener);
        itemManager.addItemChangeListener(IChangeSet.ITEM_TYPE, sharedItemChangeListener);

        ILinkManager linkManager = (ILinkManager) context.localTeamRepository().getClientLibrary(ILinkManager.class);
        // Added for every context. remove() detaches the link listeners when the last context of
        // this repository goes, and "patchChange" when the last context goes.
        linkManager.addGenericListener("com.ibm.team.links.LinkSaveEvent", this);
        linkManager.addGenericListener("com.ibm.team.links.LinkDeletedEvent", this);

        // Stored under the context key so remove can detach exactly this instance.
        this.sharedItemChangeListeners.put(context, sharedItemChangeListener);
        this.model.addGenericListener("patchChange", this);

        // Local changes are watched only when there is an outgoing workspace to compare them
        // against.
        if ((context.getLocalChangeSource() != null) && (context.getOutgoingTeamPlace() != null)) {
            ILocalChangeListener localChangeListener = new ILocalChangeListener() {
                public void changeOccurred(ILocalChangeEvent event) {
                    // The workspace is resolved on each event rather than once at add time, so it
                    // follows the connection's current workspace.
                    IWorkspaceHandle workspace = context.getOutgoingTeamPlace().getResolvedWorkspace();
                    IComponentHandle component = context.getComponent();
                    // Returns early unless the event reports changes for this workspace and
                    // component under at least one of the third-argument values 1, 2 and 3.
                    if ((!event.hasChanges(workspace, component, 2)) && (!event.hasChanges(workspace, component, 3)) && (!event.hasChanges(workspace, component, 1))) {
                        return;
                    }
                    EventManager.this.pool.getPrimaryJob().requestUpdate(Collections.singleton(context),
                            EventManager.CONTEXT_REFRESH_LOCAL_CHANGES_OPERATION);
                }
            };
            // The local change manager is shared, so each context gets its own listener, and every
            // listener sees every local change and filters it itself.
            FileSystemCore.getSharingManager().getLocalChangeManager().addLocalChangeListener(localChangeListener);
            this.localChangeListeners.put(context, localChangeListener);
        }
    }

    /**
     * Detaches a context's listeners. A context that is not registered is ignored, so a second
     * remove of the same context does nothing.
     */
    public void remove(IComponentSyncContext context) {
        IWorkspaceConnection from = context.getOutgoingTeamPlace();
        IWorkspaceConnection to = context.getIncomingTeamPlace();

        boolean hasConnectionFrom = false;
        boolean hasConnectionTo = false;
        synchronized (contexts) {
            if (!contexts.remove(context)) {
                return;
            } else {
                // Only check for valid connections if the context was still registered.
                hasConnectionFrom = (from != null) && !hasConnection(contexts, from);
                // Matches the to != from rule in add, so a connection shared by both places is
                // detached once, through the outgoing branch.
                hasConnectionTo = (to != null) && (to != from) && !hasConnection(contexts, to);

                // Link listeners are per repository, so they are dropped only when no remaining
                // context belongs to this context's repository.
                if (filterContexts(contexts, context.localTeamRepository()).isEmpty()) {
                    ILinkManager linkManager = (ILinkManager) context.localTeamRepository().getClientLibrary(ILinkManager.class);
                    linkManager.removeGenericListener("com.ibm.team.links.LinkSaveEvent", this);
                    linkManager.removeGenericListener("com.ibm.team.links.LinkDeletedEvent", this);
                }
                // "patchChange" is model-wide and stays attached until the last context is gone.
                if (contexts.isEmpty()) {
                    this.model.removeGenericListener("patchChange", this);
                }
            }

        }
        // Detachment runs outside the lock, using the flags computed inside it.
        if (hasConnectionFrom) {
            from.removeGenericListener("com.ibm.team.scm.Commit", this);
            from.removeGenericListener("com.ibm.team.scm.ChangeHistoryEvent.Deliver", this);
            from.removeGenericListener("com.ibm.team.scm.ChangeHistoryEvent.AcceptChangeSets", this);
            from.removeGenericListener("com.ibm.team.scm.ChangeHistoryEvent.AcceptCombined", this);
            from.removeGenericListener("components", this);
            from.removeGenericListener("com.ibm.team.scm.ChangeHistoryEvent.CreateChangeSet", this);
            from.removeGenericListener("com.ibm.team.scm.CurrentChangeSet", this);
            from.removeGenericListener("com.ibm.team.scm.ChangeHistoryEvent.DiscardChangeSet", this);
            from.removeGenericListener("com.ibm.team.scm.ChangeHistoryEvent.CloseChangeSets", this);
            from.removeGenericListener("flow table", this);
            from.removeGenericListener("bases", this);
            from.removeGenericListener("com.ibm.team.scm.ConfigurationUpdate", this);
        }
        if (hasConnectionTo) {
            to.removeGenericListener("com.ibm.team.scm.Commit", this);
            to.removeGenericListener("com.ibm.team.scm.ChangeHistoryEvent.Deliver", this);
            to.removeGenericListener("com.ibm.team.scm.ChangeHistoryEvent.AcceptChangeSets", this);
            to.removeGenericListener("com.ibm.team.scm.ChangeHistoryEvent.AcceptCombined", this);
            to.removeGenericListener("components", this);
            to.removeGenericListener("com.ibm.team.scm.ChangeHistoryEvent.CreateChangeSet", this);
            to.removeGenericListener("com.ibm.team.scm.ChangeHistoryEvent.DiscardChangeSet", this);
            to.removeGenericListener("bases", this);
            to.removeGenericListener("com.ibm.team.scm.ConfigurationUpdate", this);
        }

        // A missing entry is possible, for example when add returned early after disposal, so the
        // null check avoids unregistering nothing.
        ISharedItemChangeListener sharedItemChangeListener = (ISharedItemChangeListener) this.sharedItemChangeListeners.remove(context);

        IItemManager itemManager = context.localTeamRepository().itemManager();
        if (sharedItemChangeListener != null) {
            itemManager.removeItemChangeListener(IWorkspace.ITEM_TYPE, sharedItemChangeListener);
            itemManager.removeItemChangeListener(IComponent.ITEM_TYPE, sharedItemChangeListener);
            itemManager.removeItemChangeListener(IChangeSet.ITEM_TYPE, sharedItemChangeListener);
        }

        ILocalChangeListener localChangeListener = (ILocalChangeListener) this.localChangeListeners.remove(context);
        if (localChangeListener != null) {
            FileSystemCore.getSharingManager().getLocalChangeManager().removeLocalChangeListener(localChangeListener);
        }
    }

    /**
     * The set update and the "state" listener happen under one lock, so a concurrent dispose sees
     * either both or neither; the workspace manager's "suspended" listener is attached after the
     * lock is released.
     */
    public void addedRepository(final ITeamRepository repository) {
        synchronized (stateRepos) {
            stateRepos.add(repository);
            repository.addGenericListener("state", this);
        }
        SCMPlatform.getWorkspaceManager(repository).addGenericListener("suspended", this);
    }

    /**
     * Leaves the repository in stateRepos and its listeners attached; they are detached only by
     * dispose.
     */
    public void removedRepository(ITeamRepository repository) {
    }

    /**
     * Handles each event in the batch in order. The first branch that matches sends a request and
     * moves to the next event, and an event that matches no branch is logged. All filtering uses a
     * copy of the contexts taken once per batch.
     */
    public void handleEvents(List events) {
        Set contexts = null;
        synchronized (this.contexts) {
            contexts = new HashSet(this.contexts);
        }
        Iterator iEvents = events.iterator();
        while (iEvents.hasNext()) {
            IEvent event = (IEvent) iEvents.next();
            String type = event.getEventType();

            // Property events from the sync manager, the active workspace manager, repositories
            // and workspace managers are handled here; connection property events fall through to
            // the later checks.
            if ((event instanceof IPropertyChangeEvent)) {
                IPropertyChangeEvent pce = (IPropertyChangeEvent) event;
                if ((pce.getProperty().equals("loadedWorkspaces")) || (pce.getProperty().equals("componentSyncs"))) {
                    this.pool.getPrimaryJob().requestModelUpdate(COMPONENT_SYNC_MODEL_UPDATE_OPERATION, null);
                    continue;
                }
                if ((pce.getProperty().equals("activeWorkspaces")) || (pce.getProperty().equals("workspaceCollaboration"))) {
                    this.pool.getPrimaryJob().requestModelUpdate(COLLABORATION_UPDATE_OPERATION, null);
                    continue;
                }
                // A repository state change leads to a component-sync-manager update only when the
                // state is 1 and the error state is 0; other states are consumed without a
                // request.
                if (pce.getProperty().equals("state")) {
                    ITeamRepository server = (ITeamRepository) pce.getObject();
                    if ((server.getState() == 1) && (server.getErrorState() == 0)) {
                        this.pool.getPrimaryJob().requestModelUpdate(COMPONENT_SYNC_MANAGER_UPDATE_OPERATION, null);
                    }
                    continue;
                }
                if (pce.getProperty().equals("suspended")) {
                    // The source here is a workspace manager, so only contexts whose local
                    // repository is that manager's repository are refreshed.
                    IWorkspaceManager wm = (IWorkspaceManager) pce.getEventSource();
                    Set filteredContexts = filterContexts(contexts, wm.teamRepository());
                    this.pool.getPrimaryJob().requestUpdate(filteredContexts, CONTEXT_REFRESH_SUSPEND_OPERATION);
                    continue;
                }
            }

            if (type.equals("requestInit")) {
                this.pool.getPrimaryJob().requestModelUpdate("requestInit", null);
                continue;
            }
            if (type.equals("componentCollaboration")) {
                this.pool.getPrimaryJob().requestModelUpdate(COLLABORATION_UPDATE_OPERATION, null);
                continue;
            }
            // A patch change can affect any context's unresolved items, so every registered
            // context is refreshed.
            if (type.equals("patchChange")) {
                this.pool.getPrimaryJob().requestUpdate(contexts, CONTEXT_REFRESH_UNRESOLVED_CHANGES_OPERATION);
                continue;
            }

            // Only links whose source resolves to a change set handle are acted on: each activity
            // found for that change set is mutated in its own model, then the contexts owning
            // those activities are refreshed. Other link events are consumed silently.
            if ((event instanceof ILinkEvent)) {
                ILink link = ((ILinkEvent) event).getLink();
                IReference sourceRef = link.getSourceRef();
                Object sourceRefObject = sourceRef.resolve();

                if ((sourceRefObject instanceof IChangeSetHandle)) {
                    IChangeSetHandle changeSetHandle = (IChangeSetHandle) sourceRefObject;

                    List allRelatedActivities = ComponentSyncUtil.getAllActivitiesFor(this.model, Collections.singletonList(changeSetHandle));

                    Iterator iRelated = allRelatedActivities.iterator();
                    while (iRelated.hasNext()) {
                        IRemoteActivity remoteActivity = (IRemoteActivity) iRelated.next();
                        this.pool.getPrimaryJob().requestUpdate(remoteActivity.getActivitySource().getModel(), (IMutate) remoteActivity);
                    }
                    this.pool.getPrimaryJob().requestUpdate(ComponentSyncUtil.getContexts(allRelatedActivities), CONTEXT_REFRESH_OPERATION);
                }

                continue;
            }
            // Every event still unhandled here is cast to a workspace connection source, which
            // holds for the connection events registered in add.
            IWorkspaceConnection wc = (IWorkspaceConnection) event.getEventSource();
            List changeSets = Collections.EMPTY_LIST;
            IComponentHandle component = null;
            // For a commit, each affected context that already shows an outgoing activity for the
            // committed change set gets that activity updated, and then all affected contexts are
            // recompared.
            if ((event instanceof ICommitEvent)) {
                ICommitEvent commitEvent = (ICommitEvent) event;
                changeSets = Collections.singletonList(commitEvent.getChangeSet());
                Iterator iterator;
                Set filteredContexts = filterContexts(contexts, wc, changeSets);
                for (iterator = filteredContexts.iterator(); iterator.hasNext();) {
                    IComponentSyncContext context = (IComponentSyncContext) iterator.next();
                    IChangeSetHandle changeSet = commitEvent.getChangeSet();
                    IOutgoingRemoteActivity activity = ComponentSyncUtil.find(context, changeSet);
                    if (activity != null) {
                        this.pool.getPrimaryJob().requestUpdate(context, (IMutate) activity);
                    }
                }
                this.pool.getPrimaryJob().requestUpdate(filteredContexts, CONTEXT_REFRESH_COMPARE_OPERATION);
                continue;
            }
            if ((event instanceof IChangeHistoryEvent)) {
                IChangeHistoryEvent changeHistoryEvent = (IChangeHistoryEvent) event;

                changeSets = changeHistoryEvent.getChangeSets();
                component = changeHistoryEvent.getComponent();
                // A delivery fully refreshes the contexts touched by the delivered change sets; an
                // empty change set list produces no request.
                if (type == "com.ibm.team.scm.ChangeHistoryEvent.Deliver") {
                    if (!changeSets.isEmpty()) {
                        // Filter the contexts for all the change sets.
                        Set filteredContexts = filterContexts(contexts, wc, changeSets);
                        this.pool.getPrimaryJob().requestUpdate(filteredContexts, CONTEXT_FULL_REFRESH_OPERATION);
                    }
                    continue;
                }
                if (type == "com.ibm.team.scm.ChangeHistoryEvent.AcceptChangeSets") {
                    IChangeHistoryEvent historyEvent = (IChangeHistoryEvent) event;
                    // Baseline groups touched by the accepted change sets are mutated in their own
                    // models before the affected contexts are asked to recompare.
                    Collection groups = ComponentBaselineUtil.getIncomingBaselineGroups(contexts, historyEvent.getWorkspaceConnection(), historyEvent.getChangeSets());

                    Iterator iGroups = groups.iterator();
                    while (iGroups.hasNext()) {
                        IBaselineGroup group = (IBaselineGroup) iGroups.next();
                        this.pool.getPrimaryJob().requestUpdate(group.getActivitySource().getModel(), (IMutate) group);
                    }

                    if (!changeSets.isEmpty()) {
                        // Filter the contexts by component, or by change sets when no component is given.
                        Set filteredContexts = component != null ? filterContexts(contexts, wc, component) : filterContexts(contexts, wc, changeSets);
                        this.pool.getPrimaryJob().requestUpdate(filteredContexts, CONTEXT_REFRESH_COMPARE_NOTIFY_ACCEPT_OPERATION);
                    }

                    continue;
                }
                // These four history events share one handling: recompare with accept notification
                // for the contexts affected by the event's change sets.
                if ((type == "com.ibm.team.scm.ChangeHistoryEvent.CreateChangeSet") || (type == "com.ibm.team.scm.ChangeHistoryEvent.AcceptCombined")
                        || (type == "com.ibm.team.scm.ChangeHistoryEvent.DiscardChangeSet") || (type == "com.ibm.team.scm.ChangeHistoryEvent.CloseChangeSets")) {
                    if (!changeSets.isEmpty()) {
                        // Filter the contexts by component, or by change sets when no component is given.
                        Set filteredContexts = component != null ? filterContexts(contexts, wc, component) : filterContexts(contexts, wc, changeSets);
                        this.pool.getPrimaryJob().requestUpdate(filteredContexts, CONTEXT_REFRESH_COMPARE_NOTIFY_ACCEPT_OPERATION);
                    }
                    continue;
                }
            }
            // The current change set changed on this connection, so every context that uses the
            // connection refreshes its current activity.
            if (type == "com.ibm.team.scm.CurrentChangeSet") {
                Set filteredContexts = filterContexts(contexts, wc);
                this.pool.getPrimaryJob().requestUpdate(filteredContexts, CONTEXT_CURRENT_ACTIVITY_OPERATION);
                continue;
            }
            if ((event instanceof IPropertyChangeEvent)) {
                IPropertyChangeEvent propertyChangeEvent = (IPropertyChangeEvent) event;
                // Flow table and component list changes alter collaboration, which is recomputed
                // for the whole model rather than per context.
                if (propertyChangeEvent.getProperty() == "flow table") {
                    this.pool.getPrimaryJob().requestModelUpdate(EventManager.COLLABORATION_UPDATE_OPERATION, null);
                    continue;
                }
                if (propertyChangeEvent.getProperty() == "components") {
                    this.pool.getPrimaryJob().requestModelUpdate(EventManager.COLLABORATION_UPDATE_OPERATION, null);
                    continue;
                }
                // The maps go from component to baseline. A component counts as modified only when
                // it appears in both maps with different baselines. For example, old {A: b1, B:
                // b2} and new {A: b1, B: b3} give [B], and a component present in only one map is
                // not listed. An empty list makes filterContextsByComponents return every context
                // on the connection.
                if (propertyChangeEvent.getProperty() == "bases") {
                    Map oldValue = (Map) propertyChangeEvent.getOldValue();
                    Map newValue = (Map) propertyChangeEvent.getNewValue();

                    List modifiedComponents = new ArrayList();

                    Iterator iterator;
                    for (iterator = oldValue.keySet().iterator(); iterator.hasNext();) {
                        IComponentHandle newComponent = (IComponentHandle) iterator.next();
                        for (Iterator iterator1 = newValue.keySet().iterator(); iterator1.hasNext();) {
                            IComponentHandle oldComponent = (IComponentHandle) iterator1.next();
                            if ((newComponent.sameItemId(oldComponent)) && (!((IBaselineHandle) oldValue.get(newComponent)).sameItemId((IBaselineHandle) newValue.get(oldComponent)))) {
                                modifiedComponents.add(newComponent);
                                break;
                            }
                        }
                    }

                    Set filteredContexts = filterContextsByComponents(contexts, wc, modifiedComponents);
                    this.pool.getPrimaryJob().requestUpdate(filteredContexts, CONTEXT_REFRESH_COMPARE_NOTIFY_ACCEPT_OPERATION);
                    continue;
                }
            }
            // Uses the connection carried by the event itself and skips the event when the update
            // report names no affected components.
            if (type == "com.ibm.team.scm.ConfigurationUpdate") {
                IConfigurationUpdateEvent e = (IConfigurationUpdateEvent) event;
                wc = e.getWorkspaceConnection();
                List modifiedComponents = e.getUpdateReport().getAffectedComponents();
                if (modifiedComponents.isEmpty()) {
                    continue;
                }
                Set filteredContexts = filterContextsByComponents(contexts, wc, modifiedComponents);
                this.pool.getPrimaryJob().requestUpdate(filteredContexts, CONTEXT_REFRESH_COMPARE_OPERATION);
                continue;
            }

            // A new exception is passed so the log entry carries the stack trace of the dispatch
            // that failed to match.
            StatusUtil.log("com.ibm.team.filesystem.client", "Unhandled event " + event, new IllegalStateException());
        }
    }

    /**
     * Returns the union of the contexts matching each component. An empty list returns every
     * context using the connection instead of none.
     */
    Set filterContextsByComponents(Set contexts, IWorkspaceConnection wc, List components) {
        if (components.isEmpty()) {
            return filterContexts(contexts, wc);
        }
        Set result = new HashSet();
        for (Iterator iterator = components.iterator(); iterator.hasNext();) {
            IComponentHandle component = (IComponentHandle) iterator.next();
            result.addAll(filterContexts(contexts, wc, component));
        }
        return result;
    }

    /**
     * Keeps contexts whose local repository equals the given one; equals is used here, while the
     * connection filters compare by reference.
     */
    Set filterContexts(Set contexts, ITeamRepository localRepo) {
        Set result = new HashSet();

        for (Iterator iterator = contexts.iterator(); iterator.hasNext();) {
            IComponentSyncContext context = (IComponentSyncContext) iterator.next();
            if (context.localTeamRepository().equals(localRepo)) {
                result.add(context);
            }
        }
        return result;
    }

    /**
     * Returns the union of the contexts matched for each change set; an empty list falls back to
     * every context using the connection.
     */
    Set filterContexts(Set contexts, IWorkspaceConnection wc, List changeSets) {
        if (changeSets.isEmpty()) {
            return filterContexts(contexts, wc);
        }
        Set result = new HashSet();
        for (Iterator iterator = changeSets.iterator(); iterator.hasNext();) {
            IChangeSetHandle changeSet = (IChangeSetHandle) iterator.next();
            result.addAll(filterContexts(contexts, wc, changeSet));
        }
        return result;
    }

    /**
     * Matches by the component in each context's sync info, by item id; contexts whose sync info
     * is null are never included.
     */
    Set filterContexts(Set contexts, IWorkspaceConnection wc, IComponentHandle component) {
        Set componentFiltered = new HashSet();
        for (Iterator iterator = contexts.iterator(); iterator.hasNext();) {
            IComponentSyncContext context = (IComponentSyncContext) iterator.next();

            ComponentSyncInfo info = context.getComponentSyncInfo();
            if (info != null) {
                if (component.sameItemId(info.getComponent())) {
                    componentFiltered.add(context);
                }
            }
        }
        return componentFiltered;
    }

    /**
     * Looks up the change set through getSharedItemIfKnown on the connection's repository. When
     * that lookup returns null or the change set has no component, it falls back to every context
     * using the connection.
     */
    Set filterContexts(Set contexts, IWorkspaceConnection wc, IChangeSetHandle changeSet) {
        ITeamRepository repo = wc.teamRepository();
        IChangeSet cs = (IChangeSet) repo.itemManager().getSharedItemIfKnown(changeSet);
        if ((cs != null) && (cs.getComponent() != null)) {
            return filterContexts(contexts, wc, cs.getComponent());
        }
        return filterContexts(contexts, wc);
    }

    /**
     * Compares places by reference, so a context matches only when it holds this exact connection
     * object.
     */
    Set filterContexts(Set contexts, IWorkspaceConnection wc) {
        Set result = new HashSet();
        for (Iterator iterator = contexts.iterator(); iterator.hasNext();) {
            IComponentSyncContext context = (IComponentSyncContext) iterator.next();
            if ((context.getOutgoingTeamPlace() == wc) || (context.getIncomingTeamPlace() == wc)) {
                result.add(context);
            }
        }
        return result;
    }

    /**
     * Same reference test as the connection filter, but stops at the first match; remove uses it
     * on the contexts left after removal.
     */
    boolean hasConnection(Set contexts, IWorkspaceConnection wc) {
        for (Iterator iterator = contexts.iterator(); iterator.hasNext();) {
            IComponentSyncContext context = (IComponentSyncContext) iterator.next();
            if ((context.getOutgoingTeamPlace() == wc) || (context.getIncomingTeamPlace() == wc)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards a single-element mutation for one context to the primary job.
     */
    public void requestUpdate(IComponentSyncContext context, IMutate element) {
        this.pool.getPrimaryJob().requestUpdate(context, element);
    }

    /**
     * Wraps the context in a singleton set so it takes the same path as the filtered-set requests
     * in handleEvents.
     */
    public void requestUpdate(IComponentSyncContext context, Object type) {
        this.pool.getPrimaryJob().requestUpdate(Collections.singleton(context), type);
    }

    /**
     * Secondary work is queued on the job for the given repository.
     */
    public void requestSecondaryUpdate(Object secondaryType, ITeamRepository repo, Set elements) {
        this.pool.getSecondaryJob(repo).requestSecondaryUpdate(secondaryType, repo, elements);
    }

    /**
     * Prints an event to standard output, adding the property name for property change events.
     */
    static void dump(IEvent event) {
        if ((event instanceof IPropertyChangeEvent)) {
            IPropertyChangeEvent pce = (IPropertyChangeEvent) event;
            System.out.println(new StringBuilder().append("IPropertyChangeEvent ").append(pce.getProperty()).append(" | ").append(pce).toString());
        } else {
            System.out.println(event);
        }
    }

    /**
     * Copies the synchronized set into an array first, so the loop does not hold its lock or trip
     * over concurrent changes. Reports busy while any tracked source is busy or while any job in
     * the pool is.
     */
    public boolean internalIsBusy() {
        for (Object element : this.eventSourceTracked.toArray()) {
            EventSource source = (EventSource) element;
            if (source.internalIsBusy()) {
                return true;
            }
        }

        return (this.pool.isPrimaryJobBusy()) || (this.pool.isSecondaryJobsBusy());
    }

    /**
     * The first check is independent of the chain after it. The later checks are exclusive, so one
     * property triggers at most one of those branches.
     */
    public void propertyChange(Preferences.PropertyChangeEvent event) {
        String property = event.getProperty();
        if (property.equals("show_all_flow_targets")) {
            this.pool.getPrimaryJob().requestModelUpdate(COLLABORATION_UPDATE_OPERATION, null);
        }
        if (property.equals("hide_empty_baselines")) {
            boolean hide = FileSystemResourcesPlugin.getDefault().getPluginPreferences().getBoolean("hide_empty_baselines");
            // Baseline info, replaced-component info and conflict-only updates are always
            // included. Empty baselines are added only when hiding is off: with
            // hide_empty_baselines false, the flags become the three base flags plus
            // INCLUDE_EMPTY_BASELINES.
            int flags = WorkspaceComparisonFlags.INCLUDE_BASELINE_INFO | WorkspaceComparisonFlags.INCLUDE_REPLACED_COMPONENT_INFO
                    | WorkspaceComparisonFlags.CALCULATE_UPDATES_FOR_POTENTIAL_CONFLICTS_ONLY;

            if (!hide) {
                flags |= WorkspaceComparisonFlags.INCLUDE_EMPTY_BASELINES;
            }

            // The flags are stored on the model before the recompare is requested, so the queued
            // comparison uses the new flags.
            this.model.setCompareToFlags(flags);
            this.pool.getPrimaryJob().requestModelUpdate(MODEL_ALL_CONTEXTS_REFRESH_COMPARE_OPERATION, null);
        } else if (property.equals("max_changes_per_change_set")) {
            int maxChanges = FileSystemResourcesPlugin.getDefault().getPluginPreferences().getInt("max_changes_per_change_set");

            // The limit is stored on the model before the refresh request, so the queued update
            // sees the new value.
            this.model.setMaxChangesPerChangeSet(maxChanges);
            this.pool.getPrimaryJob().requestModelUpdate(MODEL_ALL_CONTEXTS_MAX_CHANGES_PER_CHANGESET, null);
        } else if (property.equals("autorefresh_enabled") || property.equals("non_atomic_commit") || property.equals("non_atomic_commit_file_update_limit")) {
            setOperationOptionPreference();
        }

    }

    /**
     * Builds commit options from the autorefresh, non-atomic commit and file update limit
     * preferences. They are applied only when the shared factory instance is an OperationFactory;
     * otherwise the preferences have no effect here.
     */
    private void setOperationOptionPreference() {
        Preferences preferences = FileSystemResourcesPlugin.getDefault().getPluginPreferences();
        OperationOptions commitOptions = new OperationOptions(preferences.getBoolean("autorefresh_enabled"), preferences.getBoolean("non_atomic_commit"), preferences.getInt("non_atomic_commit_file_update_limit"));
        IOperationFactory factory = IOperationFactory.instance;
        if (factory instanceof OperationFactory) {
            ((OperationFactory) factory).setOperationOptions(commitOptions);
        }
    }
}
