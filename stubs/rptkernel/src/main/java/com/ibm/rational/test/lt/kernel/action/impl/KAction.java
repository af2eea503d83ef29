/*
 * Stand-in, not the real product: the test workbench's execution kernel. The base of every action:
 * its place in the action tree, the settings that decide what it reports (the stand-in reports at
 * every level), its events to the test log, and the watchdog that calls blocked() when an action
 * runs past its blocked timeout.
 */
package com.ibm.rational.test.lt.kernel.action.impl;

import java.util.TimerTask;

import org.eclipse.hyades.test.common.event.ExecutionEvent;
import org.eclipse.hyades.test.common.event.VerdictEvent;

import com.ibm.rational.test.lt.kernel.action.IContainer;
import com.ibm.rational.test.lt.kernel.action.IKAction;
import com.ibm.rational.test.lt.kernel.engine.impl.Engine;
import com.ibm.rational.test.lt.kernel.engine.impl.VirtualUser;
import com.ibm.rational.test.lt.kernel.logging.IHistory;
import com.ibm.rational.test.lt.kernel.services.ITestExecutionServices;
import com.ibm.rational.test.lt.kernel.statistics.IStatTree;
import com.ibm.rational.test.lt.kernel.util.Trinary;

public abstract class KAction implements IKAction, ITestExecutionServices {

	private final IContainer parent;
	private final String name;
	private final String id;
	private int historyType;
	private long blockedTimeout;
	private TimerTask watchdog;
	protected volatile boolean stopRequested = false;

	public KAction(IContainer parent, String name, String id) {
		this.parent = parent;
		this.name = name;
		this.id = id;
	}

	public IContainer getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public VirtualUser getVirtualUser() {
		return parent == null ? null : parent.getVirtualUser();
	}

	public String getVirtualUserName() {
		VirtualUser vu = getVirtualUser();
		return vu == null ? null : vu.getName();
	}

	/** an action whose work the stand-in kernel does not do (a protocol's request) only finishes */
	public void execute() {
		finish();
	}

	/** the action is done: the stand-in engine runs actions on the caller's thread, so the next one starts when execute returns */
	public void finish() {
		setBlockedTimeout(0);
	}

	public void stop() {
		stopRequested = true;
	}

	/** called by the watchdog when the action has run past its blocked timeout */
	public void blocked() {
		System.err.println("Action blocked: " + name + " (" + id + ")"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public synchronized void setBlockedTimeout(long millis) {
		blockedTimeout = millis;
		if (watchdog != null) {
			watchdog.cancel();
			watchdog = null;
		}
		if (millis > 0) {
			watchdog = new TimerTask() {
				public void run() {
					blocked();
				}
			};
			Engine.getInstance().getWatchdog().schedule(watchdog, millis);
		}
	}

	public synchronized long getBlockedTimeout() {
		return blockedTimeout;
	}

	public void setHistoryType(int type) {
		historyType = type;
	}

	public int getHistoryType() {
		return historyType;
	}

	public boolean wouldReportHistory(int level) {
		return level <= Engine.getInstance().getReportLevel();
	}

	public boolean wouldReportHistory(int level, String eventFilter) {
		return wouldReportHistory(level);
	}

	public boolean wouldReportStatistics(int level) {
		return level <= Engine.getInstance().getReportLevel();
	}

	public boolean wouldLog(int level) {
		return level <= Engine.getInstance().getReportLevel();
	}

	public boolean wouldARM() {
		return Engine.getInstance().isArmEnabled();
	}

	public Trinary getRtbEnabled() {
		return Trinary.UNKNOWN;
	}

	public boolean isScheduleRun() {
		return Engine.getInstance().isScheduleRun();
	}

	public IStatTree getStatTree() {
		return parent == null ? Engine.getInstance().getStatTree() : parent.getStatTree();
	}

	public IHistory getHistory() {
		return Engine.getInstance().getHistory();
	}

	public void reportEvent(ExecutionEvent event) {
		if (event.getId() == null) {
			event.setId(parent == null ? "0" : parent.nextHistoryId()); //$NON-NLS-1$
		}
		getHistory().write(event);
	}

	public void reportVerdict(VerdictEvent event) {
		reportEvent(event);
		if (parent != null) {
			parent.registerChildVerdict(event.getVerdict());
		}
	}
}
