/*
 * Stand-in, not the real product: the test workbench's web-service data model, the settings of an HTTP configuration as a flat
 * list of values, for comparing configurations.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http;

import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.BasicAuthentification;

public final class HttpConfigurationValues {

	private HttpConfigurationValues() {
	}

	public static Object[] of(HttpCallConfiguration c) {
		Proxy p = c.proxy;
		return new Object[] { c.customClassAdapter.useCustomClass, c.customClassAdapter.className, c.connectionType.keepAlive,
				c.useBasicAuth, basic(c.basicAuthentification), c.useNTLMAuth, ntlm(c.ntlmAuthentification), c.useKerberosAuth,
				c.kerberosAuthentification == null ? null : c.kerberosAuthentification.realm + '|' + c.kerberosAuthentification.userName,
				c.useProxy, p == null ? null : p.getAdresse() + ':' + p.getPort() + '|' + p.useBasicAuth + basic(p.basicAuthentification)
						+ '|' + p.useNTLMAuth + ntlm(p.ntlmAuthentification),
				c.useSSLConnection, c.sslConnection == null ? null : c.sslConnection.sslConfigurationAlias };
	}

	private static String basic(BasicAuthentification b) {
		return b == null ? null : b.getUserName() + '|' + b.getPassword();
	}

	private static String ntlm(NTLMAuthentification n) {
		return n == null ? null : n.negDomainName + '|' + n.negHostName + '|' + n.autDomainName + '|' + n.autHostName + '|' + n.autUserName;
	}
}
