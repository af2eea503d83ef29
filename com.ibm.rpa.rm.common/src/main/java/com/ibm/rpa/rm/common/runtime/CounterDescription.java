package com.ibm.rpa.rm.common.runtime;

/**
 * Id, display name, description and data source name prefix of a counter.
 */
public interface CounterDescription {
	public String getId();
	
	public String getName();
	
	public String getDescription();
	
	public String getDatasourceNamePrefix();
}
