/*
 * Stand-in for TPTP's filters: the toolbar action that edits and selects the filter of a filter
 * viewer. The standard tab comes from the filter type contributed for the viewer's scope through
 * the extension point org.eclipse.hyades.ui.filterTypes (filterType id standardTabUI); the filter
 * edited there becomes the viewer's selected filter.
 */
package org.eclipse.hyades.ui.filters;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.hyades.ui.filters.internal.util.FilterInformationManager;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class FilterActions {

	private static final String FILTER_NAME = "Filter"; //$NON-NLS-1$

	public static IAction getFiltersSelectionAction(final IFilterViewer viewer) {
		return new Action("Filters...") { //$NON-NLS-1$
			public void run() {
				final FiltersStandardTabUI tab = createStandardTab(viewer.getFilterScope());
				if (tab == null)
					return;
				final FilterInformationManager manager = FilterInformationManager.instance(viewer);
				Shell shell = Display.getCurrent().getActiveShell();
				Dialog dialog = new Dialog(shell) {
					protected void configureShell(Shell newShell) {
						super.configureShell(newShell);
						newShell.setText("Filters"); //$NON-NLS-1$
					}

					protected Control createDialogArea(Composite parent) {
						Composite area = (Composite) super.createDialogArea(parent);
						tab.createControl(area);
						if (manager.getCurrentFilter() != null)
							tab.initializeFrom(manager.getCurrentFilter());
						return area;
					}

					protected void okPressed() {
						manager.putFilter(FILTER_NAME, tab.performApply());
						manager.selectedFilterName(FILTER_NAME);
						super.okPressed();
					}
				};
				if (dialog.open() == Dialog.OK)
					viewer.filterUpdated();
			}
		};
	}

	private static FiltersStandardTabUI createStandardTab(String[] scopes) {
		IConfigurationElement[] types = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.hyades.ui.filterTypes"); //$NON-NLS-1$
		for (int i = 0; i < types.length; i++) {
			for (int j = 0; j < scopes.length; j++) {
				if (scopes[j].equals(types[i].getAttribute("id"))) { //$NON-NLS-1$
					try {
						return (FiltersStandardTabUI) types[i].createExecutableExtension("standardTabUI"); //$NON-NLS-1$
					} catch (CoreException e) {
						return null;
					}
				}
			}
		}
		return null;
	}
}
