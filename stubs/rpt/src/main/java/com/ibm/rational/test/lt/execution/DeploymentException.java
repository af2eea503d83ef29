/*
 * Stand-in for the test workbench's execution API: a file could not be deployed to an agent or
 * workbench.
 */
package com.ibm.rational.test.lt.execution;

public class DeploymentException extends Exception {

	private static final long serialVersionUID = 1L;

	public DeploymentException(String message) {
		super(message);
	}
}
