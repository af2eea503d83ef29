/*
 * Reverts the workspace changes of chosen local items and then refreshes them. Callers fill
 * toCancel through addCancelable or addCancelables, then call execute. cancelChanges groups the
 * items that should be cancelled by workspace connection and handles each group in turn. For each
 * group it drops pending local changes and finds the active change set holding each item. It
 * commits undo operations into those change sets in one commit and runs an update over the commit
 * report, with the cancelled items in the ignore list. Last, it restores the file properties
 * captured before the commit. refreshFilesystem then refreshes every collected item.
 */
package com.ibm.team.filesystem.rcp.core.internal.operations;

import com.ibm.team.filesystem.client.FileSystemException;
import com.ibm.team.filesystem.client.ILocation;
import com.ibm.team.filesystem.client.IRelativeLocation;
import com.ibm.team.filesystem.client.IShare;
import com.ibm.team.filesystem.client.IShareable;
import com.ibm.team.filesystem.client.internal.FileItemInfo;
import com.ibm.team.filesystem.client.internal.FileItemInfoProxy;
import com.ibm.team.filesystem.client.internal.IRepositoryResolver;
import com.ibm.team.filesystem.client.internal.Share;
import com.ibm.team.filesystem.client.internal.Shareable;
import com.ibm.team.filesystem.client.internal.copyfileareas.ICopyFileArea;
import com.ibm.team.filesystem.client.internal.copyfileareas.ICopyFileAreaManager;
import com.ibm.team.filesystem.client.internal.localchanges.LocalChangeTracker;
import com.ibm.team.filesystem.client.internal.operations.UpdateOperation;
import com.ibm.team.filesystem.client.internal.utils.ConfigurationFacade;
import com.ibm.team.filesystem.common.FileLineDelimiter;
import com.ibm.team.filesystem.rcp.core.internal.Messages;
import com.ibm.team.repository.client.ITeamRepository;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.team.repository.common.UUID;
import com.ibm.team.repository.common.util.NLS;
import com.ibm.team.scm.client.IWorkspaceConnection;
import com.ibm.team.scm.client.IWorkspaceConnection.IConfigurationOp;
import com.ibm.team.scm.client.IWorkspaceManager;
import com.ibm.team.scm.client.SCMPlatform;
import com.ibm.team.scm.common.IChange;
import com.ibm.team.scm.common.IChangeSet;
import com.ibm.team.scm.common.IChangeSetHandle;
import com.ibm.team.scm.common.IComponentHandle;
import com.ibm.team.scm.common.IContextHandle;
import com.ibm.team.scm.common.IVersionableHandle;
import com.ibm.team.scm.common.IWorkspaceHandle;
import com.ibm.team.scm.common.dto.IUpdateReport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;

public class CancelRemoteChangesOperation {
    
    /**
     * A snapshot of the executable flag, line delimiter and content type, taken before the undo
     * commit. unsetLocalModificationStamp writes these values back afterwards.
     */
    private static class ShareableProperties {
        private final boolean executable;
        private final FileLineDelimiter currentLineDelim;
        private final String contentType;
        
        /**
         * Returns null when the shareable has no file item info; the caller then stores nothing,
         * and no properties are restored for that path.
         */
        public static ShareableProperties create(IShareable shareable, IProgressMonitor monitor) throws FileSystemException {
            
            FileItemInfo info = ((Shareable)shareable).getFileItemInfo(monitor);
            
            if (info == null) {
                return null;
            }
            
            return new ShareableProperties(info);
        }

        public ShareableProperties(FileItemInfo info) {
            this.executable = info.isExecutable();
            this.currentLineDelim = info.getLineDelimiter();
            this.contentType = info.getContentType();
        }
        
    } 

    /**
     * Lists the versionables to undo within one change set of a component. The constructor
     * enforces two rules: the component is non-null, and a non-empty list needs a change set. A
     * null handle with an empty list means there is nothing to undo.
     */
    public static class ChangeSetUndoList {
        public final IComponentHandle component; // can't be null
        public final IChangeSetHandle handle; // can be null if nothing to undo
        public final List<IVersionableHandle> toUndo; // can be empty if nothing to undo
        
