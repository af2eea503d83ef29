/*
 * Provides the launch configuration tab where the destination project and monitor names for a
 * statistical import are chosen. createControl builds a heading over a DestinationUI, and each
 * change event from that UI makes the dialog re-query getErrorMessage, which returns whatever
 * DestinationUI.isValid reports. Values move three ways: setDefaults copies the trace UI
 * preferences into a new configuration, initializeFrom loads the configuration into the UI with
 * those same preferences as fallbacks, and performApply writes the UI back under the same two
 * attribute keys.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;
import com.ibm.rpa.internal.ui.elements.DestinationUI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.hyades.trace.ui.UIPlugin;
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
import org.eclipse.ui.help.WorkbenchHelp;

public class DestinationLaunchConfigurationTab extends AbstractLaunchConfigurationTab {

	/**
	 * The destination group UI.
	 */
	private DestinationUI _ui;

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#createControl(Composite) 
	 */
	public void createControl(Composite parent) {
		Composite contents = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		// Zero spacing and side margins let the heading and the DestinationUI sit flush with the
		// tab edges; the heading gets its own margins from labelComposite's separate GridLayout.
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		contents.setLayout(layout);
		// The composite registered here is what the launch dialog displays for this tab.
		setControl(contents);

		// The label.
		Composite labelComposite = new Composite(contents, SWT.NONE);
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelComposite.setLayout(new GridLayout(1, true));
		Label heading = new Label(labelComposite, SWT.WRAP);
		heading.setText(RPAUIMessages.getString("wizard.import.statistical.page4.description")); //$NON-NLS-1$
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_ui = new DestinationUI();
		Control c = _ui.createControl(contents);
		// Each change in the destination fields asks the dialog to refresh its buttons and
		// messages, which re-runs getErrorMessage.
		_ui.addListener(new Listener() {

			public void handleEvent(Event event) {
				updateLaunchConfigurationDialog();
			}
		});
		c.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Ties the tab's contents to the context help topic with this id.
		WorkbenchHelp.setHelp(contents, "com.ibm.rpa.doc.user.launch_configuration_tab_destination"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#getErrorMessage() 
	 */
	public String getErrorMessage() {
		return _ui.isValid();
	}

	/**
	 * @see org.eclipse.debug.ui.AbstractLaunchConfigurationTab#getImage() 
	 */
	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_FOLDER"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName() 
	 */
	public String getName() {
		return RPAUIMessages.getString("launching.tab.destination.name"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration) 
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		IPreferenceStore store = UIPlugin.getDefault().getPreferenceStore();
		String projectName = store.getString("prj_name"); //$NON-NLS-1$
		String monitorName = store.getString("mon_name"); //$NON-NLS-1$
		try {
			// Each attribute read uses the preference value as its default; if a read throws, the
			// names read so far are kept and the rest stay at their preference values.
			projectName = configuration.getAttribute("com.ibm.rpa.import.statisticalprojectName", (String) projectName); //$NON-NLS-1$
			monitorName = configuration.getAttribute("com.ibm.rpa.import.statisticalmonitorName", (String) monitorName); //$NON-NLS-1$
		} catch (CoreException e) {
			// Nothing to do.
		}

		_ui.setProjectName(projectName);
		_ui.setMonitorName(monitorName);
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute("com.ibm.rpa.import.statisticalprojectName", _ui.getProjectName()); //$NON-NLS-1$
		configuration.setAttribute("com.ibm.rpa.import.statisticalmonitorName", _ui.getMonitorName()); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// Same preference keys as initializeFrom, so a fresh configuration starts with the values
		// a missing attribute would fall back to.
		IPreferenceStore store = UIPlugin.getDefault().getPreferenceStore();
		String projectName = store.getString("prj_name"); //$NON-NLS-1$
		String monitorName = store.getString("mon_name"); //$NON-NLS-1$
		configuration.setAttribute("com.ibm.rpa.import.statisticalprojectName", projectName); //$NON-NLS-1$
		configuration.setAttribute("com.ibm.rpa.import.statisticalmonitorName", monitorName); //$NON-NLS-1$
	}
}
