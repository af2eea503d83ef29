/*
 * Forwards recorder log calls to the plugin's log, dropping debug messages unless debug logging
 * was requested when the log was created; errors and warnings always pass through.
 */
package com.ibm.rational.test.lt.recorder.core.internal.session;

import com.ibm.rational.test.lt.recorder.core.IRecorderLog;
import com.ibm.rational.test.lt.recorder.core.internal.RecorderPlugin;

public class RecordingSessionLog implements IRecorderLog {

   /**
    * Fixed at construction; only logDebug consults it.
    */
   protected final boolean includeDebug;

   RecordingSessionLog(final boolean includeDebug) {
      super();
      this.includeDebug = includeDebug;
   }
   
   public void logDebug(final String msg) {
      if (this.includeDebug) {
         RecorderPlugin.getInstance().logDebug(msg);
      }
   }

   public void logError(final String msg) {
      RecorderPlugin.getInstance().logError(msg);
   }

   public void logError(final String msg, final Throwable t) {
      RecorderPlugin.getInstance().logError(msg, t);
   }

   public void logError(final Throwable t) {
      RecorderPlugin.getInstance().logError(t);
   }

   public void logWarning(final String msg) {
      RecorderPlugin.getInstance().logWarning(msg);
   }

}
