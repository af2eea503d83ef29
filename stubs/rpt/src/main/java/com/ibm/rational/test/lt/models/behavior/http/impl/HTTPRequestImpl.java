/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of HTTPRequest. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.data.DataSource;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.http.BasicAuthentication;
import com.ibm.rational.test.lt.models.behavior.http.ClientDelay;
import com.ibm.rational.test.lt.models.behavior.http.HTTPData;
import com.ibm.rational.test.lt.models.behavior.http.HTTPPostData;
import com.ibm.rational.test.lt.models.behavior.http.HTTPRequest;
import com.ibm.rational.test.lt.models.behavior.http.HTTPRequestHeader;
import com.ibm.rational.test.lt.models.behavior.http.HTTPResponse;
import com.ibm.rational.test.lt.models.behavior.http.ServerConnection;
import org.eclipse.emf.common.util.EList;

public class HTTPRequestImpl extends CBActionElementImpl implements HTTPRequest {

	public HTTPRequestImpl() {
		super(HttpModel.HTTP_REQUEST);
	}

	public String getType() {
		return HTTPRequest.class.getName();
	}

	public BasicAuthentication getAuthentication() {
		return (BasicAuthentication) get("authentication"); //$NON-NLS-1$
	}

	public String getCharset() {
		return getString("charset"); //$NON-NLS-1$
	}

	public ClientDelay getClientDelay() {
		return (ClientDelay) get("clientDelay"); //$NON-NLS-1$
	}

	public HTTPData getData2() {
		return (HTTPData) get("data2"); //$NON-NLS-1$
	}

	public EList getDataSources() {
		return list("dataSources"); //$NON-NLS-1$
	}

	public long getDelay() {
		return getLong("delay"); //$NON-NLS-1$
	}

	public HTTPRequest getDepends() {
		return (HTTPRequest) get("depends"); //$NON-NLS-1$
	}

	public EList getHeaders() {
		return list("headers"); //$NON-NLS-1$
	}

	public HTTPPostData getHttpPostData() {
		return (HTTPPostData) get("httpPostData"); //$NON-NLS-1$
	}

	public String getMethod() {
		return getString("method"); //$NON-NLS-1$
	}

	public HTTPResponse getResponse() {
		return (HTTPResponse) get("response"); //$NON-NLS-1$
	}

	public ServerConnection getServerConnection() {
		return (ServerConnection) get("serverConnection"); //$NON-NLS-1$
	}

	public EList getSubstituters() {
		return list("substituters"); //$NON-NLS-1$
	}

	public String getUri() {
		return getString("uri"); //$NON-NLS-1$
	}

	public String getVersion() {
		return getString("version"); //$NON-NLS-1$
	}

	public boolean isArmEnabled() {
		return getBoolean("armEnabled"); //$NON-NLS-1$
	}

	public boolean isPrimary() {
		return getBoolean("primary"); //$NON-NLS-1$
	}
}
