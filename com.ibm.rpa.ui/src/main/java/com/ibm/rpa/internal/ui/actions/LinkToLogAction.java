/*
 * Links a monitoring view's time selection to a log view. findMofObject picks the logging agent,
 * either automatically or through a dialog. showTimeInView then selects that agent in a navigator,
 * opens the log viewer and searches for the first record created after the selection's start time.
 * The chosen agent is kept in a static field, so every instance shares it. That lets the next
 * choice dialog start on the agent picked last time.
 */
package com.ibm.rpa.internal.ui.actions;

import com.ibm.rpa.internal.ui.RPAUIMessages;
import com.ibm.rpa.internal.ui.RPAUIPlugin;
import com.ibm.rpa.internal.ui.dialogs.LogChoiceDialog;
import com.ibm.rpa.internal.ui.linking.LogAgentFilter;
import com.ibm.rpa.internal.ui.linking.actions.OpenLogViewAction;
import com.ibm.rpa.internal.ui.util.LinkerUtils;

import java.text.DateFormat;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.log.ui.internal.LogUIPlugin;
import org.eclipse.hyades.log.ui.internal.navigator.LogNavigator;
import org.eclipse.hyades.log.ui.internal.util.FilterList;
import org.eclipse.hyades.log.ui.internal.util.FilterTableElement;
import org.eclipse.hyades.log.ui.internal.util.LogFindCriteria;
import org.eclipse.hyades.log.ui.internal.views.LogViewer;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.util.IFilterElement;
import org.eclipse.hyades.trace.internal.ui.PDProjectExplorer;
import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * Action for initiating opening a logging agent in the trace navigator from a monitoring view by using a tool bar
 * button.
 * 
 */
public class LinkToLogAction extends LinkToViewAction {

	/**
	 * Workbench view id passed to showView; the result is cast to LogViewer, so the id must name
	 * that view class.
	 */
	private static String LogViewerID = "org.eclipse.hyades.log.ui.internal.views.LogViewer"; //$NON-NLS-1$
	/**
	 * Static, so a pick made through any instance becomes the preselection in the next
	 * LogChoiceDialog; it stays null until something is chosen.
	 */
	private static EObject rememberedMofObject = null;

	/**
	 * Always reports the navigator state as valid.
	 */
	protected boolean isNavigatorStateValid() {
		return true;
	}

	public LinkToLogAction() {
		super();
		// The filter is created without a time selection; findMofObject sets it before each query.
		timeFilter = new LogAgentFilter();
	}

	protected List getAllInterestingMofObjects() {
		return ((LogAgentFilter) timeFilter).getLogsOfInterest();
	}

