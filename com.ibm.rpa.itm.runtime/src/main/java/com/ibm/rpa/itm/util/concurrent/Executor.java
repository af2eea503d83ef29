package com.ibm.rpa.itm.util.concurrent;

import com.ibm.rpa.internal.core.util.Queue;
import com.ibm.rpa.internal.core.util.QueueClosedException;
import com.ibm.rpa.itm.api.GeneralFailureException;

/**
 * Task executor that can be used to call: <br>
 *		- a one-time task - <code>invoke</code><br>
 *		- a one-time task and wait for the result until it returns - <code>invokeAndWait</code><br>
 *		- a repeated task - <code>invokeRepeatedly</code><br>
 * 
 */
public class Executor {
	
	/** Maximum number of thread workers*/
	private static final int MAX_WORKERS = 10;
	/** Maximum number of thread workers to process repeating tasks */
	private static final int MAX_REPEATING_TASK_WORKERS = 10;

	/** Pool of worker threads */
	private Worker[] _threadPool = new Worker[MAX_WORKERS*2];
	/**
	 * Both counters index the shared _threadPool, which is sized MAX_WORKERS*2. It only fits both
	 * kinds because MAX_REPEATING_TASK_WORKERS equals MAX_WORKERS, so raising one cap alone
	 * overflows the array.
	 */
	private int _numWorkers = 0;
	private int _numRepeatingTaskWorkers = 0;
	private Queue _workerQueue;
	private Queue _repeatingTasksQueue;
	private volatile boolean _isCancelled = false;

	public Executor() {
		_workerQueue = new Queue();	
		_repeatingTasksQueue = new Queue();	
			
		// Initialize worker threads with default thread pool size
		createNewWorker();
		createNewRepeatingTaskWorker();
	}
	
	/**
	 * Cancels all the workers in the thread factory.
	 */
	public void cancel() {
		// The flag is set first so new invoke calls fail at once. Workers stop once dequeue throws
		// QueueClosedException.
		_isCancelled = true;
		for (int i = 0; i < _numWorkers+_numRepeatingTaskWorkers; i++) {
			Worker w = _threadPool[i];
			w.cancel();
		}
		_workerQueue.close();
		_repeatingTasksQueue.close();
	}

	protected void finalize() throws Throwable {
	    try {
	    	cancel();
	    } finally {
	        super.finalize();
	    }
	}
	
	/**
	 * Create an additional worker thread if the maximum has not yet
	 * been reached
	 */
	private synchronized void createNewWorker() {
		if(_numWorkers < MAX_WORKERS) {
			Worker worker = new Worker(new StringBuffer("Worker #").append(_numWorkers).append("-").append(this.toString()).toString());
			// The slot is the sum of both counters, so the array holds both worker kinds in
			// creation order. The synchronized method keeps the slot and the counter in step.
			_threadPool[_numWorkers + _numRepeatingTaskWorkers] = worker;
			_numWorkers++;
			worker.start();
		}
	}

	/**
	 * Create an additional repeating task worker thread if the maximum has not yet
	 * been reached
	 */
	private synchronized void createNewRepeatingTaskWorker() {
		if(_numRepeatingTaskWorkers < MAX_REPEATING_TASK_WORKERS) {
			RepeatingTaskWorker worker = new RepeatingTaskWorker(new StringBuffer("Repeating Task Worker #").append(_numRepeatingTaskWorkers).append("-").append(this.toString()).toString());
			_threadPool[_numWorkers + _numRepeatingTaskWorkers] = worker;
			_numRepeatingTaskWorkers++;
			worker.start();
		}		
	}
	
	
	/**
	 * Processes a runnable task directly and waits until the task returns the result. The wait is given by the timeout value.
	 * If the timeout is exceeded, a {@link TimeoutException} is thrown.
	 * @param task A runnable task that will be processed by a worker thread
	 * @param timeout The future will block while waiting for a result. This timeout indicates how long it will wait before throwing a timeout exception
	 * @return The result of the processed task
	 * @throws TimeoutException thrown if the timeout value is exceeded
	 * @throws ExecutionException if there is an exception running the task
	 * @throws InterruptedException the calling thread has been interrupted
	 */
	public Object invokeAndWait(ITask task, long timeout) throws TimeoutException, ExecutionException, InterruptedException {
		if (_isCancelled) throw new IllegalStateException("Executor was terminated and can no longer be used.");
		
		IFuture future = invoke(task);
		Object result = null;
		boolean resultObtained = false;
		
		try {
			// A CancelledException is swallowed, and the method then returns null.
			result = future.get(timeout);
			resultObtained = true;
		} catch (CancelledException e) {
		} finally {
			// On timeout or failure the future is cancelled. The task gets cancel(), and a worker
			// that has not yet started it skips it.
			if (!resultObtained) future.cancel();
		}
		
		return result;
	}
	
