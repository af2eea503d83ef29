package com.ibm.rpa.internal.ui.util;

/**
 * Listens to authentication information updates.
 *
 */
public interface IAuthenticationInfoChangeListener {

	/**
	 * Receives the updated user name and password, along with the saved flag.
	 */
	void authenticationInfoChanged(String userName, String password, boolean saved);
	
}
