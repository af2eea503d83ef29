/*
 * Lets the user choose a project name and a monitor name for statistical data through a
 * DestinationUI component, and stores them as two string attributes of the launch configuration.
 * The plugin preference store gives the fallback values. setDefaults copies those values into new
 * configurations, and initializeFrom lets the configuration's own attributes override them. Each
 * change in the component refreshes the dialog, and the dialog's error message comes from the
 * component's validation. _ui exists only after createControl, so every other method depends on
 * that call having run first.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.DestinationUI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;

public class DestinationLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

	/**
	 * Created in createControl; getErrorMessage, initializeFrom and performApply use it without a
	 * null check.
	 */
	private DestinationUI _ui;

	@Override
	public void createControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		contents.setLayout(layout);
		setControl(contents);

		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(1, true));
		
		Label heading = new Label(labelComposite, SWT.WRAP);
		heading.setText(RPAUIMessages.wizardImportStatisticalPage4Description);
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The id given to DestinationUI is the same as the help context id set on the tab below.
		_ui = new DestinationUI("com.ibm.rpa.ui.launch_configuration_tab_destination");
		Control control = _ui.createControl(contents);
		// Each change in the component refreshes the dialog, so the error message and the Apply
		// state follow the new project or monitor name.
		_ui.addListener(new Listener() {
			
			@Override
			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();				
			}
		});
		control.setLayoutData(new GridData(GridData.FILL_BOTH));
		PlatformUI.getWorkbench().getHelpSystem()
				.setHelp(contents, "com.ibm.rpa.ui.launch_configuration_tab_destination");
	}


	
	@Override
	public String getErrorMessage() {
		// The component's isValid result is used directly as the tab's error message; under the
		// tab contract, null means no error.
		return _ui.isValid();
	}



	@Override
	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_FOLDER");
	}



	@Override
	public String getName() {
		return RPAUIMessages.launchingTabDestinationName;
	}

	@Override
	public void initializeFrom(ILaunchConfiguration configuration) {
		// Preference values are the fallbacks for a configuration that lacks either attribute.
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		String projectName = store.getString("com.ibm.rpa.internal.preference.statistical.projectName");		
		String monitorName = store.getString("com.ibm.rpa.internal.preference.statistical.monitorName");
		try {
			projectName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.projectName", projectName);
			monitorName = configuration.getAttribute("com.ibm.rpa.internal.preference.statistical.monitorName", monitorName);
		} catch (CoreException e) {
		}
		_ui.setProjectName(projectName);
		_ui.setMonitorName(monitorName);
	}

	@Override
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.projectName", _ui.getProjectName());
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.monitorName", _ui.getMonitorName());
	}

	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// Reads the same two preference keys as initializeFrom, so a new configuration shows the
		// same names that initializeFrom would show for one with no attributes.
		IPreferenceStore store = RPAUIPlugin.getDefault().getPreferenceStore();
		String projectName = store.getString("com.ibm.rpa.internal.preference.statistical.projectName");		
		String monitorName = store.getString("com.ibm.rpa.internal.preference.statistical.monitorName");		
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.projectName", projectName);
		configuration.setAttribute("com.ibm.rpa.internal.preference.statistical.monitorName", monitorName);
	}

}
