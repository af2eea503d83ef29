package com.ibm.rational.test.lt.runtime.sap.execution.impl;

import com.ibm.rational.test.lt.arm.ArmArbiter;
import com.ibm.rational.test.lt.arm.ArmBrokerFactory;
import com.ibm.rational.test.lt.arm.ArmInfo;
import com.ibm.rational.test.lt.arm.IArmBroker;
import com.ibm.rational.test.lt.arm.IArmable;
import com.ibm.rational.test.lt.execution.core.impl.ArmableTransaction;
import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.impl.KAction;
import com.ibm.rational.test.lt.kernel.util.Trinary;
import com.ibm.rational.test.lt.runtime.sap.common.Util;

public class SAPArmable {

	private final KAction armAction;
	private IArmBroker armBroker = null;
	private ArmInfo armInfo = null;
	private boolean armEnabled;

	/**
	 * Constructor for implementations that implement the IArmable interface
	 * manually. This constructor sets the ARM enabled flag to the value
	 * specified (and retrievable by getArmEnabled()).
	 * 
	 * @param sapContainer
	 *            the action being ARM'd.
	 * @param sapAction
	 *            the initial ARM enabled flag.
	 */
	public SAPArmable(KAction sapContainer, boolean sapAction) {
		armEnabled = sapAction;
		armAction = sapContainer;
	}

	public void setArmEnabled(boolean enabled) {
		armEnabled = enabled;
	}

	public boolean getArmEnabled() {
		return armEnabled;
	}

	public void setArmInfo(ArmInfo info) {
		armInfo = info;
	}

	public ArmInfo getArmInfo() {
		return armInfo;
	}

	/**
	 * Gets the configured arm enabled information for the action container
	 * extending the SAPAction instance that we are managing. This uses the
	 * armAction container passed in the constructor.
	 * 
	 * @return true if ARM is active for this action
	 */
	public boolean armActive() {
		// Precedence: wouldARM() false disables ARM. Otherwise an RTB value of TRUE or FALSE
		// decides. Only UNKNOWN falls back to the armEnabled flag.
		if (!armAction.wouldARM())
			return false;
		Trinary rtb = armAction.getRtbEnabled();
		if (rtb != Trinary.UNKNOWN) {
			if (rtb == Trinary.TRUE) {
				return true;
			}
			return false;
		}
		return getArmEnabled();
	}

	/**
	 * Find the closest IArmable container (in sense in the action containment
	 * hierarchy).
	 * 
	 * @return the IArmable, or null if there is none.
	 */
	private IArmable findArmableContainer() {
		// The search starts at the parent, so the action itself is skipped even when it implements
		// IArmable.
		IContainer c = armAction.getParent();
		while (c != null) {
			if (c instanceof IArmable)
				return (IArmable) c;
			c = c.getParent();
		}
		return null;
	}

	/**
	 * Start an ARM transaction for a 'SAPEvent' for a SapAction. When the
	 * success/failure status of that action is known, the armStop method must
	 * be called to complete the ARM transaction.
	 * 
	 * @see #armStop
	 */
	public void armStart() {
		try {
			boolean armActive = armActive();

			if (armActive) {
				// PHASE 1
				// Get the ARM Broker framework object.
				armBroker = ArmBrokerFactory.getArmBrokerImpl();
				if (null != armBroker) {
					// Get "parent ARMInfo" by searching for another ARM info
					// up in the logical tree (TestEvent or something else)
					IArmable armParent = findArmableContainer();
					ArmInfo parentArmInfo = null;
					if (null != armParent) {
						parentArmInfo = armParent.getArmInfo();
					}

					// Get the current 'component' type, depending on
					// whether a schedule is run
					String componentType = armAction.isScheduleRun() ? "Test Suite"
							: "Test Case";

					// PHASE 2
					// Now start an ARM transaction.
					armInfo = armBroker.armTransactionStart(parentArmInfo,
							new String[] { "Component Kind",
									"Role",
									"Component" },
							new String[] { "sap", "Requester", componentType },
							armAction.getVirtualUserName(), armAction.getName());
				}
			}
		} catch (Throwable t) {
			// ARM failures are only traced. They never stop the SAP action.
			Util.trace(t);
		}
	}

	/**
	 * Complete the ARM transaction for the SAP event that was started by a call
	 * to armStart.
	 * 
	 * @param nbError
	 *            the count of errors encountered during execution of the SAP
	 *            action being ARM'd.
	 * @param nbFail
	 *            the count of failures encountered during execution of the SAP
	 *            action being ARM'd.
	 * @param nbInc
	 *            the count of inconclusive results encountered during execution
	 *            of the SAP action being ARM'd.
	 * @see #armStart
	 */
	public void armStop(int nbError, int nbFail, int nbInc) {
		try {
			boolean armActive = armActive();

			// A stop is reported only when a start produced armInfo.
			if (armActive && (null != armInfo)) {
				// PHASE 1
				// Report and unregister the current ARM Transaction. We got
				// here only if a start had been issued and
				// succeeded (armInfo object exists).
				/* Let's test if this test is aborting */
				if (SAPTestScript.testIsAborted(armAction.getParent())) {
					// An aborted test forces the verdict to one error, whatever counts were passed
					// in.
					nbError = 1;
					nbFail = 0;
					nbInc = 0;
				}

				int result = ArmArbiter.getArmVerdictForContainer(nbError,
						nbFail, nbInc);

				armBroker.armTransactionStop(armInfo, result);

				// Every ArmableTransaction ancestor receives the verdict, not only the nearest
				// one. Errors register 3, otherwise failures register 2, and with neither nothing
				// is registered.
				IContainer c = armAction.getParent();
				while (c != null) {
					if (c instanceof ArmableTransaction) {
						if (nbError != 0) {
							c.registerChildVerdict(3);
						} else {
							if (nbFail != 0) {
								c.registerChildVerdict(2);
							}
						}
					}
					c = c.getParent();
				}
				// Clearing armInfo makes a repeated armStop without a new armStart do nothing.
				armInfo = null;
			}
		} catch (Throwable t) {
			Util.trace(t);
		}
	}

}
