package com.ibm.rational.test.lt.recorder.core.message;

import java.io.Serializable;

/**
 * A message exchanged through a recording session between its components (recorder and client
 * delegates) and its listeners.
 */
public class Message implements Serializable {

	private static final long serialVersionUID = 2990153367283522066L;

	/** Where a message goes. */
	public enum Destination {
		/** to the session's listeners only */
		SESSION,
		/** to the recorders (those of the target type when one is given) */
		RECORDERS,
		/** to the clients (those of the target type when one is given) */
		CLIENTS,
		/** to every recorder and client, and to the session's listeners */
		ALL
	}

	private final Destination destination;
	private final String targetType;

	/**
	 * @param destination where the message goes
	 * @param targetType the recorder or client type it is for, or null for all of them
	 */
	public Message(Destination destination, String targetType) {
		this.destination = destination;
		this.targetType = targetType;
	}

	public final Destination getDestination() {
		return destination;
	}

	public final String getTargetType() {
		return targetType;
	}

	/** @return the plug-in whose class loader reads this message back */
	public String getPluginId() {
		return "com.ibm.rational.test.lt.recorder.core"; //$NON-NLS-1$
	}
}
