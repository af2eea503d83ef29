/*
 * Read-only view of a counter: its id, display name, description and data source name prefix.
 */
package com.ibm.rpa.rstat.api;

public interface CounterDescription {
	public String getId();

	public String getName();

	public String getDescription();

	public String getDatasourceNamePrefix();
}
