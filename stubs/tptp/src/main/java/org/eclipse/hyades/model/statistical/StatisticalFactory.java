/*
 * Stand-in for TPTP's statistical model factory.
 */
package org.eclipse.hyades.model.statistical;

import org.eclipse.hyades.model.statistical.impl.SDCounterDescriptorImpl;
import org.eclipse.hyades.model.statistical.impl.SDDescriptorImpl;

/**
 * A class in this stub, not TPTP's EMF factory interface; it creates only the two descriptor
 * types.
 */
public class StatisticalFactory {

	public static final StatisticalFactory eINSTANCE = new StatisticalFactory();

	protected StatisticalFactory() {
	}

	public SDDescriptor createSDDescriptor() {
		return new SDDescriptorImpl();
	}

	public SDCounterDescriptor createSDCounterDescriptor() {
		return new SDCounterDescriptorImpl();
	}
}
