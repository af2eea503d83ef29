package com.ibm.rational.test.lt.recorder.core.deploy;

import com.ibm.rational.test.lt.recorder.core.property.AbstractTypedConfiguration;

/**
 * Prepares the virtual machine in which a recorder or client type runs out of the workbench's
 * process: its class path and properties.
 */
public interface IRemoteLauncher {

	void setup(IVirtualMachine machine, AbstractTypedConfiguration recordingComponentConfiguration);
}
