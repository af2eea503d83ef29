package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.model.statistical.AbstractTreeUIElement;

import java.util.Map;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Wraps a CheckboxTreeViewer so that a check cascades. Descendants take the item's state, and each
 * ancestor becomes checked, grayed or unchecked from its children.
 */
public class GrayedHierarchyCheckboxTreeViewer
{
	CheckboxTreeViewer treeViewer;
	boolean _showSelectedCounters;
	Map _filterMap;
	volatile boolean _useITMProductName;
	
	public GrayedHierarchyCheckboxTreeViewer(Composite parent)
	{
		// The deferred fetch adds a node's children straight to this inner viewer, not through
		// add below, so the inner viewer gives them the parent's check state itself.
		treeViewer = new ParentStateCheckboxTreeViewer(parent);
		// Must run after treeViewer is assigned, because both the listener and the filter use it.
		addListeners();
	}
	
	public synchronized void setCurrentFilterMap(Map filterMap)
	{
		_filterMap = filterMap;
	}
	
	public synchronized void setUseITMProductName(boolean flag)
	{
		_useITMProductName = flag;
	}
	
	public GrayedHierarchyCheckboxTreeViewer(Composite parent, int style)
	{
		treeViewer = new ParentStateCheckboxTreeViewer(parent, style);
		addListeners();
	}
	
	public GrayedHierarchyCheckboxTreeViewer(Tree tree)
	{
		treeViewer = new ParentStateCheckboxTreeViewer(tree);
		addListeners();
	}
	
	public void add(Object parentElement, Object[] childElements)
	{
		// The inner viewer's add gives the children, except INonCheckable ones, the parent's
		// check state.
		treeViewer.add(parentElement, childElements);
	}
	
	/**
	 * Returns false and changes nothing for INonCheckable elements. Otherwise it returns the
	 * viewer's own setChecked result.
	 */
	public boolean setCheckedRecursive(Object element, boolean state)
	{
		boolean result = false;
		
		if (!(element instanceof INonCheckable))
		{
			result = treeViewer.setChecked(element, state);
			// An explicit check clears any mixed state before the relatives are recomputed from
			// it.
			treeViewer.setGrayed(element, false);
			updateRelatives(element, state);
		}
		
		return result;
	}
	
	private void addListeners()
	{
		treeViewer.addCheckStateListener(new ICheckStateListener()
		{
			public void checkStateChanged(CheckStateChangedEvent event)
			{
				Object element = event.getElement();
				treeViewer.setSelection(new StructuredSelection(element), true);
				
				// checking INonCheckable elements is not allowed
				if (event.getChecked() && element instanceof INonCheckable ||
				    element instanceof AbstractTreeUIElement && ((AbstractTreeUIElement)element).isGrayed())
				{
					// Reverts the click. INonCheckable items never stay checked, and grayed
					// AbstractTreeUIElement items are forced unchecked whatever the click was.
					treeViewer.setChecked(element, false);
				}
				else
				{
					updateRelatives(element, event.getChecked());
				}
			}
		});
		
		// The filter receives this wrapper, so it can read the filter map and flags set through
		// the setters here.
		treeViewer.addFilter(new DefaultCountersFilter(this));
	}

	/**
	 * Updates the ancestor items in the tree.
	 * 
	 * @param item the tree item to start from
	 */
	private void updateAncestors(TreeItem item)
	{
		// check for bad parameter value
		if (item == null || item.getData() == null)
			return;
		
		// The upward walk ends at the root, at a parent with no data, or at an INonCheckable
		// parent, which keeps its own state.
		TreeItem parent = item.getParentItem();

		// check if there is a parent
		if (parent == null || parent.getData() == null || parent.getData() instanceof INonCheckable)
			return;
		
		boolean grayed = false;
		boolean checked = false;
		boolean unchecked = false;
		boolean checkedState;
		
		// repeat for every sibling item
		TreeItem[] siblings = parent.getItems();
		// Example: children checked, unchecked, unchecked give a parent that is checked and
		// grayed. All checked with none grayed gives checked and not grayed. None checked gives
		// unchecked, and grayed only if some child is grayed.
		for (int i = 0; i < siblings.length; i++)
		{
			checkedState = siblings[i].getChecked();
			grayed |= siblings[i].getGrayed();
			checked |= checkedState;
			unchecked |= !checkedState;
		}

		parent.setChecked(checked);
		parent.setGrayed(grayed || checked && unchecked);
		
		// update the parent's ancestors
		updateAncestors(parent);
	}
	
