/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of HTTPOptions. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.HTTPOptions;
import com.ibm.rational.test.lt.models.behavior.http.HTTPTimeoutAction;

public class HTTPOptionsImpl extends CBActionElementImpl implements HTTPOptions {

	public HTTPOptionsImpl() {
		super(HttpModel.HTTP_OPTIONS);
	}

	public String getType() {
		return HTTPOptions.class.getName();
	}

	public int getDelayScale() {
		return getInt("delayScale"); //$NON-NLS-1$
	}

	public HTTPTimeoutAction getTimeoutAction() {
		return HTTPTimeoutAction.get(getInt("timeoutAction")); //$NON-NLS-1$
	}

	public long getTimeoutValue() {
		return getLong("timeoutValue"); //$NON-NLS-1$
	}

	public boolean isClearCookieCache() {
		return getBoolean("clearCookieCache"); //$NON-NLS-1$
	}

	public boolean isNewClientDelay() {
		return getBoolean("newClientDelay"); //$NON-NLS-1$
	}
}
