package com.ibm.rpa.rm.db2.runtime.impl;

import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.common.utils.ARMClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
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
import java.util.Properties;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * represents a connection to a monitored DB2 Server
 *
 */
public class Db2Client extends ARMClient {

    /** Location of metadata file storing key for this counter's tables */
    private static final String METADATA_DISCRETE_COUNTER_KEYS_TXT = "metadata/discreteCounterKeys.txt"; //$NON-NLS-1$

	/** hostName of the database to be connected to */
	private String hostName;
	/** userId to query the database with */
	private String userName;
	/** password used to query the database with */
	private String password;
	/** portNumber that the database communicates on */
	private int portNumber;	
	/** name of the database */
	private String databaseName;	
	/** partition number that the database lives on */
	private int partitionNumber;
	/** the timeout value from RPTDS */
	private int timeout;
	/** the monitoring interval from RPTDS */
	private int pollingInterval;
	/** error handler provided by RPTDS to handle in case of errors */
	private ExceptionListener listener;
	/** a counter used to uniquely identify counters associated with this client and database*/
	private long idCtr = 0;
	/** monitoring thread controlling counter cycling for this client and its database, null if not monitoring */
	private Db2MonitoringThread monitoringThread;
	/** boolean storing the value of Reset Counters when counters are created*/
	private boolean resetCounters; 
	/** connection used to query the database */
	private Connection connection;
	/** table key definitions read from the metadata file */
	private List tableKeys = new ArrayList();
	
	/**
	 * Creates a client whose connection information is set by the passed in parameters.
	 * 
	 * @param hostName -hostname of the machine the database is running on
	 * @param portNumber - port number the database is listening on
	 * @param userName - user id used to access the database
	 * @param password - password used to access the database
	 * @param databaseName - name of the database
	 * @param partitionNumber - partition number that the database resides on
	 */
	public Db2Client(String hostName, int portNumber, String userName,
			String password, String databaseName, int partitionNumber){
	    
	    this.hostName = hostName;
	    this.password = password;
	    this.portNumber = portNumber;
	    this.userName = userName;
	    this.databaseName = databaseName;
	    this.partitionNumber = partitionNumber;
	}
	
	private class DB2TableKey {
		public String tableName;
		public List keyColumns;
		public DB2TableKey(String keyLine) {
			String tokens[] = keyLine.split(":"); //$NON-NLS-1$
			if (tokens.length < 2) {
				// malformed line, no table name and no keys
				tableName = "";    //$NON-NLS-1$
				keyColumns = new ArrayList();
			} else {
				tableName = tokens[0];
				keyColumns = Arrays.asList(tokens[1].split(","));  //$NON-NLS-1$
			}
		}
	}

	
	/**
	 * @return the top level counters of the DB2 statistics available when monitoring this client.
	 * @throws SQLException 
	 * @throws ConnectException 
	 */
	public CounterDescription[] getRootStats() throws AuthenticationException, AuthenticationRequiredException, NoSuchDatabaseException, InvalidDB2MetaDataException, SQLException, ConnectException{
	    
	    CounterDescription[] roots = new CounterDescription[0];

	    Connection conn = getConnection();
	    if (conn != null) {
	    	roots = createRootCounterDescriptions();
	    }
	    
	    return roots;
	}

	/**
	 * @return one top level counter for each table defined in the key file.
	 * @throws InvalidDB2MetaDataException if the key file cannot be read
	 */
	private CounterDescription[] createRootCounterDescriptions() throws InvalidDB2MetaDataException {
	    
	    List counterDescriptions = new ArrayList();
	    
	    parseKeyFiles();
	    Iterator it = tableKeys.iterator();
	    while (it.hasNext()) {
	    	DB2TableKey key = (DB2TableKey) it.next();
	    	String tableName = key.tableName;
	    	Db2CounterDescription counterDescription = new Db2CounterDescription(tableName,tableName, key.keyColumns, false);
		    counterDescriptions.add(counterDescription);
	    }
	    
	    return (CounterDescription[]) counterDescriptions.toArray(new CounterDescription[0]);
	}

