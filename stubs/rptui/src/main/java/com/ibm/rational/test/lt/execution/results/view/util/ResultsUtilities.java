/*
 * Stand-in, not the real product: the test workbench's results helpers that the project calls.
 */
package com.ibm.rational.test.lt.execution.results.view.util;

import com.ibm.rational.test.lt.execution.results.data.IStatModelFacade;
import com.ibm.rational.test.lt.execution.results.data.collections.ResultsList;
import com.ibm.rpa.statistical.ModelFacadeException;

import java.text.DateFormat;
import java.util.Date;

import org.eclipse.emf.common.util.URI;
import org.eclipse.hyades.models.common.testprofile.TPFTest;

public class ResultsUtilities {

	private ResultsUtilities() {
	}

	/**
	 * @return the feature ids of the protocols the test uses at run time. The test workbench's
	 *         protocol features are not to be had, so the list is empty here.
	 */
	public static ResultsList determineRuntimeProtocolList(TPFTest test, boolean includeSubTests) {
		return new ResultsList();
	}

	/** @return the test log of the run: the monitor file's name with the extension .execution */
	public static String getExecutionHistoryURI(IStatModelFacade facade) throws ModelFacadeException {
		URI monitor = facade.getMonitorURI();
		if (monitor == null) {
			throw new ModelFacadeException("The run has no monitor"); //$NON-NLS-1$
		}
		return monitor.trimFileExtension().appendFileExtension("execution").toString(); //$NON-NLS-1$
	}

	public static String getLocalizedDateString(Date date) {
		return DateFormat.getDateTimeInstance().format(date);
	}
}
