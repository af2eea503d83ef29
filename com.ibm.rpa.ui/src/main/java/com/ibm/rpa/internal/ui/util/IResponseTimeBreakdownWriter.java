package com.ibm.rpa.internal.ui.util;

/**
 * Provides an interface for generating information on a collection.
 * It provides methods for writing information and one for closing any previously 
 * opened streams.
 */
public interface IResponseTimeBreakdownWriter {

	public abstract void write(String toWrite);

	/**
	 * Return value depends on the implementation: the string writer returns its text, the file
	 * writer null.
	 */
	public abstract Object close();
}
