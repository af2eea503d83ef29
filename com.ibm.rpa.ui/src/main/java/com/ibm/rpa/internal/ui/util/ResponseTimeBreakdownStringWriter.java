package com.ibm.rpa.internal.ui.util;

/**
 * Provides a class for generating output from a collection.
 * It provides methods for writing information and one for closing any previously 
 * opened streams.
 * This class will write to a String
 */
public class ResponseTimeBreakdownStringWriter implements IResponseTimeBreakdownWriter {

	StringBuffer _sb = new StringBuffer();
	public Object close() {
		// The buffer is not cleared, so later writes append and a second close returns all text so
		// far.
		return _sb.toString();
	}

	public void write(String toWrite) {
		_sb.append(toWrite);
	}

}
