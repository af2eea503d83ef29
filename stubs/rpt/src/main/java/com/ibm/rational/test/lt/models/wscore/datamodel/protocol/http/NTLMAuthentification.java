/*
 * Stand-in, not the real product: the test workbench's web-service data model, NTLM credentials of an HTTP configuration or
 * proxy: the negotiated and the authenticated domain and host, the user and password.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http;

public class NTLMAuthentification {

	String negDomainName;
	String negHostName;
	String autDomainName;
	String autHostName;
	String autUserName;
	String authPassWord;

	public void setNegDomainName(String v) {
		negDomainName = v;
	}

	public void setNegHostName(String v) {
		negHostName = v;
	}

	public void setAutDomainName(String v) {
		autDomainName = v;
	}

	public void setAutHostName(String v) {
		autHostName = v;
	}

	public void setAutUserName(String v) {
		autUserName = v;
	}

	public void setAuthPassWord(String v) {
		authPassWord = v;
	}
}
