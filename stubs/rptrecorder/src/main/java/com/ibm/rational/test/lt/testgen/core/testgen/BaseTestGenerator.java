/*
 * Stand-in, not the real product: the test workbench's test generation, the base of a test
 * generator: it is initialized with its context, then given each recorded packet, then completed.
 */
package com.ibm.rational.test.lt.testgen.core.testgen;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.rational.test.lt.recorder.core.packet.IRecorderPacket;

public abstract class BaseTestGenerator {

	private ITestGeneratorContext context;

	public void initialize(ITestGeneratorContext context) throws CoreException {
		this.context = context;
	}

	protected ITestGeneratorContext getContext() {
		return context;
	}

	/** @return whether the packet was turned into test elements */
	public abstract boolean process(IRecorderPacket packet) throws CoreException;

	public abstract void complete(IProgressMonitor monitor) throws CoreException;
}
