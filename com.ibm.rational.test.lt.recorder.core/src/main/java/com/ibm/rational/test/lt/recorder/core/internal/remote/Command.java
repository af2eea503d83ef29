/*
 * Serializable marker type for commands, carried inside AgentCommand together with a component id.
 */
package com.ibm.rational.test.lt.recorder.core.internal.remote;

import java.io.Serializable;

public interface Command extends Serializable {
		// Command base interface
}
