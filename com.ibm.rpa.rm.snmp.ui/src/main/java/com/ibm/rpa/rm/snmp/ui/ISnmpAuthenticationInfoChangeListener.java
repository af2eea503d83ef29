/*
 * Adds to the general authentication-change callback an SNMP v3 variant that carries user name,
 * password, protocol, the security-level flags and the save-password choice.
 */
package com.ibm.rpa.rm.snmp.ui;

import com.ibm.rpa.internal.util.IAuthenticationInfoChangeListener;

public interface ISnmpAuthenticationInfoChangeListener extends IAuthenticationInfoChangeListener{
	public void authenticationInfoChangedSnmpV3(String username, String password, String authenticationProtocol, boolean NoAuthNoPriv, boolean AuthNoPriv, boolean encrypt, boolean encrypt2, boolean savePassword);
}
