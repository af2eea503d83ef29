/*
 * Stand-in, not the real product: the test workbench's web-service data model, a reference to a workspace resource by its
 * portable path.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.adaptation;

public class ResourceProxy {

	private String portablePath;

	public String getPortablePath() {
		return portablePath;
	}

	public void setPortablePath(String portablePath) {
		this.portablePath = portablePath;
	}
}
