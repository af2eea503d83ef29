/*
 * Stand-in for TPTP's profiling launcher: the tab of where the profiling data goes, a monitor in a
 * workspace project or a file.
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Edits the destination attributes of a profiling launch configuration: project and monitor names,
 * a profile-to-file flag and a file path. Every edit asks the dialog to update; values are stored
 * trimmed, missing attributes load as empty or false, and a CoreException while loading stops the
 * loading without a message.
 */
public class DestinationTab extends AbstractLaunchConfigurationTab {

	private Text project, monitor, file;
	private Button toFile;

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		project = field(composite, "Project:"); //$NON-NLS-1$
		monitor = field(composite, "Monitor:"); //$NON-NLS-1$
		toFile = new Button(composite, SWT.CHECK);
		toFile.setText("Profile to file:"); //$NON-NLS-1$
		file = new Text(composite, SWT.BORDER);
		file.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		toFile.addListener(SWT.Selection, e -> updateLaunchConfigurationDialog());
		file.addModifyListener(e -> updateLaunchConfigurationDialog());
		setControl(composite);
	}

	private Text field(Composite parent, String label) {
		new Label(parent, SWT.NONE).setText(label);
		Text text = new Text(parent, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.addModifyListener(e -> updateLaunchConfigurationDialog());
		return text;
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_PROJECT, "ProfileProject"); //$NON-NLS-1$
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_MONITOR, "DefaultMonitor"); //$NON-NLS-1$
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILE_TO_FILE, false);
	}

	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			project.setText(configuration.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_PROJECT, "")); //$NON-NLS-1$
			monitor.setText(configuration.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_MONITOR, "")); //$NON-NLS-1$
			toFile.setSelection(configuration.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILE_TO_FILE, false));
			file.setText(configuration.getAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_FILE, "")); //$NON-NLS-1$
		} catch (CoreException e) {
		}
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_PROJECT, project.getText().trim());
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_MONITOR, monitor.getText().trim());
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILE_TO_FILE, toFile.getSelection());
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_DESTINATION_FILE, file.getText().trim());
	}

	public String getName() {
		return "Destination"; //$NON-NLS-1$
	}
}
