/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of ServerConnection. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.http.ConnectionAuthentication;
import com.ibm.rational.test.lt.models.behavior.http.HTTPRequest;
import com.ibm.rational.test.lt.models.behavior.http.Proxy;
import com.ibm.rational.test.lt.models.behavior.http.SSL;
import com.ibm.rational.test.lt.models.behavior.http.ServerConnection;
import org.eclipse.emf.common.util.EList;

public class ServerConnectionImpl extends CBActionElementImpl implements ServerConnection {

	public ServerConnectionImpl() {
		super(HttpModel.SERVER_CONNECTION);
	}

	public String getType() {
		return ServerConnection.class.getName();
	}

	public SSL getSsl() {
		return (SSL) get("ssl"); //$NON-NLS-1$
	}

	public Proxy getProxy() {
		return (Proxy) get("proxy"); //$NON-NLS-1$
	}

	public ConnectionAuthentication getAuthentication() {
		return (ConnectionAuthentication) get("authentication"); //$NON-NLS-1$
	}

	public String getHost() {
		return getString("host"); //$NON-NLS-1$
	}

	public int getPort() {
		return getInt("port"); //$NON-NLS-1$
	}

	public EList getSubstituters() {
		return list("substituters"); //$NON-NLS-1$
	}

	public boolean isKeepAliveAcrossTests() {
		return getBoolean("keepAliveAcrossTests"); //$NON-NLS-1$
	}

	public HTTPRequest getLastRequest() {
		return (HTTPRequest) get("lastRequest"); //$NON-NLS-1$
	}

	public boolean isSearchForKeepAliveConn() {
		return getBoolean("searchForKeepAliveConn"); //$NON-NLS-1$
	}
}
