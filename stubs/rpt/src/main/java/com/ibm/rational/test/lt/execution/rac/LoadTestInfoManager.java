/*
 * Stand-in, not the real product: the test workbench's information about the tests of a run: the
 * test suites a test uses and their workspace files.
 */
package com.ibm.rational.test.lt.execution.rac;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.facades.behavioral.ITestSuite;

public class LoadTestInfoManager {

	private static final List filesOfRun = new ArrayList();

	/**
	 * Makes the suite the test of the run: its workspace file becomes the run's file.
	 */
	public void initialize(ITestSuite suite) {
		filesOfRun.clear();
		if (suite instanceof EObject && ((EObject) suite).eResource() != null) {
			URI uri = ((EObject) suite).eResource().getURI();
			if (uri.isPlatformResource())
				filesOfRun.add(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true))));
		}
	}

	/** @return the workspace files (IFile) of the run's tests */
	public static List getIFilesAssociatedWithRun() {
		return new ArrayList(filesOfRun);
	}

	/**
	 * @param suiteId the platform URI of the test suite, with the suite's fragment or without
	 * @return the suite, or null when it cannot be loaded
	 */
	public ITestSuite loadTestSuite(String suiteId) {
		try {
			URI uri = URI.createURI(suiteId);
			EObject obj = uri.hasFragment() ? new ResourceSetImpl().getEObject(uri, true)
					: new ResourceSetImpl().getResource(uri, true).getContents().get(0);
			return obj instanceof ITestSuite ? (ITestSuite) obj : null;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
