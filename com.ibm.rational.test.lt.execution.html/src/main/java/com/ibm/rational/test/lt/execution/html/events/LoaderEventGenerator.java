/*
 * Turns execution events it is handed into playback events bound to the real-time browser handler,
 * then passes each one to every registered listener in order. Events are skipped when the protocol
 * data view is absent or its real-time state is 2. Any error while building or delivering an event
 * is logged, not thrown.
 */
package com.ibm.rational.test.lt.execution.html.events;

import com.ibm.rational.test.lt.core.logging.PDLog;
import com.ibm.rational.test.lt.execution.html.HtmlViewerPlugin;
import com.ibm.rational.test.lt.execution.html.handlers.RealTimeBrowserHandler;
import com.ibm.rational.test.lt.execution.html.views.ProtocolDataView;

import java.util.ArrayList;

import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;

public class LoaderEventGenerator implements IEventGenerator {

	private ArrayList<PlaybackEventListener> listeners = new ArrayList<PlaybackEventListener>();
	
	public LoaderEventGenerator(){
	}

	public void dispose() {
		listeners.clear();
	}


	public void addEventListener(PlaybackEventListener listener) {
		listeners.add(listener);
	}


	public void removeEventListener(PlaybackEventListener listener) {
		listeners.remove(listener);
	}
	
	private void fireEvent(PlaybackEvent event){
		// Listeners run on the caller's thread in registration order. A listener that adds or
		// removes listeners during delivery makes this loop throw, and consumeLoaderEvent catches
		// and logs that.
		for (PlaybackEventListener l : listeners) {
			l.processPlaybackEvent(event);
		}
	}
	
	public void consumeLoaderEvent(TPFExecutionEvent startEvent){
		try{
			if( ProtocolDataView.getDefault() == null || ProtocolDataView.getDefault().getRealTimeState() == 2){
				PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0032I_NOT_PROCESSING_LOADER_EVENT", 15);
				return;
			}
			
			PlaybackEvent playbackEvent = new PlaybackEvent();
			playbackEvent.setHandler(RealTimeBrowserHandler.getInstance());
			playbackEvent.setSource(startEvent);
			fireEvent(playbackEvent);
			
		}catch(Throwable t){
			PDLog.INSTANCE.log(HtmlViewerPlugin.getDefault(), "RPHD0002E_UNEXPECTED_EXCEPTION", 15, t);
		}
	}
}
