package com.ibm.rpa.internal.ui.util;

import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.trace.TRCFullMethodInvocation;
import org.eclipse.hyades.models.trace.TRCMethodInvocation;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Transaction filter which takes into account both a transaction name and a
 * time range.
 * 
 */
@SuppressWarnings("squid:S1192")
public class TransactionFilter extends ViewerFilter
{
	public static final String INTERNET_PROTOCOL_DELIMITER = "://"; //$NON-NLS-1$
	
	/**
	 * Sentinel compared with == for "not set". If either filter bound equals it, the whole time
	 * check is skipped. A caller passing -1000 as a real bound therefore also disables the check.
	 */
	private static final double TIME_UNDEFINED = -1000;
	/**
	 * An end bound of -1 means open-ended. The end-side comparison is skipped, but the start bound
	 * still applies.
	 */
	private static final double MAX_END_OF_RUN = -1;

	private String _transactionName;
	private String _parentTransactionName;
	private boolean _isRoot = false;	
	private double _filterStartTime;
	private double _filterEndTime;
	private boolean _strict = true;
	private double _runStartTime;
	
	public TransactionFilter(String transactionName)
	{
		_transactionName = transactionName;
		_filterStartTime = TIME_UNDEFINED;
		_filterEndTime = TIME_UNDEFINED;
		_runStartTime = TIME_UNDEFINED;
	}
	
	public TransactionFilter(String transactionName, String parentTransactionName, boolean isRoot)
	{
		_transactionName = transactionName;
		_parentTransactionName = parentTransactionName;
		_isRoot = isRoot;	
		_filterStartTime = TIME_UNDEFINED;
		_filterEndTime = TIME_UNDEFINED;
		_runStartTime = TIME_UNDEFINED;
	}
	
	public TransactionFilter(String transactionName, String parentTransactionName, boolean isRoot, double filterStartTime, double filterEndTime, boolean strict)
	{
		_transactionName = transactionName;
		_parentTransactionName = parentTransactionName;
		_isRoot = isRoot;
		_filterStartTime = filterStartTime;
		_filterEndTime = filterEndTime;
		_runStartTime = TIME_UNDEFINED;
		_strict = strict;
	}
	
	public TransactionFilter(String transactionName, String parentTransactionName, boolean isRoot, double filterStartTime, double filterEndTime, double runStartTime, boolean strict)
	{
		_transactionName = transactionName;
		_parentTransactionName = parentTransactionName;
		_isRoot = isRoot;
		_filterStartTime = filterStartTime;
		_filterEndTime = filterEndTime;
		_runStartTime = runStartTime;
		_strict = strict;
	}

	public TransactionFilter(String transactionName, String parentTransactionName, boolean isRoot, double filterStartTime, double filterEndTime)
	{
		_transactionName = transactionName;
		_parentTransactionName = parentTransactionName;
		_isRoot = isRoot;
		_filterStartTime = filterStartTime;
		_filterEndTime = filterEndTime;
		_runStartTime = TIME_UNDEFINED;
		_strict = true;
	}

	public boolean isRoot()
	{
		return _isRoot;
	}

	public void setAsRoot(boolean value)
	{
		_isRoot = value;
	}

	public String getParentTransactionName()
	{
		return _parentTransactionName;
	}
	
	public void setParentTransactionName(String parentTransactionName)
	{
		_parentTransactionName = parentTransactionName;
	}

	public String getTransactionName()
	{
		return _transactionName;
	}
	
	public void setTransactionName(String transactionName)
	{
		_transactionName = transactionName;
	}

	public void setRunStartTime(double runStartTime)
	{
		_runStartTime = runStartTime;
	}
	
