/*
 * Stand-in for TPTP's test and deployment tab: lists the workspace's test suites of one type
 * (.testsuite files) and its deployments (.deploy files), and keeps the chosen ones in the launch
 * configuration through the launch configuration facades.
 */
package org.eclipse.hyades.test.ui.internal.launch.tabs;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.internal.model.EMFUtil;
import org.eclipse.hyades.test.ui.launch.configurations.DeploymentLaunchConfigurationFacade;
import org.eclipse.hyades.test.ui.launch.configurations.TestLaunchConfigurationFacade;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

public class TestAndDeploymentTab extends AbstractLaunchConfigurationTab {

	private final String testType;
	private final java.util.List tests = new ArrayList();
	private final java.util.List deployments = new ArrayList();
	private List testList;
	private List deploymentList;

	/**
	 * @param mode the launch mode
	 * @param testType the type of the test suites offered (null: all)
	 */
	public TestAndDeploymentTab(String mode, String testType) {
		this.testType = testType;
	}

	/** @return whether a deployment is chosen too */
	protected boolean hasDeployment() {
		return true;
	}

	/**
	 * This stub scans the whole workspace once for .testsuite and .deploy files and shows them as
	 * two flat lists, while TPTP's tab offers tests and deployments in navigator trees.
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		ResourceSet resourceSet = new ResourceSetImpl();
		final java.util.List files = new ArrayList();
		try {
			ResourcesPlugin.getWorkspace().getRoot().accept(new IResourceVisitor() {
				public boolean visit(IResource resource) {
					if (resource instanceof IFile) {
						files.add(resource);
					}
					return true;
				}
			});
		} catch (CoreException e) {
		}
		for (int i = 0; i < files.size(); i++) {
			IFile file = (IFile) files.get(i);
			if ("testsuite".equals(file.getFileExtension()) || "deploy".equals(file.getFileExtension())) { //$NON-NLS-1$ //$NON-NLS-2$
				EObject[] objects = EMFUtil.load(resourceSet, file);
				for (int o = 0; o < objects.length; o++) {
					if (objects[o] instanceof TPFTestSuite
							&& (testType == null || testType.equals(((TPFTestSuite) objects[o]).getType()))) {
						tests.add(objects[o]);
					} else if (objects[o] instanceof TPFDeployment) {
						deployments.add(objects[o]);
					}
				}
			}
		}
		testList = createList(composite, "Test:", tests); //$NON-NLS-1$
		if (hasDeployment()) {
			deploymentList = createList(composite, "Deployment (none: the test runs on this machine):", deployments); //$NON-NLS-1$
		}
		setControl(composite);
	}

	private List createList(Composite composite, String label, java.util.List objects) {
		new Label(composite, SWT.NONE).setText(label);
		final List list = new List(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		list.setLayoutData(new GridData(GridData.FILL_BOTH));
		for (int i = 0; i < objects.size(); i++) {
			EObject object = (EObject) objects.get(i);
			String name = object instanceof TPFTest ? ((TPFTest) object).getName() : ((TPFDeployment) object).getName();
			list.add(name + " - " + object.eResource().getURI().toPlatformString(true)); //$NON-NLS-1$
		}
		list.addListener(SWT.Selection, e -> updateLaunchConfigurationDialog());
		return list;
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
	}

	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			select(testList, tests, configuration.getAttribute(TestLaunchConfigurationFacade.ATTR_TEST, (String) null));
			if (deploymentList != null) {
				select(deploymentList, deployments, configuration.getAttribute(DeploymentLaunchConfigurationFacade.ATTR_DEPLOYMENT, (String) null));
			}
		} catch (CoreException e) {
		}
	}

	private static void select(List list, java.util.List objects, String uri) {
		list.deselectAll();
		for (int i = 0; i < objects.size(); i++) {
			if (EcoreUtil.getURI((EObject) objects.get(i)).toString().equals(uri)) {
				list.select(i);
			}
		}
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		int test = testList.getSelectionIndex();
		TestLaunchConfigurationFacade.setTest(configuration, test < 0 ? null : (TPFTest) tests.get(test));
		if (deploymentList != null) {
			int deployment = deploymentList.getSelectionIndex();
			DeploymentLaunchConfigurationFacade.setDeployment(configuration, deployment < 0 ? null : (TPFDeployment) deployments.get(deployment));
		}
	}

	public boolean isValid(ILaunchConfiguration configuration) {
		setErrorMessage(testList.getSelectionIndex() < 0 ? "Choose a test." : null); //$NON-NLS-1$
		return testList.getSelectionIndex() >= 0;
	}

	public String getName() {
		return "Test"; //$NON-NLS-1$
	}
}
