/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of VPResponseSize. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.vp.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.vp.VPMatchType;
import com.ibm.rational.test.lt.models.behavior.http.vp.VPResponseSize;

public class VPResponseSizeImpl extends CBActionElementImpl implements VPResponseSize {

	public VPResponseSizeImpl() {
		super(VpModel.VP_RESPONSE_SIZE);
	}

	public String getType() {
		return VPResponseSize.class.getName();
	}

	public long getLowerLimit() {
		return getLong("lowerLimit"); //$NON-NLS-1$
	}

	public long getUpperLimit() {
		return getLong("upperLimit"); //$NON-NLS-1$
	}

	public VPMatchType getMatchType() {
		return VPMatchType.get(getInt("matchType")); //$NON-NLS-1$
	}
}
