/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of ClientDelay. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.ClientDelay;
import com.ibm.rational.test.lt.models.behavior.http.DelayTime;

public class ClientDelayImpl extends CBActionElementImpl implements ClientDelay {

	public ClientDelayImpl() {
		super(HttpModel.CLIENT_DELAY);
	}

	public String getType() {
		return ClientDelay.class.getName();
	}

	public DelayTime getDelayTime() {
		return (DelayTime) get("delayTime"); //$NON-NLS-1$
	}

	public String getDependReqGUID() {
		return getString("dependReqGUID"); //$NON-NLS-1$
	}

	public boolean isFCR() {
		return getBoolean("fCR"); //$NON-NLS-1$
	}
}
