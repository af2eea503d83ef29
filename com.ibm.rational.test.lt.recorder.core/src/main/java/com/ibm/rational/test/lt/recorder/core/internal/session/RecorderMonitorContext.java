/*
 * Binds one monitor to the recording session it watches, so the monitor can queue configuration
 * amendments and reach the session's log without holding the session itself.
 */
package com.ibm.rational.test.lt.recorder.core.internal.session;

import com.ibm.rational.test.lt.recorder.core.IRecorderLog;
import com.ibm.rational.test.lt.recorder.core.config.RecordingSessionConfiguration;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderMonitor;
import com.ibm.rational.test.lt.recorder.core.extensibility.IRecorderMonitorContext;

public class RecorderMonitorContext implements IRecorderMonitorContext {

   private final RecordingSession session;
   private final IRecorderMonitor monitor;
   
   public RecorderMonitorContext(RecordingSession session, IRecorderMonitor monitor) {
      super();
      this.session = session;
      this.monitor = monitor;
   }

   /**
    * The stored monitor is handed to queueAmendment with the description and configuration; this
    * method only queues the amendment and does not apply it.
    */
   public void amendSession(String description, RecordingSessionConfiguration configuration) {
      session.queueAmendment(description, configuration, monitor);
   }

   public IRecorderLog getLog() {
      return session.getLog();
   }

}
