package com.ibm.rational.test.lt.recorder.core.internal;

import com.ibm.rational.test.lt.recorder.core.ITimeReference;

import java.io.Serializable;

public class TimeReference implements ITimeReference, Serializable {

	private static final long serialVersionUID = 4887660864365694142L;
	private final long initialTimestamp;
	private final long clockFrequency;
	/**
	 * Not final and zero until setInitialTime is called, so getInitialTime returns 0 before then.
	 */
	private long initialTime;

	/**
	 * Time reference constructor.
	 * @param initialTimestamp the timestamp when creating this object
	 * @param clockFrequency the clock frequency in Hertz
	 */
	public TimeReference(long initialTimestamp, long clockFrequency) {
		this.initialTimestamp = initialTimestamp;
		this.clockFrequency = clockFrequency;
	}
	
	/**
	 * Set the initial time. 
	 * @param initialTimeInMilliseconds the UTC time in milliseconds<br>
	 * format like the one obtained using <code>System.currentTimeMillis()</code>
	 */
	public void setInitialTime(long initialTimeInMilliseconds) {
		this.initialTime = initialTimeInMilliseconds;
	}

	/**
	 * Obtain the clock frequency.
	 * @return the clock frequency in Hertz
	 */
	@Override
	public long getClockFrequency() {
		return clockFrequency;
	}

	/**
	 * Obtain the initial timestamp.
	 * @return the initial timestamp.
	 */
	@Override
	public long getInitialTimestamp() {
		return initialTimestamp;
	}

	/**
	 * Convert to a timestamp to its absolute value in milliseconds from the
	 * recorder start. Rounded down, so milliseconds may not be precise depending
	 * on the capability of the timing source.
	 * @param timestampValue a timestamp
	 * @return the absolute value in milliseconds
	 */
	@Override
	public long toAbsoluteMilliseconds(long timestampValue) {
		// Subtracts the origin first, then scales. Example: origin 5000, 1000000 Hz, timestamp
		// 1005000 gives 1000000 * 1000 / 1000000 = 1000 ms.
		return toRelativeMilliseconds(timestampValue-initialTimestamp);
	}
	
	/**
	 * Convert milliseconds to an absolute timestamp using this timing reference.
	 * @param milliseconds milliseconds from the origin
	 * @return the corresponding timestamp
	 */
	@Override
	public long toAbsoluteTimestamp(long milliseconds) {
		// Scales first, then adds the origin, which is the inverse order of
		// toAbsoluteMilliseconds.
		return toRelativeTimestamp(milliseconds)+initialTimestamp;
	}
	
	/**
	 * Convert a relative timestamp value to milliseconds.
	 * <p/>
	 * <pre>
	 * if (ld.getTimestamp() == rstp.getClockFrequency()) {
	 *   System.out.println("Perform absolute conversion");
	 * } else {
	 *   System.out.println("Perform relative conversion");
	 * }
	 * </pre>
	 * @param timestampValue a timestamp to convert
	 * @return the corresponding value in milliseconds from a timestamp relative to this object's frequency.
	 */
	@Override
	public long toRelativeMilliseconds(long timestampValue) {
		// Multiplying before dividing keeps sub-second ticks. Integer division truncates toward
		// zero, so at 3 Hz, 2 ticks give 2000 / 3 = 666 ms. The product overflows above
		// Long.MAX_VALUE / 1000 ticks, and a zero frequency throws ArithmeticException.
		return timestampValue*1000L/clockFrequency;
	}
	
	/**
	 * Convert milliseconds to a relative timestamp using this timing reference. Beware, do not
	 * use the '<code>initialTimestamp</code>' field, as the returned value is relative to this object
	 * parameters. Perfect for direct conversion of relative timestamps from another reference.
	 * @param milliseconds milliseconds from the origin
	 * @return the corresponding timestamp
	 */
	@Override
	public long toRelativeTimestamp(long milliseconds) {
		// Truncates too: at 3 Hz, 1 ms gives 0 ticks, so round trips are not exact. The product
		// overflows sooner as the frequency grows; at 1 GHz that is past roughly 9.2e9 ms.
		return milliseconds * clockFrequency / 1000L;
	}
	
	/**
	 * Obtain the recorder start time.
	 * @return UTC time in milliseconds format like the one obtained
	 * using <code>System.currentTimeMillis()</code>
	 */
	@Override
	public long getInitialTime() {
		return initialTime;
	}
	
}
