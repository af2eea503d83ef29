/*
 * Links a chosen time to the statistics graph view: it finds agent proxies that hold statistical
 * data, lets the user pick one and an open stats editor, selects the object in the profiling
 * explorer, opens the graph view and moves its indicator to the selection's start time.
 * findMofObject feeds showTimeInView, which relies on OpenStatsViewAction to add a page for the
 * object before setIndicator works on the shared graph window. The last editor picked is kept in a
 * static field, so it carries over between runs and between instances.
 */
package com.ibm.rpa.internal.ui.linking.actions;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.PDContentProvider;
import com.ibm.rpa.internal.ui.dialogs.StatsViewChoiceDialog;
import com.ibm.rpa.internal.ui.linking.TimeFilter;
import com.ibm.rpa.internal.ui.util.LinkerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.statistical.ui.internal.views.linegraph.GraphPage;
import org.eclipse.hyades.statistical.ui.internal.views.linegraph.GraphView;
import org.eclipse.hyades.statistical.ui.internal.views.linegraph.GraphViewer;
import org.eclipse.hyades.statistical.ui.internal.views.linegraph.GraphWindow;
import org.eclipse.hyades.trace.internal.ui.PDProjectExplorer;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.ui.widgets.grapher.graphs.IndicatorLineGraph;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class LinkToStatsAction extends LinkToViewAction {

    /**
     * Static, so the editor choice survives across invocations; findMofObject clears it once that
     * editor is no longer among the open stats editors.
     */
    private static IEditorReference rememberedEditor = null;
	
    public LinkToStatsAction() {
		timeFilter = new TimeFilter(timeSelection);
	}

	@Override
    protected List getAllInterestingMofObjects() {
		// Keeps only proxies whose type is "Profiler", "Statistics" or "Statistical" and whose
		// collection mode is heap-statistics-only; a proxy failing either test is skipped, so the
		// result may be empty.
		List interesting = new ArrayList();
		Iterator iter = PDContentProvider.getDefault().getAgentProxies().iterator();
		while(iter.hasNext()) {
			TRCAgentProxy proxy = (TRCAgentProxy)iter.next();
			if((proxy.getType().equals("Profiler") || proxy.getType().equals("Statistics") || proxy.getType().equals("Statistical")) && //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				proxy.getCollectionMode() == TRCCollectionMode.HEAP_STATISTICS_ONLY_LITERAL)
				interesting.add(proxy);
		}
		return interesting;
    }
	
    @Override
    protected EObject findMofObject() {
		// The active page is needed first because the open-editor list decides whether the choice
		// dialog is skipped.
		IWorkbenchPage persp = UIPlugin.getActivePage();
       
		List openEditors = findOpenStatsConEditors(persp);
        List mofObjects = getAllInterestingMofObjects();
        EObject selectedMofObject = null;
		
		// The dialog is skipped only with exactly one candidate and no open stats editor. For
		// example, one candidate with two open editors still shows the dialog so an editor can be
		// picked; zero candidates show the information message and return null even if editors are
		// open.
		if (mofObjects.size() == 1 && openEditors.size() == 0) {
			selectedMofObject = (EObject) mofObjects.get(0);
		} else if (mofObjects.size() > 0) {
			StatsViewChoiceDialog dialog = new StatsViewChoiceDialog(UIPlugin.getActiveWorkbenchShell(), openEditors, timeFilter);
			if (rememberedMofObject != null) {
    			dialog.setMofObject(rememberedMofObject);
			}
			// A remembered editor that was closed since the last run is dropped, not preselected.
			if (rememberedEditor != null) {
				if (openEditors.contains(rememberedEditor)) {
	                // Set the selection in the editor combo.
					dialog.setSelectedEditor(rememberedEditor);
				} else {
				    // The view we remembered no longer exists.
				    rememberedEditor = null;
				}
			}
			// On OK the editor choice is stored even when it is null; on cancel neither remembered
			// value changes and null is returned.
			if (dialog.open() == Dialog.OK) {
				rememberedEditor = dialog.getSelectedEditor();
			    if (dialog.getMofObject() != null) {
					selectedMofObject = dialog.getMofObject();
					rememberedMofObject = dialog.getMofObject();
			    }
			}
		} else {
			MessageDialog.openInformation(RPAUIPlugin
					.getActiveWorkbenchShell(),
					RPAUIMessages.linkerNoStatsDialogTitle,
					RPAUIMessages.linkerNoStatsDialogErrorMessage);
		}
		return selectedMofObject;
    }
	
	/**
	 * Find stat viewer editors that are already open
	 */
	private List findOpenStatsConEditors(IWorkbenchPage persp) {
        // Matches editors by the same graph view id that showTimeInView passes to showView.
        IEditorReference[] refs = persp.getEditorReferences();
        ArrayList statsEditors = new ArrayList();
        for (int i = 0; i < refs.length; i++) {
			IEditorReference ref = refs[i];
	        if (ref.getId().equals("org.eclipse.hyades.statistical.ui.graphview")) { //$NON-NLS-1$
				statsEditors.add(ref);
			}
        }
        return statsEditors;
	}
  
    @Override
    protected void showTimeInView(EObject mofObject) {
        // The object is selected in the explorer before the stats view action runs, because that
        // action finds its model object through HyadesUtil instead of taking it as a parameter.
        PDProjectExplorer pdExplorer = LinkerUtils.showPDExplorer();
		pdExplorer.selectObject(mofObject);
		
		OpenStatsViewAction openStatsAction = new OpenStatsViewAction();
		openStatsAction.run();
    	
		IWorkbenchPage persp = UIPlugin.getActivePage();
		try {
			GraphViewer statsViewer = (GraphViewer) persp
					.showView("org.eclipse.hyades.statistical.ui.graphview"); //$NON-NLS-1$
			// With no current page there is nothing to correlate, so slider and indicator updates
			// are skipped.
			GraphPage svp = (GraphPage) statsViewer.getCurrentPage();
			if (svp != null) {
			    GraphWindow window = GraphView.GRAPH_WINDOW_INSTANCE;
			    // Clear the slider following if applicable
                for (int i = window.getXSliderCount() - 1; i >= 0; i--) {
                    window.setTimeSliderFollowing(window.getXSlider(i), false);
                }
                // The start of the time selection is the target; the end date is not used here.
                setIndicator(timeSelection.getStartDate(), window);
			}
		} catch (PartInitException e) {
			// part wasn't initted, no time correlate
		}
    }
    
    /**
     * Snaps the first x and y sliders, converts targetTime to an x pixel with the x slider's
     * value2Pixel, places the indicator there and redraws. If the pixel is negative or the time
     * exceeds the slider's maximum visible value, the indicator is still set but an error dialog
     * tells the user it falls outside the window; the dialog runs through syncExec on the default
     * display.
     */
    public void setIndicator(double targetTime, GraphWindow graphWindow) {
        // Snap the first x and y sliders
        graphWindow.snapSlider(graphWindow.getXSlider(0));
        graphWindow.snapSlider(graphWindow.getYSlider(0));
        // Setting indicator time
        IndicatorLineGraph ilg = (IndicatorLineGraph) graphWindow.getIndicatorLineGraph();

        // Determine the x pixel value which corresponds to the target time.
        double timeInPixels = ilg.getXSlider().value2Pixel(targetTime);
        
        // Get the maximum visible x value of the graph window.
        double maxTime = ilg.getXSlider().getMaxVisible();
    
        // Set the indicator to the appropriate pixel location.
        ilg.setIndicatorLocation(timeInPixels);
        graphWindow.updateGraphs();
            
        // Either test alone triggers the message: a time before the visible range gives a negative
        // pixel, one past the range exceeds maxTime.
        if(timeInPixels < 0 || targetTime > maxTime) {
            // If the indicator time in pixels is less than zero or the target time is greater than the
            // max visible value, then the indicator time will not appear within the graph window.
            Display.getDefault().syncExec(new Runnable() {
                public void run() {
                    MessageDialog.openError(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.timeCorrelationError, RPAUIMessages.timeCorrelationMsg);
                }
            });
        }
    }

	/**
	 * Collects the non-null agents under an object by walking monitor to nodes to process proxies
	 * to agent proxies, starting at whichever level the object is. Agent proxies with a null agent
	 * are skipped; a null object or one of any other type gives an empty list.
	 */
	protected List getAgents(EObject mofObject) {
		ArrayList mofAgents = new ArrayList();
		
		if (mofObject != null) {
			if (mofObject instanceof TRCAgentProxy) {
				if (((TRCAgentProxy) mofObject).getAgent() != null) {
					mofAgents.add(((TRCAgentProxy) mofObject).getAgent());
				}
				return mofAgents;
			}
			
			if (mofObject instanceof TRCProcessProxy) {
				Object[] agents = ((TRCProcessProxy) mofObject).getAgentProxies().toArray();
				for (int idx = 0; idx < agents.length; idx++) {
					if (((TRCAgentProxy) agents[idx]).getAgent() != null) {
						mofAgents.add(((TRCAgentProxy) agents[idx]).getAgent());
					}
				}
				return mofAgents;
			}
			
			if (mofObject instanceof TRCNode) {
				Object[] processes = ((TRCNode) mofObject).getProcessProxies().toArray();
				for (int idx = 0; idx < processes.length; idx++) {
					Object[] agents = ((TRCProcessProxy) processes[idx]).getAgentProxies().toArray();
					for (int i = 0; i < agents.length; i++) {
						if (((TRCAgentProxy) agents[i]).getAgent() != null) {
							mofAgents.add(((TRCAgentProxy) agents[i]).getAgent());
						}
					}
				}
				return mofAgents;
			}
			
			if (mofObject instanceof TRCMonitor) {
				Object[] nodes = ((TRCMonitor) mofObject).getNodes().toArray();
				for (int k = 0; k < nodes.length; k++) {
					Object[] processes = ((TRCNode) nodes[k]).getProcessProxies().toArray();
					for (int idx = 0; idx < processes.length; idx++) {
						Object[] agents = ((TRCProcessProxy) processes[idx]).getAgentProxies().toArray();
						for (int i = 0; i < agents.length; i++) {
							if (((TRCAgentProxy) agents[i]).getAgent() != null) {
								mofAgents.add(((TRCAgentProxy) agents[i]).getAgent());
							}
						}
					}
				}
				return mofAgents;
			}
		}
		return mofAgents;
	}
	
}
