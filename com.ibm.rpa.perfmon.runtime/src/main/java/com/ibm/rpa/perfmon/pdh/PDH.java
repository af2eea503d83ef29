/*
 * Funnels every call to the native PDH functions through one daemon service thread, which loads
 * the native library and runs requests one at a time. Each public method holds the class lock and
 * then _synchObject, fills the shared Params record, and calls invoke, which wakes the service
 * thread and waits until the request flag clears. The caller then rethrows any stored exception
 * before reading _resultObject. Since parameters, result and pending exception live in single
 * static fields, the class lock stops a second caller from overwriting them mid-request. If the
 * library fails to load, every request fails with a RuntimeException wrapping the link error.
 */
package com.ibm.rpa.perfmon.pdh;

import com.ibm.rpa.perfmon.api.AuthenticationException;

import java.net.UnknownHostException;

/**
 * PDH services provides a thin layer to communicate with the Windows specific Performance Monitoring APIs through the
 * native "ipotpdh" library. All native calls are executed on a single service thread.
 */
public final class PDH implements Runnable {

	/**
	 * Private constructor enforces use of class in static sense only.
	 */
	private PDH() {
	}

	/**
	 * Row positions in the String[][] from pdhEnumObjectItems; that method reads instance names
	 * from the INSTANCES_INDEX row, which may be null.
	 */
	public static final int COUNTER_INDEX = 0;
	public static final int INSTANCES_INDEX = 1;

	/**
	 * The only thread that runs native calls; created and started once by the static initializer.
	 */
	private static final Thread _pdhThread;

	/**
	 * Monitor for the request handshake: callers and the service thread both wait and notifyAll on
	 * it, and the shared request fields are read and written only while it is held.
	 */
	private static final Object _synchObject = new Object();

	/**
	 * Codes stored in Params.type; handleRequest switches on them, and any other value ends as a
	 * pending RuntimeException for the caller.
	 */
	private static final int REQUEST_CONNECT_TO_HOST = 0;			// connectToHost
	private static final int REQUEST_PDH_ENUM_OBJECTS = 1;			// pdhEnumObjects
	private static final int REQUEST_PDH_ENUM_OBJECT_ITEMS = 2;		// pdhEnumObjectItems
	private static final int REQUEST_PDH_OPEN_QUERY = 3;			// pdhOpenQuery
	private static final int REQUEST_PDH_CLOSE_QUERY = 4;			// pdhCloseQuery
	private static final int REQUEST_PDH_ADD_COUNTER = 5;			// pdhAddCounter
	private static final int REQUEST_PDH_REMOVE_COUNTER = 6;		// pdhRemoveCounter
	private static final int REQUEST_PDH_COLLECT_QUERY_DATA = 7;	// pdhCollectQueryData
	private static final int REQUEST_PDH_GET_FORMATTED_COUNTER = 8;	// pdhGetFormattedCounterValues
	private static final int REQUEST_GET_COUNTER_DESCRIPTION= 9;	// getCounterDescription

	static {
		// The private constructor is used only here, to supply the Runnable the service thread
		// runs.
		_pdhThread = new Thread(new PDH());
		_pdhThread.setName("PDH Service Thread");
		// Daemon, since its loop never returns: it must not keep the JVM running.
		_pdhThread.setDaemon(true);
		_pdhThread.start();
	}
   
	/**
	 * Set by invoke when a request is ready and cleared by the service thread when it is done;
	 * both sides read it only while holding _synchObject.
	 */
	private static boolean _serviceRequest = false;
	/**
	 * One reusable request record; each request type fills only the argument slots it needs, and
	 * the others keep values from earlier requests.
	 */
	private static class Params {
		int type;                // REQUEST_xxx
		Object arg1;             // args
		Object arg2;
		Object arg3;
		Object arg4;
		Object arg5;
	}
	private static Params _paramsObject = new Params();
	/**
	 * Never cleared, so it holds the result of the last request that produced one and is
	 * meaningful only right after invoke for a request type that sets it.
	 */
	private static Object _resultObject;
	
	/**
	 * Set by the service thread when a request fails and cleared by whichever
	 * handlePendingException variant rethrows it to the caller.
	 */
	private static Throwable _pendingException;

