/*
 * Stand-in, not the real product: TPTP's test execution events. A verdict: 0 inconclusive,
 * 1 pass, 2 fail, 3 error; with the reason of a failure.
 */
package org.eclipse.hyades.test.common.event;

public class VerdictEvent extends ExecutionEvent {

	public static final int INCONCLUSIVE = 0;
	public static final int PASS = 1;
	public static final int FAIL = 2;
	public static final int ERROR = 3;

	private int verdict;
	private int reason;

	public int getVerdict() { return verdict; }
	public void setVerdict(int verdict) { this.verdict = verdict; }
	public int getReason() { return reason; }
	public void setReason(int reason) { this.reason = reason; }

	@Override
	protected String details() {
		return " verdict=" + verdict;
	}
}
