/*
 * Stand-in for TPTP's report wizard: lists the report generators contributed through the
 * extension point org.eclipse.hyades.ui.reportGenerators (generator name class) that can report
 * on the selection, and runs the chosen one as a nested wizard.
 */
package org.eclipse.hyades.ui.internal.wizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.hyades.ui.report.ReportGeneratorWizard;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.IWorkbench;

public class HyadesReportWizard extends Wizard {

	private IWorkbench workbench;
	private IStructuredSelection selection;

	public HyadesReportWizard() {
		setWindowTitle("Report"); //$NON-NLS-1$
		setForcePreviousAndNextButtons(true);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
	}

	public void addPages() {
		addPage(new GeneratorPage());
	}

	public boolean performFinish() {
		return true;
	}

	public boolean canFinish() {
		return false;
	}

	private class GeneratorPage extends WizardSelectionPage {
		private final java.util.List nodes = new java.util.ArrayList();

		GeneratorPage() {
			super("generators"); //$NON-NLS-1$
			setTitle("Report"); //$NON-NLS-1$
			setDescription("Choose the kind of report."); //$NON-NLS-1$
		}

		public void createControl(Composite parent) {
			final List list = new List(parent, SWT.SINGLE | SWT.BORDER);
			IConfigurationElement[] generators = Platform.getExtensionRegistry()
					.getConfigurationElementsFor("org.eclipse.hyades.ui.reportGenerators"); //$NON-NLS-1$
			for (int i = 0; i < generators.length; i++) {
				try {
					final ReportGeneratorWizard wizard = (ReportGeneratorWizard) generators[i]
							.createExecutableExtension("class"); //$NON-NLS-1$
					if (!wizard.isAvailable(selection))
						continue;
					wizard.init(workbench, selection);
					nodes.add(new IWizardNode() {
						public void dispose() {
							wizard.dispose();
						}

						public Point getExtent() {
							return new Point(-1, -1);
						}

						public IWizard getWizard() {
							return wizard;
						}

						public boolean isContentCreated() {
							return wizard.getPageCount() > 0;
						}
					});
					list.add(generators[i].getAttribute("name")); //$NON-NLS-1$
				} catch (CoreException e) {
					// a generator that cannot be made is not offered
				}
			}
			list.addListener(SWT.Selection, e -> setSelectedNode(
					list.getSelectionIndex() < 0 ? null : (IWizardNode) nodes.get(list.getSelectionIndex())));
			setControl(list);
		}
	}
}
