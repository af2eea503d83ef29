/*
 * Stand-in for TPTP's report generator wizard: the base of a wizard that writes a report file
 * from the workbench selection, then opens it in its default editor.
 */
package org.eclipse.hyades.ui.report;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public abstract class ReportGeneratorWizard extends Wizard {

	private IStructuredSelection selection = StructuredSelection.EMPTY;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection == null ? StructuredSelection.EMPTY : selection;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	/** @return whether this generator can report on the selection */
	public abstract boolean isAvailable(ISelection selection);

	/** Makes the pages (before addReportPages adds them). */
	protected void initPages() {
	}

	protected abstract void addReportPages() throws Exception;

	public void addPages() {
		initPages();
		try {
			addReportPages();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Writes the report. */
	public abstract IFile generate(IProgressMonitor monitor) throws Exception;

	/** @return the id of the editor the report opens in, or null for the workbench's choice */
	public String getDefaultEditorId() {
		return null;
	}

	public boolean performFinish() {
		try {
			IFile file = generate(new NullProgressMonitor());
			if (file != null && PlatformUI.isWorkbenchRunning()) {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				try {
					if (getDefaultEditorId() != null)
						IDE.openEditor(page, file, getDefaultEditorId());
					else
						IDE.openEditor(page, file);
				} catch (PartInitException e) {
					// the report is written; it only cannot be shown
				}
			}
			return true;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
