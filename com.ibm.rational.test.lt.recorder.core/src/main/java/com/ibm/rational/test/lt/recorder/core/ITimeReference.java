package com.ibm.rational.test.lt.recorder.core;

/**
 * Converts between timestamps relative to the start of recording and absolute ones. Timestamps
 * count at getClockFrequency counts per second. Only the two Milliseconds methods use epoch
 * milliseconds on the absolute side.
 */
public interface ITimeReference {
    /**
     * Returns the starting timestamp.
     * @return
     */
    public long getInitialTimestamp();

    /**
     * Returns the starting time.
     * @return
     */
    public long getInitialTime();

    /**
     * Gets the number of counts per seconds for the timestamps
     * @return
     */
    public long getClockFrequency();


    /**
     * Converts a timestamp relative to the start of recording to an absolute epoch
     * time, in milliseconds.
     *
     * @param ts
     *      A relative timestamp.
     * @return
     *      An absolute timestamp, in milliseconds, since Java Epoch.
     */
    public long toAbsoluteMilliseconds(long ts);

    /**
     * Converts an absolute timestamp to a relative timestamp.
     *
     * @param ts
     *      An absolute timestamp, in milliseconds, since Java Epoch.
     * @return
     *      A timestamp relative to the beginning of recording.
     */
    public long toRelativeMilliseconds (long ts);

    /**
     * Converts a timestamp relative to the start of recording to an absolute timestamp.
     *
     * @param ts
     *      A relative timestamp.
     * @return
     *      An absolute timestamp.
     */
    public long toAbsoluteTimestamp(long ts);

    /**
     * Converts an absolute timestamp to a relative timestamp.
     *
     * @param ts
     *      An absolute timestamp.
     * @return
     *      A timestamp relative to the beginning of recording.
     */
    public long toRelativeTimestamp (long ts);
}
