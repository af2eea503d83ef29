/*
 * Stand-in, not the real product: TPTP's factory of behavioral facades: loads the test suite a
 * .testsuite file keeps.
 */
package org.eclipse.hyades.models.common.facades.behavioral.impl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

public class HyadesFactory {

	public static final HyadesFactory INSTANCE = new HyadesFactory();

	private HyadesFactory() {
	}

	/**
	 * @param path the file path of the .testsuite file
	 * @return its test suite, or null when the file holds none
	 */
	public ITestSuite loadTestSuite(String path) {
		Resource resource = new ResourceSetImpl().getResource(URI.createFileURI(path), true);
		return !resource.getContents().isEmpty() && resource.getContents().get(0) instanceof ITestSuite
				? (ITestSuite) resource.getContents().get(0)
				: null;
	}
}
