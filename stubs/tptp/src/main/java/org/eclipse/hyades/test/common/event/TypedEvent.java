/*
 * Stand-in, not the real product: TPTP's test execution events. The start (0) or stop (1) of
 * a part of the test.
 */
package org.eclipse.hyades.test.common.event;

public class TypedEvent extends ExecutionEvent {

	public static final int START = 0;
	public static final int STOP = 1;

	private int type;

	public int getType() { return type; }
	public void setType(int type) { this.type = type; }

	@Override
	protected String details() {
		return " kind=" + (type == START ? "start" : "stop");
	}
}
