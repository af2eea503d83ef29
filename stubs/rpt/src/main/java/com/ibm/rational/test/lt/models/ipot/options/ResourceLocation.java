/*
 * Stand-in for the test workbench's options model: a location (a file holding a machine
 * constraint) that resources are monitored at.
 */
package com.ibm.rational.test.lt.models.ipot.options;

public interface ResourceLocation {

	/** The location file's URI, for example "platform:/resource/p/host.location". */
	String getLocationURI();
}
