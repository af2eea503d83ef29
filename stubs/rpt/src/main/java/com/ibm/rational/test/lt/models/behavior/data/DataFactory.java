/*
 * Stand-in, not the real product: the test workbench's behaviour model, the factory of data
 * correlation elements.
 */
package com.ibm.rational.test.lt.models.behavior.data;

import com.ibm.rational.test.lt.models.behavior.data.impl.CorrelationHarvesterImpl;
import com.ibm.rational.test.lt.models.behavior.data.impl.SubstituterImpl;

public class DataFactory {

	public static final DataFactory eINSTANCE = new DataFactory();

	public Substituter createSubstituter() {
		return new SubstituterImpl();
	}

	public CorrelationHarvester createCorrelationHarvester() {
		return new CorrelationHarvesterImpl();
	}
}
