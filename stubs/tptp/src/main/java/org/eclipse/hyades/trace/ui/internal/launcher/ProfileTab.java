/*
 * Stand-in for TPTP's profiling launcher: the tab that chooses the profiling set of a launch from
 * the sets ProfilingSetsManager knows.
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.hyades.trace.ui.launcher.IProfilingSet;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ProfileTab extends AbstractLaunchConfigurationTab {

	private final boolean testLaunch;
	private final List setIds = new ArrayList();
	private Combo sets;

	/** @param testLaunch whether the tab belongs to a test launch */
	public ProfileTab(boolean testLaunch) {
		this.testLaunch = testLaunch;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Profiling set:"); //$NON-NLS-1$
		sets = new Combo(composite, SWT.READ_ONLY);
		sets.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (Iterator i = ProfilingSetsManager.instance().getProfilingSets().values().iterator(); i.hasNext();) {
			IProfilingSet set = (IProfilingSet) i.next();
			setIds.add(set.getId());
			sets.add(set.getName() != null ? set.getName() : set.getId());
		}
		sets.addModifyListener(e -> updateLaunchConfigurationDialog());
		setControl(composite);
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
	}

	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			sets.select(setIds.indexOf(configuration.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET, (String) null)));
		} catch (CoreException e) {
		}
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		if (sets.getSelectionIndex() >= 0) {
			configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET,
					(String) setIds.get(sets.getSelectionIndex()));
		}
	}

	public String getName() {
		return testLaunch ? "Test Profiling" : "Monitor"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