        public ChangeSetUndoList(IComponentHandle component, IChangeSetHandle handle, List<IVersionableHandle> toUndo) {
            if (handle == null && !toUndo.isEmpty()) {
                throw new IllegalArgumentException("Cannot have an undo list without a change set");
            }
            if (component == null) {
                throw new IllegalArgumentException("component may not be null");
            }
            this.component = component;
            this.handle = handle;
            this.toUndo = toUndo;
        }

    }

    /**
     * Shared state for both phases of execute. It is filled only by addCancelable and
     * addCancelables, and duplicates are kept.
     */
    List<Cancelable> toCancel = new LinkedList<Cancelable>();

	/**
	 * May be null; it is handed to each CancelableVersionedShareable, which then falls back to the
	 * connection's own repository.
	 */
	private final IRepositoryResolver resolver;

    public CancelRemoteChangesOperation(IRepositoryResolver resolver) {
        this.resolver = resolver;
    }
    
    public CancelRemoteChangesOperation() {
        this(null);
    }

    /**
     * Cancelling runs before refreshing so the refresh sees the state after the commit; each phase
     * gets half the progress.
     */
    public void execute(IProgressMonitor progress) throws FileSystemException, TeamRepositoryException {
        SubMonitor monitor = SubMonitor.convert(progress, Messages.CancelRemoteChangesOperation_0, 2);
        cancelChanges(monitor.newChild(1));
        refreshFilesystem(monitor.newChild(1));
        monitor.done();
    }

    private void cancelChanges(SubMonitor monitor) throws TeamRepositoryException, FileSystemException {
        monitor.beginTask(Messages.CancelRemoteChangesOperation_0, 100);
        
        Map<IWorkspaceConnection, List<Cancelable>> groupedIgnoreables = new HashMap<IWorkspaceConnection, List<Cancelable>>();
        // Only cancelables with shouldCancelChange true and a non-null connection are grouped. A
        // CancelablePendingShareable returns false, so the only thing applied to it is the refresh
        // in refreshFilesystem.
        for (Cancelable cancelable : toCancel) {
            if (!cancelable.shouldCancelChange()) {
                continue;
            }
            IWorkspaceConnection connection = cancelable.getConnection();
            if (connection == null) {
                continue;
            }
            // Grouping by connection lets cancelChange make one commit per workspace connection.
            if (!groupedIgnoreables.containsKey(connection)) {
                groupedIgnoreables.put(connection, new ArrayList<Cancelable>(1));
            }
            groupedIgnoreables.get(connection).add(cancelable);
        }
        
        try {
            for (Map.Entry<IWorkspaceConnection, List<Cancelable>> entry : groupedIgnoreables.entrySet()) {
                // Each connection gets one tick of the 100 begun above.
                cancelChange(entry.getKey(), entry.getValue(), monitor.newChild(1));
            }
        }finally {
            monitor.done();
        }
    }

