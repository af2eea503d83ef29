/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of DelayTime. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.DelayTime;

public class DelayTimeImpl extends CBActionElementImpl implements DelayTime {

	public DelayTimeImpl() {
		super(HttpModel.DELAY_TIME);
	}

	public String getType() {
		return DelayTime.class.getName();
	}

	public long getDuration() {
		return getLong("duration"); //$NON-NLS-1$
	}
}
