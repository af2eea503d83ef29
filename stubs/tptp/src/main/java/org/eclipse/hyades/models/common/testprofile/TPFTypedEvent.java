/*
 * Stand-in, not the real product: TPTP's test profile model, an event marking the start or stop of
 * something (a user, a page, a request).
 */
package org.eclipse.hyades.models.common.testprofile;

public interface TPFTypedEvent extends TPFExecutionEvent {
}
