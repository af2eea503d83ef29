package com.ibm.rpa.rm.oracledb.runtime.impl;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterTreeHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IDictionaryHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ITermHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.impl.AbstractMonitoringThread;
import com.ibm.rpa.rm.common.utils.ARMClient;
import com.ibm.rpa.rm.oracledb.runtime.OracledbRuntimeMessages;

import java.net.ConnectException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Monitoring thread responsible for managing connection and gathering stats
 */
public class OracledbMonitoringThread extends AbstractMonitoringThread implements Runnable{


	/**
	 * Reference to the stats descriptor map
	 */
	private Map _statsDescriptorMap;
	private boolean _keepCursorsOpen;
	private OracledbClient _oracleDBClient;


	/**
	 * Constructor
	 * @param statsDescriptorMap the stats descriptor map mapping list of counter descriptors to
	 * metrics descriptor
	 * @param pollingInterval the polling interval to use
	 * @param listener the lister to use.
	 * @param keepCursorsOpen whether prepared statements are kept open between polls
	 * @param oracleDBClient the database client to use
	 * @param client the ARM client to use
	 */
	public OracledbMonitoringThread(Map statsDescriptorMap, long pollingInterval,
			ExceptionListener listener, boolean keepCursorsOpen, OracledbClient oracleDBClient, ARMClient client) {

		super(statsDescriptorMap, pollingInterval, listener, "Oracle Database Monitoring Thread", client);
		_statsDescriptorMap = statsDescriptorMap;
		_keepCursorsOpen = keepCursorsOpen;
		_oracleDBClient = oracleDBClient;
	}

