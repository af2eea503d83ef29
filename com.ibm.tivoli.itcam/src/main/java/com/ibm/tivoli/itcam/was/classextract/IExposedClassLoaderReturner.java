package com.ibm.tivoli.itcam.was.classextract;

/**
 * Represents an object which simply returns the classloader that may represent the application deployed.
 */
public interface IExposedClassLoaderReturner {

	/** Identifier data */
	public static final String ID = "@(#)03 1.1 itcam.dc/ppe.probe_ws/java/com/ibm/tivoli/itcam/was/classextract/IExposedClassLoaderReturner.java, am_ppe.probe_ws, itcam_wr_71, 20090430-1750A 9/11/08 13:27:46"; //$NON-NLS-1$

	/** Copyright */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n\n5724-L62\n\n(C) Copyright IBM Corp. 2004, 2006 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

	/** Maintenance log */
	public static final String MAINT = "@(#) 190280"; //$NON-NLS-1$	

	
	/**
	 * Returns the classloader
	 * @return the classloader that may have an (or the) application on its classpath
	 */
	public ClassLoader getExposedClassLoader();
	
}
