/*
 * Stand-in, not the real product: the test workbench's behaviour model utilities: searches of a
 * test's element tree.
 */
package com.ibm.rational.test.common.models.behavior.util;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.TreeIterator;

public class BehaviorUtil {

	private BehaviorUtil() {
	}

	/**
	 * @return every element below the root (the root left out) that is an instance of one of the
	 *         classes, in tree order
	 */
	public static List getAllElementsOfType(CBActionElement root, List classes) {
		List found = new ArrayList();
		for (Iterator iter = root.eAllContents(); iter.hasNext();) {
			Object elem = iter.next();
			for (Iterator cls = classes.iterator(); cls.hasNext();) {
				if (((Class) cls.next()).isInstance(elem)) {
					found.add(elem);
					break;
				}
			}
		}
		return found;
	}

	/**
	 * @return the elements below the element that are instances of one of the classes, leaving
	 *         out the subtree of the excluded element (none when null)
	 */
	public static List getElementsOfClassType(CBActionElement element, List classes, CBActionElement excluded) {
		List found = new ArrayList();
		for (TreeIterator iter = element.eAllContents(); iter.hasNext();) {
			Object elem = iter.next();
			if (elem == excluded) {
				iter.prune();
				continue;
			}
			for (Iterator cls = classes.iterator(); cls.hasNext();) {
				if (((Class) cls.next()).isInstance(elem)) {
					found.add(elem);
					break;
				}
			}
		}
		return found;
	}

	/**
	 * @return the elements below the root, of the given types (CBActionElement.getType()), that
	 *         come before the stop element in the tree
	 */
	public static ArrayList getElementsOfType(CBActionElement root, String[] types, CBActionElement stopAt) {
		ArrayList found = new ArrayList();
		List typeList = java.util.Arrays.asList(types);
		for (Iterator iter = root.eAllContents(); iter.hasNext();) {
			Object elem = iter.next();
			if (elem == stopAt)
				break;
			if (elem instanceof CBActionElement && typeList.contains(((CBActionElement) elem).getType()))
				found.add(elem);
		}
		return found;
	}

	/** @return the first object of the list that is an instance of the class, or null */
	public static Object findClassTypeInList(List list, Class type) {
		for (Object o : list)
			if (type.isInstance(o))
				return o;
		return null;
	}
}
