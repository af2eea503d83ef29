/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of VPString. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.vps.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.vps.VPString;

public class VPStringImpl extends CBActionElementImpl implements VPString {

	public VPStringImpl() {
		super(VpsModel.VP_STRING);
	}

	public String getType() {
		return VPString.class.getName();
	}

	public int getEndByte() {
		return getInt("endByte"); //$NON-NLS-1$
	}

	public String getString() {
		return getString("string"); //$NON-NLS-1$
	}

	public boolean isCasesensitive() {
		return getBoolean("casesensitive"); //$NON-NLS-1$
	}

	public boolean isRegex() {
		return getBoolean("regex"); //$NON-NLS-1$
	}
}
