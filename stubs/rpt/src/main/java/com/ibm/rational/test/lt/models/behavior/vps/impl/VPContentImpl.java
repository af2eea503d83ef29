/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of VPContent. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.vps.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.vps.VPContent;
import com.ibm.rational.test.lt.models.behavior.vps.VPContentCondition;
import com.ibm.rational.test.lt.models.behavior.vps.VPString;
import org.eclipse.emf.common.util.EList;

public class VPContentImpl extends CBActionElementImpl implements VPContent {

	public VPContentImpl() {
		super(VpsModel.VP_CONTENT);
	}

	public String getType() {
		return VPContent.class.getName();
	}

	public VPContentCondition getCondition() {
		return VPContentCondition.get(getInt("condition")); //$NON-NLS-1$
	}

	public EList getStrings() {
		return list("strings"); //$NON-NLS-1$
	}

	public boolean isExpectedResult() {
		return getBoolean("expectedResult"); //$NON-NLS-1$
	}

	public boolean isAbsence() {
		return getBoolean("absence"); //$NON-NLS-1$
	}
}
