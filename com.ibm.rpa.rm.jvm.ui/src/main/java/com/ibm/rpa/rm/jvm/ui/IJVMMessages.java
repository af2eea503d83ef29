/*
 * Declares one getter for each user-facing text of the JVM monitoring UI, so callers get these
 * strings through an interface.
 */
package com.ibm.rpa.rm.jvm.ui;

public interface IJVMMessages {

	public String getRmStatisticalJVMDescription();

	public String getRmJVMGeneralError();

	public String getRmJVMResetCounters();

	public String getRmJVMOptions();

	public String getRmJVMCanNotConnect();

	public String getRmJVMAuthenticationErrorDialog();

	public String getRmJVMNoAuthentication();

	public String getRmJVMAuthenticationRejectedDialog();

}
