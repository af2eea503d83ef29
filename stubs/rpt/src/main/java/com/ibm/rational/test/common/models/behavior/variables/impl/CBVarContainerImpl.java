/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBVarContainer. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.variables.impl;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.variables.CBVarContainer;
import org.eclipse.emf.common.util.EList;

public class CBVarContainerImpl extends CBActionElementImpl implements CBVarContainer {

	public CBVarContainerImpl() {
		super(VariablesModel.CB_VAR_CONTAINER);
	}

	public String getType() {
		return CBVarContainer.class.getName();
	}

	public EList getElements() {
		return list("elements"); //$NON-NLS-1$
	}
}
