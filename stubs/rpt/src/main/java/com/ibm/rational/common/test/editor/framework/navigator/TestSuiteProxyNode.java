/*
 * Stand-in for the test workbench's test navigator node of a test suite file.
 */
package com.ibm.rational.common.test.editor.framework.navigator;

import org.eclipse.core.resources.IFile;

public class TestSuiteProxyNode {

	private final IFile file;

	public TestSuiteProxyNode(IFile file) {
		this.file = file;
	}

	/** @return the .testsuite file of the node */
	public IFile getUnderlyingResource() {
		return file;
	}
}