	// ****************************************************************
	// ****************************************************************
	// **                                                            **
	// **                        PDH SERVICE THREAD                  **
	// **                                                            **
	// ****************************************************************
	// ****************************************************************

	/**
	 * PDH service thread.
	 */
	public void run() {
		// Load our C code to act as intermediary to the PDH APIs.
		UnsatisfiedLinkError err = null;
		try {
		    // Loaded on the service thread itself; a failure is kept in err so the loop still
		    // starts and answers each request with the error rather than leaving callers waiting
		    // forever.
		    System.loadLibrary("ipotpdh");
		}
		catch( UnsatisfiedLinkError e ) {
			err = e;
		}
		// Thread may now process requests.
		synchronized(_synchObject) {
			// The loop holds _synchObject except while waiting; it tests the flag before waiting,
			// so a request posted before the thread first reaches wait is still handled.
			for(;;) {
				if( _serviceRequest ) {
					if( err == null )
						handleRequest(_paramsObject);
					else
						_pendingException = err;
					_serviceRequest = false;
					// Wakes the caller blocked in invoke; on the next pass the flag is false, so
					// the thread waits again.
					_synchObject.notifyAll();
				}
				else {
					try {
						_synchObject.wait();
					}
					catch( InterruptedException e ) {
						// ignore
					}
				}
			}
		}
	}

	/**
	 * Handle a service request.
	 */
	private static void handleRequest(Params params) {
		// Every Exception, including an unknown request type, is stored in _pendingException
		// instead of being thrown, so the service loop keeps running and the caller receives the
		// failure.
		try {
			switch( params.type ) {
				case REQUEST_CONNECT_TO_HOST: {
					String host = (String) params.arg1;
					String user = (String) params.arg2;
					String password = (String) params.arg3;
					connectToHost0(host, user, password);
					break;
				}
				case REQUEST_PDH_ENUM_OBJECTS: {
					String host = (String) params.arg1;
					_resultObject = pdhEnumObjects0(host);
					break;
				}
				case REQUEST_PDH_ENUM_OBJECT_ITEMS: {
					String host = (String) params.arg1;
					String object = (String) params.arg2;
					_resultObject = pdhEnumObjectItems0(host, object);
					break;
				}
				case REQUEST_PDH_OPEN_QUERY: {
					// Long results are boxed so they fit the Object result field; callers unbox
					// them.
					_resultObject = new Long(pdhOpenQuery0());
					break;
				}
				case REQUEST_PDH_CLOSE_QUERY: {
					long qhandle = ((Long) params.arg1).longValue();
					pdhCloseQuery0(qhandle);
					break;
				}
				case REQUEST_PDH_ADD_COUNTER: {
					long qhandle = ((Long) params.arg1).longValue();
					String host = (String) params.arg2;
					String object = (String) params.arg3;
					String instance = (String) params.arg4;
					String counter = (String) params.arg5;
					_resultObject = new Long(pdhAddCounter0(qhandle, host, object, instance, counter));
					break;
				}
				case REQUEST_PDH_REMOVE_COUNTER: {
					long chandle = ((Long) params.arg1).longValue();
					pdhRemoveCounter0(chandle);
					break;
				}
				case REQUEST_PDH_COLLECT_QUERY_DATA: {
					long qhandle = ((Long) params.arg1).longValue();
					pdhCollectQueryData0(qhandle);
					break;
				}
				case REQUEST_PDH_GET_FORMATTED_COUNTER: {
					long[] counters = (long[]) params.arg1;
					int len = ((Integer) params.arg2).intValue();
					int[][] times = (int[][]) params.arg3;
					double[] values = (double[]) params.arg4;
					// This request has no result: the native call fills the caller's times and
					// values arrays, which the caller reads after invoke returns.
					pdhGetFormattedCounterValues0(counters, len, times, values);
					break;
				}
				case REQUEST_GET_COUNTER_DESCRIPTION: {
					String host = (String) params.arg1;
					String object = (String) params.arg2;
					String instance = (String) params.arg3;
					String counter = (String) params.arg4;
					_resultObject = getCounterDescription0(host, object, instance, counter);
					break;
				}
				default: {
					throw new RuntimeException("Unknown request type encountered in PDH service thread.");
				}
			}
		}
		catch( Exception e ) {
			_pendingException = e;
		}
	}

