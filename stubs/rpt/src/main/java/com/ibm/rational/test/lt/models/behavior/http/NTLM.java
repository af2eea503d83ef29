/*
 * Stand-in, not the real product: the test workbench's behaviour model, the NTLM element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.http;

public interface NTLM extends ConnectionAuthentication {
	String getAuthenticateDomainName();
	String getAuthenticateHostName();
	String getAuthenticatePassword();
	String getAuthenticateUserName();
	String getNegotiateDomainName();
	String getNegotiateHostName();
}
