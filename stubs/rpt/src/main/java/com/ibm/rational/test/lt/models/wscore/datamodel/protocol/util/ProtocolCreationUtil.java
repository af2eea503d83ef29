/*
 * Stand-in, not the real product: the test workbench's web-service data model, creation of protocols, their configurations
 * and settings.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.util;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.BasicAuthentification;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.Protocol;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.ProtocolConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.HttpCallConfiguration;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.HttpCallConfigurationAlias;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.KerberosAuthentification;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.NTLMAuthentification;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.Proxy;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.SSLConnection;
import com.ibm.rational.test.lt.models.wscore.utils.SimpleProperty;
import com.ibm.rational.test.lt.models.wscore.utils.util.UtilsCreationUtil;

public class ProtocolCreationUtil {

	/** The alias of the default HTTP configuration. */
	public static final String DEFAULT_HTTP_ALIAS = "XdefaulthttpX"; //$NON-NLS-1$

	/** @return an HTTP protocol on the default HTTP configuration */
	public static Protocol createHTTPProtocol(String url, String soapAction) {
		Protocol p = new Protocol();
		p.setProtocolConfigurationAlias(createHTTPProtocolConfigurationAlias(DEFAULT_HTTP_ALIAS, url, soapAction));
		return p;
	}

	public static HttpCallConfigurationAlias createHTTPProtocolConfigurationAlias(String aliasName, String url, String soapAction) {
		return new HttpCallConfigurationAlias(aliasName, url, soapAction);
	}

	public static HttpCallConfiguration createHttpCallConfiguration() {
		return new HttpCallConfiguration();
	}

	public static ProtocolConfiguration createJMSProtocolConfiguration() {
		return new ProtocolConfiguration("JMS"); //$NON-NLS-1$
	}

	public static ProtocolConfiguration createMQProtocolConfiguration() {
		return new ProtocolConfiguration("MQ"); //$NON-NLS-1$
	}

	public static SimpleProperty createCookie(String name, String value) {
		return UtilsCreationUtil.createSimpleProperty(name, value);
	}

	public static BasicAuthentification createBasicAuthentification(String user, String password) {
		return new BasicAuthentification(user, password);
	}

	public static KerberosAuthentification createKerberosAuthentification() {
		return new KerberosAuthentification();
	}

	public static NTLMAuthentification createNTLMAuthentification() {
		return new NTLMAuthentification();
	}

	public static Proxy createProxy(String host, int port) {
		return new Proxy(host, port);
	}

	public static SSLConnection createSSLConnection(String sslConfigurationAlias) {
		return new SSLConnection(sslConfigurationAlias);
	}
}
