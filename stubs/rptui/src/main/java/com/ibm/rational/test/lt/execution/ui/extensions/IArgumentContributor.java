/*
 * Stand-in, not the real product: a protocol's contribution to the arguments a test launch hands
 * to the test workbench's engine.
 */
package com.ibm.rational.test.lt.execution.ui.extensions;

import java.util.Hashtable;

import org.eclipse.hyades.models.common.testprofile.TPFTest;

public interface IArgumentContributor {
	/** Called when a launch of the test begins. */
	public void initialize(TPFTest test);

	/** @return the engine's arguments (name to value), or null for none */
	public Hashtable<String, String> getTestArguments(TPFTest test);
}
