/*
 * Stand-in, not the real product: the test workbench's helpers over behaviour models.
 */
package com.ibm.rational.test.common.models.behavior.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

public class BehaviorUtil {

	private BehaviorUtil() {
	}

	/**
	 * @param types names of the model interfaces looked for
	 * @param stopTypes names of the model interfaces whose content is not searched, or null
	 * @return the elements within root (root not included) that implement one of the types
	 */
	public static ArrayList getElementsOfType(EObject root, String[] types, String[] stopTypes) {
		ArrayList<EObject> found = new ArrayList<EObject>();
		List<String> wanted = Arrays.asList(types);
		List<String> stops = stopTypes == null ? new ArrayList<String>() : Arrays.asList(stopTypes);
		for (TreeIterator<EObject> it = root.eAllContents(); it.hasNext();) {
			EObject element = it.next();
			if (implementsOne(element.getClass(), wanted)) {
				found.add(element);
			}
			if (implementsOne(element.getClass(), stops)) {
				it.prune();
			}
		}
		return found;
	}

	private static boolean implementsOne(Class<?> c, List<String> names) {
		for (; c != null; c = c.getSuperclass()) {
			for (Class<?> i : c.getInterfaces()) {
				if (names.contains(i.getName()) || implementsOne(i, names)) {
					return true;
				}
			}
		}
		return false;
	}
}
