package com.ibm.tivoli.itcam.was.classextract;

import java.util.Properties;

/**
 * Represents an object which can return a property set representing potential DataSource configuration.
 */
public interface IAccessDataSourceProperties {

	/** Identifier data */
	public static final String ID = "@(#)05 1.1 itcam.dc/ppe.probe_ws/java/com/ibm/tivoli/itcam/was/classextract/IAccessDataSourceProperties.java, itcam.dc-ppe.probe, itcam_wr_71, 20091022-0616A 10/16/09 16:00:54"; //$NON-NLS-1$

	/** Copyright */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n\n5724-L62\n\n(C) Copyright IBM Corp. 2004, 2009 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

	/** Maintenance log */
	public static final String MAINT = "@(#) 202562"; //$NON-NLS-1$	

	
	/**
	 * Returns the DataSource properties.
	 * 
	 * @return the DataSource <code>Properties</code>.
	 */
	public Properties _cyn_getDataSourceProperties();
	
}
