/*
 * Stand-in for TPTP's deployment launch configuration facade: the deployment a launch
 * configuration uses, kept as the URI of the deployment object.
 */
package org.eclipse.hyades.test.ui.launch.configurations;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.impl.TestprofileModel;

public class DeploymentLaunchConfigurationFacade {

	public static final String ATTR_DEPLOYMENT = "org.eclipse.hyades.test.ui.launch.deployment"; //$NON-NLS-1$

	/**
	 * @return the configuration's deployment, loaded into the resource set; null when it names
	 *         none or it cannot be read
	 */
	public static TPFDeployment getDeployment(ILaunchConfiguration configuration, ResourceSet resourceSet) throws CoreException {
		String uri = configuration.getAttribute(ATTR_DEPLOYMENT, (String) null);
		if (uri == null) {
			return null;
		}
		TestprofileModel.MODEL.getEPackage();
		try {
			EObject deployment = resourceSet.getEObject(URI.createURI(uri), true);
			return deployment instanceof TPFDeployment ? (TPFDeployment) deployment : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static void setDeployment(ILaunchConfigurationWorkingCopy configuration, TPFDeployment deployment) {
		configuration.setAttribute(ATTR_DEPLOYMENT, deployment == null ? null : EcoreUtil.getURI(deployment).toString());
	}
}
