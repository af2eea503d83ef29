package com.ibm.rpa.itm.util.concurrent;

/**
 * Unit of work for Executor. cancel() may come from a waiting caller's thread while invokeTask
 * runs.
 */
public interface ITask {
	/**
	 * @return result of task - null if no result is to be returned further (e.g. a task executing a simple call and not 
	 * requiring any further tasks to be executed)
	 * @throws Throwable any unforeseen exception thrown during execution of the task
	 */
	public Object invokeTask() throws Throwable;
	
	/**
	 * Cancel this task so that it will never return a result
	 */
	public void cancel();

}
