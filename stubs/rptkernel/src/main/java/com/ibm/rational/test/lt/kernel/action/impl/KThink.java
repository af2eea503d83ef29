/*
 * Stand-in, not the real product: the test workbench's execution kernel. A think time: waits the
 * time that the parent's think-time settings make of the nominal duration, then reports the delay
 * event.
 */
package com.ibm.rational.test.lt.kernel.action.impl;

import org.eclipse.hyades.test.common.event.ExecutionEvent;

import com.ibm.rational.test.lt.kernel.action.IContainer;

public class KThink extends KAction {

	private long duration;
	private long actualWaitTime;

	public KThink(IContainer parent, String name, String id) {
		super(parent, name, id);
	}

	/** a delay of a generated test */
	public KThink(IContainer parent, String name, String id, long duration) {
		this(parent, name, id);
		this.duration = duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getDuration() {
		return duration;
	}

	public long getActualWaitTime() {
		return actualWaitTime;
	}

	protected ExecutionEvent getDelayEvent() {
		return null;
	}

	public void execute() {
		long wait = getParent() == null ? duration : getParent().getThinkActual(duration, getVirtualUser());
		long start = System.currentTimeMillis();
		try {
			if (wait > 0 && !stopRequested) {
				Thread.sleep(wait);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		actualWaitTime = System.currentTimeMillis() - start;
		ExecutionEvent event = getDelayEvent();
		if (event != null) {
			reportEvent(event);
		}
		finish();
	}
}
