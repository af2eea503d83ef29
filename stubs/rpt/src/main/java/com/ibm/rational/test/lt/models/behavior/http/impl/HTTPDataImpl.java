/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of HTTPData. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.HTTPData;

public class HTTPDataImpl extends CBActionElementImpl implements HTTPData {

	public HTTPDataImpl() {
		super(HttpModel.HTTP_DATA);
	}

	public String getType() {
		return HTTPData.class.getName();
	}

	public String getBoundary() {
		return getString("boundary"); //$NON-NLS-1$
	}

	public byte[] getBytes() {
		return (byte[]) get("bytes"); //$NON-NLS-1$
	}
}
