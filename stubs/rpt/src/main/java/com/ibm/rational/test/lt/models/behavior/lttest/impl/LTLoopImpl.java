/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of LTLoop. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest.impl;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.common.models.behavior.loop.CBLoopCondition;
import com.ibm.rational.test.lt.models.behavior.lttest.LTLoop;
import org.eclipse.emf.common.util.EList;

public class LTLoopImpl extends CBActionElementImpl implements LTLoop {

	public LTLoopImpl() {
		super(LttestModel.LT_LOOP);
	}

	public String getType() {
		return LTLoop.class.getName();
	}

	public EList getElements() {
		return list("elements"); //$NON-NLS-1$
	}

	public CBLoopCondition getLoopCondition() {
		return (CBLoopCondition) get("loopCondition"); //$NON-NLS-1$
	}

	public double getPacingRate() {
		return getDouble("pacingRate"); //$NON-NLS-1$
	}

	public int getPacingRatePeriod() {
		return getInt("pacingRatePeriod"); //$NON-NLS-1$
	}

	public boolean isEnablePacing() {
		return getBoolean("enablePacing"); //$NON-NLS-1$
	}

	public boolean isInitialDelay() {
		return getBoolean("initialDelay"); //$NON-NLS-1$
	}

	public boolean isRandomDistribution() {
		return getBoolean("randomDistribution"); //$NON-NLS-1$
	}
}
