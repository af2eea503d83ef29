package com.ibm.rpa.perfmon.api;

import com.ibm.rpa.perfmon.pdh.PDHFacade;

import java.io.OutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

public class MonitoringThread implements Runnable {

	private static final String CONTIGUOUS_OBSERVATION = "ContiguousObservation"; //$NON-NLS-1$
	private static final String CHAR_ENCODING = "UTF-8"; //$NON-NLS-1$
	private PDHFacade _pdhFacade;
	private long _pollingInterval;
	private boolean _isTerminated = false;
	private Thread _monitoringThread;
	private boolean _invoked = false;
	private Map _handleMap;
	private OutputStream _output;
	private ExceptionListener _exListener;

	// re-usable arrays used to retrieve values and time stamps
	int[][] _times;
	double[] _values;

	public MonitoringThread(PDHFacade pdhFacade, Map handleMap, long pollingInterval, OutputStream output, ExceptionListener listener) {
		_pdhFacade = pdhFacade;
		_pollingInterval = pollingInterval;
		_handleMap = handleMap;
		_exListener = listener;
		_monitoringThread = new Thread(this);
		_monitoringThread.setName("Windows Perfmon Monitoring Thread"); //$NON-NLS-1$
		_output = output;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// The counter set is fixed before start, so the sizes read here stay valid for reuse on
		// each poll.
		int size = _pdhFacade.getNumCounters();
		_times = new int[size][];
		_values = new double[size];

		// Runs until terminate() sets the flag; one poll per interval, with no fixed end.
		while (true && !_isTerminated) {
			try {
				// A failed query is reported, but the loop still tries to read data and keeps
				// polling.
				_pdhFacade.invokeQuery();
			}
			catch (Exception e) {
				if (_exListener != null) {
					_exListener.notifyException(e);
				}
			}
			// the first query only primes the counters; data is read from the second one on
			if (_invoked) {
				try {
					long[] handles = _pdhFacade.retrieveData(_values, _times);
					for (int i = 0; i < size; i++) {
						// Handles map back to the counter descriptor ids given to addToMonitorSet.
						String id = (String) _handleMap.get(new Long(handles[i]));
						writeObservation(id, _values[i], _times[i]);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					if (_exListener != null) {
						_exListener.notifyException(e);
					}
				}
			}
			else {
				_invoked = true;
			}

			// sleeps at least _pollingInterval
			long nextCollectTime = System.currentTimeMillis() + _pollingInterval;
			long timeLeft = _pollingInterval;
			// Waits on this object so terminate() can wake the thread at once instead of waiting
			// out the interval. The loop re-checks the clock to cover early wakeups.
			synchronized (this) {
				while (System.currentTimeMillis() < nextCollectTime && !_isTerminated) {
					try {
						wait(timeLeft);
					}
					catch (InterruptedException e) {
						long curtime = System.currentTimeMillis();
						timeLeft -= nextCollectTime - curtime;
					}
				}
			}
		}
	}

	/**
	 * @param id
	 * @param value
	 * @param timestamp
	 */
	private void writeObservation(String id, double value, int[] timestamp) {
		// Calendar months are 0-based, so a month of 3 becomes Calendar.MARCH (2). Index 2 is not
		// used. The calendar uses the default time zone.
		Calendar c = new GregorianCalendar(timestamp[0], timestamp[1] - 1, timestamp[3], timestamp[4], timestamp[5], timestamp[6]);
		c.set(Calendar.MILLISECOND, timestamp[7]);
		long timeinmillis = c.getTimeInMillis();
		// Writes one element per value, e.g. <ContiguousObservation memberDescriptor="7"
		// time="..." value="12.5" />.
		StringBuffer buf = new StringBuffer();
		buf.append('<');
		buf.append(CONTIGUOUS_OBSERVATION);
		buf.append(' ');
		buf.append("memberDescriptor=\""); //$NON-NLS-1$
		buf.append(id);
		buf.append("\" "); //$NON-NLS-1$
		buf.append("time=\""); //$NON-NLS-1$
		buf.append(timeinmillis);
		buf.append("\" "); //$NON-NLS-1$
		buf.append("value=\""); //$NON-NLS-1$
		buf.append(value);
		buf.append("\" />\n"); //$NON-NLS-1$
		try {
			_output.write(buf.toString().getBytes(CHAR_ENCODING));
		}
		catch (Exception e) {
			if (_exListener != null) {
				_exListener.notifyException(e);
			}
		}
	}

	/**
	 * Spawns the polling thread; call at most once.
	 */
	public void start() {
		_monitoringThread.start();
	}

	public void terminate() {
		// Notify wakes run() from its wait so it sees the flag and exits.
		synchronized (this) {
			_isTerminated = true;
			this.notify();
		}
	}

}
