package com.ibm.rational.test.lt.recorder.core.message;

/**
 * A message for the user, shown by the recording user interface.
 */
public class UserMessage extends Message {

	private static final long serialVersionUID = -3851237622914870154L;

	private final String text;

	public UserMessage(String text) {
		super(Destination.SESSION, null);
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
