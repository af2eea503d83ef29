/*
 * Stand-in for TPTP's profiling launcher: the tab that chooses the profiling set of a launch from
 * the sets ProfilingSetsManager knows, and shows the configuration pages of the set's analysis
 * types, which store their options in the launch configuration.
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
import org.eclipse.tptp.trace.ui.provisional.launcher.IConfiguration;
import org.eclipse.tptp.trace.ui.provisional.launcher.IConfigurationPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class ProfileTab extends AbstractLaunchConfigurationTab {

	private final boolean testLaunch;
	private final List setIds = new ArrayList();
	private Combo sets;
	private Composite pages;
	private final List configurations = new ArrayList();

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
		pages = new Composite(composite, SWT.NONE);
		pages.setLayout(new GridLayout());
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		pages.setLayoutData(data);
		setControl(composite);
	}

	/** Shows the pages of the analysis types of the configuration's profiling set. */
	private void showPages(ILaunchConfiguration configuration) {
		Control[] old = pages.getChildren();
		for (int i = 0; i < old.length; i++)
			old[i].dispose();
		configurations.clear();
		IProfilingSet set = ProfilingSetsManager.instance().getProfilingSet(configuration);
		if (set != null) {
			for (Iterator i = set.getProfilingTypes().iterator(); i.hasNext();) {
				IConfiguration analysis = (IConfiguration) ProfilingSetsManager.instance()
						.createTypeExtension((String) i.next(), "configurationClass"); //$NON-NLS-1$
				if (analysis == null)
					continue;
				analysis.initialize();
				IConfigurationPage[] typePages = analysis.getConfigurationPages();
				for (int p = 0; p < typePages.length; p++) {
					Group group = new Group(pages, SWT.NONE);
					group.setText(typePages[p].getTitle());
					group.setLayout(new GridLayout());
					group.setLayoutData(new GridData(GridData.FILL_BOTH));
					typePages[p].reset(configuration);
					typePages[p].createControl(group);
				}
				configurations.add(analysis);
			}
		}
		pages.layout(true, true);
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
	}

	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			sets.select(setIds.indexOf(configuration.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET, (String) null)));
		} catch (CoreException e) {
		}
		showPages(configuration);
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		if (sets.getSelectionIndex() >= 0) {
			configuration.setAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET,
					(String) setIds.get(sets.getSelectionIndex()));
		}
		for (Iterator i = configurations.iterator(); i.hasNext();)
			((IConfiguration) i.next()).finishConfiguration(configuration);
	}

	public String getName() {
		return testLaunch ? "Test Profiling" : "Monitor"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