	/**
	 * Processes a runnable task on a repeating basis, with the given delay between invocations of the task.
	 * The calling process does not wait for the task to complete. <br><br>
	 * Once this has been called, the calling process may cancel execution of the task using the IFuture.cancel() method. <br><br>
	 * Additionally, the caller can pass in an ExceptionListener to be notified of any unchecked exceptions thrown
	 * by the task.
	 * The timeout value is the amount of time a worker thread will wait for the task to complete, once the worker has started it.
	 * @param task A runnable task that will be processed by a worker thread
	 * @param timeout A worker thread will block while waiting for the task to complete. This timeout indicates how long it will wait before throwing a timeout exception
	 * @param delay - Units:ms - Delay between invocations of this task
	 * @param listener - Handler for notification of unchecked exceptions thrown by the runnable task
	 * @return IFuture instance - This future can be cancelled in order to stop subsequent invocations of this task. Calling IFuture.get() on this future instance will throw UnsupportedOperationException.
	 */
	public IFuture invokeRepeatedly(ITask task, long timeout, long delay, ExceptionListener listener) {
		if (_isCancelled) throw new IllegalStateException("Executor was terminated and can no longer be used.");

		if (_numRepeatingTaskWorkers < _repeatingTasksQueue.size()) {
			createNewRepeatingTaskWorker();
		}		
		
		IFuture future = new RepeatingFutureImpl(task, timeout, delay, listener);
		try {
			_repeatingTasksQueue.enqueue(future);
			return future;
		} catch (QueueClosedException e) {
			throw new IllegalStateException("Executor was terminated and can no longer be used.");
		}
	}
	
	/**
	 * Processes a runnable task. The Future returned will not wait until
	 * the task completes to return.
	 * @param task A runnable task that will be processed by a worker thread
	 * @return   Future instance
	 */
	public IFuture invoke(ITask task) {
		if (_isCancelled) throw new IllegalStateException("Executor was terminated and can no longer be used.");

		// Growth is checked before enqueueing, so the new item is not counted. At most one worker
		// is added per call. For example, 2 workers and 3 queued items add a third worker.
		if (_numWorkers < _workerQueue.size()) {
			createNewWorker();
		}
		IFuture future = new FutureImpl(task);
		try {
			_workerQueue.enqueue(future);
			return future;
		} catch (QueueClosedException e) {
			throw new IllegalStateException("Executor was terminated and can no longer be used.");
		}
	}

	/**
	 * Implementation of the Future Interface
	 * Represents the result of an asynchronous computation
	 *
	 */
	private class FutureImpl implements IFuture {
		private ITask _task = null;
		private boolean _isCancelled = false;
		private Object _result = null;
		private boolean _isResultSet = false;	
		private Throwable _executionException = null;

		public FutureImpl(ITask task) {
			_task = task;
		}

		public synchronized Object get(long timeout)
			throws TimeoutException,
				CancelledException,
				InterruptedException,
				ExecutionException
		{
			// This waits once, with no loop. A timeout of 0 means no limit, as in Object.wait.
			if (!_isResultSet && _executionException == null && !_isCancelled) wait(timeout);
		
			// Cancellation is checked first, so it wins over a result or failure set before it.
			if (_isCancelled) throw new CancelledException();
			if (_isResultSet) return _result;			
			if (_executionException != null) throw new ExecutionException(_executionException);

			// If the execution exception was not set, the wait timed out
			throw new TimeoutException();
		}

		public Object get() throws CancelledException, InterruptedException, ExecutionException {
			try {
				// A 0 timeout never times out, so any TimeoutException here is wrapped in the
				// unchecked GeneralFailureException.
				return get(0);
			} catch (TimeoutException t) {
				throw new GeneralFailureException(t);
			}
		}
		
		public synchronized void cancel() {
			// The task is told to cancel before the flag is set and the waiter is woken.
			if (_task != null) _task.cancel();
			_isCancelled = true;
			notify();
		}
		
		public boolean isCancelled() {
			return _isCancelled;
		}
		
		/**
		 * Tell the Future that an exception was thrown by the task
		 * @param t
		 */
		public synchronized void setThrowable(Throwable t) {
			_executionException = t;
			notify();
		}
		
