/*
 * Source of playback events with listener registration and disposal.
 */
package com.ibm.rational.test.lt.execution.html.events;

public interface IEventGenerator {

	public void dispose();
	
	public void addEventListener(PlaybackEventListener listener);
	
	public void removeEventListener(PlaybackEventListener listener);
}
