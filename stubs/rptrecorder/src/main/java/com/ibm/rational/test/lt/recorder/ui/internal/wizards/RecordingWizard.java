/*
 * Stand-in, not the real product: the test workbench's recording wizard (File > New > Test From
 * Recording). The user picks a recorder (one that has pages, or one registered at the recorder
 * core's "recordingComponents"); the pages that recorder plug-ins contribute for it to the
 * extension point "com.ibm.rational.test.lt.recorder.ui.recorderWizardPages" follow, if any (each
 * built with the wizard, its title, description and preference key); once they are complete,
 * Finish saves the pages' settings and starts a recording session of that recorder through the
 * recorder core.
 */
package com.ibm.rational.test.lt.recorder.ui.internal.wizards;

import com.ibm.rational.test.lt.recorder.core.config.RecorderConfiguration;
import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.internal.extensibility.RecorderExtensionRegistry;
import com.ibm.rational.test.lt.recorder.core.internal.session.RecordingSessionFactory;
import com.ibm.rational.test.lt.recorder.core.session.IRecordingSession;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.tptp.test.provisional.recorder.ui.wizards.IGenericRecorderPage;
import org.eclipse.tptp.test.provisional.recorder.ui.wizards.IGenericRecorderWizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class RecordingWizard extends Wizard implements INewWizard, IGenericRecorderWizard {

	public static final String PAGES_EXTENSION_POINT = "com.ibm.rational.test.lt.recorder.ui.recorderWizardPages"; //$NON-NLS-1$

	/** recorder type -> its name, in contribution order */
	private final Map<String, String> recorders = new LinkedHashMap<String, String>();
	private final java.util.List<IGenericRecorderPage> recorderPages = new ArrayList<IGenericRecorderPage>();
	private String recorderId;
	private RecorderSelectionPage selectionPage;

	public RecordingWizard() {
		setWindowTitle("Test From Recording"); //$NON-NLS-1$
		setForcePreviousAndNextButtons(true);
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(PAGES_EXTENSION_POINT))
			recorders.putIfAbsent(e.getAttribute("recorder"), e.getAttribute("recorderName")); //$NON-NLS-1$ //$NON-NLS-2$
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(RecorderExtensionRegistry.EXTENSION_POINT))
			if ("recorder".equals(e.getName())) //$NON-NLS-1$
				recorders.putIfAbsent(e.getAttribute("id"), e.getAttribute("name")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Nothing to take from the selection.
	}

	public String getRecorderID() {
		return recorderId;
	}

	@Override
	public void addPages() {
		selectionPage = new RecorderSelectionPage();
		addPage(selectionPage);
	}

	/** The recorder's pages are built when the user leaves the selection page. */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		if (page == selectionPage) {
			String chosen = selectionPage.getRecorder();
			if (chosen != null && !chosen.equals(recorderId)) {
				recorderId = chosen;
				createRecorderPages();
			}
			return recorderPages.isEmpty() ? null : recorderPages.get(0);
		}
		int i = recorderPages.indexOf(page);
		return i >= 0 && i + 1 < recorderPages.size() ? recorderPages.get(i + 1) : null;
	}

	private void createRecorderPages() {
		for (IGenericRecorderPage p : recorderPages)
			p.dispose();
		recorderPages.clear();
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(PAGES_EXTENSION_POINT)) {
			if (!recorderId.equals(e.getAttribute("recorder"))) //$NON-NLS-1$
				continue;
			try {
				Class<?> c = Platform.getBundle(e.getContributor().getName()).loadClass(e.getAttribute("class")); //$NON-NLS-1$
				Constructor<?> ctor = c.getConstructor(IGenericRecorderWizard.class, String.class, String.class, String.class);
				IGenericRecorderPage page = (IGenericRecorderPage) ctor.newInstance(this, e.getAttribute("title"), //$NON-NLS-1$
						e.getAttribute("description"), e.getAttribute("preferenceKey")); //$NON-NLS-1$ //$NON-NLS-2$
				page.setWizard(this);
				recorderPages.add(page);
			} catch (Exception ex) {
				Platform.getLog(RecordingWizard.class).error("Recorder page " + e.getAttribute("class") + " not created", ex); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
	}

	@Override
	public boolean canFinish() {
		getNextPage(selectionPage); // the chosen recorder and its pages
		if (recorderId == null)
			return false;
		for (IGenericRecorderPage p : recorderPages)
			if (!p.isPageComplete())
				return false;
		return true;
	}

	/** Saves the pages' settings and starts a recording session of the chosen recorder. */
	@Override
	public boolean performFinish() {
		for (IGenericRecorderPage p : recorderPages)
			p.saveSettings();
		RecordingSessionConfiguration config = new RecordingSessionConfiguration();
		File dir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile();
		config.setString(RecordingSessionConfiguration.REC_SESSION_PATH, new File(dir, "recording-" + System.currentTimeMillis() + ".recmodel").getPath()); //$NON-NLS-1$ //$NON-NLS-2$
		config.getRecorderConfigurations().add(new RecorderConfiguration(recorderId));
		try {
			IRecordingSession session = RecordingSessionFactory.createRecordingSession(config);
			session.start();
			return true;
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), getWindowTitle(), "The recording could not start.", e.getStatus()); //$NON-NLS-1$
			return false;
		}
	}

	/** Lists the recorders. */
	private class RecorderSelectionPage extends WizardPage {
		private org.eclipse.swt.widgets.List list;
		private final java.util.List<String> ids = new ArrayList<String>(recorders.keySet());

		RecorderSelectionPage() {
			super("recorderSelection"); //$NON-NLS-1$
			setTitle("Select a recorder"); //$NON-NLS-1$
			setDescription("Choose the recorder that records the test."); //$NON-NLS-1$
		}

		public void createControl(Composite parent) {
			Composite c = new Composite(parent, SWT.NONE);
			c.setLayout(new GridLayout(1, false));
			new Label(c, SWT.NONE).setText("Recorders:"); //$NON-NLS-1$
			list = new org.eclipse.swt.widgets.List(c, SWT.BORDER | SWT.SINGLE);
			list.setLayoutData(new GridData(GridData.FILL_BOTH));
			for (String id : ids)
				list.add(recorders.get(id) != null ? recorders.get(id) : id);
			list.addListener(SWT.Selection, ev -> setPageComplete(getRecorder() != null));
			setPageComplete(false);
			setControl(c);
		}

		String getRecorder() {
			int i = list == null ? -1 : list.getSelectionIndex();
			return i < 0 ? null : ids.get(i);
		}
	}
}
