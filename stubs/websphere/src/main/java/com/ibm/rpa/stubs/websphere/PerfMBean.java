/*
 * Stand-in for the management interface of a WebSphere server's Perf MBean (WebSphere:type=Perf): the PMI statistics
 * of the stats groups named by the descriptors, with the groups below them when recursive.
 */
package com.ibm.rpa.stubs.websphere;

import com.ibm.websphere.pmi.stat.StatDescriptor;
import com.ibm.websphere.pmi.stat.WSStats;

public interface PerfMBean {

	WSStats[] getStatsArray(StatDescriptor[] descriptors, Boolean recursive);
}