	/**
	 * Handles exceptions thrown by native code.
	 */
	private static void handlePendingException() throws UnknownHostException, AuthenticationException, RuntimeException {
		// Keeps UnknownHostException and AuthenticationException as their own checked types and
		// wraps any other non-runtime Throwable; only connectToHost uses this variant.
		Throwable e = _pendingException;
		if( e != null ) {
			_pendingException = null;
			if( e instanceof UnknownHostException )
				throw (UnknownHostException) e;
			if( e instanceof AuthenticationException )
				throw (AuthenticationException) e;
			if( e instanceof RuntimeException )
				throw (RuntimeException) e;
			throw new RuntimeException(e);
		}
	}

	/**
	 * Handles exceptions thrown by native code.
	 */
	private static void handlePendingException2() throws RuntimeException {
		// Variant for calls that declare no checked exceptions: runtime exceptions pass through
		// and anything else, such as the link error, is wrapped.
		Throwable e = _pendingException;
		if( e != null ) {
			_pendingException = null;
			if( e instanceof RuntimeException )
				throw (RuntimeException) e;
			throw new RuntimeException(e);
		}
	}

	/**
	 * Queue a service request and wait for response.
	 */
	private static void invoke() {
		// Precondition: the caller holds _synchObject, since wait and notifyAll need it; wait
		// releases it so the service thread can take it, and interrupts are ignored so the caller
		// keeps waiting until the request completes.
		_serviceRequest = true;
		_synchObject.notifyAll();
		while( _serviceRequest ) {
			try {
				_synchObject.wait();
			}
			catch( InterruptedException e ) {
				// ignore
			}
		}
	}

	// ****************************************************************
	// ****************************************************************
	// **                                                            **
	// **                        PUBLIC METHODS                      **
	// **                                                            **
	// ****************************************************************
	// ****************************************************************

	public static synchronized void connectToHost(String hostname, String user, String password)
		throws UnknownHostException, AuthenticationException, RuntimeException {
		// Null arguments become empty strings before they reach native code.
		if( hostname == null )
			hostname = "";
		if( user == null )
			user = "";
		if( password == null )
			password = "";
		// Lock order is always class lock, then _synchObject; the class lock keeps other callers
		// out while this request uses the shared fields.
		synchronized(_synchObject) {
			_paramsObject.type = REQUEST_CONNECT_TO_HOST;
			_paramsObject.arg1 = hostname;
			_paramsObject.arg2 = user;
			_paramsObject.arg3 = password;
			invoke();
			handlePendingException();
		}
	}

	public static synchronized String[] pdhEnumObjects(String hostname) throws RuntimeException {
		if( hostname == null )
			hostname = "";
		synchronized(_synchObject) {
			_paramsObject.type = REQUEST_PDH_ENUM_OBJECTS;
			_paramsObject.arg1 = hostname;
			invoke();
			handlePendingException2();
			// The pending-exception check comes first, so a failed request throws instead of
			// returning a stale _resultObject.
			return (String[]) _resultObject;
		}
	}

	public static synchronized String[][] pdhEnumObjectItems(String hostname, String objectName) throws RuntimeException {
		if( hostname == null )
			hostname = "";
		if( objectName == null )
			objectName = "";
		String[][] result;
		synchronized(_synchObject) {
			_paramsObject.type = REQUEST_PDH_ENUM_OBJECT_ITEMS;
			_paramsObject.arg1 = hostname;
			_paramsObject.arg2 = objectName;
			invoke();
			handlePendingException2();
			result = (String[][]) _resultObject;
		}
		// make duplicate instance names unique by appending "#<n>"
		String[] instances = result[INSTANCES_INDEX];
		// Each name without '#' renames its later exact duplicates: ["a","a","b","a"] becomes
		// ["a","a#1","b","a#2"]. The renamed "a#1" is skipped in turn because it now contains '#',
		// and names that already contain '#' never rename their duplicates.
		if (instances != null) {
			for (int i = 0; i < instances.length; i++) {
				if (instances[i].indexOf('#') == -1) {
					int idx = 1;
					for (int j = i + 1; j < instances.length; j++) {
						if (instances[i].equals(instances[j])) {
							instances[j] = instances[j] + "#"+idx++;
						}
					}
				}
			}
			return result;
		}
		else {
			return result;  // must return results even for no instances
		}
	}