    /**
     * Parse key file and store results for later reuse
     */
    @SuppressWarnings("unchecked")
	private void parseKeyFiles()  throws InvalidDB2MetaDataException  {
    
    	if (tableKeys.size() == 0) {
	        // Read the key file resource line by line
	        InputStream is = null;
	    
	        Bundle thisBundle = Platform.getBundle("com.ibm.rpa.rm.db2.runtime"); //$NON-NLS-1$
	
	        URL fileURL = FileLocator.find(thisBundle, new Path(METADATA_DISCRETE_COUNTER_KEYS_TXT), null);
	        if (fileURL != null) {
	            try {
	                is = fileURL.openStream();		
	                InputStreamReader keyReader = new InputStreamReader(is);
	                BufferedReader keyBufferedReader = new BufferedReader(keyReader);
		                
	                String currentLine=keyBufferedReader.readLine();
		    		while(currentLine != null){
		    			tableKeys.add(new DB2TableKey(currentLine));
		    			currentLine=keyBufferedReader.readLine();
		    		}
	            } catch (IOException e) {
	                throw new InvalidDB2MetaDataException(METADATA_DISCRETE_COUNTER_KEYS_TXT);
	            } finally {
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
	 * @param sql the query to execute
	 * @return the result set
	 * @throws SQLException 
	 * @throws ConnectException 
	 * @throws NoSuchDatabaseException 
	 * @throws AuthenticationException 
	 * @throws AuthenticationRequiredException 
	 */
	private ResultSet executeQuery(String sql) throws SQLException, AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException, ConnectException{
	    ResultSet rs = null;
	    Connection conn = getConnection();
	    Statement stmt = conn.createStatement();
		try {
			rs =stmt.executeQuery(sql);
		} catch (SQLException e) {

			// the query failed, no result set is returned
			stmt.close();
			throw e;
		}
		return rs;
	}

    /**
	 * @param sql the statement to prepare
     * @return the prepared statement
     * @throws SQLException if something is wrong
     * @throws ConnectException if server is not running
     * @throws NoSuchDatabaseException if the database does not exist
     * @throws AuthenticationException if user name/password are invalid
     * @throws AuthenticationRequiredException if user name/password are required for this connection
	 */
	public PreparedStatement createPreparedStatement(String sql) throws SQLException, AuthenticationRequiredException,
	AuthenticationException, NoSuchDatabaseException, ConnectException  {
	    Connection conn = getConnection();
	    PreparedStatement statement = conn.prepareStatement(sql);
	    return statement;
	}
	
	/**
	 * Returns a connection to the database server
	 * 
	 * @return a database connection
	 * @throws AuthenticationRequiredException 
	 * @throws AuthenticationException 
	 * @throws NoSuchDatabaseException 
	 * @throws SQLException 
	 * @throws ConnectException 
	 */
	private Connection getConnection()
	throws AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException, SQLException, ConnectException {
	    if (connection != null) {
	        return connection;
	    }
	    if (databaseName == null || databaseName.length() == 0) {
	        throw new NoSuchDatabaseException();
	    }
	    final String connString = "jdbc:db2://" + hostName + ':' + portNumber + '/' + databaseName; //$NON-NLS-1$
	    try {
	        Class.forName("com.ibm.db2.jcc.DB2Driver").newInstance(); //$NON-NLS-1$
	        final Properties props = new Properties();
	        props.setProperty("user", userName); //$NON-NLS-1$
	        props.setProperty("password", password); //$NON-NLS-1$
	        props.setProperty("CONNECTNODE", Integer.toString(partitionNumber)); //$NON-NLS-1$

	        props.setProperty("ApplicationName", "RPTMonitor");  //$NON-NLS-1$
	        // Driver Specific Property see DB2BaseDataSource
	        props.setProperty("allowNextOnExhaustedResultSet", "1");

	        final Connection conn = DriverManager.getConnection(connString, props);        
	        conn.setAutoCommit(true);
	        connection = conn;
	    }catch (IllegalAccessException e) {
	        throw new InvalidDB2DriverException(e);
	    } catch (InstantiationException e) {
	        throw new InvalidDB2DriverException(e);
	    } catch (ClassNotFoundException e) {
	        throw new InvalidDB2DriverException(e);
	    } catch (SQLException e) {
		    processException(e);
	    }
	    return connection;
	}

	/**
	 * Converts the SQLException into a more detailed one, if possible.
	 * 
	 * @param e SQLException
	 * @throws ConnectException if server is not running
	 * @throws NoSuchDatabaseException if the database does not exist
	 * @throws SQLException if something is wrong
	 * @throws AuthenticationException if user name/password are invalid
	 * @throws AuthenticationRequiredException if user name/password are required for this connection
	 */
	private void processException(SQLException e) throws AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException, SQLException, ConnectException {
	    switch (e.getErrorCode()) {
	        case -4214:
				/*
				 * The security authorization and password are invalid.
				 */
			    if (e.getSQLState().equals("28000")) { //$NON-NLS-1$
			        throw new AuthenticationException(e);
			    }
	            break;
	        case -4461:
	            if (e.getSQLState().equals("42815")) { //$NON-NLS-1$
	                throw new AuthenticationRequiredException(e);
	            }
	            break;
	        case -4499:
			    if (e.getSQLState().equals("08004")) { //$NON-NLS-1$
			        throw new NoSuchDatabaseException(e);
			    } else if (e.getSQLState().equals("08001")) { //$NON-NLS-1$
			        throw new ConnectException(e.getMessage());
			    }
			    break;
		    default:
		        throw e;
	    }
	    throw e;
	}

	/**
	 * Sets the timeout, polling interval for this client
	 * @param timeout - max number of seconds to wait without receiving data before throwing an exception
	 * @param pollingInterval - number of seconds to wait between consecutive polls of counters
	 * @param resetCounters - store copy of reset counters value for counter creation
	 * @param listener - error handler to be called if anything goes wrong
	 */
	public void setMonitoringParams(int timeout, int pollingInterval, boolean resetCounters, ExceptionListener listener){
		this.timeout = timeout;
		this.pollingInterval = pollingInterval;
		this.listener = listener;
		this.resetCounters = resetCounters;
	}
	
	/**
	 * Shuts down the monitoring thread for this counter set, if one exists, otherwise,
	 * does nothing.
	 */
	public void stopMonitoring(Map descriptors){
		if(monitoringThread != null)monitoringThread.terminate();
	}

	/**
	 * Closes any remaining resources associated this client
	 */
	public void close(){
		if(connection != null){
			try {
				connection.close();
			} catch (SQLException e) {
				// ignore, nothing can be done
			}
			connection = null;
		}
	}

	/**
	 * Starts monitoring data from the passed in descriptors
	 * 
	 * @param descriptors a Map containing the tree of counters to be monitored.
	 * @throws NoSuchDatabaseException 
	 * @throws AuthenticationRequiredException 
	 * @throws AuthenticationException 
	 */
	public void startMonitoring(Map descriptors)
	throws AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException{

		try {
			Map statsDescriptorMap = extractDescriptorArrays(new String[0], "0", descriptors); //$NON-NLS-1$
	        // make sure the connection exists before the monitoring thread
			// starts using prepared statements
			getConnection();
			monitoringThread = new Db2MonitoringThread(statsDescriptorMap, this.pollingInterval,
	                this.listener, this, this);
			monitoringThread.setRTime(this.rTime);
			monitoringThread.start();
		} catch (NullPointerException e) {
			listener.notifyException(e);
		} catch (IOException e) {
			listener.notifyException(e);
		} catch (InvalidDB2MetaDataException e) {
			listener.notifyException(e);
		} catch (SQLException e) {
			listener.notifyException(e);
		}
	}

	/**
	 * @param parents  the id leading up to the current descriptors
	 * @param parentID the unique run-time id of the this descriptors parent in the tree
	 * @param descriptors the direct children of the counterSet being walked
	 * @return a Map that contains the Db2CounterDescription[] objects for extracted from
	 * 		    the last Db2CounterDescription in each branch. This will end the ID of the CounterSet that is associated with
	 * 		    the descriptors
	 * @throws IOException
	 * @throws AuthenticationRequiredException 
	 * @throws AuthenticationException 
	 * @throws NoSuchDatabaseException 
	 */
	@SuppressWarnings("unchecked")
	private Map extractDescriptorArrays(String[] parents, String parentID, Map descriptors)
	throws IOException, AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException, InvalidDB2MetaDataException, SQLException {
		Map result = new HashMap();
		List statisticNames = new ArrayList();
		boolean leafsExist = false;

		for (Iterator it = descriptors.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String name = (String) entry.getKey();
			Object value = entry.getValue();
			// a null value marks a leaf, otherwise the value is the Map of children
			if (value == null) {
				leafsExist = true;
				statisticNames.add(name);
			} else {

				String[] newParents = Arrays.copyOf(parents, parents.length + 1);
				newParents[newParents.length - 1] = name;
				long id = ++idCtr;
				result.putAll(extractDescriptorArrays(newParents, Long.toString(id), (Map) value));
			}
		}
		if (leafsExist) {
			String[] names = (String[]) statisticNames.toArray(new String[0]);
			List counters = new ArrayList();

			// check to see if it is a request for a whole table
			if (names.length == 1 && names[0].equals("*")) {   //$NON-NLS-1$
				Db2CounterDescription wildcardDescriptor = new Db2CounterDescription(parents);
				// Only the table name sets it parents elements. The Table key
				// will give us the remaining key columns needed below
				String tableName = parents[0];
				DB2TableKey tableKey = getTableKey(tableName);
				if (tableKey == null) {
					// the key file is missing a key definition
					// cannot continue, cannot create a mapping for this table
					throw new InvalidDB2MetaDataException(tableName);
				}
				// The tableKey may define more than 2 keys, strip out the unused ones
				// that the parents[] already define
				List remainingKeys = tableKey.keyColumns.subList(parents.length - 1, tableKey.keyColumns.size());						
									
				wildcardDescriptor.setKeys(remainingKeys);
				Db2CounterDescription[] children = this.getChildDescriptors(wildcardDescriptor);
				for (int i =0 ; i< children.length; i++) {
					Db2CounterDescription stat = children[i];
					if (stat.isLeaf()) {
						long counterId = ++idCtr;
						stat.setRuntimeId(Long.toString(counterId));
						counters.add(stat);
					} else {
						// at this level leaves are requested and the descriptor
						// had children, so there are children of children, so
						// recurse:
						String[] newParents = Arrays.copyOf(parents, parents.length + 1);
						newParents[newParents.length - 1] = stat.getName();
						long id = ++idCtr;
						Map tempMap = new HashMap();
						tempMap.put("*", null);
						result.putAll(extractDescriptorArrays(newParents, Long.toString(id), tempMap)); 
					}
				}

			} else {

				for (int i = 0; i < names.length; i++){
					Db2CounterDescription stat = new Db2CounterDescription(names[i], parents);
					long counterId = ++idCtr;
					stat.setRuntimeId(Long.toString(counterId));

					counters.add(stat);
				}
			}

			// check to see if there were any terminating leaves in this branch
			if (!counters.isEmpty() && (parents.length > 0)) {
				Db2CounterDescription[] counterArray = (Db2CounterDescription[]) counters.toArray(new Db2CounterDescription[0]);
				Db2CounterDescription parentDescriptor = counterArray[0].getParentDescriptor();
				result.put(parentDescriptor, counterArray);
			}
		}
		return result;
	}
	
	private DB2TableKey getTableKey(String tableName) throws InvalidDB2MetaDataException {
		DB2TableKey retVal = null;
		
		parseKeyFiles();
		Iterator it = tableKeys.iterator();
		while(it.hasNext()) {
			DB2TableKey key = (DB2TableKey) it.next();
			if(key.tableName.equals(tableName)){
				retVal = key;
				break;
			}
		}
		return retVal;
	}
	
    public Db2CounterDescription[] getChildDescriptors(Db2CounterDescription descriptor)
    		throws AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException, ConnectException, SQLException {
	    
        List theChildren = new ArrayList();
    	// Are there any more partitions to define the table?
    	if (descriptor.getKeys().isEmpty()) {
    	    //no, all keys are used so every counter column becomes a leaf
    	    String[] leafCounters = getLeafCounters(descriptor);
    	    for (int i = 0; i < leafCounters.length; i++) {
        	    String counter = leafCounters[i];
        	    String id = descriptor.getId() + "/" + counter; //$NON-NLS-1$    				
        	    String name = counter;
        	    Db2CounterDescription child = new Db2CounterDescription(name, id, new ArrayList(), true);
        	    theChildren.add(child);
    	    }	
    	} else {
    	     // yes, still keys left to create children
    	    
    	    String nextKey = (String) descriptor.getKeys().get(0);
    	    
    	    String[] values;
    	    if (isOptionalKey(nextKey)) {
    	    	nextKey = nextKey.substring(1, nextKey.length()-1);
    	    	
    	        values = getKeyValues(descriptor, nextKey);
    	        if (values.length == 0 || (values.length == 1 && (values[0] == null || values[0].equals("'null'")))) { //$NON-NLS-1$
    	            //All values are 'null', try again without the optional key
    	        	Db2CounterDescription newDescriptor = new Db2CounterDescription(descriptor.getName(), descriptor.getId(), new ArrayList(), false);
    	            return getChildDescriptors(newDescriptor);
    	        }
    	    } else {
    	        // not an optional key, use all of its values
    	        values = getKeyValues(descriptor, nextKey);
    	    }
    	    
    	    for (int i = 0; i < values.length; i++) {
        	    String value = values[i];
        	    String name = nextKey + " = " + value; //$NON-NLS-1$
        	    String id = descriptor.getId() + "/" + name; //$NON-NLS-1$
        	    
        	    // Copy list of remaining keys under new descriptor
        	    List remainingKeys = new ArrayList();
        	    Iterator it = descriptor.getKeys().iterator();
        	    it.next();
        	    while (it.hasNext()) {
        	        remainingKeys.add(it.next());
        	    }
        	    
        	    Db2CounterDescription child = new Db2CounterDescription(name, id, remainingKeys, false);
        	    theChildren.add(child);
    	    }
    	}    	
    	return (Db2CounterDescription[]) theChildren.toArray(new Db2CounterDescription[0]);
    }
	
	/**
	 * @param key key name, or {key name}
	 * @return true is the key is optional (name enclosed in braces)
	 */
	private boolean isOptionalKey(String key) {
	    if (key.startsWith("{") && key.endsWith("}"))  { //$NON-NLS-1$ //$NON-NLS-2$
	        return true;
	    }
        return false;
    }
	   
    /**
     * Returns a list of columns containing non-key data, primarily so each column can be
     * used to build a branch leaf.
     * 
     * @param descriptor descriptor contains table and key data
     * @return list of column names
     * @throws AuthenticationException 
     * @throws AuthenticationRequiredException 
     * @throws NoSuchDatabaseException 
     * @throws ConnectException 
     * @throws SQLException 
     */
    private String[] getLeafCounters(Db2CounterDescription descriptor)
	throws AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException, ConnectException, SQLException   {
	    List values = new ArrayList();
	    Db2CounterDescription.TableDetails details = descriptor.parseId();
	    String sql = details.getSelectStatament(new String [] {"*"}); //$NON-NLS-1$
	    ResultSet rs = executeQuery(sql);
	    
	    if (rs != null) {
	        ResultSetMetaData rsmd = rs.getMetaData();
	        for (int i = 1; (i < rsmd.getColumnCount()+1); i++) {
	            if (isValidCounterType(rsmd.getColumnType(i))) {
	                values.add(rsmd.getColumnName(i));
	            }
	        }
		    rs.getStatement().close();
	    }
	    
	    return (String[]) values.toArray(new String[0]);
	}
    
    /**
     * @param columnType the JDBC type of a column
     * @return true if the column holds numeric data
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
     * Returns a list of values a key points to, i.e. the distinct set of values the key can have.
     * These are used to build a branch leaf.
     * 
     * @param descriptor table details
     * @param key the key to query
     * @return distinct set of key values
     * @throws AuthenticationException 
     * @throws AuthenticationRequiredException 
     * @throws NoSuchDatabaseException 
     * @throws ConnectException 
     * @throws SQLException 
     */
    private String[] getKeyValues(Db2CounterDescription descriptor, String key)
    throws AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException, ConnectException, SQLException  {
	    List values = new ArrayList();
	    Db2CounterDescription.TableDetails details = descriptor.parseId();
	    String sql = details.getSelectStatament(new String [] {"DISTINCT " + key}); //$NON-NLS-1$
	    ResultSet rs = executeQuery(sql);
	    ResultSetMetaData rsmd = rs.getMetaData();
	    int type = Types.VARCHAR;
	    if (rsmd.getColumnCount() > 0) {
	        type = rsmd.getColumnType(1);
	    }
	    while (rs.next()) {
	        if (type == Types.VARCHAR) {
	            values.add("'"+rs.getString(1)+"'") ; //$NON-NLS-1$ //$NON-NLS-2$
	        } else {
	            values.add(rs.getString(1));
	        }
	    }
	    rs.getStatement().close();
    
	    return (String[]) values.toArray(new String[0]);
	}

    private boolean isInteger(String string) {
		try {
			Integer.parseInt(string);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	/**
     * Get a list of all the currently active switches for the connected/monitor db2 instance.
     * @return a String[] containing the names of the switches.
     * @throws NoSuchDatabaseException 
     * @throws AuthenticationException 
     * @throws AuthenticationRequiredException 
     * @throws SQLException 
     * @throws ConnectException 
     * */
	public String[] getEnabledSwitches() throws SQLException, AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException, ConnectException {
		String sql = "SELECT NAME FROM SYSIBMADM.DBMCFG WHERE NAME LIKE 'dft_mon%' AND VALUE = 'ON'"; //$NON-NLS-1$
	    ResultSet rs = executeQuery(sql);
		List switches = new ArrayList();
		while(rs.next()){
			switches.add(rs.getString(1));
		}
		rs.getStatement().close();
		return (String[]) switches.toArray(new String[0]);
	}
	
	/**
     * Get a list of all the currently inactive switches for the connected/monitored db2 instance.
     * @return a String[] containing the names of the switches.
     * @throws NoSuchDatabaseException 
     * @throws AuthenticationException 
     * @throws AuthenticationRequiredException 
     * @throws SQLException 
     * @throws ConnectException 
     * */
	public String[] getDisabledSwitches() throws SQLException, AuthenticationRequiredException, AuthenticationException, NoSuchDatabaseException, ConnectException {
		String sql = "SELECT NAME FROM SYSIBMADM.DBMCFG WHERE NAME LIKE 'dft_mon%' AND VALUE = 'OFF'"; //$NON-NLS-1$
	    ResultSet rs = executeQuery(sql);
		List switches = new ArrayList();
		while(rs.next()){
			switches.add(rs.getString(1));
		}
		rs.getStatement().close();		
		
		return (String[]) switches.toArray(new String[0]);
	}
	
	/**
	 * Sets the connection for this client.
	 * @param connection - connection to set
	 */
	public void setConnection(Connection connection){
		this.connection = connection;
	}
}
