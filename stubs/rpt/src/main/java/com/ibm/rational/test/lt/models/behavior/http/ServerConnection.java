/*
 * Stand-in, not the real product: the test workbench's behaviour model, the ServerConnection element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface ServerConnection extends CBActionElement {
	SSL getSsl();
	Proxy getProxy();
	ConnectionAuthentication getAuthentication();
}
