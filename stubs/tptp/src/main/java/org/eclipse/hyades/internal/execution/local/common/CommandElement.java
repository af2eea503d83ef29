/*
 * Stand-in for TPTP's CommandElement: the base of the commands that pass between a client and an
 * agent through the agent controller.
 */
package org.eclipse.hyades.internal.execution.local.common;

public abstract class CommandElement
{
}
