package com.ibm.tivoli.itcam.was.ejb.access;

/**
 * Represents an object which knows its Enterprise Bean Class.
 */
public interface IBeanMetaData {

	/** Identifier data */
	public static final String ID = "@(#)60 1.2 itcam.dc/ppe.probe_ws/java/com/ibm/tivoli/itcam/was/ejb/access/IBeanMetaData.java, itcam.toolkit, itcam_wr_71, 20090529-0758A 5/20/09 13:16:19"; //$NON-NLS-1$

	/** Copyright */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n\n5724-L62\n\n(C) Copyright IBM Corp. 2004, 2009 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

	/** Maintenance log */
	public static final String MAINT = "@(#) 196104,196385"; //$NON-NLS-1$	

	
	/**
	 * Returns the enterprise bean class
	 * @return the enterprise bean class for the home/bmd
	 */
	public Class _itcam_getenterpriseBeanClass();

}
