package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.ui.model.trace.TmtpPolicyWithStatus;
import java.util.StringTokenizer;

/**
 * The class holds the IDs of the selected management policies and
 * converts them from and to a flat String representation.
 *
 */
public class PoliciesParameters 
{
	/**
	 * The format round-trips as "id;id;...;", and the constructor reads it back.
	 */
	private static String ID_SEPARATOR = ";"; //$NON-NLS-1$
	
	private Integer[] _mgmtPolicyIds;
	
	/**
	 * Creates a <code>PoliciesParameters</code> with a text representation of the policies.
	 * @param parms	A string of policy IDs, which are splitted by a fixed separator.
	 * If this parameter is not <code>null</code> the separator ID_SEPARATOR is required,
	 * otherwise some parsing exceptions may occur.
	 */
	public PoliciesParameters(String parms)
	{
		// Null or empty input leaves the ids null rather than an empty array.
		if (parms == null || parms.length() == 0)
		{
			_mgmtPolicyIds = null;
		}
		else
		{
			// StringTokenizer skips empty tokens, so "1;;2;" yields two ids. A non-numeric token
			// throws NumberFormatException.
			StringTokenizer st = new StringTokenizer(parms, ID_SEPARATOR);
			_mgmtPolicyIds = new Integer[st.countTokens()];
			int i = 0;
			while (st.hasMoreTokens()) 
			{
				_mgmtPolicyIds[i] = new Integer(st.nextToken());
				i++;
			}
		}
	}
	
	/**
	 * Sets the monitoring policies.
	 * @param policies	An array of <code>TmtpPolicyWithStatus</code> instances 
	 * which contains the IDs of selected policies.
	 */
	public PoliciesParameters(TmtpPolicyWithStatus[] policies)
	{
		_mgmtPolicyIds = new Integer[policies.length];
		for (int i = 0; i < policies.length; i++) {
			_mgmtPolicyIds[i] = policies[i].getMgmtPolicyID();
		}
	}
	
	public Integer[] getMgmtPolicyIds()
	{
		return _mgmtPolicyIds;
	}
	
	/**
	 * Creates a flat String representation for the <code>PoliciesParameters</code> instance. 
	 * Note the policy IDs are separated by the fixed separator ID_SEPARATOR.
	 * @return a String representation for the <code>PoliciesParameters</code> instance.
	 */
	public String getPoliciesParametersString()
	{
			int i;
			StringBuffer parms = new StringBuffer();
			for (i = 0; _mgmtPolicyIds != null && i < _mgmtPolicyIds.length; i++)
			{
					parms.append(_mgmtPolicyIds[i]);
					// Every id, including the last, is followed by the separator. For example, ids
					// 1 and 2 give "1;2;".
					parms.append(ID_SEPARATOR);
			}
			return parms.toString();
	}
}
