/*
 * Opens the statistics graph view and the graph summary view for the model object that HyadesUtil
 * resolves from the current object, adding a page for it to each view. After the graph page is
 * added, the first x and y sliders of the shared graph window are snapped. Any exception is logged
 * and shown in a dialog rather than thrown. The workbench delegate entry point run(IAction) calls
 * the same run(), and the other delegate methods do nothing.
 */
package com.ibm.rpa.internal.ui.linking.actions;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.statistical.ui.internal.views.graphsummary.GraphSummaryViewer;
import org.eclipse.hyades.statistical.ui.internal.views.linegraph.GraphView;
import org.eclipse.hyades.statistical.ui.internal.views.linegraph.GraphViewer;
import org.eclipse.hyades.statistical.ui.internal.views.linegraph.GraphWindow;
import org.eclipse.hyades.trace.ui.HyadesUtil;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class OpenStatsViewAction extends Action implements IExecutableExtension, IWorkbenchWindowActionDelegate, IViewActionDelegate {
	
    /*
     * @see Action#run
     */
	@Override
    public void run() {
        try {
			EObject activeObject = HyadesUtil.getMofObject();
			// The viewed object can differ from the active one; the object from getObjectToView is
			// the one given to both views.
			EObject modelObject = HyadesUtil.getObjectToView(activeObject);
			IWorkbenchPage perspective = UIPlugin.getActivePage();
 
			GraphViewer view = (GraphViewer)perspective.showView("org.eclipse.hyades.statistical.ui.graphview"); //$NON-NLS-1$

			if (view != null) {
				view.addViewPage(modelObject);
                // The graph window is a single static instance, so the snapping acts on whatever
                // that window currently shows.
                GraphWindow window = GraphView.GRAPH_WINDOW_INSTANCE;
                window.snapSlider(window.getXSlider(0));
                window.snapSlider(window.getYSlider(0));
			}
			
			// The summary view is opened even when the graph view step found no view, as long as
			// nothing has thrown.
			GraphSummaryViewer summaryView = (GraphSummaryViewer)perspective.showView("org.eclipse.hyades.statistical.ui.graphsummaryview");
			if(summaryView!= null)
				summaryView.addViewPage(modelObject);

		} catch(Exception e) {
			// The exception is logged with code 40 and then shown with its details; the error is
			// not rethrown.
			RPAUIPlugin.log(RPAUIMessages.linkerErrorStatsOpen, e, (short) 40);
			ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(),
                    RPAUIMessages.commonErrorDialogTitle,
                    RPAUIMessages.linkerErrorStatsOpen, e);
		}
    }

	@Override
	public void run(IAction action) {
		// Menu and toolbar calls follow the same path as a direct run().
		run();
	}

	@Override
	public void setInitializationData(IConfigurationElement configElement, String name, Object data) {
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow window) {
	}

	@Override
	public void init(IViewPart view) {
	}	
}
