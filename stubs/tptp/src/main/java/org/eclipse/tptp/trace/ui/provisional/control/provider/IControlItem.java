/*
 * Stand-in for TPTP's profiling monitor control items: an action of an agent's toolbar or context
 * menu, placed in a group and given the selection it acts on.
 */
package org.eclipse.tptp.trace.ui.provisional.control.provider;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;

public interface IControlItem extends IAction {

	public String getGroup();

	public void setGroup(String groupName);

	public void setInput(StructuredSelection input);
}
