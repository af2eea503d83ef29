package com.ibm.rpa.internal.ui.wizards;

import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * The interface wizards will call to execute a data query.
 */
public interface IDataQueryInvocation {
	/**
	 * Invoke the cached data load or instance data load operations.
	 */
	public void invoke(ImportPerformanceDataParameters params, SubProgressMonitor sub) throws Exception ; 
}
