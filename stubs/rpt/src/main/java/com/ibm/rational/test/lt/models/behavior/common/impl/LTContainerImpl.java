/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of LTContainer. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.common.impl;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.common.LTContainer;
import org.eclipse.emf.common.util.EList;

public class LTContainerImpl extends CBActionElementImpl implements LTContainer {

	public LTContainerImpl() {
		super(CommonModel.LT_CONTAINER);
	}

	public String getType() {
		return LTContainer.class.getName();
	}

	public EList getElements() {
		return list("elements"); //$NON-NLS-1$
	}
}
