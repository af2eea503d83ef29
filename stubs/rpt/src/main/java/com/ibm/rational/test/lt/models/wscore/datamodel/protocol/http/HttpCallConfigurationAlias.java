/*
 * Stand-in, not the real product: the test workbench's web-service data model, a call's HTTP settings: its alias name, URL,
 * SOAP action, method, headers and cookies.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

import com.ibm.rational.test.lt.models.wscore.utils.ReferencedString;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;

public class HttpCallConfigurationAlias {

	private String name;
	private final ReferencedString url = new ReferencedString();
	private String soapAction;
	private String httpMethod;
	private final EList<SimpleProperty> headerOptions = new BasicEList<SimpleProperty>();
	private final EList<SimpleProperty> cookies = new BasicEList<SimpleProperty>();

	public HttpCallConfigurationAlias(String name, String url, String soapAction) {
		this.name = name;
		this.url.setValue(url);
		this.soapAction = soapAction;
	}

	public String getName() {
		return name;
	}

	public String getURL() {
		return url.getValue();
	}

	/** @return the URL as a string data correlation can refer to */
	public ReferencedString getUrl() {
		return url;
	}

	public String getSoapAction() {
		return soapAction;
	}

	public String getHttpMethod() {
		return httpMethod;
	}

	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}

	public EList<SimpleProperty> getHeaderoptions() {
		return headerOptions;
	}

	public EList<SimpleProperty> getCookies() {
		return cookies;
	}
}
