/*
 * Logging contract with three error variants (message, message with throwable, throwable alone),
 * plus warning and debug messages.
 */
package com.ibm.rational.test.lt.recorder.core;

public interface IRecorderLog {
    public void logError(String msg);
    public void logError(String msg, Throwable t);
    public void logError(Throwable t);
    public void logWarning(String msg);
    public void logDebug(String msg);
}
