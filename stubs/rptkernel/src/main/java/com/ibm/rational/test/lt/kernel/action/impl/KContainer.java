/*
 * Stand-in, not the real product: the test workbench's execution kernel. A container runs its
 * children in order on the caller's thread, between its start and stop events, and keeps the worst
 * verdict its children registered.
 */
package com.ibm.rational.test.lt.kernel.action.impl;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.eclipse.hyades.test.common.event.TypedEvent;

import com.ibm.rational.test.lt.kernel.IDataArea;
import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.IKAction;
import com.ibm.rational.test.lt.kernel.engine.impl.VirtualUser;

public class KContainer extends KAction implements IContainer {

	private static final AtomicLong historyIds = new AtomicLong();

	private final List<IKAction> children = new CopyOnWriteArrayList<IKAction>();
	private String startHistoryId;
	private int verdict;

	public KContainer(IContainer parent, String name, String id) {
		super(parent, name, id);
	}

	public void add(IKAction action) {
		children.add(action);
	}

	/** @return the actions, in order */
	public List<IKAction> getChildren() {
		return Collections.unmodifiableList(children);
	}

	public String getStartHistoryId() {
		return startHistoryId;
	}

	public String nextHistoryId() {
		return String.valueOf(historyIds.incrementAndGet());
	}

	public IDataArea findDataArea(String name) {
		return getParent() == null ? null : getParent().findDataArea(name);
	}

	public synchronized void registerChildVerdict(int childVerdict) {
		verdict = Math.max(verdict, childVerdict);
	}

	public synchronized int getVerdict() {
		return verdict;
	}

	public long getThinkActual(long nominal, VirtualUser vu) {
		return getParent() == null ? nominal : getParent().getThinkActual(nominal, vu);
	}

	public TypedEvent getStartEvent() {
		return null;
	}

	public TypedEvent getStopEvent() {
		return null;
	}

	/** @return whether this container hands its verdict on to its parent */
	public boolean rollUpVerdicts() {
		return false;
	}

	protected boolean passThroughRollUp() {
		if (getParent() != null) {
			getParent().registerChildVerdict(getVerdict());
		}
		return true;
	}

	public void wrapUp() {
	}

	public void execute() {
		TypedEvent start = getStartEvent();
		if (start != null) {
			reportEvent(start);
			startHistoryId = start.getId();
		} else {
			startHistoryId = nextHistoryId();
		}
		for (int i = 0; i < children.size() && !stopRequested; i++) {
			children.get(i).execute();
		}
		wrapUp();
		rollUpVerdicts();
		TypedEvent stop = getStopEvent();
		if (stop != null) {
			reportEvent(stop);
		}
		finish();
	}
}
