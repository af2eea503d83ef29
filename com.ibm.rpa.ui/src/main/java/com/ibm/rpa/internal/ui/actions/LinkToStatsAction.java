/*
 * Links a monitoring view's time selection to statistical data, either in a statistical graph
 * editor or in the statistical viewer. findMofObject picks the agent proxy and, through a dialog,
 * possibly an already-open graph editor. showTimeInView then routes on whether an editor was
 * picked. Through an editor, the object's agents are added to it; through the viewer, the object
 * is opened there. Either path moves the graph's indicator line to the selection's start time. The
 * picked editor is held in a static field shared by all instances and decides the route on the
 * next call.
 */
package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.PDContentProvider;
import com.ibm.rpa.internal.ui.dialogs.StatsViewChoiceDialog;
import com.ibm.rpa.internal.ui.linking.TimeFilter;
import com.ibm.rpa.internal.ui.util.LinkerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.statistical.ui.editor.internal.GraphWindow;
import org.eclipse.hyades.statistical.ui.editor.internal.StatisticalModelGraphEditor;
import org.eclipse.hyades.statistical.ui.widgets.grapher.internal.IndicatorLineGraph;
import org.eclipse.hyades.trace.internal.ui.PDProjectExplorer;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.trace.ui.internal.util.TString;
import org.eclipse.hyades.trace.views.adapter.internal.StatisticalViewer;
import org.eclipse.hyades.trace.views.adapter.internal.StatisticalViewerPage;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * Action for initiating opening a trace agent statistical view from a monitoring view by using a tool bar
 * button.  
 * 
 */
public class LinkToStatsAction extends LinkToViewAction {

	private static final String StatsViewID = "org.eclipse.hyades.trace.views.adapter.internal.StatisticalViewer"; //$NON-NLS-1$
	private static final String StatsEditorID = "org.eclipse.hyades.statistical.ui.editor.internal.StatisticalModelGraphEditor"; //$NON-NLS-1$

	/**
	 * Static and shared; non-null makes showTimeInView use the editor path, null makes it use the
	 * viewer.
	 */
	private static IEditorReference rememberedEditor = null;

	
	public LinkToStatsAction() {
		super();
		timeFilter = new TimeFilter(timeSelection);
	}

	/**
	 * Keeps only agent proxies of type Profiler or Statistical whose collection mode is
	 * heap-statistics-only; any other proxy is left out.
	 */
	protected List getAllInterestingMofObjects() {
		List interesting = new ArrayList();
		Iterator iter = PDContentProvider.getDefault().getAgentProxies().iterator();
		while (iter.hasNext()) {
			TRCAgentProxy proxy = (TRCAgentProxy) iter.next();
			if (proxy.getType().equals("Profiler") || proxy.getType().equals("Statistical")) { //$NON-NLS-1$ //$NON-NLS-2$
				if (proxy.getCollectionMode() == TRCCollectionMode.HEAP_STATISTICS_ONLY_LITERAL) {
					interesting.add(proxy);
				}
			}
		}
		return interesting;
	}

