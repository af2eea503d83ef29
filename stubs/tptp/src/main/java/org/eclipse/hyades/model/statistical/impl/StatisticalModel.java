/*
 * Stand-in for TPTP's statistical model package: the descriptor tree of statistical data.
 */
package org.eclipse.hyades.model.statistical.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.tptp.stub.emf.StubModel;

public final class StatisticalModel {

	public static final String NS_URI = "http:///org/eclipse/hyades/model/statistical.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("statistical", NS_URI); //$NON-NLS-1$

	public static final EClass SD_DESCRIPTOR = MODEL.eClass("SDDescriptor", SDDescriptorImpl.class, null); //$NON-NLS-1$
	public static final EClass SD_COUNTER_DESCRIPTOR = MODEL.eClass("SDCounterDescriptor", SDCounterDescriptorImpl.class, new EClass[] { SD_DESCRIPTOR }); //$NON-NLS-1$

	static {
		MODEL.attribute(SD_DESCRIPTOR, "id", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(SD_DESCRIPTOR, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(SD_DESCRIPTOR, "description", StubModel.STRING); //$NON-NLS-1$
		StubModel.opposites(MODEL.reference(SD_DESCRIPTOR, "children", SD_DESCRIPTOR, true, true), //$NON-NLS-1$
				MODEL.reference(SD_DESCRIPTOR, "parent", SD_DESCRIPTOR, false, false)); //$NON-NLS-1$
		// the observations loaded for a counter (the same value may come twice)
		observations(MODEL.attribute(SD_COUNTER_DESCRIPTOR, "observationTimes", StubModel.DOUBLE)); //$NON-NLS-1$
		observations(MODEL.attribute(SD_COUNTER_DESCRIPTOR, "observationValues", StubModel.STRING)); //$NON-NLS-1$
	}

	private static void observations(EAttribute attribute) {
		attribute.setUpperBound(-1);
		attribute.setUnique(false);
	}

	private StatisticalModel() {
	}
}
