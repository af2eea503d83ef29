/*
 * Stand-in for the ARM controller factory that the tmtp.arm.controller system property names:
 * -Dtmtp.arm.controller=com.ibm.tivoli.transperf.arm.impl.ArmControllerFactory
 */
package com.ibm.tivoli.transperf.arm.impl;

import com.ibm.tivoli.transperf.arm.plugin.IArmEngineController;
import com.ibm.tivoli.transperf.arm.plugin.ITMTPArmControllerFactory;

public class ArmControllerFactory implements ITMTPArmControllerFactory
{
	public IArmEngineController newArmEngineController()
	{
		return new ArmEngineController();
	}

	public ArmDataController newArmDataController()
	{
		return new ArmDataController();
	}
}