	/**
	 * Updates the descendant items in the tree.
	 * 
	 * @param item the tree item to start from
	 * @param state the new check state
	 */
	private void updateDescendants(TreeItem item, boolean state)
	{
		// check for bad parameter value
		if (item == null || item.getData() == null)
			return;
		
		// INonCheckable elements need not be updated
		if (item.getData() instanceof INonCheckable)
			return;

		item.setChecked(state);
		item.setGrayed(false);
		
		// repeat for every child item
		Item[] children = treeViewer.getChildren(item, null);
		// Child items with null data are skipped by the guard above, so only populated items
		// change.
		for (int i = 0; i < children.length; i++)
			updateDescendants((TreeItem)children[i], state);
	}
	
	/**
	 * Updates the effected relatives (descendants and ancestor) of the element.
	 * 
	 * @param element the element whose relatives to update
	 * @param state the new check state
	 */
	private void updateRelatives(Object element, boolean state)
	{
		// update the effected descendant items
		Widget item = treeViewer.testFindItem(element);
		
		// Nothing happens for elements that have no TreeItem. Descendants are updated first so the
		// item's cleared gray state is already in place when its ancestors aggregate the siblings.
		if (item != null && item instanceof TreeItem) {
			updateDescendants((TreeItem)item, state);
			// update the effected ancestor items
			updateAncestors((TreeItem)item);
		}
	}
	
	public void setShowSelectedCounters(boolean showSelectedCounters)
	{
		this._showSelectedCounters = showSelectedCounters;
	}

	// Methods to supply the CheckboxTreeViewer methods

	public CheckboxTreeViewer getTreeViewer()
	{
		return treeViewer;
	}

	public Object[] getCheckedElements() {
		return treeViewer.getCheckedElements();
	}

	public boolean isExpandable(Object element) {
		return treeViewer.isExpandable(element);
	}

	public boolean getExpandedState(Object elementOrTreePath) {
		return treeViewer.getExpandedState(elementOrTreePath);
	}

	public void setExpandedState(Object elementOrTreePath, boolean expanded) {
		treeViewer.setExpandedState(elementOrTreePath, expanded);
	}

	public void setGrayed(Object element, boolean grayed) {
		treeViewer.setGrayed(element, grayed);
	}

	public Object getInput() {
		return treeViewer.getInput();
	}

	public void setInput(Object input) {
		treeViewer.setInput(input);
	}

	public Tree getTree() {
		return treeViewer.getTree();
	}

	public void setLabelProvider(IBaseLabelProvider labelProvider) {
		treeViewer.setLabelProvider(labelProvider);
	}

	public void setContentProvider(IContentProvider contentProvider) {
		treeViewer.setContentProvider(contentProvider);
	}

	public void setComparator(ViewerComparator comparator) {
		treeViewer.setComparator(comparator);
	}

	public void setUseHashlookup(boolean enable) {
		treeViewer.setUseHashlookup(enable);
	}

	public boolean getChecked(Object element) {
		return treeViewer.getChecked(element);
	}

	public void setChecked(Object element, boolean state) {
		treeViewer.setChecked(element, state);
	}

	public void addCheckStateListener(ICheckStateListener listener) {
		treeViewer.addCheckStateListener(listener);
	}

	/**
	 * A CheckboxTreeViewer whose add gives the new children, except INonCheckable ones, the
	 * parent's check state, whoever adds them.
	 */
	private static class ParentStateCheckboxTreeViewer extends CheckboxTreeViewer
	{
		ParentStateCheckboxTreeViewer(Composite parent)
		{
			super(parent);
		}

		ParentStateCheckboxTreeViewer(Composite parent, int style)
		{
			super(parent, style);
		}

		ParentStateCheckboxTreeViewer(Tree tree)
		{
			super(tree);
		}

		public void add(Object parentElement, Object[] childElements)
		{
			// Runs after the add so the child items exist.
			super.add(parentElement, childElements);
			for (int i = 0; i < childElements.length; i++)
				if (!(childElements[i] instanceof INonCheckable))
					setChecked(childElements[i], getChecked(parentElement));
		}
	}
}
