/*
 * Holds a list of relation map ids and converts between it and a semicolon-separated string, so a
 * host selection can be saved as text and read back. The ids come either from such a string or
 * from an array of host policy statuses.
 */
package com.ibm.rpa.internal.ui.model.trace;

import com.ibm.icu.util.StringTokenizer;
import com.ibm.tivoli.transperf.report.datalayer.dataquery.beans.TmtpPolicyStatusOnHost;

public class HostParameters {
	private static String ID_SEPARATOR = ";";
	private Integer[] _relationMapIds; 
	
	/**
	 * A null or empty string leaves the ids null; otherwise each token between separators becomes
	 * one Integer, and a token that is not a number makes the constructor throw
	 * NumberFormatException.
	 */
	public HostParameters(String parms) {
		if((parms == null) || (parms.length() == 0)) {
			_relationMapIds = null;
		} else {
			StringTokenizer st = new StringTokenizer(parms, ID_SEPARATOR);
			_relationMapIds = new Integer[st.countTokens()];
			int i = 0;
			while (st.hasMoreTokens()) {
				_relationMapIds[i] = new Integer(st.nextToken());
				i++;
			}
		}
	}
	
	/**
	 * One id per host, in the same order as the array.
	 */
	public HostParameters(TmtpPolicyStatusOnHost[] hosts) {
		_relationMapIds = new Integer[hosts.length];
		for(int i=0; i<hosts.length; i++) {
			_relationMapIds[i] = new Integer(hosts[i].getRelationMapID());
		}
	}
	
	/**
	 * Output carries a trailing separator, e.g. [1,2] gives "1;2;", which the string constructor
	 * reads back to the same ids. Null ids give an empty string.
	 */
	public String getHostsParametersString() {
		StringBuffer parms = new StringBuffer();
		for(int i=0; _relationMapIds != null && i<_relationMapIds.length; i++) {
			parms.append(_relationMapIds[i]);
			parms.append(ID_SEPARATOR);
		}
		return parms.toString();
	}
	
	public Integer[] getRelationMapIds() {
		return _relationMapIds;
	}	

}
