/*
 * Stand-in for the ARM plug-in's ITMTPArmControllerFactory: the class named by the
 * tmtp.arm.controller system property, which hands out the engine and data controllers.
 */
package com.ibm.tivoli.transperf.arm.plugin;

import com.ibm.tivoli.transperf.arm.impl.ArmDataController;

public interface ITMTPArmControllerFactory
{
	public IArmEngineController newArmEngineController() throws ArmGenericException;

	public ArmDataController newArmDataController() throws ArmGenericException;
}
