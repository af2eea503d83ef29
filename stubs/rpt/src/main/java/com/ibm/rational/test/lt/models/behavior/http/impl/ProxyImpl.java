/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of Proxy. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.http.BasicAuthentication;
import com.ibm.rational.test.lt.models.behavior.http.ConnectionAuthentication;
import com.ibm.rational.test.lt.models.behavior.http.Proxy;
import org.eclipse.emf.common.util.EList;

public class ProxyImpl extends CBActionElementImpl implements Proxy {

	public ProxyImpl() {
		super(HttpModel.PROXY);
	}

	public String getType() {
		return Proxy.class.getName();
	}

	public ConnectionAuthentication getAuthentication() {
		return (ConnectionAuthentication) get("authentication"); //$NON-NLS-1$
	}

	public BasicAuthentication getBasicAuthentication() {
		return (BasicAuthentication) get("basicAuthentication"); //$NON-NLS-1$
	}

	public String getProxyHost() {
		return getString("proxyHost"); //$NON-NLS-1$
	}

	public int getProxyPort() {
		return getInt("proxyPort"); //$NON-NLS-1$
	}

	public EList getSubstituters() {
		return list("substituters"); //$NON-NLS-1$
	}
}
