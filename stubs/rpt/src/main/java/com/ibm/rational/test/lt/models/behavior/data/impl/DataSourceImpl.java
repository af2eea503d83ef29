/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of DataSource. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.data.DataSource;

public class DataSourceImpl extends CBActionElementImpl implements DataSource {

	public DataSourceImpl() {
		super(DataModel.DATA_SOURCE);
	}

	public String getType() {
		return DataSource.class.getName();
	}
}
