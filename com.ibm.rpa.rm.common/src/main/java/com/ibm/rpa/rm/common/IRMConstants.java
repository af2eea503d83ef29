/*
 * Holds one shared string key naming a workbench timestamped datasource attribute.
 */
package com.ibm.rpa.rm.common;

public interface IRMConstants {
	public static final String WORKBENCH_TIMESTAMPED_DATASOURCE = "workbench.timestamped.datasource"; //$NON-NLS-1$
}
