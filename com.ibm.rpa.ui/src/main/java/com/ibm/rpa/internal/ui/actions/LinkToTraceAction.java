/*
 * Turns a time selection into a view of one trace. The subclass's model objects are filtered down
 * to candidates, and the user picks one when there are several. The chosen object is selected in
 * the profiling explorer, the subclass's interaction view is opened, and a delayed job hands a
 * time selection to the sequence diagram view. When a Profiler process is found beneath the chosen
 * object, the selection is first rebased to that process's agent start time; otherwise the
 * original selection is passed on unchanged.
 */
package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.ProfileChoiceDialog;
import com.ibm.rpa.internal.ui.jobs.DelayedSDTimeSelectionJob;
import com.ibm.rpa.internal.ui.linking.TimeSelection;
import com.ibm.rpa.internal.ui.util.AgentFilter;
import com.ibm.rpa.internal.ui.util.LinkerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.trace.internal.ui.PDProjectExplorer;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.hyades.uml2sd.ui.view.SDView;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Superclass for blue block actions that show time selections on their
 * associated Trace Views.
 */
public abstract class LinkToTraceAction extends LinkToViewAction {
	/**
	 * Constructor.
	 */
	public LinkToTraceAction() {
		super();
	}

	// model
	protected abstract List getAllMofObjects();

	/**
	 * Keeps, in their original order, only the objects from getAllMofObjects that AgentFilter
	 * accepts, collected into a new list.
	 */
	protected List getAllInterestingMofObjects() {
		List mofObjects = getAllMofObjects();
		ArrayList interestingMofObjects = new ArrayList();
		Iterator proxies = mofObjects.iterator();
		AgentFilter filter = new AgentFilter(1);
		while (proxies.hasNext()) {
			EObject aMofObject = (EObject) proxies.next();
			if (filter.select(null, null, aMofObject))
				interestingMofObjects.add(aMofObject);
		}
		return interestingMofObjects;
	}

	/**
	 * Gets a mof object to associate with the selected time. A single
	 * candidate is used directly, several candidates are offered in a choice
	 * dialog, and with none an information dialog is shown.
	 */
	protected final EObject findMofObject() {
		List interestingMofObjects = getAllInterestingMofObjects();
		EObject theMofObject = null;
		// Exactly one candidate is used without asking. Cancelling the dialog, or a dialog result
		// that is not an EObject, leaves the result null, and so does the empty case after the
		// information dialog.
		if (interestingMofObjects.size() == 1) {
			theMofObject = (EObject) interestingMofObjects.get(0);
		} else if (interestingMofObjects.size() > 1) {
			ProfileChoiceDialog pickLog = new ProfileChoiceDialog(RPAUIPlugin
					.getActiveWorkbenchShell(), new AgentFilter(
					1), RPAUIMessages
					.getString("linker.profile.chooser.message"), RPAUIMessages
					.getString("linker.profile.chooser.title"));
			// Preselects the object the superclass remembered from the last successful choice.
			if (rememberedMofObject != null)
				pickLog.setMofObject(rememberedMofObject);
			if (pickLog.open() == Window.OK) {
				Object selection = pickLog.getMofObject();
				if (selection instanceof EObject)
					theMofObject = (EObject) selection;
			}
		} else
			MessageDialog.openInformation(RPAUIPlugin
					.getActiveWorkbenchShell(), RPAUIMessages
					.getString("linker.noTrace.dialog.title"), RPAUIMessages
					.getString("linker.noTrace.dialog.error.message"));
		return theMofObject;
	}

	// main method to show time in various trace views
	protected void showTimeInView(EObject mofObject) {
		// The explorer selection happens before openTraceInteraction, and the view lookup comes
		// after it, so the lookup sees whatever that call has opened.
		PDProjectExplorer pdExplorer = LinkerUtils.showPDExplorer();
		pdExplorer.selectObject(mofObject);
		openTraceInteraction();
		IWorkbenchPage persp = UIPlugin.getActivePage();

		SDView sdView = (SDView) persp
				.findView("org.eclipse.hyades.uml2sd.trace.view.TraceSDView");
		
		// convert times to process relative times
		TRCProcess trcProcess = getProcess(mofObject);
		if (trcProcess != null) {
			// Example: an agent start time of 10 gives 10000. A selection start of 12500 becomes
			// 2500 after subtraction and 2.5 after division. A selection start of 8000 is first
			// raised to 10000 and ends as 0, so the relative time is never negative.
			double agentStartTime = trcProcess.getAgent().getStartTime() * 1000;
			double selectionStartTime = timeSelection.getStartDate();
			if (agentStartTime > selectionStartTime)
				selectionStartTime = agentStartTime;
			selectionStartTime -= agentStartTime;
			selectionStartTime /= 1000;
			// Both bounds of the relative selection get the same rebased start value.
			TimeSelection relTimeSelection = new TimeSelection(
					selectionStartTime, selectionStartTime, trcProcess);
			DelayedSDTimeSelectionJob sdJob = new DelayedSDTimeSelectionJob(
					relTimeSelection, sdView);
			// Eclipse Job scheduling with a 1000 ms delay, so the selection is applied a second
			// after the lookup rather than at once.
			sdJob.schedule(1000);
		} else {
			DelayedSDTimeSelectionJob sdJob = new DelayedSDTimeSelectionJob(
					timeSelection, sdView);
			sdJob.schedule(1000);
		}
	}

	/**
	 * Walks down the model from the given object: a monitor searches its nodes, a node its process
	 * proxies, a process proxy its agent proxies, and an agent proxy yields its agent's process.
	 * Any other object gives null.
	 */
	private TRCProcess getProcess(EObject mofObject) {
		if (mofObject instanceof TRCMonitor)
			return getProcess((TRCMonitor) mofObject);
		else if (mofObject instanceof TRCNode)
			return getProcess((TRCNode) mofObject);
		else if (mofObject instanceof TRCProcessProxy)
			return getProcess((TRCProcessProxy) mofObject);
		else if (mofObject instanceof TRCAgentProxy)
			return getProcess((TRCAgentProxy) mofObject);
		else
			return null;
	}

	/**
	 * Returns the first non-null process across the nodes in iteration order, or null.
	 */
	private TRCProcess getProcess(TRCMonitor monitor) {
		Iterator nodes = monitor.getNodes().iterator();
		while (nodes.hasNext()) {
			TRCNode node = (TRCNode) nodes.next();
			TRCProcess process = getProcess(node);
			if (process != null)
				return process;
		}

		return null;
	}

	private TRCProcess getProcess(TRCNode node) {
		Iterator pProxies = node.getProcessProxies().iterator();
		while (pProxies.hasNext()) {
			TRCProcessProxy pProxy = (TRCProcessProxy) pProxies.next();
			TRCProcess process = getProcess(pProxy);
			if (process != null)
				return process;
		}

		return null;
	}

	/**
	 * Stops at the first agent proxy of type Profiler and returns its process, even if that is
	 * null. With no Profiler proxy the result is null.
	 */
	private TRCProcess getProcess(TRCProcessProxy pProxy) {
		Iterator aProxies = pProxy.getAgentProxies().iterator();
		while (aProxies.hasNext()) {
			TRCAgentProxy aProxy = (TRCAgentProxy) aProxies.next();
			if (aProxy.getType().equals("Profiler"))
				return getProcess(aProxy);
		}

		return null;
	}

	private TRCProcess getProcess(TRCAgentProxy agent) {
		return (TRCProcess) agent.getAgent().getProcess();
	}

	protected abstract void openTraceInteraction();
}
