package com.ibm.rpa.internal.ptui.launching;

import com.ibm.rational.common.test.editor.framework.navigator.TestSuiteProxyNode;
import com.ibm.rational.test.common.models.behavior.CBTest;
import com.ibm.rpa.internal.ui.RPAUIInternalMessages;
import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.hyades.models.common.facades.behavioral.ITest;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.internal.model.EMFUtil;
import org.eclipse.hyades.test.ui.launch.configurations.TestLaunchConfigurationFacade;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Launch shortcut that resolves the selected element to a test suite. It then reuses a matching
 * launch configuration, asks the user to pick one, or creates a new one. Subclasses supply the
 * configuration type id and the test-specific attributes.
 */
public abstract class AbstractProfileWithTestLaunchShortcut implements ILaunchShortcut {
	
	public AbstractProfileWithTestLaunchShortcut() {
		super();
	}
	
	public void launch(ISelection selection, String modeArg) {
		if (selection != null && selection instanceof IStructuredSelection) {
			TPFTestSuite test = null;
			IStructuredSelection ss = (IStructuredSelection)selection;
			// Only a single-element selection resolves to a suite. Otherwise test stays null,
			// findLaunchConfiguration returns null and nothing is launched.
			if (ss.size() == 1) {
				Object obj = ss.getFirstElement();
				test = getTestSuite(obj); 
			}
			ILaunchConfiguration conf = findLaunchConfiguration(test);
			if (conf != null)
				DebugUITools.launch(conf, modeArg);
		}
	}

	public void launch(IEditorPart editor, String mode) {
		// launching from an editor is not supported
	}
	
	/**
	 * @return the type of this launch configuration as defined in plugin.xml 
	 */
	protected abstract String getLaunchConfigurationTypeId();

	/**
	 * Retrives a TestSuite that is suitable to be used by this launch object
	 * given the selected widget.
	 * Returns <code>null</code> if the object is null or no test suite is found
	 * @param obj the selected object
	 */
	private TPFTestSuite getTestSuite(Object obj) {
		TPFTestSuite suite = null;
		if (obj != null) {
			if (obj instanceof TPFTestSuite) {
				suite = (TPFTestSuite)obj;
			} else if (obj instanceof CBTest) {
				CBTest cbTest = (CBTest)obj;
				ITest test = cbTest.getTest();
				// The CBTest is unwrapped to its ITest, which then passes through the same checks.
				// It yields a suite only if it is itself a TPFTestSuite, IFile or
				// TestSuiteProxyNode.
				suite = getTestSuite(test); //Recursive call
			} else if (obj instanceof IFile || obj instanceof TestSuiteProxyNode) {
				IFile file = null;
				if (obj instanceof IFile) {
					file = (IFile)obj;
				} else if (obj instanceof TestSuiteProxyNode) {
					file = ((TestSuiteProxyNode)obj).getUnderlyingResource();
				}
				// Only files with the testsuite extension are loaded, each into a fresh resource
				// set. The first loaded object that resolves to a suite is used.
				if ("testsuite".equals(file.getFileExtension())) {
					ResourceSetImpl rs = new ResourceSetImpl();
					EObject[] objs = EMFUtil.load(rs, file);
					for (int i = 0; i < objs.length; i++) {
						suite = getTestSuite(objs[i]);
						if (suite != null)
							break;
					}
				}
			}
		}
		return suite;
	}
	
	protected abstract void setTestAttributes(ILaunchConfigurationWorkingCopy conf, TPFTestSuite testUri);
	
	/**
	 * Creates a new working copy of a launch configuration and populates it with the
	 * appropriate required attributes.
	 * 
	 * @param test the test or test suite
	 * @return the launch configuration working copy
	 */
	private ILaunchConfiguration createLaunchConfiguration(TPFTestSuite test) {
		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfigurationType type = launchManager.getLaunchConfigurationType(getLaunchConfigurationTypeId());
		try {
			String name = launchManager.generateUniqueLaunchConfigurationNameFrom(test.getName());
			// A null container stores the configuration locally in the workspace rather than in a
			// shared file.
			ILaunchConfigurationWorkingCopy conf = type.newInstance(null, name);
			setDefaultAttributes(conf, test);
			// The working copy is returned without being saved, and DebugUITools.launch receives
			// it as is.
			return conf;
		} catch (CoreException ce) {
			// On failure null is returned, so launch does nothing.
			RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.error.11"), ce, (short) 50); //$NON-NLS-1$
		}
		return null;
	}

	private static final ILaunchConfiguration[] EMPTY = new ILaunchConfiguration[0];
	
