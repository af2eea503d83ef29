/*
 * Stand-in for the ARM plug-in's ArmTransactionPattern: the regular expressions a management
 * policy uses to pick transactions (host, user, application, transaction, application group,
 * transaction properties, application properties, URI).
 */
package com.ibm.tivoli.transperf.arm.plugin;

import java.io.Serializable;
import java.util.Hashtable;

public class ArmTransactionPattern implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final int _id;
	private final String _hostPattern;
	private final String _userPattern;
	private final String _applicationPattern;
	private final String _transactionPattern;
	private final String _applicationGroupPattern;
	private final Hashtable _transactionProperties;
	private final Hashtable _applicationProperties;
	private final String _uriPattern;

	public ArmTransactionPattern(int id, String hostPattern, String userPattern, String applicationPattern,
			String transactionPattern, String applicationGroupPattern, Hashtable transactionProperties,
			Hashtable applicationProperties, String uriPattern)
	{
		_id = id;
		_hostPattern = hostPattern;
		_userPattern = userPattern;
		_applicationPattern = applicationPattern;
		_transactionPattern = transactionPattern;
		_applicationGroupPattern = applicationGroupPattern;
		_transactionProperties = transactionProperties;
		_applicationProperties = applicationProperties;
		_uriPattern = uriPattern;
	}

	public String toString()
	{
		return new StringBuffer("id=").append(_id).append(",host=").append(_hostPattern).append(",user=")
				.append(_userPattern).append(",application=").append(_applicationPattern).append(",transaction=")
				.append(_transactionPattern).append(",applicationGroup=").append(_applicationGroupPattern)
				.append(",applicationProperties=").append(_applicationProperties).toString();
	}
}
