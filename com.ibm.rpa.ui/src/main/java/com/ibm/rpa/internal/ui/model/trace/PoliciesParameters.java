package com.ibm.rpa.internal.ui.model.trace;

import com.ibm.icu.util.StringTokenizer;

/**
 * <code>PoliciesParameters</code> contains the Management Policy IDs
 * 
 */
public class PoliciesParameters {
    /**
     * The IDs separator character.
     */
    private static String ID_SEPARATOR = ";"; //$NON-NLS-1$
	
    
    /**
     * The IDs of the policies.
     */
    private Integer[] _mgmtPolicyIds;
    
    /**
     * Constructor from a string representation of this object.
     * @param parms the policy IDs separated by the IDs separator
     */
    public PoliciesParameters(String parms) {
    	if ((parms == null) || (parms.length() == 0)) {
    		_mgmtPolicyIds = null;
    	} else {
    	    // The tokenizer skips empty tokens, so "1;;2;" yields two IDs. A token that is not a
    	    // plain integer, including one with spaces, throws NumberFormatException.
    	    StringTokenizer st = new StringTokenizer(parms, ID_SEPARATOR);
    	    _mgmtPolicyIds = new Integer[st.countTokens()];
    	    
    	    int i = 0;
    	    while (st.hasMoreTokens()) {
    	    	_mgmtPolicyIds[i] = new Integer(st.nextToken());
    	    	i++;
    	    }
    	}
    }
    
    /**
     * Constructor from a list a policies.
     * @param policies the policies whose management policy IDs are kept
     */
    public PoliciesParameters(TmtpPolicyWithStatus[] policies) {
    	_mgmtPolicyIds = new Integer[policies.length];
    	
    	for (int i=0; i < policies.length; i++) {
    		// IDs keep the order of the given policies.
    		_mgmtPolicyIds[i] = policies[i].getMgmtPolicyID();
    	}
    }
    

    /**
     * Returns list of management policies IDs.
     * 
     * @return list of management policies IDs
     */
    public Integer[] getMgmtPolicyIds() {
        return _mgmtPolicyIds;
    }

    /**
     * Returns a string representation of the contained parameters.
     * @return the policy IDs, each followed by the IDs separator
     */
    public String getPoliciesParametersString() {
    	// For example, IDs 1 and 2 give "1;2;". The trailing separator is harmless because parsing
    	// skips the empty last token.
    	StringBuffer parms = new StringBuffer();
    	  	
    	for (int i=0; (_mgmtPolicyIds != null) && (i< _mgmtPolicyIds.length); i++) {
    		parms.append(_mgmtPolicyIds[i]);
    		parms.append(ID_SEPARATOR);
    	}
    	
    	return parms.toString();
    }	
}
