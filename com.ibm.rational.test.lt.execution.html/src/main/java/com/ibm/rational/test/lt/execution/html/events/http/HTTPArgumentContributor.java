package com.ibm.rational.test.lt.execution.html.events.http;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.results.data.collections.ResultsList;
import com.ibm.rational.test.lt.execution.results.view.util.ResultsUtilities;
import com.ibm.rational.test.lt.execution.ui.controllers.ExecutionControllerFactory;
import com.ibm.rational.test.lt.execution.ui.extensions.IArgumentContributor;
import com.ibm.rational.test.lt.execution.ui.test.rpt.launch.RptLaunchConfigurationDelegate;

import java.util.Hashtable;

import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.ui.PlatformUI;

/**
 * The HTTP protocol specific implementation of the {@link IArgumentContributor} interface.
 */
public class HTTPArgumentContributor implements IArgumentContributor {

	/**
	 * Resets the real-time browser state left by any earlier launch. When the property is set or
	 * there is no workbench, the early returns leave that earlier state untouched.
	 */
	public void initialize(TPFTest test) {
		if (System.getProperty("disableRTBrowser") != null) { //$NON-NLS-1$
			return;
		}

		if (!PlatformUI.isWorkbenchRunning()) {
			// not running in the workbench, so don't do any sort of protocol QUERY
			return;
		}
		HtmlViewerPlugin.getDefault().runningRealTimeTest(false);
		HtmlViewerPlugin.getDefault().setTestURI(null);
		HtmlViewerPlugin.getDefault().setTestLogURI(null);
		// The schedule flag is set on every workbench launch, so a test launched after a schedule
		// does not inherit true.
		if (test.getType().equals(RptLaunchConfigurationDelegate.SCHEDULE_TYPE)) {
			HtmlViewerPlugin.getDefault().launchingSchedule(true);
		} else {
			HtmlViewerPlugin.getDefault().launchingSchedule(false);
		}
	}

	public Hashtable<String, String> getTestArguments(TPFTest test) {
		Hashtable<String, String> httpVM_ARGS = null;

		// These arguments are added before any of the checks below, so they reach the runtime even
		// when real-time browsing is later ruled out.
		if (System.getProperty("funnyTestLog") != null) { //$NON-NLS-1$
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "-DfunnyTestLog=true: FLAG IS ENABLED.", 49);  //$NON-NLS-1$
			httpVM_ARGS = new Hashtable<String, String>();
			httpVM_ARGS.put("rptRealTimeHistory", "ALL"); //$NON-NLS-1$ //$NON-NLS-2$
			httpVM_ARGS.put("rptUseHistoryAnnotation", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (System.getProperty("disableRTBrowser") != null) { //$NON-NLS-1$
			return httpVM_ARGS;
		}

		if (!PlatformUI.isWorkbenchRunning()) {
			// not running in the workbench, so don't do any real time browsing
			return httpVM_ARGS;
		}

		if (!HtmlViewerPlugin.getDefault().getPreferenceStore().getBoolean(
				"P_REAL_TIME_BROWSER_ENABLED")) { //$NON-NLS-1$
			// the real time browser preference is disabled, don't do any real time browsing
			return httpVM_ARGS;
		}

		if (ExecutionControllerFactory.getInstance().isInRQMAdapterMode()) {
			// running in RQM adapter mode, don't do any real time browsing
			return httpVM_ARGS;
		}

		// The method returns null when no check below applies and funnyTestLog is unset.
		boolean isHttpOnly = false;
		boolean isSiebel = false;
		boolean isMySAP = false;

		// determine the runtime protocols, to decide if the browser should
		// be shown
		ResultsList protocols = null;
		try {
			protocols = ResultsUtilities.determineRuntimeProtocolList(test, true);
		} catch (Exception e) {
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0034E_ERROR_DETERMINING_PROTOCOLS", 15, e); //$NON-NLS-1$
		}
		if (protocols!=null) {
			for (Object o : protocols) {
				// Only a list of at most two entries counts as HTTP only. For example, [http, X]
				// gives true, and [http, X, Y] gives false. Siebel and mySAP turn the browser on
				// whatever the list size.
				if (o.toString().equals("com.ibm.rational.test.lt.feature.http")) { //$NON-NLS-1$
					isHttpOnly = true;
					if (protocols.size()>2) {
						// more than two protocols, so this test 
						// is not HTTP only
						isHttpOnly = false;
					}
				}
				if (o.toString().equals("com.ibm.rational.test.lt.feature.siebel")) { //$NON-NLS-1$
					isSiebel = true;
				}
				if (o.toString().equals("com.ibm.rational.test.lt.feature.mySap")) { //$NON-NLS-1$
					isMySAP = true;
				}
			}
		}
		
		if (isHttpOnly || isSiebel || isMySAP) {
			// turn on the real time browser
			httpVM_ARGS = new Hashtable<String, String>();
			httpVM_ARGS.put("rptRealTimeHistory", "ALL"); //$NON-NLS-1$ //$NON-NLS-2$
			httpVM_ARGS.put("rptUseHistoryAnnotation", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			// check to see if the pdvAttributeLimit has been overridden from the 
			// command line, and pass it to the runtime if set
			try {
				// An unset property makes parseLong throw, and the catch skips the argument.
				// Negative values are also left out, so only limits of zero or more are passed on.
				long attributeLimit = Long.parseLong(System.getProperty("pdvAttributeLimit")); //$NON-NLS-1$
				if (attributeLimit>=0) {
					httpVM_ARGS.put("pdvAttributeLimit", Long.toString(attributeLimit)); //$NON-NLS-1$
				}
			} catch (Exception e) { }
			HtmlViewerPlugin.getDefault().runningRealTimeTest(true);
			// Requires the test to belong to an EMF resource, since its URI is read directly.
			HtmlViewerPlugin.getDefault().setTestURI(test.eResource().getURI());
		}

		return httpVM_ARGS;
	}

}
