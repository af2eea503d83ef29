/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of CBLoop. Called members only.
 */
package com.ibm.rational.test.common.models.behavior.impl;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.common.models.behavior.CBLoop;
import com.ibm.rational.test.common.models.behavior.loop.CBLoopCondition;
import org.eclipse.emf.common.util.EList;

public class CBLoopImpl extends CBActionElementImpl implements CBLoop {

	public CBLoopImpl() {
		super(BehaviorModel.CB_LOOP);
	}

	public String getType() {
		return CBLoop.class.getName();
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