	protected EObject findMofObject() {
		// Must run before getAllInterestingMofObjects so the filter computes the logs for the
		// current time selection rather than a stale one.
		timeFilter.setTimeSelection(timeSelection);
		List loggingAgents = getAllInterestingMofObjects();
		EObject selectedMofObject = null;
		// One candidate is taken without asking and remembered.
		if (loggingAgents.size() == 1) {
			selectedMofObject = (EObject) loggingAgents.toArray()[0];
			rememberedMofObject = selectedMofObject;
		}
		else if (loggingAgents.size() > 1) {
			// Two or more candidates open a chooser preselected with the remembered agent;
			// cancelling, or a selection that is not an EObject, leaves the result null.
			LogChoiceDialog pickLog = new LogChoiceDialog(UIPlugin.getActiveWorkbenchShell(), timeFilter);
			pickLog.setSelectedMofObject(rememberedMofObject);
			if (pickLog.open() == Window.OK) {
				Object selection = pickLog.getSelectedMofObject();
				if (selection instanceof EObject) {
					selectedMofObject = (EObject) selection;
					rememberedMofObject = selectedMofObject;
				}
			}
		}
		else if (loggingAgents.size() == 0) {
			// With no logs the user is told so and null is returned.
			MessageDialog.openInformation(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.getString("linker.noLogs.dialog.title"), RPAUIMessages.getString("linker.noLogs.dialog.error.message")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return selectedMofObject;
	}

	protected void showTimeInView(EObject mofObject) {
		// A TRCNode is selected in the profiling explorer; any other object goes to the log
		// navigator, so OpenLogViewAction acts on the intended element.
		if (mofObject instanceof TRCNode) {
			PDProjectExplorer nav = LinkerUtils.showPDExplorer();
			if (nav != null) {
				nav.getViewer().setSelection(new StructuredSelection(mofObject));
			}
		} 
		else {
			LogNavigator nav = LinkerUtils.showLogNavigator();
			if (nav != null) {
				nav.getViewer().setSelection(new StructuredSelection(mofObject));
			}
		}
		new OpenLogViewAction().run();
		try {
			IWorkbenchPage persp = UIPlugin.getActivePage();
			LogViewer view = (LogViewer) persp.showView(LogViewerID);
			// The start date is formatted with the log plugin's date format so it matches the
			// creationTime text the filter compares against.
			String startDisplayTime = getDisplayTime(timeSelection.getStartDate());
			// Clear the current selection before searching.
			try {
				if (tracer.isDebugEnabled())
					tracer.debug("Clearing current log selection"); //$NON-NLS-1$
				// An empty selection is set before searching; a NullPointerException here is
				// swallowed.
				view.getLogPage().getView().getViewer().setSelection(new StructuredSelection());
			} catch (java.lang.NullPointerException e) {
				//Reset caused a no-selection exception, which is ok in this case.
			}
			LogFindCriteria criteria = new LogFindCriteria();
			FilterList filterList = new FilterList(null);
			String filterAttribute = "creationTime"; //$NON-NLS-1$
			String filterBy = ">"; //$NON-NLS-1$
			// The single criterion is creationTime > start time, so the search lands on the first
			// record after the selection starts.
			FilterTableElement fte = new FilterTableElement(filterAttribute, filterBy, startDisplayTime);
			filterList.add(fte);
			List filters = filterList.getFilters();
			int filterCount = filterList.getSize();
			criteria.setFilters((IFilterElement[]) filters.toArray(new IFilterElement[filterCount]));
			try {
				if (tracer.isDebugEnabled())
					tracer.debug("Searching log view for time " + startDisplayTime);//$NON-NLS-1$
				view.findRecord(criteria);
			}
			catch (java.lang.NullPointerException e) {
				// Retry the search once if the first attempt fails.
				if (tracer.isDebugEnabled())
					tracer.debug("First search failed"); //$NON-NLS-1$
				try {
					// Before the one retry, the view's search engine is fetched; a second
					// NullPointerException is only traced and the view stays open without a match.
					view.getRecordSearchEngine();
					view.findRecord(criteria);
				}
				catch (java.lang.NullPointerException oops) {
					if (tracer.isDebugEnabled())
						tracer.debug("Final search failed" + oops.toString()); //$NON-NLS-1$
				}
			}
		}
		catch (PartInitException e) {
			// A failure to open the log viewer is shown as an error dialog under the no-logs
			// title.
			MessageDialog.openError(RPAUIPlugin.getActiveWorkbenchShell(), RPAUIMessages.getString("linker.noLogs.dialog.title"), e.getLocalizedMessage()); //$NON-NLS-1$
		}
	}
	
	public static String getDisplayTime(double time) {
		String displayTime = formatCreationTime(time, LogUIPlugin.getDateTimeFormat());
		return displayTime;
	}

	/**
	 * Returns "*" for a zero time or when formatting throws. The same value is given to Date as
	 * milliseconds, and its sub-second part is appended as six microsecond digits; e.g.
	 * 1000005 yields the formatted date plus ".005000". The linking actions' LinkToLogAction
	 * formats the same way, and this calls it.
	 */
	public static String formatCreationTime(double time, DateFormat dateFormat) {
		return com.ibm.rpa.internal.ui.linking.actions.LinkToLogAction.formatCreationTime(time, dateFormat);
	}
}
