/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of DatapoolHarvester. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.data.DatapoolHarvester;

public class DatapoolHarvesterImpl extends CBActionElementImpl implements DatapoolHarvester {

	public DatapoolHarvesterImpl() {
		super(DataModel.DATAPOOL_HARVESTER);
	}

	public String getType() {
		return DatapoolHarvester.class.getName();
	}

	public String getColumnName() {
		return getString("columnName"); //$NON-NLS-1$
	}
}
