/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of HTTPPostData. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.HTTPPostData;
import com.ibm.rational.test.lt.models.behavior.http.HTTPPostDataChunk;
import org.eclipse.emf.common.util.EList;

public class HTTPPostDataImpl extends CBActionElementImpl implements HTTPPostData {

	public HTTPPostDataImpl() {
		super(HttpModel.HTTP_POST_DATA);
	}

	public String getType() {
		return HTTPPostData.class.getName();
	}

	public EList getHttpPostDataChunk() {
		return list("httpPostDataChunk"); //$NON-NLS-1$
	}
}
