/*
 * Stand-in, not the real product: the test workbench's web-service data model, HTTP basic authentication credentials.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.protocol;

public class BasicAuthentification {

	private final String userName;
	private final String password;

	public BasicAuthentification(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
