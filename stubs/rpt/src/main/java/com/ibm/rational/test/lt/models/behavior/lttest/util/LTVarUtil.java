/*
 * Stand-in, not the real product: the test workbench's test variables: named containers of
 * variables at the start of a test, found or made by name.
 */
package com.ibm.rational.test.lt.models.behavior.lttest.util;

import org.eclipse.emf.ecore.EObject;

import com.ibm.rational.test.common.models.behavior.value.impl.CBValueStringImpl;
import com.ibm.rational.test.common.models.behavior.variables.CBVarContainer;
import com.ibm.rational.test.common.models.behavior.variables.impl.CBVarContainerImpl;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;
import com.ibm.rational.test.lt.models.behavior.lttest.LTVar;
import com.ibm.rational.test.lt.models.behavior.lttest.impl.LTVarImpl;

public class LTVarUtil {

	private static final LTVarUtil INSTANCE = new LTVarUtil();

	public static LTVarUtil getInstance() {
		return INSTANCE;
	}

	/** @return the test's variable container of that name; a new one first in the test if none */
	public CBVarContainer getContainer(LTTest test, String name) {
		for (Object o : test.getElements())
			if (o instanceof CBVarContainer && name.equals(((CBVarContainer) o).getName()))
				return (CBVarContainer) o;
		CBVarContainer c = named(new CBVarContainerImpl(), name);
		test.getElements().add(0, c);
		return c;
	}

	/** @return the container's variable of that name; a new one with that initial value if none */
	public LTVar getVar(CBVarContainer container, String name, String initialValue) {
		for (Object o : container.getElements())
			if (o instanceof LTVar && name.equals(((LTVar) o).getName()))
				return (LTVar) o;
		LTVar var = named(new LTVarImpl(), name);
		CBValueStringImpl value = new CBValueStringImpl();
		value.eSet(value.eClass().getEStructuralFeature("value"), initialValue); //$NON-NLS-1$
		var.eSet(var.eClass().getEStructuralFeature("initialValue"), value); //$NON-NLS-1$
		container.getElements().add(var);
		return var;
	}

	private static <T extends EObject> T named(T element, String name) {
		element.eSet(element.eClass().getEStructuralFeature("name"), name); //$NON-NLS-1$
		return element;
	}
}
