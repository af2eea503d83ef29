/*
 * Stand-in for TPTP's profiling launcher: the tab of the host and port of the agent controller a
 * profiling launch attaches through.
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ProfileHostTab extends AbstractLaunchConfigurationTab {

	private static final int DEFAULT_PORT = 10002;

	private Text host;
	private Text port;

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Host:"); //$NON-NLS-1$
		host = new Text(composite, SWT.BORDER);
		host.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE).setText("Port:"); //$NON-NLS-1$
		port = new Text(composite, SWT.BORDER);
		port.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		host.addModifyListener(e -> updateLaunchConfigurationDialog());
		port.addModifyListener(e -> updateLaunchConfigurationDialog());
		setControl(composite);
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_HOSTNAME, "localhost"); //$NON-NLS-1$
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PORT, DEFAULT_PORT);
	}

	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			host.setText(configuration.getAttribute(IProfileLaunchConfigurationConstants.ATTR_HOSTNAME, "localhost")); //$NON-NLS-1$
			port.setText(String.valueOf(configuration.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PORT, DEFAULT_PORT)));
		} catch (CoreException e) {
		}
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_HOSTNAME, host.getText().trim());
		try {
			configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PORT, Integer.parseInt(port.getText().trim()));
		} catch (NumberFormatException e) {
		}
	}

	public boolean isValid(ILaunchConfiguration launchConfig) {
		setErrorMessage(null);
		try {
			Integer.parseInt(port.getText().trim());
		} catch (NumberFormatException e) {
			setErrorMessage("The port must be a number."); //$NON-NLS-1$
			return false;
		}
		return host.getText().trim().length() > 0;
	}

	public String getName() {
		return "Host"; //$NON-NLS-1$
	}
}
