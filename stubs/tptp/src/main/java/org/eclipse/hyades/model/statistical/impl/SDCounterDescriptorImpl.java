/*
 * Stand-in for TPTP's statistical model: the implementation of SDCounterDescriptor.
 */
package org.eclipse.hyades.model.statistical.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.model.statistical.*;

public class SDCounterDescriptorImpl extends SDDescriptorImpl implements SDCounterDescriptor {

	public SDCounterDescriptorImpl() {
		this(StatisticalModel.SD_COUNTER_DESCRIPTOR);
	}

	protected SDCounterDescriptorImpl(EClass eClass) {
		super(eClass);
	}

}
