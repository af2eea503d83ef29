/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of HTTPResponse. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.http.HTTPHeader;
import com.ibm.rational.test.lt.models.behavior.http.HTTPResponse;
import com.ibm.rational.test.lt.models.behavior.http.vp.VPResponseSize;
import com.ibm.rational.test.lt.models.behavior.http.vp.VPReturnCode;
import com.ibm.rational.test.lt.models.behavior.vps.VPContent;
import org.eclipse.emf.common.util.EList;

public class HTTPResponseImpl extends CBActionElementImpl implements HTTPResponse {

	public HTTPResponseImpl() {
		super(HttpModel.HTTP_RESPONSE);
	}

	public String getType() {
		return HTTPResponse.class.getName();
	}

	public String getCharset() {
		return getString("charset"); //$NON-NLS-1$
	}

	public EList getHeaders() {
		return list("headers"); //$NON-NLS-1$
	}

	public int getStatusCode() {
		return getInt("statusCode"); //$NON-NLS-1$
	}

	public long getResponseSize() {
		return getLong("responseSize"); //$NON-NLS-1$
	}

	public VPReturnCode getReturnCodeVP() {
		return (VPReturnCode) get("returnCodeVP"); //$NON-NLS-1$
	}

	public VPResponseSize getResponseSizeVP() {
		return (VPResponseSize) get("responseSizeVP"); //$NON-NLS-1$
	}

	public VPContent getContentVP() {
		return (VPContent) get("contentVP"); //$NON-NLS-1$
	}

	public String getReasonPhrase() {
		return getString("reasonPhrase"); //$NON-NLS-1$
	}

	public String getContent() {
		return getString("content"); //$NON-NLS-1$
	}
}
