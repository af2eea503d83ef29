/*
 * Carries the data handler meant to process an event and a source object, which
 * LoaderEventGenerator sets to the execution event.
 */
package com.ibm.rational.test.lt.execution.html.events;

import com.ibm.rational.test.lt.execution.html.handlers.DataHandler;

public class PlaybackEvent {
	
	private DataHandler handler;
	private Object source;
	
	public DataHandler getHandler() {
		return handler;
	}
	public void setHandler(DataHandler handler) {
		this.handler = handler;
	}
	public Object getSource() {
		return source;
	}
	public void setSource(Object source) {
		this.source = source;
	}

}
