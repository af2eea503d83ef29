package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.elements.RtbFilterViewer;
import com.ibm.rpa.internal.ui.model.trace.AbstractRTBUIElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * <p>
 * A <code>AbstractFilteredContentProvider</code> is an <code>ITreeContentProvider</code> that is
 * used in conjunction with a <code>RtbFilterViewer</code> in order to allow
 * for rule-based filtering of a tree-viewer.
 * </p>
 * 
 * @see RtbFilterViewer
 */
public abstract class AbstractFilteredContentProvider implements ITreeContentProvider {

	protected RtbFilterViewer _filterViewer;

	/**
	 * <p>
	 * Constructor that takes in a <code>RtbFilterViewer</code>.
	 * </p>
	 * 
	 * @param filterViewer
	 *            the <code>RtbFilterViewer</code> that is being used to
	 *            filter the viewer.
	 */
	public AbstractFilteredContentProvider(RtbFilterViewer filterViewer) {
		_filterViewer = filterViewer;
	}

	/**
	 * <p>
	 * Returns all of the matched elements from the original that are contained
	 * in the filtered by their traces.
	 * </p>
	 * 
	 * @param original
	 *            the un-filtered list of <code>AbstractRTBUIElement</code>s.
	 * 
	 * @param filtered
	 *            the result of filtering the original list.
	 * 
	 * @return the list or original elements that were matched in the filtered
	 *         list.
	 */
	public static List getMatchedElements(List original, List filtered) {
		// The result keeps the order of the original list.
		List collection = new ArrayList();
		Iterator i = original.iterator();
		
		// The labelled continue moves to the next original element after its first match, so each
		// element is added at most once even when several filtered entries match it.
		inner_loop:
		while (i.hasNext()) {
			AbstractRTBUIElement child = (AbstractRTBUIElement)i.next();
			Iterator j = filtered.iterator();
			while (j.hasNext()) {
				// Cost grows as original size × filtered size × subtree size.
				if (isContained(child, j.next())) {
					collection.add(child);
					continue inner_loop;
				}
			}
		}
		return collection;
	}

	/**
	 * <p>
	 * Determines if a particular <code>AbstractRTBUIElement</code> or one of
	 * its descendants has the given trace object.
	 * </p>
	 * 
	 * @param element
	 *            the <code>AbstractRTBUIElement</code> to check.
	 * 
	 * @param target the target trace to find in the element.
	 * 
	 * @return whether or not the element contains the given trace. 
	 */
	public static boolean isContained(AbstractRTBUIElement element, Object target) {
		// This uses an identity test, not equals. A null target matches any element whose trace
		// object is null.
		if (target == element.getTraceObject()) {
			return true;
		}
		
		// getChildren must not return null. Recursion depth equals the depth of the element tree.
		List children = element.getChildren();
		Iterator i = children.iterator();
		while (i.hasNext()) {
			AbstractRTBUIElement child = (AbstractRTBUIElement)i.next();
			if (isContained(child, target)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>
	 * Sets the <code>RtbFilterViewer</code> that will be used to filter the
	 * values returned by this <code>AbstractFilteredContentProvider</code>.
	 * </p>
	 * 
	 * @param filter
	 *            the <code>RtbFilterViewer</code> to be used to filter the
	 *            values provided by this provider.
	 */
	public void setFilter(RtbFilterViewer filter) {
		_filterViewer = filter;
	}
	
}
