/*
 * Stand-in, not the real product: the test workbench's NTLM provider, the names an NTLM message carries.
 */
package com.ibm.rational.test.lt.provider.ntlm;

public class NtlmParameters {

	private final String domainName;
	private final String hostName;
	private final String userName;

	NtlmParameters(String domainName, String hostName, String userName) {
		this.domainName = domainName;
		this.hostName = hostName;
		this.userName = userName;
	}

	public String getDomainName() {
		return domainName;
	}

	public String getHostName() {
		return hostName;
	}

	public String getUserName() {
		return userName;
	}
}