	/**
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {	
        boolean firstIteration = true;
		
        // The three arrays share one index in the map's iteration order: entry i fills
        // sqlStatements[i], counterIDs[i] and statements[i].
        String [] sqlStatements = new String[_statsDescriptorMap.size()];
		String [][] counterIDs = new String[_statsDescriptorMap.size()][]; 
		PreparedStatement [] statements  = new PreparedStatement[_statsDescriptorMap.size()];

		Iterator it = _statsDescriptorMap.entrySet().iterator(); 
		int i = 0;
		try{
			while(it.hasNext()){
				Map.Entry entry = (Map.Entry)it.next();
				OracledbCounterDescription parentDescriptor = (OracledbCounterDescription)entry.getKey();
				OracledbCounterDescription [] counters = (OracledbCounterDescription[]) entry.getValue(); 

				// counterIDs[i][j] is the runtime id of the j-th selected column, because
				// getSelectStatament lists the counters in the same order; writeObservations
				// relies on this to read column j+1.
				counterIDs[i] = new String[counters.length];
				for(int j = 0; j < counters.length; j++){
					OracledbCounterDescription oracledbCounterDescription = counters[j];
					counterIDs[i][j] = oracledbCounterDescription.getRuntimeId();
				}
				
				OracledbCounterDescription.TableDetails tableDetails = parentDescriptor.parseId();
				sqlStatements[i] = tableDetails.getSelectStatament(counters);
				// With cursors kept open, every statement is prepared once here and reused on each
				// poll; otherwise each poll prepares and closes its own.
				if (_keepCursorsOpen)
				{
					statements[i] = _oracleDBClient.createPreparedStatement(sqlStatements[i]);
				}
				
				i++;
			}
			

			// Any exception thrown below leaves this loop and ends the thread; the finally block
			// then closes the kept statements and the client.
			while(!_isTerminated)
			{

				for(i = 0; i < sqlStatements.length; i++){
					PreparedStatement preparedStatement;
					if (_keepCursorsOpen)
					{
						preparedStatement = statements[i];
					}
					else
					{
						preparedStatement = _oracleDBClient.createPreparedStatement(sqlStatements[i]);
					}
					
					ResultSet rs = preparedStatement.executeQuery();
					writeObservations(rs, counterIDs[i], sqlStatements[i]);
					rs.close();
					if (!_keepCursorsOpen)
					{					
						preparedStatement.close();
					}					
				}
				flush();

                //Sleep the polling interval before starting the collection again.
                if(!firstIteration)
                {
                	
	                long nextCollectTime = System.currentTimeMillis() + _pollingInterval;
	                long timeLeft = _pollingInterval;
	                synchronized( this )
	                {
	                    // The loop re-checks the clock and _isTerminated, so a notify on this
	                    // object ends the wait early only after termination; other wakeups resume
	                    // waiting.
	                    while( (System.currentTimeMillis() < nextCollectTime) && !_isTerminated )
	                    {
	                        try
	                        {
	                            wait( timeLeft );
	                        }
	                        catch (InterruptedException e)
	                        {
	                            //If awaken by interrupt and the thread should not have been woken up,
	                            //set the time left to sleep and continue waking.
	                            long curtime = System.currentTimeMillis();
	                            timeLeft = nextCollectTime - curtime;
	                        }
	                    }
	                }
                }
                else
                {
                	// Skipping the wait once makes the first two collections run back to back.
                	firstIteration = false;
                }	
			}
		} catch (SQLException e){
			// Without a listener, every failure ends the thread silently.
			if (_exListener != null){
				// Only this code and state combination is translated; every other SQLException
				// reaches the listener unchanged.
				if(e.getErrorCode() == 604 //ORA-000604: error occurred at recursive SQL level
					&& e.getSQLState().equals("60000")){ //60000: maximum number of open cursors exceeded
					_exListener.notifyException(new Exception(OracledbRuntimeMessages.rmOracledbMaxOpenCursorsExceeded));
				}
				else{
					_exListener.notifyException(e);
				}
			}
		} catch (AuthenticationException e) {
			if (_exListener != null){
				_exListener.notifyException(e);
			}
		} catch (AuthenticationRequiredException e) {
			if (_exListener != null){
				_exListener.notifyException(e);
			}
		} catch (NoSuchDatabaseException e) {
			if (_exListener != null){
				_exListener.notifyException(e);
			}
		} catch (ConnectException e) {
			if (_exListener != null){
				_exListener.notifyException(e);
			}
		} catch (NoOracledbJarFileException e) {
			if(_exListener != null) {
				_exListener.notifyException(e);
			}
		} catch (PersistenceException e) {
			if(_exListener != null){
				_exListener.notifyException(e);
			}
		} finally {
			if (_keepCursorsOpen)
			{
				for(int j = 0; j < statements.length; j++){
					PreparedStatement preparedStatement = statements[j];
					if (preparedStatement == null) {
						continue;
					}
					try {
						preparedStatement.close();
					} catch (SQLException e) {
						//Exception ignored because could not do anything.
					}
				}
			}
			_oracleDBClient.close();
		}
	}


	private void writeObservations(ResultSet rs, String [] counterIDs, String sql) throws PersistenceException{
		// A single timestamp is used for the whole row, so all its counters share one sample time.
		long timestamp = System.currentTimeMillis();

		try
		{
			if (rs.next())
			{
				// Only the first row is read. JDBC columns are 1-based, and getDouble returns 0
				// for SQL NULL.
				for(int i = 0; i < counterIDs.length; i++)
				{
					double d = rs.getDouble(i + 1);
					writeObservation(counterIDs[i], d, timestamp);
				}
			}
			else
			{
				// When there is no row, nothing is written for these counters on this poll.
				if (_exListener != null)
				{
					NoDataForCountersException e = new NoDataForCountersException(sql);
					//Fill in the stack trace
					e.fillInStackTrace();
					_exListener.notifyException(e);
				}
			}

			/* In theory we should throw the NonUniqueObjectSpecifiedException only when we know
			 * that the WHERE clause in Configuration matches more than one object. But here
			 * we do not have such information. If we always throw the exception we won't
			 * add any value since the message asks to set the where clause.
			 * This is better than throwing an empty folder.
			 */
			if ( rs.next() && _exListener != null)
			{
				// The first row's values have already been written by the time this is reported.
				NonUniqueObjectSpecifiedException e = new NonUniqueObjectSpecifiedException(sql);
				//Fill in the stack trace
				e.fillInStackTrace();
				_exListener.notifyException(e);
			}
		}
		catch (SQLException e)
		{
			// SQL errors here are reported but not rethrown, so polling continues; only errors
			// raised in run stop the thread.
			if (_exListener != null){
				_exListener.notifyException(e);
			}
		}
	}

	/*
	 * Builds the counter tree: a resource monitoring root folder, an Oracle data
	 * collector folder beneath it and one counter per monitored column.
	 */
	@Override
	protected Map<String, ICounterTreeHandle> createCounterTree(
			Map statsDescriptorMap) throws PersistenceException {
		IWritableRawStatsStore statsStore = getStatStore();

		Map<String, ICounterTreeHandle> ret = new HashMap<String, ICounterTreeHandle>();

		IDictionaryHandle resourceTypeDictionary = statsStore.addDictionary("RESOURCE_TYPE", null);
		IDictionaryHandle resourceDictionary = statsStore.addDictionary("RESOURCE", resourceTypeDictionary);
		
		ICounterFolderHandle root = statsStore.addCounterFolder("ResourceMonitoring", null);
		ret.put("RootFolder", root);
		ITermHandle resourceType = statsStore.addTerm("RESOURCE_DC_ORACLEDB", resourceTypeDictionary, null);
		ICounterFolderHandle dcFolder = statsStore.addCounterFolder(resourceType, root);
		ret.put("DcFolder", dcFolder);		


		Iterator it = statsDescriptorMap.entrySet().iterator(); 
		while(it.hasNext()){
			Map.Entry entry = (Map.Entry)it.next();
			OracledbCounterDescription parentDescriptor = (OracledbCounterDescription)entry.getKey();
			OracledbCounterDescription [] counters = (OracledbCounterDescription[]) entry.getValue(); 

			for(int j = 0; j < counters.length; j++){
				OracledbCounterDescription oracledbCounterDescription = counters[j];
				// The term name is the prefix, the parent id, ':' and the counter name, e.g.
				// "Oracle Database -- T/A=1:C".
				String name = oracledbCounterDescription.getDatasourceNamePrefix() + parentDescriptor.getId() + ":" + oracledbCounterDescription.getName();
				ITermHandle resourceTerm = statsStore.addTerm(name, resourceDictionary, resourceType);
				ICounterHandle handle = statsStore.addCounter(resourceTerm, AggregationType.VALUE_RANGE, dcFolder);
				// Counters are keyed by runtime id, the same ids run passes to writeObservation. A
				// runtime id that repeats, or equals "RootFolder" or "DcFolder", replaces the
				// earlier entry.
				ret.put(oracledbCounterDescription.getRuntimeId(), handle);
			}
		}
		return ret;
	}
}
