/*
 * Opens one database connection through a connection factory found in the Eclipse extension
 * registry, builds a tree of counter descriptions from table metadata and query results, and
 * starts a monitoring thread over the counters that were selected. A key file in the bundle lists
 * tables and their key columns; it is read once into tableKeys and used both for root descriptions
 * and for expanding wildcard selections. Below a table, each descriptor level fixes one key column
 * to a value, and the last level lists the numeric columns as leaf counters. The connection is
 * opened lazily by getConnection, shared by every query, and dropped only by close. Runtime IDs
 * all come from idCtr, which grows across every call to extractDescriptorArrays.
 */
package com.ibm.rpa.rm.oracledb.runtime.impl;

import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.common.utils.ARMClient;
import com.ibm.rpa.rm.oracledb.runtime.IOracledbConnectionFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class OracledbClient extends ARMClient {

	/**
	 * Bundle-relative path read by parseKeyFiles; each line has the form TABLE:KEY1,KEY2, with the
	 * key part optional.
	 */
	private static final String METADATA_DISCRETE_COUNTER_KEYS_TXT = "metadata/discreteCounterKeys.txt"; //$NON-NLS-1$

	private String hostName;
	private int portNumber;
	private String userName;
	private String password;
	private int timeout;
	private int pollingInterval;
	/**
	 * Shared source of runtime IDs; it is pre-incremented and never reset, so IDs keep rising
	 * across repeated startMonitoring calls on this client.
	 */
	private long idCtr = 0;
	private ExceptionListener listener;
	private OracledbMonitoringThread monitoringThread;
	private boolean keepCursorsOpen;
	/**
	 * Null until getConnection succeeds and again after close; every query goes through this
	 * single instance.
	 */
	private Connection connection = null;
	private String databaseName;
	private String clientJarPath;
	
	/**
	 * One parsed line of the key file. For "T:A,B" the table is T and the keys are [A, B]. For "T"
	 * or "T:" the split yields only one token, because trailing empty strings are dropped, so the
	 * key list is empty.
	 */
	private class OracleDBTableKey
	{
		public String tableName;
		public List keyColumns;

		public OracleDBTableKey(String keyLine)
		{
			String[] tokens = keyLine.split(":"); //$NON-NLS-1$
			// [0] = table name
			// [1] = comma-separated keys
			if (tokens.length < 2)
			{
			  tableName = tokens[0];					
			  keyColumns = new ArrayList();
			}
			else
			{
			  tableName = tokens[0];					
			  // Arrays.asList gives a fixed-size list; later code only reads it or takes subList
			  // views of it.
			  keyColumns = Arrays.asList(tokens[1].split(",")); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Holds OracleDBTableKey entries in file order. An empty list means not loaded yet, so a
	 * missing or empty file causes a new lookup on every parseKeyFiles call.
	 */
	private List tableKeys;
	
	public OracledbClient(String hostName, int portNumber, String userName, String password, String databaseName, String clientJarPath)
	{
		this.tableKeys = new ArrayList();
		this.hostName = hostName;
		this.password = password;
		this.portNumber = portNumber;
		this.userName = userName;
		this.databaseName = databaseName;
		this.clientJarPath = clientJarPath;
	}
	
	/**
	 * The arguments are used only when no connection is cached; otherwise the cached one is
	 * returned unchanged. processException always throws, so a failed attempt leaves the field
	 * null and the next call retries. Reflection-related failures from the factory, or a non-SQL
	 * cause inside InvocationTargetException, become NoOracledbJarFileException, and an unknown
	 * host becomes ConnectException.
	 */
	private Connection getConnection(String hostname, int port, String userName, String password, String databaseName, String clientJar) throws NoOracledbJarFileException, NoSuchDatabaseException, AuthenticationRequiredException, AuthenticationException, ConnectException, SQLException
	{
		if (this.connection == null)
		{
			IOracledbConnectionFactory connFactory = getConnectionFactory();
			try {
				this.connection = connFactory.getConnection(hostname, port, databaseName, userName, password, clientJar);
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof SQLException) {
					this.processException((SQLException) e.getCause());
				} else {
					throw new NoOracledbJarFileException(e);
				}
			} catch (SQLException e) {
				this.processException(e);
			} catch (ClassNotFoundException e) {
				throw new NoOracledbJarFileException(e);
			} catch (IllegalArgumentException e) {
				throw new NoOracledbJarFileException(e);
			} catch (SecurityException e) {
				throw new NoOracledbJarFileException(e);
			} catch (IllegalAccessException e) {
				throw new NoOracledbJarFileException(e);
			} catch (NoSuchMethodException e) {
				throw new NoOracledbJarFileException(e);
			} catch (InstantiationException e) {
				throw new NoOracledbJarFileException(e);
			} catch (MalformedURLException e) {
				throw new NoOracledbJarFileException(e);
			} catch (UnknownHostException e) {
				throw new ConnectException(e.getMessage());
			}
		}
		return this.connection;
	}
	
	/**
	 * Never returns normally: each case throws a mapped exception only when both the vendor code
	 * and the SQLState match. Otherwise break leads to the final rethrow of the original
	 * exception, and the default case rethrows directly. The authentication cases pick
	 * AuthenticationException when a user name was given and AuthenticationRequiredException when
	 * it is null or empty.
	 */
	private void processException(SQLException e) throws AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException, SQLException, ConnectException {
		switch (e.getErrorCode()) {
			case 0:
				if (e.getSQLState().equals("00000")) { //$NON-NLS-1$
					throw new NoSuchDatabaseException(e);
				}
				break;
			case 20:
				if (e.getSQLState().equals("61000")) { //$NON-NLS-1$
					throw new ConnectException(e.getMessage());
				}
				break;
			case 1005:
				// This if has no braces, so the inner else pairs with the user-name test; a
				// different SQLState falls to break and the final rethrow.
				if (e.getSQLState().equals("72000")) //$NON-NLS-1$
					if (userName != null && userName.length() > 0)
						throw new AuthenticationException(e);
					else
						throw new AuthenticationRequiredException(e);
				break;
			case 1017:
				if(e.getSQLState().equals("72000")) //$NON-NLS-1$
					if (userName != null && userName.length() > 0)
						throw new AuthenticationException(e);
					else 
						throw new AuthenticationRequiredException(e);
				break;
			case 12505:
				if(e.getSQLState().equals("66000")) { //$NON-NLS-1$
					throw new NoSuchDatabaseException(e);
				}
				break;
			case 17002:
				if (e.getSQLState().equals("08006")) { //$NON-NLS-1$
					// rethrow the exception
					throw new ConnectException(e.getMessage());
				}
				break;
			case 28000:
				if (e.getSQLState().equals("99999")) { //$NON-NLS-1$
					// rethrow the exception
					throw new ConnectException(e.getMessage());
				};
				break;
			case 28009:
				if (e.getSQLState().equals("99999")) { //$NON-NLS-1$
					if (userName != null && userName.length() > 0) {  throw new AuthenticationException(e); }
					else {throw new AuthenticationRequiredException(e); }
				}
				break;
			default:
				throw e;
		}
		throw e;
	}
	
	/**
	 * Only the first configuration element of the extension is used. It must be named "factory",
	 * and the class in its ConnectionFactory attribute is instantiated. A missing extension, no
	 * elements or a different element name all end in a NoOracledbJarFileException with no cause.
	 */
	private IOracledbConnectionFactory getConnectionFactory() throws NoOracledbJarFileException {
		final String FACTORY = "factory"; //$NON-NLS-1$
		final String CONNECTION_FACTORY = "ConnectionFactory"; //$NON-NLS-1$
		final String EXTPT_ID = "com.ibm.rpa.rm.oracledb.apiwrapper"; //$NON-NLS-1$
		IExtension extension = Platform.getExtensionRegistry().getExtension(EXTPT_ID);
		if (extension != null) {
			IConfigurationElement[] elements = extension.getConfigurationElements();
			if (elements.length > 0) {
				IConfigurationElement element = elements[0];
				if (element.getName().equals(FACTORY)) {
					try {
						Object theFactory = element.createExecutableExtension(CONNECTION_FACTORY);
						return (IOracledbConnectionFactory) theFactory;
					} catch (CoreException e) {
						throw new NoOracledbJarFileException(e);
					}
				}
			}
		}

		throw new NoOracledbJarFileException();
	}
	
	/**
	 * Connecting first makes connection and authentication errors surface before any metadata is
	 * read; an empty array is returned only if the factory handed back a null connection.
	 */
	public CounterDescription[] getRootStats() throws AuthenticationException, SQLException, AuthenticationRequiredException, NoOracledbJarFileException, ConnectException, InvalidOracledbMetaDataException, NoSuchDatabaseException {
		CounterDescription[] roots = new CounterDescription[0];
		
		Connection conn = this.getConnection(this.hostName, this.portNumber, this.userName, this.password, this.databaseName, this.clientJarPath);
		if (conn != null) {
			roots = createRootCounterDescriptions();
		}
		return roots;
	}
	
	/**
	 * Produces one non-leaf root per key-file line, using the table name as both name and ID and
	 * the table's full key list, in file order.
	 */
	private CounterDescription[] createRootCounterDescriptions() throws InvalidOracledbMetaDataException {
		List counterDescriptions = new ArrayList();
		this.parseKeyFiles();
		
		for (Iterator it = this.tableKeys.iterator(); it.hasNext();) {
			OracleDBTableKey key = (OracleDBTableKey)it.next();
			String tableName = key.tableName;
			counterDescriptions.add(new OracledbCounterDescription(tableName, tableName, key.keyColumns, false));
		}
		
		return (CounterDescription[])counterDescriptions.toArray(new CounterDescription[0]);
	}
	
	/**
	 * Loads the key file only while tableKeys is empty. A file the bundle lacks leaves the list
	 * empty without error, while a read failure becomes InvalidOracledbMetaDataException naming
	 * the file path.
	 */
	private void parseKeyFiles() throws InvalidOracledbMetaDataException {
		if (this.tableKeys.size() == 0)
		{
			Bundle thisBundle = Platform.getBundle("com.ibm.rpa.rm.oracledb.runtime"); //$NON-NLS-1$
			URL fileURL = FileLocator.find(thisBundle, new Path(OracledbClient.METADATA_DISCRETE_COUNTER_KEYS_TXT), null);
			if (fileURL != null)
			{
				InputStream is = null;
				try {
					// each line of the key file describes one table and its key columns
					is = fileURL.openStream();
					InputStreamReader keyReader = new InputStreamReader(is);
					BufferedReader keyBufferedReader = new BufferedReader(keyReader);
					String currentLine = keyBufferedReader.readLine();
					while (currentLine != null)
					{
						tableKeys.add(new OracleDBTableKey(currentLine));
						currentLine = keyBufferedReader.readLine();
					}
				} catch (IOException e) {
					throw new InvalidOracledbMetaDataException(OracledbClient.METADATA_DISCRETE_COUNTER_KEYS_TXT);
				} finally {
					// Closing the underlying stream is enough here, because the reader wrappers
					// hold no other resource.
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							// ignore, nothing can be done
						}
					}
				}
			}
		}
	}
	/**
	 * The caller owns both the returned ResultSet and its Statement and must close both, as the
	 * callers here do through rs.getStatement().close(). The statement is closed here only when
	 * the query itself fails.
	 */
	private ResultSet executeQuery(String sql) throws SQLException, AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException, ConnectException, NoOracledbJarFileException {
		ResultSet rs = null;
		
		Connection conn = this.getConnection(this.hostName, this.portNumber, this.userName, this.password, this.databaseName, this.clientJarPath);
			Statement stmt = conn.createStatement();
			try {
				rs = stmt.executeQuery(sql);
			} catch (SQLException e) {
				stmt.close();
				throw e;
			}
		
		return rs;
	}

	/**
	 * The returned statement is built on the shared connection, and the caller is responsible for
	 * closing it.
	 */
	public PreparedStatement createPreparedStatement(String sql) throws SQLException, AuthenticationRequiredException,
			AuthenticationException, NoSuchDatabaseException, NoOracledbJarFileException, ConnectException {
		Connection conn = this.getConnection(this.hostName, this.portNumber, this.userName, this.password, this.databaseName, this.clientJarPath);
		PreparedStatement statement = conn.prepareStatement(sql);
		return statement;
	}

	/**
	 * Must run before startMonitoring, because the listener is handed to the monitoring thread and
	 * is also used to report start-up failures.
	 */
	public void setMonitoringParams(int timeout, int pollingInterval, boolean keepCursorsOpen, ExceptionListener listener) {
		this.timeout = timeout;
		this.pollingInterval = pollingInterval;
		this.listener = listener;
		this.keepCursorsOpen = keepCursorsOpen;
	}
	
	/**
	 * Only signals the current thread, if one was started; the shared connection stays open until
	 * close.
	 */
	public void stopMonitoring(Map descriptors) {
		if (this.monitoringThread != null) {
			this.monitoringThread.terminate();
		}
	}
	
	/**
	 * The field is cleared even when close fails, so the next getConnection opens a fresh
	 * connection instead of reusing a broken one.
	 */
	public void close() {
		if (this.connection != null) {
			try {
				this.connection.close();
				this.connection = null;
			} catch (SQLException e) {
				this.connection = null;
			}
		}
	}
	
	/**
	 * The descriptor tree is flattened first, starting with an empty parent chain, and then the
	 * connection is checked before the thread starts. SQL, metadata, driver and I/O failures go to
	 * the listener instead of the caller; ConnectException is an IOException, so it is caught here
	 * too. Authentication and missing-database errors still propagate.
	 */
	public void startMonitoring(Map descriptors) throws AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException {
		try
		{
			// The result maps a parent descriptor to the array of counters collected under it.
			Map statsDescriptorMap = extractDescriptorArrays(new String[] {}, "0", descriptors); //$NON-NLS-1$
			// see if we can get the connection now
			this.getConnection(this.hostName, this.portNumber, this.userName, this.password, this.databaseName, this.clientJarPath);
			monitoringThread = new OracledbMonitoringThread(statsDescriptorMap, pollingInterval, listener, keepCursorsOpen, this, this);
			monitoringThread.start();
		}
		catch (NullPointerException e)
		{
			listener.notifyException(e);
		}
		catch (InvalidOracledbMetaDataException e)
		{
			listener.notifyException(e);
		}
		catch (SQLException e)
		{
			listener.notifyException(e);
		}
		catch (NoOracledbJarFileException e)
		{
			listener.notifyException(e);
		}
		catch (IOException e)
		{
			listener.notifyException(e);
		}
	}
	/**
	 * Walks a nested map where a null value marks a leaf statistic and a Map value marks a branch.
	 * Branches recurse with their name appended to parents, and their groups are merged into the
	 * result. The leaves at this level form one group whose runtime IDs come from idCtr.
	 */
	private Map extractDescriptorArrays(String[] parents, String parentID, Map descriptors) throws IOException, InvalidOracledbMetaDataException, SQLException, NoOracledbJarFileException, AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException {
		Map result = new HashMap();
		List statisticNames = new ArrayList();
		boolean leafsExist = false;
		for (Iterator it = descriptors.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry)it.next();
			String name = (String) entry.getKey();
			Object value = entry.getValue();
			if (value == null) { //the descriptors array has this name as a leaf.
				leafsExist = true;
				statisticNames.add(name);
			}
			else {
				/* Recursively extract descriptor arrays for branch nodes */
				String[] parentChain = Arrays.copyOf(parents, parents.length + 1);
				parentChain[parentChain.length - 1] = name;
				// Advances the shared counter for each branch, so leaf IDs depend on the order in
				// which the map is iterated.
				long id = idCtr += 1;
				Map suffix = extractDescriptorArrays(parentChain, Long.toString(id), (Map)value);
				result.putAll(suffix);
			}
		}
		/* Process leafs last */
		if (leafsExist) {
			String[] names = (String[])statisticNames.toArray(new String[] {});
			List counters = new ArrayList();
			// A lone "*" leaf means the subtree must be discovered from the database instead of
			// being listed.
			if (names.length == 1 && names[0].equals("*")) { //$NON-NLS-1$
				OracledbCounterDescription wildcardDescriptor = new OracledbCounterDescription(parents);
				String tableName = parents[0];
				OracleDBTableKey tableKey = this.getTableKey(tableName);
				if (tableKey == null) {
					throw new InvalidOracledbMetaDataException(tableName);
				}
				// parents[0] is the table, and each further chain entry has already fixed one key.
				// With key line "T:A,B" and parents ["T", "A = 1"], subList(1, 2) leaves [B] still
				// to expand.
				List remainingKeys = tableKey.keyColumns.subList(parents.length - 1, tableKey.keyColumns.size());
				wildcardDescriptor.setKeys(remainingKeys);
				// Leaf children become counters directly. Non-leaf children recurse with a fresh
				// "*" map, so the whole subtree beneath the wildcard is expanded.
				OracledbCounterDescription[] children = getChildDescriptors(wildcardDescriptor);
				for (int i = 0; i < children.length; i++) {
					OracledbCounterDescription stat = children[i];
					if (stat.isLeaf()) {
						long counterId = idCtr += 1;
						stat.setRuntimeId(Long.toString(counterId));
						counters.add(stat);
					} else {
						String[] newParents = Arrays.copyOf(parents, parents.length + 1);
						newParents[newParents.length - 1] = stat.getName();
						long id = idCtr += 1;
						Map tempMap = new HashMap();
						tempMap.put("*", null); //$NON-NLS-1$
						result.putAll(extractDescriptorArrays(newParents, Long.toString(id), tempMap));
					}
				}
			} else {
				// Named leaves are used as given, each paired with the parent chain and the next
				// ID, without asking the database.
				for (int i = 0; i < names.length; i++) {
					OracledbCounterDescription stat = new OracledbCounterDescription(names[i], parents);
					long counterId = idCtr += 1;
					stat.setRuntimeId(Long.toString(counterId));
					counters.add(stat);
				}
			}
			// Every counter in one call is built under the same parent chain, so the first
			// counter's parent descriptor serves as the key for the group.
			if (!counters.isEmpty()) {
				OracledbCounterDescription[] counterArray = (OracledbCounterDescription[])counters.toArray(new OracledbCounterDescription[] {});
				OracledbCounterDescription parentDescriptor = counterArray[0].getParentDescriptor();
				result.put(parentDescriptor, counterArray);
			}
			
		}
		return result;
	}
	/**
	 * Linear, case-sensitive search by exact table name. It loads the key file if needed and
	 * returns null when the table is not listed.
	 */
	private OracleDBTableKey getTableKey(String tableName) throws InvalidOracledbMetaDataException {
		this.parseKeyFiles();
		for (Iterator it = this.tableKeys.iterator(); it.hasNext();) {
			OracleDBTableKey key = (OracleDBTableKey)it.next();
			if (key.tableName.equals(tableName)) {
				return key;
			}
		}
		return null;
	}
	
	/**
	 * Returns one level of the tree. At table level it first checks that the table has at least
	 * one row. Then, if no key columns remain, it returns one leaf per numeric column. Otherwise
	 * it returns one non-leaf child per distinct value of the first remaining key.
	 */
	public OracledbCounterDescription[] getChildDescriptors(OracledbCounterDescription descriptor) throws NoOracledbJarFileException, AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException, SQLException, ConnectException {
		List theChildren = new ArrayList();
	
		// if there are no rows in the table represented by this
		// descriptor, don't put out any children
		if (descriptor.getId().indexOf('/') == -1) {
			// only check the first level - getChildDescriptors gets
			// called iteratively for each level
			ResultSet rs = null;
			try {
				// rownum=1 caps the count at 0 or 1, so an empty table is detected without
				// counting all its rows.
				rs = this.executeQuery("SELECT count(*) FROM " + descriptor.getName() + " WHERE rownum=1");  //$NON-NLS-1$//$NON-NLS-2$
				rs.next();
				if (rs.getInt(1) == 0) {
					
					// there are no rows, so don't query anything else
					try {
						rs.getStatement().close();
					} catch (SQLException e) {
						// ignore
					}
					rs.close();
					
					return (OracledbCounterDescription[]) theChildren.toArray(new OracledbCounterDescription[] {});
				} else {
					try {
						rs.getStatement().close();
					} catch (SQLException e) {
						// ignore
					}
					rs.close();
				}
			} catch (SQLException e) {
				// Only this code and state pair is passed on. Any other SQL failure during the
				// check yields an empty child list, and rs stays null if executeQuery itself
				// failed, in which case it already closed its statement.
				if (e.getErrorCode() == 604 && e.getSQLState().equals("60000")) { //$NON-NLS-1$
					throw e;
				} else if (rs != null) {
					try {
						rs.getStatement().close();
					} catch (SQLException e1) {
						// ignore
					}
					rs.close();
				}
				
				return (OracledbCounterDescription[]) theChildren.toArray(new OracledbCounterDescription[] {});
			}
		}

		if (descriptor.getKeys().isEmpty()) {
			String[] leafCounters = getLeafCounters(descriptor);
			for (int i = 0; i < leafCounters.length; i++) {
				String counter = leafCounters[i];
				// For a descriptor with ID "T/A = 1" and column COL, the leaf ID is "T/A = 1/COL".
				String id = descriptor.getId() + "/" + counter; //$NON-NLS-1$
				String name = counter;
				
				OracledbCounterDescription child = new OracledbCounterDescription(name, id, new ArrayList(), true); //$JL-I18N$
				theChildren.add(child);
			}
		} else {
			String nextKey = (String)descriptor.getKeys().get(0);
			String[] values = getKeyValues(descriptor, nextKey);
			for (int i = 0; i < values.length; i++) {
				String value = values[i];
				// With nextKey A and the quoted value 'x' from getKeyValues, the name is "A = 'x'"
				// and the ID is the parent ID plus "/A = 'x'".
				String name = nextKey + " = " + value; //$NON-NLS-1$
				String id = descriptor.getId() + "/" + name; //$NON-NLS-1$
				List remainingKeys = new ArrayList();
				// skip the key being expanded, keep the rest
				Iterator it = descriptor.getKeys().iterator();
				// Drops the key now being expanded; the key list is non-empty in this branch, so
				// the first next() call cannot fail.
				it.next();
				while (it.hasNext()) {
					remainingKeys.add(it.next());
				}
				
				
				OracledbCounterDescription child = new OracledbCounterDescription(name, id, remainingKeys, false);
				theChildren.add(child);
			}
		}
		
		return (OracledbCounterDescription[]) theChildren.toArray(new OracledbCounterDescription[] {});
	}
	
	/**
	 * Reads only the result-set metadata of the SELECT built from the parsed ID and never fetches
	 * rows; numeric columns are kept in column order.
	 */
	private String[] getLeafCounters(OracledbCounterDescription descriptor) throws SQLException, AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException, NoOracledbJarFileException, ConnectException {
		List values = new ArrayList();
		OracledbCounterDescription.TableDetails details = descriptor.parseId();
		String sql = details.getSelectStatament(new String[] { "*" }); //$NON-NLS-1$
		ResultSet rs = this.executeQuery(sql);
		try {
			ResultSetMetaData rsmd = rs.getMetaData();
			for (int i = 1; i < rsmd.getColumnCount() + 1; i++) {
				if (isValidCounterType(rsmd.getColumnType(i))) {
					values.add(rsmd.getColumnName(i));
				}
			}
		} finally {
			try {
				rs.getStatement().close();
			} catch (SQLException e) {
				// ignore
			}
			rs.close();
		}
		return (String[]) values.toArray(new String[] {});
	}
	
	/**
	 * Only the JDBC numeric types count as counters; character, date, binary and all other types
	 * are skipped.
	 */
	private boolean isValidCounterType(int columnType) {
		switch (columnType) {
		case Types.TINYINT:
		case Types.BIGINT:
		case Types.NUMERIC:
		case Types.DECIMAL:
		case Types.INTEGER:
		case Types.SMALLINT:
		case Types.FLOAT:
		case Types.REAL:
		case Types.DOUBLE:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Lists the distinct values of one key column within the filter encoded in the descriptor ID.
	 * The type of the first result column decides quoting, and it defaults to VARCHAR if there are
	 * no columns.
	 */
	private String[] getKeyValues(OracledbCounterDescription descriptor, String key) throws SQLException, AuthenticationRequiredException, AuthenticationException, ConnectException, NoSuchDatabaseException, NoOracledbJarFileException {
		List values = new ArrayList();
		OracledbCounterDescription.TableDetails details = descriptor.parseId();
		String sql = details.getSelectStatament(new String[] { "DISTINCT " + key }); //$NON-NLS-1$
		ResultSet rs = this.executeQuery(sql);
		try {
			ResultSetMetaData rsmd = rs.getMetaData();
			int type = Types.VARCHAR;
			if (rsmd.getColumnCount() > 0) {
				type = rsmd.getColumnType(1);
			}
			while (rs.next()) {
				if (type == Types.VARCHAR) {
					String value = rs.getString(1);
					if (value != null) {
						// Doubling single quotes lets the value sit inside a quoted literal:
						// O'Neil becomes 'O''Neil'.
						value = value.replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					values.add("'" + value + "'"); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					// Values that are not VARCHAR are kept as the driver's string form, without
					// quotes.
					values.add(rs.getString(1));
				}
			}
		} finally {
			try {
				rs.getStatement().close();
			} catch (SQLException e) {
				// ignore
			}
			rs.close();
		}
		
		return (String[]) values.toArray(new String[] {});
	}
}
