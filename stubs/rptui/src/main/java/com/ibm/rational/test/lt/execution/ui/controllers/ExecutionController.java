/*
 * Stand-in, not the real product: the test workbench's controller of one running test.
 */
package com.ibm.rational.test.lt.execution.ui.controllers;

import com.ibm.rational.test.lt.execution.IControllableTest;

public class ExecutionController {

	private final IControllableTest executor;

	public ExecutionController(IControllableTest executor) {
		this.executor = executor;
	}

	/** @return the running test (the engine's handle on it) */
	public IControllableTest getExecutor() {
		return executor;
	}
}
