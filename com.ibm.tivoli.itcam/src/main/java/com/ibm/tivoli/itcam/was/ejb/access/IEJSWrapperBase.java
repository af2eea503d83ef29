package com.ibm.tivoli.itcam.was.ejb.access;

/**
 * Represents an object from which the bean metadata (BMD) is accessible.
 */
public interface IEJSWrapperBase {

	/** Identifier data */
	public static final String ID = "@(#)61 1.1 itcam.dc/ppe.probe_ws/java/com/ibm/tivoli/itcam/was/ejb/access/IEJSWrapperBase.java, itcam.toolkit, itcam_wr_71, 20090514-1836A 4/30/09 09:21:42"; //$NON-NLS-1$

	/** Copyright */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n\n5724-L62\n\n(C) Copyright IBM Corp. 2004, 2009 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

	/** Maintenance log */
	public static final String MAINT = "@(#) 196104"; //$NON-NLS-1$	

	
	/**
	 * Returns the BMD in scope
	 * @return a BMD
	 */
	public IBeanMetaData _itcam_getbmd();

}
