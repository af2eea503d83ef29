package com.ibm.rpa.internal.ui.util;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * A <code>CheckboxTreeViewer</code> that propagates check operations through
 * the hierarchy: checking or unchecking a node applies to its descendants, and
 * its ancestors are checked or grayed according to their children.
 * <br>
 * Only valid objects, i.e., not instanceof <code>INonCheckable</code>, are
 * affected by the parent children relationship.
 *
 */
public class GrayedHierarchyCheckboxTreeViewer extends CheckboxTreeViewer {
    
    public GrayedHierarchyCheckboxTreeViewer(Composite parent) {
        super(parent);
        addCheckStateListener();
    }
    
    public GrayedHierarchyCheckboxTreeViewer(Composite parent, int style) {
        super(parent, style);
        addCheckStateListener();
    }
    
    public GrayedHierarchyCheckboxTreeViewer(Tree tree) {
        super(tree);
        addCheckStateListener();
    }
    
    // overridden so new children inherit parent's check.
    public void add(Object parentElement, Object[] childElements) {
        // New children take the parent's checked state; non-checkable children keep the default.
        super.add(parentElement, childElements);
        for (int i = 0 ; i < childElements.length ; i++) {
            if (!(childElements[i] instanceof INonCheckable)) {
                setChecked(childElements[i], getChecked(parentElement));
            }
        }
    }
    
    /**
     * Returns false and changes nothing for an INonCheckable element; otherwise it returns
     * super.setChecked's result, clears the gray state and propagates the state up and down.
     */
    public boolean setCheckedRecursive(Object element, boolean state) {
        if (!(element instanceof INonCheckable)) {
            boolean result = super.setChecked(element, state);
            setGrayed(element, false);
            updateRelatives(element, state);
            return result;
        }
        return false;
    }
    
    private void addCheckStateListener() {
        addCheckStateListener(new ICheckStateListener() {
            public void checkStateChanged(CheckStateChangedEvent event) {
                Object element = event.getElement();
                // avoid to check non-checkable elements.
                if (event.getChecked() && (element instanceof INonCheckable)) {
                    setChecked(element, false);
                } else {
                    updateRelatives(element, event.getChecked());
                }
            }
        });
    }

    private void updateAncestors(TreeItem item) {
        // stop if item is not valid.
        if (item == null || item.getData() == null) {
            return;
        }

        // stop if parent is not valid
        TreeItem parent = item.getParentItem();
        // Propagation stops below a non-checkable or dataless parent, so every ancestor above it
        // is left unchanged.
        if (parent == null || parent.getData() == null || (parent.getData() instanceof INonCheckable)) {
            return;
        }
        
        // For example, [checked, unchecked] makes the parent checked and grayed, [checked,
        // checked] checked only, and [unchecked, unchecked] unchecked; a grayed child always grays
        // the parent.
        boolean hasGrayed = false, hasChecked = false, hasUnchecked = false;
        TreeItem[] siblings = parent.getItems();
        
        for (int i = 0 ; i < siblings.length ; i++) {
            boolean checked = siblings[i].getChecked();
            hasGrayed = hasGrayed || siblings[i].getGrayed();
            hasChecked = hasChecked || checked;
            hasUnchecked = hasUnchecked || !checked;
        }

        parent.setChecked(hasChecked);
        parent.setGrayed(hasGrayed || (hasChecked && hasUnchecked));
        // Recursion ends at a root item, whose parent item is null.
        updateAncestors(parent);
    }

    private void updateDescendants(TreeItem item, boolean checked) {
        // stop if item is not valid.
        if (item == null || item.getData() == null || (item.getData() instanceof INonCheckable)) {
            return;
        }

        item.setChecked(checked);
        item.setGrayed(false);
        
        // Children not yet created as items are not reached here; add() gives them the parent's
        // state when they are added.
        Item[] children = getChildren(item);
        for (int i = 0 ; i < children.length ; i++) {
            updateDescendants((TreeItem) children[i], checked);
        }
    }

    private void updateRelatives(Object element, boolean checked) {
        // Finds the existing item for element; an element not shown as a TreeItem is left alone.
        Widget widget = doFindItem(element);
        // stop if element does not exist in this tree viewer.
        if (widget == null || !(widget instanceof TreeItem)) {
            return;
        }
        
        // update children
        updateDescendants((TreeItem) widget, checked);

        // update parents
        updateAncestors((TreeItem) widget);
    }
}
