/*
 * Single callback invoked for each playback event a generator delivers.
 */
package com.ibm.rational.test.lt.execution.html.events;

public interface PlaybackEventListener{
	public void processPlaybackEvent(PlaybackEvent event);
}
