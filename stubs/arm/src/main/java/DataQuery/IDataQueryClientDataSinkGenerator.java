/*
 * Stand-in for the TMTP data-query web-service client library: the receiver of a query's results,
 * which hands out one output stream per host for its trace and the UUIDs of the node and process
 * created for that host.
 */
package DataQuery;

import java.io.OutputStream;

public interface IDataQueryClientDataSinkGenerator {
	OutputStream getDataSink(String hostname);

	String getNodeUuid(String hostname);

	String getProcessUuid(String hostname, String processName);
}
