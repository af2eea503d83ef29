package com.ibm.rpa.internal.ui.util;

import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

import java.util.StringTokenizer;

/**
 * Wrapper class for host parameters.
 *
 */
public class HostParameters {

    private Integer[] _relationMapIds;
    
    /**
     * Ends each id in the parameter string, including the last one.
     */
    private static String ID_SEPARATOR = ";";                               //$NON-NLS-1$

    /** 
     * Reads the host relation map IDs from a separator-delimited string.
     * 
     * @param parms relation map IDs, each followed by <code>ID_SEPARATOR</code>.
     */
    public HostParameters(String parms) {
        // Null or empty input leaves the id array null rather than empty.
        if (parms == null || parms.length() == 0) {
            _relationMapIds = null;
            return;
        }
        
        // For example, "12;7;" gives [12, 7]; empty tokens are skipped, and a non-numeric token
        // throws NumberFormatException.
        StringTokenizer st = new StringTokenizer(parms, ID_SEPARATOR);
        _relationMapIds = new Integer[st.countTokens()];
        int i = 0;
        while(st.hasMoreTokens()) {
            _relationMapIds[i] = new Integer(st.nextToken());
            i++;
        }
    }
    
    public HostParameters(TmtpPolicyStatusOnHost[] hosts) {
        _relationMapIds = new Integer[hosts.length];
        for (int i = 0 ; i < hosts.length ; i++) {
            _relationMapIds[i] = new Integer(hosts[i].getRelationMapID());
        }
    }
    
    /** Gets the hosts as a parameter for transaction policies. */
    public String getHostsParametersString() {
        // Each id is followed by the separator, so [12, 7] gives "12;7;", which the string
        // constructor reads back.
        StringBuffer parms = new StringBuffer();
        for (int i = 0 ; _relationMapIds != null && i < _relationMapIds.length ; i++) {
            parms.append(_relationMapIds[i]);
            parms.append(ID_SEPARATOR);
        }
        return parms.toString();
    }

    /** Gets hosts relation map IDs */
    public Integer[] getRelationMapIds() {
        return _relationMapIds;
    }
}