    /**
     * Progress is split into quarters: gathering undo lists, the commit, the update, and restoring
     * properties.
     */
    private void cancelChange(IWorkspaceConnection connection, List<Cancelable> ignoreables, SubMonitor monitor) throws TeamRepositoryException,
        FileSystemException {
        if (connection == null) {
            throw new IllegalArgumentException("Connection may not be null"); //$NON-NLS-1$
        }
        monitor = SubMonitor.convert(monitor, 100);
        monitor.setTaskName(Messages.CancelRemoteChangesOperation_0);

        // Maps change set item ids to a single handle object. Cancelables whose undo lists name
        // the same change set through distinct handle objects then land in one entry of changes.
        Map<UUID, IChangeSetHandle> uuidToChangeSetHandle = new HashMap<UUID, IChangeSetHandle>();
        Map<IChangeSetHandle, List<IVersionableHandle>> changes = new HashMap<IChangeSetHandle, List<IVersionableHandle>>();

        // Keyed by local path, so the second pass over ignoreables can find the snapshot again
        // from a freshly fetched shareable.
        Map<IRelativeLocation, ShareableProperties> props = new HashMap<IRelativeLocation, ShareableProperties>();
              
        SubMonitor iterProgress = monitor.newChild(25).setWorkRemaining(ignoreables.size());
        for (Cancelable cancelable : ignoreables) {
            SubMonitor subProgress = iterProgress.newChild(1).setWorkRemaining(5);
            IShareable shareable = cancelable.getShareable(subProgress.newChild(1));
            if (shareable != null) {
                // Pending local changes are discarded before any check below, so they are dropped
                // even for a cancelable that is later skipped.
                cancelPendingChanges(shareable, subProgress.newChild(1));
            }
            if (!cancelable.shouldCancelChange()) {
                continue;
            }
            ChangeSetUndoList undo = cancelable.getUndoList(subProgress.newChild(1));
            // A null handle means no active change set contains the item; it gets no undo, and
            // nothing is committed for it.
            if (undo.handle == null) {
                continue;
            }
            // Throws if the change set is not active in the component. This aborts the whole group
            // before any commit.
            ensureActive(connection, cancelable, undo, subProgress.newChild(1));
            
            IChangeSetHandle handle = uuidToChangeSetHandle.get(undo.handle.getItemId());
            if (handle == null) {
                handle = undo.handle;
                uuidToChangeSetHandle.put(handle.getItemId(), handle);
            }
            
            if (!changes.containsKey(handle)) {
                changes.put(handle, new ArrayList<IVersionableHandle>());
            }
            
            changes.get(handle).addAll(undo.toUndo);
            if (shareable != null) {
                // Properties are captured before the commit and update, so the values restored
                // later are the ones present now.
                ShareableProperties sp = ShareableProperties.create(shareable, subProgress.newChild(1));
                if (sp != null) {
                    props.put(shareable.getLocalPath(), sp);
                }
            }
        }

        // These are parallel lists: configOps at index i holds the undo operations for changeSets
        // at index i, as commit receives them.
        ArrayList<IChangeSetHandle> changeSets = new ArrayList<IChangeSetHandle>(changes.size());
        ArrayList<Collection<? extends IConfigurationOp>> configOps = new ArrayList<Collection<? extends IConfigurationOp>>(changes.size());

        for (Map.Entry<IChangeSetHandle, List<IVersionableHandle>> entry : changes.entrySet()) {
            changeSets.add(entry.getKey());
            ArrayList ops = new ArrayList<IConfigurationOp>(entry.getValue().size());
            configOps.add(ops);
            for (IVersionableHandle toUndo : entry.getValue()) {
                ops.add(connection.configurationOpFactory().undo(toUndo));
            }
        }

        // When there is nothing to undo, no commit, update or property restore takes place for
        // this connection.
        if (!changeSets.isEmpty()) {
            IUpdateReport updateReport;
            try {
                updateReport = connection.commit(changeSets, configOps, monitor.newChild(25));
            } catch (TeamRepositoryException e) {
                throw e;
            }

            // The update applies the commit report to the local sandboxes, passing the cancelled
            // items as its ignore list.
            processUndoUpdates(connection, ignoreables, updateReport, monitor.newChild(25));
            
            iterProgress = monitor.newChild(25).setWorkRemaining(ignoreables.size());
            for (Cancelable cancelable : ignoreables) {
                SubMonitor subProgress = iterProgress.newChild(1).setWorkRemaining(2);
                IShareable shareable = cancelable.getShareable(subProgress.newChild(1));
                if (shareable == null) {
                    continue;
                }
                
                // Only shareables with a snapshot from the first pass get their properties
                // rewritten.
                ShareableProperties sp = props.get(shareable.getLocalPath());
                if (sp != null) {
                    unsetLocalModificationStamp(shareable, sp, subProgress.newChild(1));
                }
            }

        }
        
        monitor.done();
        
    }
    
