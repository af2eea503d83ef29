/*
 * Stand-in for TPTP's statistical model: the implementation of SDCounterDescriptor.
 */
package org.eclipse.hyades.model.statistical.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.model.statistical.*;

public class SDCounterDescriptorImpl extends SDDescriptorImpl implements SDCounterDescriptor {

	public SDCounterDescriptorImpl() {
		this(StatisticalModel.SD_COUNTER_DESCRIPTOR);
	}

	protected SDCounterDescriptorImpl(EClass eClass) {
		super(eClass);
	}

	/** @return the times (ms) of the observations loaded for this counter, in the order received */
	public EList getObservationTimes() {
		return list("observationTimes"); //$NON-NLS-1$
	}

	/** @return the values of the observations loaded for this counter, as their text */
	public EList getObservationValues() {
		return list("observationValues"); //$NON-NLS-1$
	}
}
