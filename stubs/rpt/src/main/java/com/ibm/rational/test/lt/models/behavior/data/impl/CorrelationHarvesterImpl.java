/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CorrelationHarvester. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.data.CorrelationHarvester;

public class CorrelationHarvesterImpl extends CBActionElementImpl implements CorrelationHarvester {

	public CorrelationHarvesterImpl() {
		super(DataModel.CORRELATION_HARVESTER);
	}

	public String getType() {
		return CorrelationHarvester.class.getName();
	}

	public String getHarvestedAttribute() {
		return getString("harvestedAttribute"); //$NON-NLS-1$
	}

	public int getOccurrence() {
		return getInt("occurrence"); //$NON-NLS-1$
	}

	public String getRegEx() {
		return getString("regEx"); //$NON-NLS-1$
	}

	public int getOffset() {
		return getInt("offset"); //$NON-NLS-1$
	}

	public int getLength() {
		return getInt("length"); //$NON-NLS-1$
	}
}