	protected EObject findMofObject() {
		IWorkbenchPage persp = UIPlugin.getActivePage();
		List openEditors = findOpenStatsConEditors(persp);
		List mofObjects = getAllInterestingMofObjects();
		EObject selectedMofObject = null;
		
		// Only when there is exactly one candidate and no graph editor is open is the choice
		// skipped; the remembered editor is cleared so the viewer path is used.
		if (mofObjects.size() == 1 && openEditors.size() == 0) {
			selectedMofObject = (EObject) mofObjects.get(0);
			rememberedEditor = null;
		}
		else if (mofObjects.size() > 0) {
			StatsViewChoiceDialog dialog = new StatsViewChoiceDialog(UIPlugin.getActiveWorkbenchShell(), openEditors, timeFilter);
			if (rememberedMofObject != null) {
				dialog.setMofObject(rememberedMofObject);
			}
			if (rememberedEditor != null) {
				// A remembered editor that has since been closed is dropped rather than
				// preselected.
				if (openEditors.contains(rememberedEditor)) {
					dialog.setSelectedEditor(rememberedEditor);
				}
				else {
					// the remembered editor is no longer open
					rememberedEditor = null;
				}
			}
			if (dialog.open() == Window.OK) {
				// The editor is stored even when the dialog returns none, which switches the next
				// showTimeInView to the viewer path.
				rememberedEditor = dialog.getSelectedEditor();
				if (dialog.getMofObject() != null) {
					selectedMofObject = dialog.getMofObject();
					rememberedMofObject = dialog.getMofObject();
				}
			}
		}
		else {
			// Reached only with zero candidates, whether or not editors are open.
			MessageDialog.openInformation(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.getString("linker.noStats.dialog.title"), RPAUIMessages.getString("linker.noStats.dialog.error.message")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return selectedMofObject;
	}

	/**
	 * Matches editor references by id alone, so editors that are not yet restored are included as
	 * well.
	 */
	private List findOpenStatsConEditors(IWorkbenchPage persp) {
		IEditorReference[] refs = persp.getEditorReferences();
		ArrayList statsEditors = new ArrayList();
		for (int i = 0; i < refs.length; i++) {
			IEditorReference ref = refs[i];
			if (ref.getId().equals(StatsEditorID)) {
				statsEditors.add(ref);
			}
		}
		return statsEditors;
	}

	/**
	 * Requires rememberedEditor to be non-null, which showTimeInView checks first. getEditor(true)
	 * restores the editor if needed. Editors of another type are silently ignored.
	 */
	protected void showTimeInEditor(EObject mofObject)  {
		IEditorPart theEditor = rememberedEditor.getEditor(true);
		if (theEditor != null && theEditor instanceof StatisticalModelGraphEditor) {
			IWorkbenchPage persp = UIPlugin.getActivePage();
			persp.activate(theEditor);
			StatisticalModelGraphEditor editor = (StatisticalModelGraphEditor)theEditor;
			
			Iterator iAgents = getAgents(mofObject).iterator();
			
			while (iAgents.hasNext()) {
				TRCAgent agent = (TRCAgent)iAgents.next();
				editor.getStatCon().addAgent(agent, getAgentURI(agent));
			}
			setIndicator(timeSelection.getStartDate(), editor.getStatCon().getGraphWindow());
		}
	}

	private URI getAgentURI(TRCAgent agent) {
		// Builds a platform resource URI from the path of the resource that holds the agent's
		// process proxy.
		String strPath = TString.resourcePath(agent.getAgentProxy().getProcessProxy().eResource().getURI());
		URI fileURI = URI.createPlatformResourceURI(strPath.toString());
		return fileURI;
	}

	protected void showTimeInView(EObject mofObject) {
		// An editor chosen in findMofObject takes priority; the explorer and viewer are not
		// touched.
		if (rememberedEditor != null) {
			showTimeInEditor(mofObject);
			return;
		}
		PDProjectExplorer pdExplorer = LinkerUtils.showPDExplorer();
		pdExplorer.selectObject(mofObject);
		new OpenStatsViewAction().run();
		IWorkbenchPage persp = UIPlugin.getActivePage();
		try {
			StatisticalViewer statsViewer = (StatisticalViewer) persp.showView(StatsViewID);
			StatisticalViewerPage svp = (StatisticalViewerPage) statsViewer.getCurrentPage();
			if (svp != null) {
				GraphWindow window = svp.getView().getGraphWindow();
				int xSliders = window.getXSliderCount();
				// Turns off time-slider following on every X slider, last to first, so the graph
				// does not scroll the indicator away from the time set below.
				for (int i = xSliders - 1; i >= 0; i--) {
					window.setTimeSliderFollowing(window.getXSlider(i), false);
				}
				setIndicator(timeSelection.getStartDate(), svp.getView().getGraphWindow());
			}
		}
		catch (PartInitException e) {
		}
	}

	/**
	 * Snaps the first X and Y sliders before converting, so the pixel is computed against the
	 * current slider state. The target is shifted by 1000 slider units; for example, 5000 becomes
	 * value2Pixel(6000). updateGraphs redraws with the new indicator.
	 */
	public void setIndicator(double targetTime, GraphWindow graphWindow) {
		graphWindow.snapSlider(graphWindow.getXSlider(0));
		graphWindow.snapSlider(graphWindow.getYSlider(0));
		IndicatorLineGraph ilg = (IndicatorLineGraph) graphWindow.getIndicatorLineGraph();
		double timeInPixels = ilg.getXSlider().value2Pixel(targetTime + 1000);
		ilg.setIndicatorLocation(timeInPixels);
		graphWindow.updateGraphs();
	}

	/**
	 * Returns an empty list for null or for any other type. For a monitor, every node, process
	 * proxy and agent proxy below it is walked, and proxies without an agent are skipped.
	 */
	protected List getAgents(EObject mofObject) {
		// Collects the agents of agent proxies, process proxies, nodes and monitors
		ArrayList mofAgents = new ArrayList();
		if (mofObject != null) {
			if (mofObject instanceof TRCAgentProxy) {
				if (((TRCAgentProxy)mofObject).getAgent() != null) {
					mofAgents.add(((TRCAgentProxy)mofObject).getAgent());
				}
			}
			else if (mofObject instanceof TRCProcessProxy) {
				Object[] agents = ((TRCProcessProxy)mofObject).getAgentProxies().toArray();
				for (int idx = 0; idx < agents.length; idx++) {
					if (((TRCAgentProxy)agents[idx]).getAgent() != null) {
						mofAgents.add(((TRCAgentProxy)agents[idx]).getAgent());
					}
				}
			}
			else if (mofObject instanceof TRCNode) {
				Object[] processes = ((TRCNode)mofObject).getProcessProxies().toArray();
				for (int idx = 0; idx < processes.length; idx++) {
					Object[] agents = ((TRCProcessProxy)processes[idx]).getAgentProxies().toArray();
					for (int i = 0; i < agents.length; i++) {
						if (((TRCAgentProxy)agents[i]).getAgent() != null) {
							mofAgents.add(((TRCAgentProxy)agents[i]).getAgent());
						}
					}
				}
			}
			else if (mofObject instanceof TRCMonitor) {
				Object[] nodes = ((TRCMonitor)mofObject).getNodes().toArray();
				for (int k = 0; k < nodes.length; k++) {
					Object[] processes = ((TRCNode)nodes[k]).getProcessProxies().toArray();
					for (int idx = 0; idx < processes.length; idx++) {
						Object[] agents = ((TRCProcessProxy)processes[idx]).getAgentProxies().toArray();
						for (int i = 0; i < agents.length; i++) {
							if (((TRCAgentProxy)agents[i]).getAgent() != null) {
								mofAgents.add(((TRCAgentProxy)agents[i]).getAgent());
							}
						}
					}
				}
			}
		}
		return mofAgents;
	}
}
