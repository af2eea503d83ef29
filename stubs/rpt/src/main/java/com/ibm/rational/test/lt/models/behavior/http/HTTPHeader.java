/*
 * Stand-in, not the real product: the test workbench's HTTP behaviour model, a header of a
 * recorded request or response.
 */
package com.ibm.rational.test.lt.models.behavior.http;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface HTTPHeader extends CBActionElement {
	public String getName();

	public String getValue();
}
