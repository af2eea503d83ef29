/*
 * Stand-in, not the real product: TPTP's test execution events. A message, with its severity
 * (0 information, 1 error, 2 warning).
 */
package org.eclipse.hyades.test.common.event;

public class MessageEvent extends ExecutionEvent {

	private int severity;

	public int getSeverity() { return severity; }
	public void setSeverity(int severity) { this.severity = severity; }

	@Override
	protected String details() {
		return " severity=" + severity;
	}
}
