/*
 * Adds a launch configuration tab with one checkbox that records whether a launch targets the
 * public cloud, stored as the boolean attribute "com.ibm.rpa.internal.preference.cloud.public".
 * The field bPublicCloud carries the value between the configuration and the checkbox.
 * createControl must run before initializeFrom, because initializeFrom sets the checkbox without
 * checking it for null.
 */
package com.ibm.rpa.internal.ui.launching;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPluginImages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class CloudLaunchConfigurationTab extends AbstractLaunchConfigurationTab {
	Button btnPublic;
	/**
	 * Last value read from or written to the configuration; createControl uses it as the
	 * checkbox's first state, so it is false until initializeFrom runs.
	 */
	boolean bPublicCloud;

	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setLayout(new GridLayout(1, false));

		btnPublic = new Button(composite, SWT.CHECK);
		btnPublic.setSelection(bPublicCloud);
		btnPublic.setText(RPAUIMessages.locationCloudGroupLocationInCloud);
		btnPublic.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		setControl(composite);
	}

	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// New configurations start as not public cloud, the same default initializeFrom uses when
		// the attribute is absent.
		configuration.setAttribute("com.ibm.rpa.internal.preference.cloud.public", false);
	}

	@Override
	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			bPublicCloud = configuration.getAttribute("com.ibm.rpa.internal.preference.cloud.public", false);
		} catch (CoreException e) {
			// If the attribute cannot be read, the tab falls back to not public cloud and does not
			// pass the error on.
			bPublicCloud = false;
		}
		btnPublic.setSelection(bPublicCloud);
	}

	@Override
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// When no control has been created yet, false is written to the configuration.
		bPublicCloud = (btnPublic == null) ? false : btnPublic.getSelection();
		configuration.setAttribute("com.ibm.rpa.internal.preference.cloud.public", bPublicCloud);
	}

	@Override
	public String getName() {
		return RPAUIMessages.CloudLaunchConfigurationTab_NAME;
	}
	
	@Override
	public Image getImage() {
		return RPAUIPluginImages.getImage("IMG_OBJ_CLOUD_OPTIONS");
	}


}