	public static synchronized long pdhOpenQuery() throws RuntimeException {
		synchronized(_synchObject) {
			_paramsObject.type = REQUEST_PDH_OPEN_QUERY;
			invoke();
			handlePendingException2();
			// Unboxes the query handle stored by the service thread.
			return ((Long) _resultObject).longValue();
		}
	}

	public static synchronized void pdhCloseQuery(long query) throws RuntimeException {
		synchronized(_synchObject) {
			_paramsObject.type = REQUEST_PDH_CLOSE_QUERY;
			_paramsObject.arg1 = new Long(query);
			invoke();
			handlePendingException2();
		}
	}

	/**
	 * The instance is passed on as given and may be null, unlike host, object and counter.
	 */
	public static synchronized long pdhAddCounter(long query, String host, String object, String instance, String counter) throws RuntimeException {
		if( host == null )
			host = "";
		if( object == null )
			object = "";
		if( counter == null )
			counter = "";
		synchronized(_synchObject) {
			_paramsObject.type = REQUEST_PDH_ADD_COUNTER;
			_paramsObject.arg1 = new Long(query);
			_paramsObject.arg2 = host;
			_paramsObject.arg3 = object;
			_paramsObject.arg4 = instance;
			_paramsObject.arg5 = counter;
			invoke();
			handlePendingException2();
			return ((Long) _resultObject).longValue();
		}
	}

	public static synchronized void pdhRemoveCounter(long counter) throws RuntimeException {
		synchronized(_synchObject) {
			_paramsObject.type = REQUEST_PDH_REMOVE_COUNTER;
			_paramsObject.arg1 = new Long(counter);
			invoke();
			handlePendingException2();
		}
	}

	public static synchronized void pdhCollectQueryData(long query) throws RuntimeException {
		synchronized(_synchObject) {
			_paramsObject.type = REQUEST_PDH_COLLECT_QUERY_DATA;
			_paramsObject.arg1 = new Long(query);
			invoke();
			handlePendingException2();
		}
	}

	public static synchronized void pdhGetFormattedCounterValues(long[] counters, int len, int[][] times, double[] values) throws RuntimeException {
		synchronized(_synchObject) {
			_paramsObject.type = REQUEST_PDH_GET_FORMATTED_COUNTER;
			_paramsObject.arg1 = counters;
			_paramsObject.arg2 = new Integer(len);
			_paramsObject.arg3 = times;
			_paramsObject.arg4 = values;
			invoke();
			handlePendingException2();
		}
	}
	
	/**
	 * Unlike the other methods, the arguments here are passed to native code without null
	 * replacement.
	 */
	public static synchronized String getCounterDescription(String host, String object, String instance, String counter) {
		synchronized(_synchObject) {
			_paramsObject.type = REQUEST_GET_COUNTER_DESCRIPTION;
			_paramsObject.arg1 = host;
			_paramsObject.arg2 = object;
			_paramsObject.arg3 = instance;
			_paramsObject.arg4 = counter;
			invoke();
			handlePendingException2();
			return (String) _resultObject;
		}
	}

	// ****************************************************************
	// ****************************************************************
	// **                                                            **
	// **          INTERNAL NATIVE METHODS IMPLEMENTATIONS           **
	// **                                                            **
	// ****************************************************************
	// ****************************************************************

	private static native void connectToHost0(String hostname, String user, String password) throws UnknownHostException, AuthenticationException, RuntimeException;

	/**
	 * Native implementations, called only from handleRequest and so only on the service thread.
	 */
	private static native String[] pdhEnumObjects0(String hostname) throws RuntimeException;

	private static native String[][] pdhEnumObjectItems0(String hostname, String objectName) throws RuntimeException;

	private static native long pdhOpenQuery0() throws RuntimeException;

	private static native void pdhCloseQuery0(long query) throws RuntimeException;

	private static native long pdhAddCounter0(long query, String hostname, String objectName, String instanceName, String counterName) throws RuntimeException;

	private static native void pdhRemoveCounter0(long counter) throws RuntimeException;

	private static native void pdhCollectQueryData0(long query) throws RuntimeException;

	private static native void pdhGetFormattedCounterValues0(long[] counters, int len, int[][] times, double[] values)	throws RuntimeException;

	private static native String getCounterDescription0(String host, String object, String instance, String counter);

}
