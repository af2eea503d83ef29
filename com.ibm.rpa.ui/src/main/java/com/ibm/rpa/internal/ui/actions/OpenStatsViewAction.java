/*
 * Opens the statistical viewer on the object currently chosen in the profiling data and adds a
 * page for it. When no agent proxy beneath that object is active, the time sliders stop following
 * and every X and Y slider on the page's graph is snapped. Activeness is found by a recursive walk
 * from monitor to nodes to process proxies to agent proxies. The other delegate methods are empty,
 * and run(IAction) just calls run(). Any failure while opening is logged and shown in an exception
 * dialog.
 */
package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ExceptionDialog;

import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.statistical.ui.editor.internal.GraphWindow;
import org.eclipse.hyades.trace.ui.HyadesUtil;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.views.adapter.internal.StatisticalViewer;
import org.eclipse.hyades.trace.views.adapter.internal.StatisticalViewerPage;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Opens the stats view
 */
public class OpenStatsViewAction extends Action implements IExecutableExtension, IWorkbenchWindowActionDelegate, IViewActionDelegate {
	// constants
	private static final EObject[] EMPTY_ARRAY = new EObject[0];

/**
 * Opens the statistics viewer on the input in the data source explorer.
 */

public void run() {
	try {
		EObject modelObject = HyadesUtil.getObjectToView(HyadesUtil.getMofObject());
		// activate
		IWorkbenchPage perspective = UIPlugin.getActivePage();
		StatisticalViewer view = (StatisticalViewer) perspective.showView("org.eclipse.hyades.trace.views.adapter.internal.StatisticalViewer");
		if (view != null) {
			view.addViewPage(modelObject);
			StatisticalViewerPage page = (StatisticalViewerPage) view.getPage(modelObject);
			
			// snap sliders
			GraphWindow window = page.getView().getGraphWindow();
			// Sliders are only snapped when nothing below is active; with an active agent proxy
			// anywhere beneath, the graph is left as the viewer set it up.
			if (!hasLiveData(modelObject)) {
				// Each X slider, counted down from the last index, first has time following turned
				// off and is then snapped. Y sliders are only snapped.
				for (int i = window.getXSliderCount() - 1; i >= 0; i--) {
					window.setTimeSliderFollowing(window.getXSlider(i), false);
					window.snapSlider(window.getXSlider(i));
				}
				for (int i = window.getYSliderCount() - 1; i >= 0; i--) {
					window.snapSlider(window.getYSlider(i));
				}
			}
		}
	} catch (Exception e) {
		RPAUIPlugin.log(RPAUIMessages.getString("linker.error.stats.open"), e, (short) 40);		
		ExceptionDialog.openException(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.getString("common.errorDialog.title"), RPAUIMessages.getString("linker.error.stats.open"), e);
	}
}

/**
 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
 */
public void run(IAction action) {
	run();
}

public void setInitializationData(IConfigurationElement configElement, String name, Object data) {
}
/**
 * @see org.eclipse.ui.IActionDelegate#selectionChanged(IAction, ISelection)
 */
public void selectionChanged(IAction action, ISelection selection) {
}

public void dispose() {
}

public void init(IWorkbenchWindow window) {
}

public void init(IViewPart view) {
}

// helpers
private EObject[] getChildren(EObject object) {
	if (object != null) {
		List list = null;
		// Agent proxies and any other type have no children here. An empty or null list also gives
		// the shared EMPTY_ARRAY instead of a new array.
		if (object instanceof TRCMonitor)
			list = ((TRCMonitor) object).getNodes();
		else if (object instanceof TRCNode)
			list = ((TRCNode) object).getProcessProxies();
		else if (object instanceof TRCProcessProxy)
			list = ((TRCProcessProxy) object).getAgentProxies();
		if (list != null && list.size() > 0) {
			EObject[] array = new EObject[list.size()];
			list.toArray(array);
			return array;
		}
	}
	return EMPTY_ARRAY;
}
// search for active proxies beneath
private boolean hasLiveData(EObject object) {
	// Example: a monitor whose single node has a second process proxy holding an active agent
	// proxy returns true after descending monitor, node, process proxy. A null object gets no
	// children and returns false.
	if (object instanceof TRCAgentProxy) {
		TRCAgentProxy agentProxy = (TRCAgentProxy) object;
		return agentProxy.isActive();
	} else {
		EObject[] children = getChildren(object);
		for (int i = 0; i < children.length; i++) {
			if (hasLiveData(children[i]))
				return true;
		}
	}
	return false;
}
}
