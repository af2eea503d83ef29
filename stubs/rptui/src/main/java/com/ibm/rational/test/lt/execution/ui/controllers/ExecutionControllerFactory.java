/*
 * Stand-in, not the real product: the test workbench's registry of the controllers of running
 * tests. Tests with virtual users need the test workbench's engine, which is not to be had, so no
 * controller is ever active here.
 */
package com.ibm.rational.test.lt.execution.ui.controllers;

import java.util.ArrayList;
import java.util.Collection;

public class ExecutionControllerFactory {

	private static final ExecutionControllerFactory INSTANCE = new ExecutionControllerFactory();

	private final Collection<ExecutionController> active = new ArrayList<ExecutionController>();

	private ExecutionControllerFactory() {
	}

	public static ExecutionControllerFactory getInstance() {
		return INSTANCE;
	}

	/** @return the controllers of the tests running now */
	public Collection<ExecutionController> getAllActiveControllers() {
		return new ArrayList<ExecutionController>(active);
	}

	/** @return whether the workbench runs tests for a test management server (no user at the screen) */
	public boolean isInRQMAdapterMode() {
		return false;
	}
}
