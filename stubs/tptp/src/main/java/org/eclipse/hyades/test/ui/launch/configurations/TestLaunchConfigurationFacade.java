/*
 * Stand-in for TPTP's test launch configuration facade: the test a launch configuration runs,
 * kept as the URI of the test object.
 */
package org.eclipse.hyades.test.ui.launch.configurations;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.impl.TestprofileModel;

public class TestLaunchConfigurationFacade {

	public static final String ATTR_TEST = "org.eclipse.hyades.test.ui.launch.test"; //$NON-NLS-1$

	/**
	 * @return the configuration's test, loaded into the resource set; null when it names none or
	 *         it cannot be read
	 */
	public static TPFTest getTest(ILaunchConfiguration configuration, ResourceSet resourceSet) throws CoreException {
		String uri = configuration.getAttribute(ATTR_TEST, (String) null);
		if (uri == null) {
			return null;
		}
		// the model of the files must be registered before their objects are read
		TestprofileModel.MODEL.getEPackage();
		try {
			EObject test = resourceSet.getEObject(URI.createURI(uri), true);
			return test instanceof TPFTest ? (TPFTest) test : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static void setTest(ILaunchConfigurationWorkingCopy configuration, TPFTest test) {
		configuration.setAttribute(ATTR_TEST, test == null ? null : EcoreUtil.getURI(test).toString());
	}
}