		/**
		 * Tell the Future that the task has completed successfully and set the result
		 * @param result
		 */
		public synchronized void setResult(Object result) {
			_result = result;
			_isResultSet = true;
			notify();
		}
		
		/**
		 * Obtain the task contained by this Future
		 * @return task that was processed
		 */
		public synchronized ITask getTask() {
			return _task;
		}
	}	

	/**
	 * Future used to represent a processed Task 
	 * that is to be repeated continuously, as opposed to one that is to be invoked only once.
	 */
	private class RepeatingFutureImpl extends FutureImpl
	{
		private long _timeout;
		private long _delay;
		private ExceptionListener _listener;
	
		public RepeatingFutureImpl(ITask task, long timeout, long delay, ExceptionListener listener) {
			super(task);
			_timeout = timeout;
			_delay = delay;
			_listener = listener;
		}
		
		public long getTimeout() {
			return _timeout;
		}

		public long getDelay() {
			return _delay;
		}
		
		public Object get() {
			throw new UnsupportedOperationException("Cannot obtain result from a task that was invoked repeatedly; this future can only be used to cancel the repeating task"); 
		}

		public Object get(long timeout) {
			return get();
		}
		
		public ExceptionListener getExceptionListener() {
			return _listener;
		}
	}
	
	/**
	 * Base worker which waits for task objects to arrive from a dispatch queue.
	 * 
	 */
	private class Worker extends Thread {
		private boolean _isCancelled = false;
		
		public Worker(String name) {
			super(name);
			// Daemon workers do not keep the JVM alive.
			setDaemon(true);
		}

		public void run() {
			while (!_isCancelled) {
				FutureImpl future = null;
				
				// Break out of the loop if the queue has been closed
				try {
					// An interrupt does not end the worker. The loop re-checks _isCancelled and
					// dequeues again.
					future = (FutureImpl) _workerQueue.dequeue();
				} catch (QueueClosedException e) {
					break;
				} catch (InterruptedException e) {
					// Ignore
					continue;
				}
				
				try {
					ITask task = null;
					// A future cancelled while queued is skipped without a result, so its waiter
					// sees CancelledException.
					if (!future.isCancelled() && (task = future.getTask()) != null) {
						Object result = task.invokeTask();
						future.setResult(result);
					}
				}
				catch (Throwable e) {
					// Hand the failure to the future so the waiting caller sees it
					if (future != null) future.setThrowable(e);
				}
			}
		}
		
		public synchronized void cancel() {
			_isCancelled = true;
		}
		
		public synchronized boolean isCancelled() {
			return _isCancelled;
		}
	}
	
	/**
	 * Worker which waits for task objects to arrive from a dispatch queue; <br> 
	 * tasks retrieved from this queue will be processed repeatedly.
	 */
	private class RepeatingTaskWorker extends Worker
	{
		public RepeatingTaskWorker(String name) {
			super(name);
		}
		
		public void run() {
			while (true) {
				if (isCancelled()) {
					break;
				}

				RepeatingFutureImpl repeatFuture = null;
				
				// Break out of the loop if the queue has been closed
				try {
					repeatFuture = (RepeatingFutureImpl) _repeatingTasksQueue.dequeue();
				} catch (QueueClosedException e) {
					break;
				} catch (InterruptedException e) {
					// Ignore
					continue;
				}
				
				try {
					try {
						if (!repeatFuture.isCancelled()) {
							// The task itself runs on a plain Worker through invokeAndWait. This
							// thread only waits up to the future's timeout, so a slow task blocks
							// at most one repeating worker for that long.
							invokeAndWait(repeatFuture.getTask(), repeatFuture.getTimeout());
						}
					} catch (Throwable t) {
						// Timeouts, task failures and a cancelled invokeAndWait all reach the
						// listener, but only while the repeating future is not cancelled.
						if (repeatFuture != null && !repeatFuture.isCancelled() && repeatFuture.getExceptionListener() != null) repeatFuture.getExceptionListener().notifyException(t);
					}
				}
				finally {
					// Every round, success or failure, is re-queued with the future's delay.
					// Cancelling the future is the only way to stop further rounds.
					if (repeatFuture != null && !repeatFuture.isCancelled()) {
						try {
							_repeatingTasksQueue.enqueue(repeatFuture, repeatFuture.getDelay());
						} catch (QueueClosedException e) {
							break;
						}
					}
				}
			}

		}
	}
}
