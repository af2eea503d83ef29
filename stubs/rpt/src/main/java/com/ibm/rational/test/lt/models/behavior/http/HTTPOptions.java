/*
 * Stand-in, not the real product: the test workbench's behaviour model, the HTTPOptions element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.lt.models.behavior.lttest.Option;

public interface HTTPOptions extends Option {
	int getDelayScale();
	HTTPTimeoutAction getTimeoutAction();
	long getTimeoutValue();
	boolean isClearCookieCache();
	boolean isNewClientDelay();
}
