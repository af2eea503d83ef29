package com.ibm.rpa.runtime;

/**
 * Implementing classes use these names without qualification, so renaming one affects them too.
 */
public interface IExecution {
	
	/** Version numbers. */
	public static final String MAJOR_VERSION = "1";  //$NON-NLS-1$
	
	/**
	 * The version numbers are kept as strings, not numbers.
	 */
	public static final String MINOR_VERSION = "0"; //$NON-NLS-1$
	
	/** Property name of the system property that contains the hostname */
	public static final String HOSTNAME = "arm.plugin.hostname"; //$NON-NLS-1$
	
	/** Property name of the system property that contains the installation root directory */
	public static final String ROOTDIR = "arm.plugin.rootdir"; //$NON-NLS-1$;

	/** Property name of the system property that contains the MSID */
	public static final String MSID = "arm.plugin.msid"; //$NON-NLS-1$;

	/** Property name of the system property that contains the MAID */
	public static final String MAID = "arm.plugin.maid"; //$NON-NLS-1$;

	/** Property name of the system property that contains the port number */
	public static final String PORTNUMBER = "arm.plugin.portnumber"; //$NON-NLS-1$
	
	/** Property that defines the TMTP ARM Factory */
	public static final String ARM_FACTORY_CLASS_KEY = "tmtp.arm.controller";  //$NON-NLS-1$
}