    /**
     * Rewrites the copy file area metadata for the shareable's path. It uses the saved line
     * delimiter, content type and executable flag, passes false and -1L as the first two
     * arguments, and tags the write as a CANCEL_CHANGES update. If the area holds no info for the
     * path, it returns without change.
     */
    private void unsetLocalModificationStamp(IShareable shareable, ShareableProperties props, SubMonitor monitor)
        throws FileSystemException {
        
        ICopyFileArea cfa = ICopyFileAreaManager.instance.getExistingCopyFileArea(shareable.getSandbox().getRoot());
        
        FileItemInfo oldInfo = cfa.getItemInfo(shareable.getLocalPath());
        if (oldInfo == null) {
            return;
        }
        FileItemInfoProxy newInfo = new FileItemInfoProxy(oldInfo);

        newInfo.changeProperties(false, -1L, props.currentLineDelim, props.contentType, props.executable);

        
        cfa.setItemMetaData(shareable.getLocalPath(), newInfo.getFileItemInfo(), ICopyFileArea.PropertyUpdate.CANCEL_CHANGES, null,
            monitor);
    }

    /**
     * Builds an ignore map of sandbox root, then component configuration, then the set of
     * cancelled item ids, and runs one update over the single report. Cancelables with no
     * shareable are left out. Progress reserves 100 ticks per cancelable, but each uses only 2;
     * the rest is trimmed to 1 tick for the run.
     */
    private void processUndoUpdates(IWorkspaceConnection connection, List<Cancelable> cancelables, IUpdateReport updateReport, SubMonitor monitor) throws FileSystemException,
        TeamRepositoryException {
        UpdateOperation op = new UpdateOperation(connection, Collections.singletonList(updateReport), 3, null, null);
        
        Map<ILocation, Map<ConfigurationFacade, Set<UUID>>> fullCancelPaths = new HashMap<ILocation, Map<ConfigurationFacade, Set<UUID>>>();
        monitor = SubMonitor.convert(monitor, 100 * cancelables.size());
        for (Cancelable cancelable : cancelables) {
            IShareable s = cancelable.getShareable(monitor.newChild(1));
            if (s == null) {
                continue;
            }
            ILocation cfaRoot = s.getSandbox().getRoot();
            Map<ConfigurationFacade, Set<UUID>> cfaCancelPath = fullCancelPaths.get(cfaRoot); 
            if (cfaCancelPath == null) {
                cfaCancelPath = new HashMap<ConfigurationFacade, Set<UUID>>();
                fullCancelPaths.put(cfaRoot, cfaCancelPath);
            }
            
            IShare share = s.getShare(monitor.newChild(1));
            // Items in different components under the same sandbox root get separate id sets.
            ConfigurationFacade desc = new ConfigurationFacade(connection, share.getSharingDescriptor().getComponent());
            Set<UUID> items = cfaCancelPath.get(desc);
            if (items == null) {
                items = new HashSet<UUID>();
                cfaCancelPath.put(desc, items);
            }
            // getUUID is safe to call here because only versioned cancelables reach this point;
            // the pending kind throws from getUUID.
            items.add(cancelable.getUUID());
        }
        op.setIgnoreList(fullCancelPaths);   
        monitor.setWorkRemaining(1);
        op.run(monitor.newChild(1));
    }

    /**
     * Returns quietly when the undo list's change set is among the component's active change sets.
     * Otherwise it throws a FileSystemException naming the local path, or a fallback text when
     * there is no shareable.
     */
    private void ensureActive(IWorkspaceConnection connection, Cancelable ignoreable, ChangeSetUndoList undo, SubMonitor monitor) throws FileSystemException,
        TeamRepositoryException {
        List<IChangeSetHandle> activeChangeSets = connection.activeChangeSets(undo.component);
        for (IChangeSetHandle active : activeChangeSets) {
            if (active.sameItemId(undo.handle)) {
                return;
            }
        }
        monitor = SubMonitor.convert(monitor, 1);
        IShareable shareable = ignoreable.getShareable(monitor);
        String path;
        if (shareable == null) {
            path = Messages.CancelRemoteChangesOperation_6;
        } else {
            path = shareable.getLocalPath().toString();
        }
        throw new FileSystemException(NLS.bind(Messages.CancelRemoteChangesOperation_3, path));
    }

