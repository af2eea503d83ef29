/*
 * Polls a DB2 database on a background thread and writes each selected column value as a counter
 * observation into a raw stats store. Before polling, run builds one prepared SELECT per parent
 * descriptor in the map. It then runs every statement each round, hands the first row to
 * writeObservations, flushes, and waits the polling interval until _isTerminated is set.
 * createCounterTree registers one counter handle per runtime id, the same ids writeObservations
 * writes under. An SQL, authentication, missing-database, connection or persistence failure ends
 * polling and goes to the exception listener if one is set; statements and the client are then
 * closed.
 */
package com.ibm.rpa.rm.db2.runtime.impl;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterTreeHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IDictionaryHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ITermHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.logging.RPALogger;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.impl.AbstractMonitoringThread;
import com.ibm.rpa.rm.common.utils.ARMClient;
import com.ibm.rpa.rm.db2.runtime.Db2RuntimeMessages;

import java.net.ConnectException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Db2MonitoringThread 
	extends AbstractMonitoringThread 
	implements Runnable 
{
	private final static RPALogger _logger = RPALogger.getLogger("com.ibm.rpa.rm.db2.runtime.impl");

	/**
	 * The map that will link the created counter descriptions with their query information.
	 * The query information needs to include the table/view they are contained in and whether the
	 * descriptor is for a specific instance or a group of instances.
	 */
	private Map _statsDescriptorMap;
	
	/**
	 * Whether or not to reset the counters once monitoring starts. If true, then the first iteration
	 * does not wait for the polling interval. The default is false.
	 */
	private boolean _resetCounters = false;

	/**
	 * Supplies the prepared statements; run closes it in its finally block, so it is finished once
	 * the thread stops.
	 */
	private Db2Client _db2Client;

	/**
	 * The map is kept as well as passed up, since run reads each entry as a parent
	 * Db2CounterDescription key mapped to an array of its counter descriptions.
	 */
	public Db2MonitoringThread(
			Map statsDescriptorMap, 
			long pollingInterval,
			ExceptionListener listener,
			Db2Client db2Client,
			ARMClient armClient) 
	{
		super(
				statsDescriptorMap, 
				pollingInterval, 
				listener, 
				"IBM DB2 Monitoring Thread",
				armClient);
		_statsDescriptorMap = statsDescriptorMap;
		_db2Client = db2Client;
	}

	public void run() {
		boolean firstIteration = true;	// used to determine if we are in the first iteration for resetting counters
		boolean interrupted = false;
		// These three arrays are parallel: index i holds the SQL text, prepared statement and
		// counter runtime ids for the i-th map entry in iterator order.
		String[] sqlStatements = new String[_statsDescriptorMap.size()];
		PreparedStatement[] statements = new PreparedStatement[_statsDescriptorMap.size()];
		String[][] counterIDs = new String[_statsDescriptorMap.size()][];
		Iterator it = _statsDescriptorMap.entrySet().iterator();
		int i = 0;
		try {
			// get the ids for the counter descriptions
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Db2CounterDescription parentDescriptor = (Db2CounterDescription) entry.getKey();
				Db2CounterDescription[] counters = (Db2CounterDescription[]) entry.getValue();
				counterIDs[i] = new String[counters.length];

				for (int j = 0; j < counters.length; j++) {
					final Db2CounterDescription db2CounterDescription = counters[j];
					// writeObservations pairs counterIDs[j] with result column j+1, so the SELECT
					// built below from the same counters array must list columns in this order.
					counterIDs[i][j] = db2CounterDescription.getRuntimeId();
				}

				Db2CounterDescription.TableDetails tableDetails = parentDescriptor.parseId();

				sqlStatements[i] = tableDetails.getSelectStatament(counters);
				statements[i] = _db2Client.createPreparedStatement(sqlStatements[i]);

				i++;
			}

			// Each round runs every statement once; with two map entries, two queries run before
			// the single flush.
			while (!_isTerminated) {
				for (i = 0; i < statements.length; i++) {
					PreparedStatement preparedStatement = statements[i];

					ResultSet rs = preparedStatement.executeQuery();
					writeObservations(rs, counterIDs[i], sqlStatements[i]);
					rs.close();
				}

				flush();

				// With _resetCounters true, the first round is followed at once by a second with
				// no wait; every later round waits.
				if (firstIteration && _resetCounters) {
					// no wait after the first iteration if we're resetting counters
					firstIteration = false;
					continue;
				}

				// The wait is measured against an absolute deadline, so an early wakeup resumes
				// with only the remaining time; a 5000 ms interval woken after 2000 ms waits about
				// 3000 ms more.
				long nextCollectTime = System.currentTimeMillis() + _pollingInterval;

				long timeLeft = _pollingInterval;

				// wait requires holding this object's monitor, and the loop rechecks _isTerminated
				// after each wakeup so termination ends the wait early.
				synchronized (this) {
					while ((System.currentTimeMillis() < nextCollectTime) && !_isTerminated) {
						// Clamped to at least 1 because wait(0) would block with no timeout.
						timeLeft = Math.max(1, nextCollectTime - System.currentTimeMillis());
						try {
							this.wait(timeLeft);
						} catch (InterruptedException e) {
							// The interrupt does not end the wait; it is remembered and restored
							// in finally.
							interrupted = true;
						}
					}
				}
			}
		} catch (SQLException e) {
			// Each listed failure ends polling and is only reported, not rethrown, so run returns
			// normally after cleanup.
			if (_exListener != null)
				_exListener.notifyException(e);
		} catch (AuthenticationRequiredException e) {
			if (_exListener != null)
				_exListener.notifyException(e);
		} catch (AuthenticationException e) {
			if (_exListener != null)
				_exListener.notifyException(e);
		} catch (NoSuchDatabaseException e) {
			if (_exListener != null)
				_exListener.notifyException(e);
		} catch (ConnectException e) {
			if (_exListener != null)
				_exListener.notifyException(e);
		} catch (PersistenceException e) {
			if (_exListener != null)
				_exListener.notifyException(e);
		} finally {
			// Entries stay null if preparation failed partway, hence the null check; close errors
			// are ignored so every remaining statement and the client still get closed.
			for (int j = 0; j < statements.length; j++) {
				PreparedStatement preparedStatement = statements[j];
				try {
					if (preparedStatement != null)
						preparedStatement.close();
				} catch (SQLException e) {
					// ok to ignore
				}
			}
			_db2Client.close();
			// Restores the interrupt status cleared by the caught InterruptedException so the code
			// that runs this thread can see it.
			if (interrupted)
				Thread.currentThread().interrupt();
		}
		return;
	}

	/**
	 * Reads only the first row: column i+1 as a double goes to counterIDs[i], all with one
	 * timestamp taken before reading. An empty result is reported as NoDataForCountersException
	 * carrying the SQL, and SQL errors go to the listener rather than being thrown, so polling
	 * continues.
	 */
	private void writeObservations(
			ResultSet rs, 
			String[] counterIDs,
			String sql) throws PersistenceException 
	{
		long timestamp = System.currentTimeMillis();

		try {
			if (rs.next()) {
				for (int i = 0; i < counterIDs.length; i++) {
					// JDBC getDouble returns 0 for SQL NULL, so a null column is written as a zero
					// observation.
					final double d = rs.getDouble(i + 1);
					writeObservation(counterIDs[i], d, timestamp);
				} // for
			} else if (_exListener != null) {
				NoDataForCountersException e = new NoDataForCountersException(sql);
				e.fillInStackTrace();
				_exListener.notifyException(e);
			}

			// rs.next() is evaluated first, so the cursor moves even when debug logging is off;
			// the message appears only when a second row exists.
			if (rs.next() && _logger.isLogging((short) 9)) {
				_logger.logDebug(
						(short) 9,
						"writeObservations(Db2MonitoringThread): " 
						+ OsgiStringUtil.getFormattedString(
								Db2RuntimeMessages.rmDb2NonUniqueObject, 
								new String [] {sql}));
			}
		} catch (SQLException e) {
			if (_exListener != null)
				_exListener.notifyException(e);
		}
	}

	/**
	 * Builds a ResourceMonitoring root folder, a folder for the RESOURCE_DC_DB2 term under it, and
	 * one VALUE_RANGE counter per counter description in that folder. The result maps RootFolder
	 * and DcFolder to the two folders and each runtime id to its counter handle; a repeated
	 * runtime id replaces the earlier handle.
	 */
	protected Map<String, ICounterTreeHandle> createCounterTree(Map<?, ?> statsDescriptorMap) throws PersistenceException {
		IWritableRawStatsStore statsStore = getStatStore();
		Map<String, ICounterTreeHandle> ret = new HashMap<String, ICounterTreeHandle>();

		// RESOURCE terms are added with the resource type term as parent, so the RESOURCE
		// dictionary is linked to RESOURCE_TYPE.
		IDictionaryHandle resourceTypeDictionary = statsStore.addDictionary("RESOURCE_TYPE", null); // $NON-NLS-1$

		IDictionaryHandle resourceDictionary = statsStore.addDictionary("RESOURCE", resourceTypeDictionary); // $NON-NLS-1$

		ICounterFolderHandle root = statsStore.addCounterFolder("ResourceMonitoring", null); // $NON-NLS-1$
		ret.put("RootFolder", root); // $NON-NLS-1$

		ITermHandle resourceType = statsStore.addTerm("RESOURCE_DC_DB2", resourceTypeDictionary, null); // $NON-NLS-1$
		ICounterFolderHandle dcFolder = statsStore.addCounterFolder(resourceType, root);
		ret.put("DcFolder", dcFolder); // $NON-NLS-1$

		for (final Object key: statsDescriptorMap.keySet()) {
	        final Db2CounterDescription[] counters = (Db2CounterDescription[]) statsDescriptorMap.get(key);
	        for (final Db2CounterDescription counter: counters) {
	        	// Every slash in the id becomes a colon; prefix P and id a/b give the term name
	        	// Pa:b.
	        	final String name = counter.getDatasourceNamePrefix() + counter.getId().replaceAll("/", ":");
				ITermHandle resourceTerm = statsStore.addTerm(name, resourceDictionary, resourceType);
				ICounterHandle handle = statsStore.addCounter(resourceTerm, AggregationType.VALUE_RANGE, dcFolder);
				ret.put(counter.getRuntimeId(), handle);
	        }
        }

		return ret;
	}		
}
