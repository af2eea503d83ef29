/*
 * Keeps the compare view's properties state tied to one local shareable and lets it be edited.
 * updateState writes the content type, line delimiter and property map through a single
 * change-properties operation. For a symbolic link it then rewrites the link target. It finishes
 * by rebuilding the left FileState from the shareable, so the compare shows what was actually
 * written.
 */
package com.ibm.team.filesystem.rcp.core.internal.compare;

import com.ibm.team.filesystem.client.FileSystemException;
import com.ibm.team.filesystem.client.IOperationFactory;
import com.ibm.team.filesystem.client.IShareable;
import com.ibm.team.filesystem.client.internal.IFileStorage;
import com.ibm.team.filesystem.client.internal.Shareable;
import com.ibm.team.filesystem.client.internal.Shed;
import com.ibm.team.filesystem.client.operations.ChangePropertiesDilemmaHandler;
import com.ibm.team.filesystem.client.operations.IChangePropertiesOperation;
import com.ibm.team.filesystem.common.FileLineDelimiter;
import com.ibm.team.filesystem.common.changemodel.FileState;
import com.ibm.team.filesystem.rcp.core.internal.patches.FileStateFactory;
import com.ibm.team.repository.common.TeamRepositoryException;

import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class ShareableComparePropertiesState extends ComparePropertiesState {

    private final IShareable shareable;

    protected ShareableComparePropertiesState(IShareable shareable, FileState original, FileState left, FileState right, FileState ancestor) {
        super(original, left, right, ancestor);
        // The shareable is required; the Assert fails on null, so getShareable and updateState can
        // use the field without checks.
        Assert.isNotNull(shareable);
        this.shareable = shareable;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public void updateState(String contentType, FileLineDelimiter lineDelimiter, String linkTarget, Map<String, String> properties, ChangePropertiesDilemmaHandler dilemmaHandler, IProgressMonitor monitor)
        throws FileSystemException, TeamRepositoryException {
        // Progress is split as 90 ticks for the property operation, up to 2 for the link target,
        // and 10 for rebuilding the left state.
        SubMonitor sub = SubMonitor.convert(monitor, 100);
        IChangePropertiesOperation operation = IOperationFactory.instance.getChangePropertiesOperation(dilemmaHandler);
        // A null content type or line delimiter leaves that property untouched, while the property
        // map is always passed on.
        if (contentType != null) {
            operation.setContentType(shareable, contentType);
        }
        if (lineDelimiter != null) {
            operation.setLineDelimiter(shareable, lineDelimiter);
        }
        
        operation.setProperties(shareable, properties);
        operation.run(sub.newChild(90));
        
        
        // set link target
        if (isSymbolicLink() && linkTarget != null) {
            // The cast assumes the shareable is the Shareable implementation, which exposes the
            // file storage.
            IFileStorage fileStorage = ((Shareable)shareable).getFileStorage();
            String currentTarget = fileStorage.getTarget(sub.newChild(1));
            // The target is written only when it differs, so an unchanged link costs one read and
            // no write.
            if (!currentTarget.equals(linkTarget)) {
                fileStorage.setTarget(new Shed(null), linkTarget, sub.newChild(1));
            }
            // Resetting the remaining work to 10 gives the final step the same share whether the
            // link branch used its 2 ticks or not.
            sub.setWorkRemaining(10);
        }
        
        // The left state is rebuilt only after every write above, so it reflects the new
        // properties and link target.
        FileState left = FileStateFactory.create(shareable, sub.newChild(10));
        setLeft(left);
    }

    public IShareable getShareable() {
        return shareable;
    }

}