    /**
     * The share is cast to Share to reach its local change tracker, which discards the tracked
     * changes for this shareable.
     */
    private void cancelPendingChanges(IShareable shareable, IProgressMonitor monitor) throws FileSystemException {
        LocalChangeTracker tracker = ((Share)shareable.getShare(monitor)).getTracker();
        tracker.cancelChanges(shareable);
    }

    /**
     * Covers every collected cancelable, including those skipped by cancelChanges. Each gets one
     * tick, of which 1 part in 100 goes to fetching the share and 99 to the refresh.
     */
    private void refreshFilesystem(SubMonitor monitor) throws FileSystemException, TeamRepositoryException {
        monitor.beginTask(Messages.CancelRemoteChangesOperation_4, toCancel.size());
        for (Cancelable cancelable : toCancel) {
            SubMonitor iterProgress = monitor.newChild(1).setWorkRemaining(2);
            
            Collection<IShareable> toRefresh = cancelable.getRefreshShareables(iterProgress.newChild(1));
            iterProgress.setWorkRemaining(toRefresh.size());

            for (IShareable shareable : toRefresh) {
                SubMonitor subProgress = iterProgress.newChild(1).setWorkRemaining(100);
                Share s = (Share)shareable.getShare(subProgress.newChild(1));
                s.refreshChanges(shareable, subProgress.newChild(99));
            }
        }
        monitor.done();
    }

    /**
     * Stands for an item that was never committed. shouldCancelChange returns false, so
     * cancelChanges never calls getUUID or getUndoList, which both throw
     * UnsupportedOperationException; the item is only refreshed.
     */
    private static class CancelablePendingShareable implements Cancelable {
        private IShareable shareable;
        private IWorkspaceConnection connection;

        public CancelablePendingShareable(IWorkspaceConnection connection, IShareable shareable) {
            this.connection = connection;
            this.shareable = shareable;
        }

        public IWorkspaceConnection getConnection() {
            return connection;
        }

        public IShareable getShareable(IProgressMonitor mon) throws FileSystemException, TeamRepositoryException {
            return shareable;
        }

        public UUID getUUID() {
            throw new UnsupportedOperationException("Must be committed"); //$NON-NLS-1$
        }

        public ChangeSetUndoList getUndoList(SubMonitor monitor) throws TeamRepositoryException {
            throw new UnsupportedOperationException("Must be committed"); //$NON-NLS-1$
        }

        public Collection<IShareable> getRefreshShareables(IProgressMonitor progress) throws FileSystemException, TeamRepositoryException {
            return Collections.singletonList(getShareable(progress));
        }

        public boolean shouldCancelChange() {
            return false;
        }

    }

    /**
     * Stands for an item with a remote version. shouldCancelChange is always true, and its item id
     * comes from the remote handle.
     */
    protected static class CancelableVersionedShareable implements Cancelable {

        final IRepositoryResolver resolver;
        final IWorkspaceConnection wsConn;
        final IShareable shareable;
        final IVersionableHandle remote;

        public CancelableVersionedShareable(IRepositoryResolver resolver, IWorkspaceConnection wsConn, IShareable shareable, IVersionableHandle remote) {
            // A null resolver is replaced by one that returns wsConn's repository for any uri and
            // id.
            if (resolver == null) {
                resolver = new IRepositoryResolver() {
                    public ITeamRepository getRepoFor(String uri, UUID id) {
                        return wsConn.teamRepository();
                    }
                };
            }
            this.resolver = resolver;
            this.wsConn = wsConn;
            this.shareable = shareable;
            this.remote = remote;
        }

        public IWorkspaceConnection getConnection() {
            return wsConn;
        }

        public Collection<IShareable> getRefreshShareables(IProgressMonitor newChild) {
            return Collections.singletonList(shareable);
        }

        public IShareable getShareable(IProgressMonitor newChild) {
            return shareable;
        }

