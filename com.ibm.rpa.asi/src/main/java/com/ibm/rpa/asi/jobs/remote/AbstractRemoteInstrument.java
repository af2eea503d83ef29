package com.ibm.rpa.asi.jobs.remote;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * AbstractRemoteInstrument is a class which adds functionality to run commands which have the same context as the instrumentaiton script
 * @see AbstractRemoteJob
 */
public abstract class AbstractRemoteInstrument extends AbstractRemoteJob {
	
	/**
	 * Constructor that forwards calls to the AbstractRemoteJob constructor
	 * @param name	name of the job
	 */public AbstractRemoteInstrument(String name) {
		// Only forwards the name; each subclass assigns _server, _host and _shell itself right
		// after this call.
		super(name);
	}
	
	/**
	 * Abstract run method
	 */
	abstract protected IStatus run(IProgressMonitor monitor);
	

	
	/**
	 * Returns a command string to execute the dci-based instrumentation script
	 * @param dciLocation		string representing the default remote directory containing the instrumentation script.
	 * @return					An executable unix command for the dci-based instrumentation script.
	 */
	abstract protected String generateInstrString(String dciLocation);
}
