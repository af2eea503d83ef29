/*
 * Lets a listener set and read whether missing-MIB-file warnings are shown.
 */
package com.ibm.rpa.rm.snmp.ui;

public interface ISnmpWarningInfoChangeListener{
	public void setShowMissingMIBFiles(boolean value);
	public boolean getShowMissingMIBFiles();
}
