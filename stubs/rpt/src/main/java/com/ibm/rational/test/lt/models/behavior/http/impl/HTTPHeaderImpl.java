/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of HTTPHeader. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.HTTPHeader;

public class HTTPHeaderImpl extends CBActionElementImpl implements HTTPHeader {

	public HTTPHeaderImpl() {
		super(HttpModel.HTTP_HEADER);
	}

	public String getType() {
		return HTTPHeader.class.getName();
	}

	public String getValue() {
		return getString("value"); //$NON-NLS-1$
	}
}
