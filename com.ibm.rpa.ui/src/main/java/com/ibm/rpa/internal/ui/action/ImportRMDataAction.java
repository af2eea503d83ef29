/*
 * Context-menu action that opens the statistical-data import wizard for one selected workspace
 * file. selectionChanged stores the file and enables the action only when exactly one IFile is
 * selected. run loads a stats session from that file, opens its store, gives the wizard the
 * store's time span and a session-backed output, then shows the wizard in a dialog. The session
 * and store stay open in fields while the dialog is up, and a listener on the wizard closes them
 * when it fires. If loading throws, the error is printed and the wizard still opens without
 * session data.
 */
package com.ibm.rpa.internal.ui.action;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.core.ExecutionStatsCore;
import com.ibm.rational.test.lt.execution.stats.core.session.IStatsSession;
import com.ibm.rational.test.lt.execution.stats.core.session.IStatsSessionStorageStrategy;
import com.ibm.rational.test.lt.execution.stats.core.session.IStatsSourceList;
import com.ibm.rational.test.lt.execution.stats.store.IRescalablePacedStore;
import com.ibm.rational.test.lt.execution.ui.controllers.SessionStatsOutput;
import com.ibm.rpa.internal.core.IStatsOutput;
import com.ibm.rpa.ui.wizards.ImportStatisticalDataWizard2;

import org.eclipse.core.resources.IFile;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class ImportRMDataAction implements IObjectActionDelegate {

	private IWorkbenchPage workbenchPage;
	private IFile statsSessionFile;
	/**
	 * Both fields are set by openAssets and released by closeAssets; they stay null until the
	 * first successful load.
	 */
	private IStatsSession statsSession;
	private IRescalablePacedStore statsStore;

	public ImportRMDataAction() {
	}

	public void run(IAction action) {
		ImportStatisticalDataWizard2 wizard = new ImportStatisticalDataWizard2();
		wizard.getParameters().setShowResultsInDefaultView(false);
		// run relies on selectionChanged having stored a non-null file, which the enablement check
		// enforces.
		wizard.getParameters().setProjectName(statsSessionFile.getProject().getFullPath().toString());

		wizard.init(UIPlugin.getDefault().getWorkbench(), null);

		try {
			openAssets();
			setSessionInfos(wizard);
		} catch (PersistenceException e) {
			e.printStackTrace();
		}

		// Every event the wizard sends triggers closeAssets, so the session and store must not be
		// used after it fires.
		wizard.addListener(new Listener() {

			@Override
			public void handleEvent(Event event) {
				closeAssets();
			}
		});

		final WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
		dialog.create();
		dialog.open();
	}

	public void setActivePart(IAction action, IWorkbenchPart workbenchPart) {
		workbenchPage = workbenchPart.getSite().getPage();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		statsSessionFile = getStatsSessionFile(selection);

		action.setEnabled(statsSessionFile != null);
	}

	private static IFile getStatsSessionFile(ISelection selection) {
		// A selection with zero or several elements yields null, which disables the action.
		if (((StructuredSelection) selection).size() != 1)
			return null;

		Object object = ((StructuredSelection) selection).getFirstElement();

		if (object instanceof IFile)
			return (IFile) object;

		return null;
	}

	private void openAssets() throws PersistenceException {
		statsSession = ExecutionStatsCore.INSTANCE.getSessionManager().loadStatsSession(statsSessionFile);

		IStatsSourceList sourcesList = statsSession.getSourcesList();

		statsStore = sourcesList.openStatsStore();
	}

	private void setSessionInfos(ImportStatisticalDataWizard2 wizard) throws PersistenceException {
		if (statsStore != null) {
			long start;
			long end;

			start = statsStore.getData().getTimeReference().getStartTime();
			// The end is the start plus one interval per observation, e.g. start 1000, interval
			// 500 and 4 observations give 3000.
			end = start + statsStore.getData().getTimeReference().getIntervalDuration() * statsStore.getData().getObservationsCount(true);

			wizard.setTimeInterval(start, end);
		}
		if (statsSession != null) {
			// Live data opened here is closed first in closeAssets, before the session itself.
			statsSession.openLiveData(IStatsSessionStorageStrategy.PER_AGENT);

			IStatsOutput statsOutput = new SessionStatsOutput(statsSession);
			wizard.setStatsOutput(statsOutput);
		}
	}

	/**
	 * Each close is guarded separately, so a failure in one is printed and the remaining resources
	 * are still closed.
	 */
	protected final void closeAssets() {
		if (statsSession != null) {
			try {
				if (statsSession.getLiveData() != null)
					statsSession.getLiveData().close();
			} catch (PersistenceException e) {
				e.printStackTrace();
			}

			try {
				statsSession.close();
			} catch (PersistenceException e) {
				e.printStackTrace();
			}
		}
		if (statsStore != null) {
			try {
				statsStore.close();
			} catch (PersistenceException e) {
				e.printStackTrace();
			}
		}
	}
}
