/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of Datapool. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.data.DatapoolHarvester;
import com.ibm.rational.test.lt.models.behavior.lttest.Datapool;
import com.ibm.rational.test.lt.models.behavior.lttest.DatapoolAccess;
import com.ibm.rational.test.lt.models.behavior.lttest.DatapoolReadType;
import org.eclipse.emf.common.util.EList;

/**
 * Access and readType values out of range come back as the first literal of their enumeration,
 * whereas a generated EMF enumerator's get(int) returns null.
 */
public class DatapoolImpl extends CBActionElementImpl implements Datapool {

	public DatapoolImpl() {
		super(LttestModel.DATAPOOL);
	}

	public String getType() {
		return Datapool.class.getName();
	}

	public DatapoolAccess getAccess() {
		return DatapoolAccess.get(getInt("access")); //$NON-NLS-1$
	}

	public String getDatapoolId() {
		return getString("datapoolId"); //$NON-NLS-1$
	}

	public EList getHarvesters() {
		return list("harvesters"); //$NON-NLS-1$
	}

	public String getHref() {
		return getString("href"); //$NON-NLS-1$
	}

	public String getPath() {
		return getString("path"); //$NON-NLS-1$
	}

	public DatapoolReadType getReadType() {
		return DatapoolReadType.get(getInt("readType")); //$NON-NLS-1$
	}

	public boolean isOncePerUser() {
		return getBoolean("oncePerUser"); //$NON-NLS-1$
	}

	public boolean isWrap() {
		return getBoolean("wrap"); //$NON-NLS-1$
	}
}