	/**
	 * Check whether the timestamp of an individual row is within
	 * the allowed time range
	 * 
	 * @param element the object to check for
	 * @return True if the element should be included, False otherwise
	 */
	private boolean checkTransactionTimeRange(TRCFullMethodInvocation element)
	{
		// One missing bound disables both sides of the check, not just that side.
		if (_filterStartTime == TIME_UNDEFINED || _filterEndTime == TIME_UNDEFINED)
		{
			//no time range to check
			return true;
		}

		TRCAgent agent = element.getThread().getProcess().getAgent();
		// The node's delta time is added unscaled to both entry and exit times, so it must already
		// be in the scaled unit.
		double skew = agent.getAgentProxy().getProcessProxy().getNode().getDeltaTime();
		// Agent start, entry and exit times are all multiplied by 1000. Example: agent start 10.0,
		// entry 2.5, exit 3.5, skew 0 gives a transaction span of 12500 to 13500.
		double agentStartTime = agent.getStartTime() * 1000;
		double transStartTime = agentStartTime + element.getEntryTime() * 1000 + skew;
		double transEndTime = agentStartTime + element.getExitTime() * 1000 + skew;
		
		double startTime = agentStartTime;
		// An explicit run start time is used as-is, without the 1000 factor, so it must be given
		// in the scaled unit.
		if (_runStartTime != TIME_UNDEFINED)
		{
			//run start time explicity set
			startTime = _runStartTime;
		}

		//calculate the absolute starting and end times
		double filterAbsStartTime = startTime + _filterStartTime * 1000;
		// Filter bounds are offsets from the start time. Example: start 10000 with bounds 3 and 4
		// gives 13000 to 14000.
		double filterAbsEndTime = startTime + _filterEndTime * 1000;
		
		// Strict mode requires the whole transaction inside the range. Otherwise any overlap is
		// enough. With the spans above, 12500 to 13500 fails strict (it starts before 13000) but
		// passes non-strict.
		if (_strict)
		{
			//check if the transaction intervals are more restrictive than the
			// user-defined time range
			if (transStartTime < filterAbsStartTime || (_filterEndTime != MAX_END_OF_RUN && transEndTime > filterAbsEndTime))
			{
				return false;
			}
		}
		else
		{
			//check that the user-defined time range is more restrictive than the
			// transaction intervals
			if ((transStartTime < filterAbsStartTime && transEndTime < filterAbsStartTime) || 
					(_filterEndTime != MAX_END_OF_RUN && transStartTime > filterAbsEndTime && transEndTime > filterAbsEndTime))
			{
				//transaction time intervals are completely outside the user-defined time range,
				// so do not include the element
				return false;
			}
		}
		
		return true;
	}
	
	public boolean select(Viewer viewer, Object parentElement, Object element)
	{
		if (element instanceof TRCMethodInvocation)
		{
			TRCMethodInvocation methodInvocation = (TRCMethodInvocation)element;

			TRCMethodInvocation parentMethodInvocation = null;
			if (parentElement instanceof TRCMethodInvocation)
			{
				parentMethodInvocation = (TRCMethodInvocation)parentElement;
			}
			
			boolean transactionCheck = validateTransaction(methodInvocation, getTransactionName());
			// The time range is evaluated for every method invocation, and the element must be a
			// TRCFullMethodInvocation for this cast.
			boolean timerange = checkTransactionTimeRange((TRCFullMethodInvocation)element);
				
			// The parent name is checked only when both a parent element and a parent name exist.
			// Otherwise only the name and time checks decide.
			if (transactionCheck && parentMethodInvocation != null && getParentTransactionName() != null)
			{
				TRCMethodInvocation rootMethodInvocation = parentMethodInvocation;

				// In root mode the invokedBy chain is walked to the top-most invocation. Otherwise
				// the immediate parent is matched.
				if (isRoot())
				{
					while (rootMethodInvocation.getInvokedBy() != null)
					{
						rootMethodInvocation = rootMethodInvocation.getInvokedBy();					
					}
				}
				
				// Check if the parent transaction name also matches
				boolean parentTransactionCheck = validateTransaction(rootMethodInvocation, getParentTransactionName());
				
				if (parentTransactionCheck && timerange)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else if (transactionCheck && timerange)
			{
				return true;
			}
		}
		// Elements that are not method invocations are always filtered out.
		return false;		
	}

	/**
	 * Validate that the transaction name matches the transaction name
	 * allowed by this filter.  This method is not exact, and does not check for
	 * strict equality, only that the transaction names match.
	 * 
	 * @param methodInvocation the method invocation to check
	 * @param transactionName the name of transaction to check for
	 * @return True when the methodInvocation matches the transactionName
	 */
	private boolean validateTransaction(TRCMethodInvocation methodInvocation, String transactionName)
	{
		String methodName = methodInvocation.getMethod().getName();
		
		int protocol_index = methodName.indexOf(INTERNET_PROTOCOL_DELIMITER);
		
		if (protocol_index > 0)
		{
			methodName = methodName.substring(protocol_index + INTERNET_PROTOCOL_DELIMITER.length());
		}

		// This is a suffix match, so "a/b" matches "host/a/b", and an empty name matches every
		// method. A null name throws.
		if (methodName.endsWith(transactionName))
		{
			return true;
		}
		else
		{
			// Transaction name maybe pruned based on the number of characters
			if (transactionName.length() > 127)
			{
				String prunedMethodName = transactionName.substring(0, 127);

				if (prunedMethodName.equals(methodName))
				{
					return true;
				}
			}
		}
		
		return false;
	}

}