        public UUID getUUID() {
            return remote.getItemId();
        }

        public boolean shouldCancelChange() {
            return true;
        }

        /**
         * Finds the workspace connection from the share's sharing descriptor through the resolver,
         * then fetches each active change set in full. Within a change set it stops at the first
         * change to the remote item, then moves on to the next change set. For example, if change
         * sets A and B both touch the item, toUndo holds two entries and the handle ends as B. If
         * none match, the handle is null and the list is empty.
         */
        public ChangeSetUndoList getUndoList(SubMonitor monitor) throws TeamRepositoryException, FileSystemException {

            monitor.subTask(Messages.CancelRemoteChangesOperation_5); 
            monitor.setWorkRemaining(100);
            
            Share share = (Share)shareable.getShare(monitor.newChild(5));
            IContextHandle cHandle = share.getSharingDescriptor().getConnectionHandle();
            IComponentHandle component = share.getSharingDescriptor().getComponent();
            ITeamRepository repo = resolver.getRepoFor(share.getSharingDescriptor().getRepositoryUri(), share.getSharingDescriptor().getRepositoryId());
            IWorkspaceManager wsMan = SCMPlatform.getWorkspaceManager(repo);
            IWorkspaceConnection connection = wsMan.getWorkspaceConnection((IWorkspaceHandle)cHandle, monitor.newChild(5));

            List<IChangeSetHandle> changesets = connection.activeChangeSets();
            // One tick per active change set, each spent on fetching that change set.
            monitor.setWorkRemaining(changesets.size());
            IChangeSetHandle changesetHandle = null;
            List<IVersionableHandle> toUndo = new LinkedList<IVersionableHandle>();
            csLoop: for (IChangeSetHandle csHandle : changesets) {
                // Cancellation is checked before each fetch and ends the scan with
                // OperationCanceledException.
                if (monitor.isCanceled()) {
                    throw new OperationCanceledException();
                }
                IChangeSet changeSet = (IChangeSet)connection.teamRepository().itemManager().fetchCompleteItem(csHandle, 0, monitor.newChild(1));
                for (Object change : changeSet.changes()) {
                    IChange c = (IChange)change;
                    if (remote.getItemId().equals(c.item().getItemId())) {
                        toUndo.add(c.item());
                        changesetHandle = changeSet;
                        continue csLoop;
                    }
                }
            }
            
            return new ChangeSetUndoList(component, changesetHandle, toUndo);
        }

    }

    /**
     * The presence of a remote version decides which kind of cancelable is added; the operation's
     * resolver is passed only to the versioned kind.
     */
    public void addCancelable(IWorkspaceConnection conn, IShareable shareable, IProgressMonitor monitor) throws FileSystemException {
        IVersionableHandle remote = shareable.getRemote(monitor);
        if (remote == null) {
            // this item must have never been committed since it has no remote
            toCancel.add(new CancelablePendingShareable(conn, shareable));
            return;
        } 
        toCancel.add(new CancelableVersionedShareable(resolver, conn, shareable, remote));
    }

    /**
     * Appends as given, with no filtering or duplicate removal.
     */
    public void addCancelables(List<? extends Cancelable> toCancel) {
        this.toCancel.addAll(toCancel);
    }

    /**
     * The contract that cancelChanges and refreshFilesystem rely on. shouldCancelChange decides
     * whether an item is grouped and undone. Items with a null getConnection are skipped.
     * getUndoList and getUUID are called only when shouldCancelChange is true, and
     * getRefreshShareables is called for every item.
     */
    public static interface Cancelable {

        boolean shouldCancelChange();

        IWorkspaceConnection getConnection();
        
        IShareable getShareable(IProgressMonitor monitor) throws FileSystemException, TeamRepositoryException;
        
        ChangeSetUndoList getUndoList(SubMonitor monitor) throws TeamRepositoryException, FileSystemException;

        UUID getUUID();
        
        Collection<IShareable> getRefreshShareables(IProgressMonitor monitor) throws FileSystemException, TeamRepositoryException;
        
        
    }

}
