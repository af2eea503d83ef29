/*
 * Stand-in for the ARM plug-in's IArmEngineController: starts the ARM engine, sets the correlator
 * suffix it appends to the correlators of new instances, and takes management policies.
 */
package com.ibm.tivoli.transperf.arm.plugin;

public interface IArmEngineController
{
	public boolean isArmRunning();

	public void startEngine(String rootDirectory, String hostName, String msUUID, String maUUID, String[] options)
			throws ArmGenericException;

	public void setCorrelatorSuffix(byte[] suffix) throws ArmGenericException;

	public void addManagementPolicy(ArmManagementPolicy policy) throws ArmGenericException;

	public void removeManagementPolicy(ArmManagementPolicy policy) throws ArmGenericException;
}
