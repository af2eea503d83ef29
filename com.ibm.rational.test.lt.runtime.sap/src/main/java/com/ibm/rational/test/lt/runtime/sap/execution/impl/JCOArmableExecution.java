package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.arm.ArmInfo;
import com.ibm.rational.test.lt.arm.IArmable;
import com.ibm.rational.test.lt.kernel.action.IContainer;

/**
 * This class define a JCO function call Execution implementation which
 * implements related arm calls and delegates to the JCOExecution implementation
 * for the JCO function that actually does the job of calling the underlying JCO
 * function that exercises the interested SAP function or application.
 * 
 */
public class JCOArmableExecution extends JCOExecution implements IArmable {

	// Contained object to manage ARM
	private final SAPArmable sapArmable;

	/**
	 * @param parent
	 * @param name
	 * @param id
	 * @param code
	 * @param mode
	 * @param dataTable
	 * @param sapArmEnabled
	 */
	public JCOArmableExecution(IContainer parent, String name, String id, String code, String mode, String[][] dataTable,
			boolean sapArmEnabled) {
		super(parent, name, id, code, mode, dataTable);
		sapArmable = new SAPArmable(this, sapArmEnabled);
	}

	/**
	 * @param parent
	 * @param name
	 * @param id
	 * @param code
	 * @param mode
	 * @param dataTable
	 */
	public JCOArmableExecution(IContainer parent, String name, String id, String code, String mode, String[][] dataTable) {
		super(parent, name, id, code, mode, dataTable);
		// This constructor starts with the ARM flag off. ARM can still be active when
		// getRtbEnabled() returns TRUE.
		sapArmable = new SAPArmable(this, false);
	}

	// Standard Get/Set
	public void setArmEnabled(boolean enabled) {
		sapArmable.setArmEnabled(enabled);
	}

	public boolean getArmEnabled() {
		return sapArmable.getArmEnabled();
	}

	// Standard Get/Set
	public void setArmInfo(ArmInfo info) {
		sapArmable.setArmInfo(info);
	}

	@Override
	public ArmInfo getArmInfo() {
		return sapArmable.getArmInfo();
	}

	/**
	 * Adds ARM calls before and after the actual call to the JCO function
	 * for this Execution instance.
	 */
	@Override
	public void execute() {
		// The ARM transaction is started before the JCO call and stopped after it, so it covers
		// the call. errorStatus is read only after super.execute() returns, so it holds this run's
		// outcome.
		sapArmable.armStart();
		super.execute();
		// errorStatus is passed as the error count, with 0 failures and 0 inconclusive results.
		// Its value is 0 on success and 1 on failure.
		sapArmable.armStop(errorStatus, 0, 0);
	}
}
