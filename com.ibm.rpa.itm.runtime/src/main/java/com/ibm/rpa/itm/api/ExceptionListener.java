package com.ibm.rpa.itm.api;

/**
 * Used to notify client that an exception occurred during data retrieval
 */
public interface ExceptionListener {
	
	/**
	 * Called to notify client that an exception occurred during data retrieval
	 * 
	 * @param e the exception 
	 * @param queryParams parameters used when monitoring the failed query
	 */
	public void notifyException(Throwable e, String[] queryParams);

}
