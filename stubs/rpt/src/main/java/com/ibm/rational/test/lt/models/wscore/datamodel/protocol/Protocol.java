/*
 * Stand-in, not the real product: the test workbench's web-service data model, the protocol a call is sent with: its alias
 * (URL, headers, cookies, method) that names a protocol configuration.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.HttpCallConfigurationAlias;

public class Protocol {

	private HttpCallConfigurationAlias protocolConfigurationAlias;

	public HttpCallConfigurationAlias getProtocolConfigurationAlias() {
		return protocolConfigurationAlias;
	}

	public void setProtocolConfigurationAlias(HttpCallConfigurationAlias alias) {
		this.protocolConfigurationAlias = alias;
	}
}
