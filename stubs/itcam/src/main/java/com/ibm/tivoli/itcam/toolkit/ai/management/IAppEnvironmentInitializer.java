/*
 * Stand-in, not the real product: an application-monitoring agent's hook for a data collector that it
 * loads into the monitored server. The agent calls initialize, then start; stop when the server stops.
 */
package com.ibm.tivoli.itcam.toolkit.ai.management;

import java.util.HashMap;

public interface IAppEnvironmentInitializer {

	@SuppressWarnings("rawtypes")
	public void initialize(HashMap environmentContext);

	public boolean start();

	public boolean stop();
}
