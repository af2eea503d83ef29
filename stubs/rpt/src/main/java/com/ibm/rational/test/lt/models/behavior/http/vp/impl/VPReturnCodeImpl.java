/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of VPReturnCode. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.vp.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.vp.VPMatchAccuracy;
import com.ibm.rational.test.lt.models.behavior.http.vp.VPReturnCode;

public class VPReturnCodeImpl extends CBActionElementImpl implements VPReturnCode {

	public VPReturnCodeImpl() {
		super(VpModel.VP_RETURN_CODE);
	}

	public String getType() {
		return VPReturnCode.class.getName();
	}

	public VPMatchAccuracy getMatchAccuracy() {
		return VPMatchAccuracy.get(getInt("matchAccuracy")); //$NON-NLS-1$
	}
}
