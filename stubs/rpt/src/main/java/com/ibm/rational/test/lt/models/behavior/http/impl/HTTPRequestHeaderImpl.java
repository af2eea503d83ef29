/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of HTTPRequestHeader. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.HTTPRequestHeader;

public class HTTPRequestHeaderImpl extends CBActionElementImpl implements HTTPRequestHeader {

	public HTTPRequestHeaderImpl() {
		super(HttpModel.HTTP_REQUEST_HEADER);
	}

	public String getType() {
		return HTTPRequestHeader.class.getName();
	}

	public String getValue() {
		return getString("value"); //$NON-NLS-1$
	}
}
