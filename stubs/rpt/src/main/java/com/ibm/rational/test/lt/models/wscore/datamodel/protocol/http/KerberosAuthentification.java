/*
 * Stand-in, not the real product: the test workbench's web-service data model, Kerberos credentials of an HTTP configuration.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http;

public class KerberosAuthentification {

	String realm;
	String userName;
	String password;

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
