/*
 * An immutable pair of a long time and a float duration, both set by the constructor.
 */
package com.ibm.rpa.internal.ui.model.trace;

public class TransactionParameter {
	
	private long  _time;
	private float _duration;
	
	public TransactionParameter(long time, float duration) {
		_time     = time;
		_duration = duration;
	}
	
	public float getDuration() {
		return _duration;
	}
	public long getTime() {
		return _time;
	}

}
