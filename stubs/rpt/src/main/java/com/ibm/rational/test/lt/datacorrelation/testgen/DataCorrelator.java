/*
 * Stand-in, not the real product: the test workbench's data correlation, makes the harvesters and substituters that
 * locators describe, in the located element's adaptation.
 */
package com.ibm.rational.test.lt.datacorrelation.testgen;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.rational.test.lt.models.behavior.data.CorrelationHarvester;
import com.ibm.rational.test.lt.models.behavior.data.DataFactory;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;

public class DataCorrelator {

	private static final DataCorrelator INSTANCE = new DataCorrelator();

	public static DataCorrelator getInstance() {
		return INSTANCE;
	}

	public CorrelationHarvester addHarvester(IDCStringLocator locator) throws DCException {
		CorrelationHarvester h = DataFactory.eINSTANCE.createCorrelationHarvester();
		set(h, "harvestedAttribute", locator.getPropertyType()); //$NON-NLS-1$
		set(h, "offset", locator.getBeginOffset()); //$NON-NLS-1$
		set(h, "occurrence", locator.getOcc()); //$NON-NLS-1$
		set(h, "regEx", locator.getRegex()); //$NON-NLS-1$
		list(locator, "harvesters").add(h); //$NON-NLS-1$
		return h;
	}

	public Substituter addSubstituter(IDCStringLocator locator) throws DCException {
		Substituter s = DataFactory.eINSTANCE.createSubstituter();
		s.setSubstitutedAttribute(locator.getPropertyType());
		s.setName(locator.getPropertyType());
		s.setOffset(locator.getBeginOffset());
		s.setLength(locator.getLength());
		s.setSubstitutedString(locator.getDataString());
		list(locator, "substituters").add(s); //$NON-NLS-1$
		return s;
	}

	private static EList list(IDCStringLocator locator, String name) throws DCException {
		EObject action = locator.getAction();
		EStructuralFeature f = action == null ? null : action.eClass().getEStructuralFeature(name);
		if (f == null)
			throw new DCException("No " + name + " in " + action); //$NON-NLS-1$ //$NON-NLS-2$
		return (EList) action.eGet(f);
	}

	private static void set(EObject o, String name, Object value) {
		o.eSet(o.eClass().getEStructuralFeature(name), value);
	}
}