	/**
	 * Finds all existing launch configurations pointing to the same test or testSuite
	 * @param test
	 * @return list of launch configurations, possibly empty.
	 */
	private ILaunchConfiguration[] findExistingLaunchConfigurations(TPFTestSuite test) {
		
		ILaunchConfigurationType configType = getLaunchConfigurationType();
		try {
			ILaunchConfiguration[] configs = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurations(configType);
			// A configuration matches when the resource URI of its test equals the URI of the
			// selected suite's resource. Configurations whose test cannot be resolved are skipped.
			List candidateConfigs = new ArrayList(configs.length);
			for (int i = 0; i < configs.length; i++) {
				ILaunchConfiguration config = configs[i];
				TPFTest candidateTest = TestLaunchConfigurationFacade.getTest(config, EMFUtil.getResourceSet()); 
				if (candidateTest != null) {
					// if the URI's match then this is a config match	
					if (candidateTest.eResource().getURI().equals(test.eResource().getURI()))
						candidateConfigs.add(config);
				}
			}
			ILaunchConfiguration[] candidates = new ILaunchConfiguration[candidateConfigs.size()];
			candidateConfigs.toArray(candidates);
			return candidates;
		} catch (CoreException ce) {
			RPAUIPlugin.log(RPAUIInternalMessages.getString("logging.error.12"), ce, (short) 40); //$NON-NLS-1$
		}
		// After a CoreException the shared empty array is returned, so findLaunchConfiguration
		// goes on to create a new configuration.
		return EMPTY;

	}
	
	
	
	/**
	 * Returns an existing launch configuration or creates a new one for the given
	 * test.
	 * @param test the test
	 * @return launch configuration or <code>null</code>
	 * 
	 *         the first matching launch configuration
	 */
	private ILaunchConfiguration findLaunchConfiguration(TPFTestSuite test) {
		if (test != null) {
			ILaunchConfiguration[] configurations = findExistingLaunchConfigurations(test);
			// With no match a new configuration is created, a single match is reused without
			// asking, and several matches go to a selection dialog.
			if (configurations.length == 0)
				return createLaunchConfiguration(test);
			if (configurations.length == 1)
				return configurations[0];
			return chooseLaunchConfiguration(configurations);
		}
		return null;
	}
	
	/**
	 * Returns the launch configuration type for this shortcut.
	 * 
	 * @return launch configuration type
	 */
	private ILaunchConfigurationType getLaunchConfigurationType() {
		ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
		return launchManager.getLaunchConfigurationType(getLaunchConfigurationTypeId());
	}
	
	/**
	 * @param conf
	 * @param test
	 */
	private void setDefaultAttributes(ILaunchConfigurationWorkingCopy conf, TPFTestSuite test) {
		// Set up defaults needed for the profile set and the filter set so that the first tab 
		// can correctly display them
		conf.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET, "com.ibm.rpa.internal.launching.profilingSet.j2ee"); //$NON-NLS-1$

		// These defaults are set before setTestAttributes, so a subclass that writes the same
		// attributes overrides them.
		conf.setAttribute(IProfileLaunchConfigurationConstants.ATTR_FILTER_SET, UIPlugin.getResourceString("J2EE_FILTER")); //$NON-NLS-1$
		setTestAttributes(conf, test);
		
		
	}

	/**
	 * Show a selection dialog that allows the user to choose one of the specified launch configurations.  Return 
	 * the chosen config, or <code>null</code> if the user cancelled the dialog.
	 * 
	 * @param configList list of <code>ILaunchCOnfigurations</code> to choose from
	 * @return the selected config or <code>null</code>
	 */
	private static ILaunchConfiguration chooseLaunchConfiguration(ILaunchConfiguration[] configList) {
		IDebugModelPresentation labelProvider = DebugUITools.newDebugModelPresentation();
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(RPAUIPlugin.getActiveWorkbenchShell(), labelProvider);
			
		dialog.setElements(configList);
		dialog.setTitle(RPAUIMessages.getString("launch.shortcut.dialog.chooseConfiguration.title")); //$NON-NLS-1$
		dialog.setMessage(RPAUIMessages.getString("launch.shortcut.dialog.chooseConfiguration.message")); //$NON-NLS-1$
		dialog.setMultipleSelection(false);
		
			
		int result = dialog.open();
		// The label provider is disposed however the dialog was closed.
		labelProvider.dispose();
		if (result == Window.OK) {
			// Multiple selection is off, so the first result is the only choice.
			return (ILaunchConfiguration) dialog.getFirstResult();
		}
		return null;
	}
}
