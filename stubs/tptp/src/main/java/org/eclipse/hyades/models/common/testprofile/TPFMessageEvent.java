/*
 * Stand-in, not the real product: TPTP's test profile model, an event carrying a message.
 */
package org.eclipse.hyades.models.common.testprofile;

public interface TPFMessageEvent extends TPFExecutionEvent {
	public TPFSeverity getSeverity();
}
