/*
 * Stand-in, not the real product: the test workbench's facade on the statistics of one test run.
 */
package com.ibm.rational.test.lt.execution.results.data;

import org.eclipse.emf.common.util.URI;

public interface IStatModelFacade {
	public String getMonitorBaseFileName();

	/** @return the run's monitor file, named &lt;test&gt;_&lt;start millis&gt;.trcmxmi */
	public URI getMonitorURI();

	public void removeStatusListener(IRPTRunStatusListener listener);
}
