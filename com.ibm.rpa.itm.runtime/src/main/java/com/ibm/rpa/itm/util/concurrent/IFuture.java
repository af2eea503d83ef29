package com.ibm.rpa.itm.util.concurrent;

/**
 * Represents the result of an asynchronous computation
 */
public interface IFuture {

	/**
	 * Waits for the task processed by this future to complete. 
	 * @return The object which was returned by ITask.invokeTask()
	 * @throws CancelledException if the task was cancelled
	 * @throws InterruptedException
	 * @throws ExecutionException
	 */
	Object get() throws CancelledException, InterruptedException, ExecutionException;

	/**
	 * Waits for the task processed by this future to complete. The wait is given by the timeout value.
	 * If the timeout is exceeded, a {@link TimeoutException} is thrown.
	 * @return The object which was returned by ITask.invokeTask()
	 * @throws TimeoutException thrown if the timeout value is exceeded
	 * @throws CancelledException if the task was cancelled
	 * @throws InterruptedException
	 * @throws ExecutionException
	 */
	Object get(long timeout)
		throws TimeoutException,
		CancelledException,
		InterruptedException,
		ExecutionException;

	/**
	 * Cancel this task
	 */
	void cancel();

}
