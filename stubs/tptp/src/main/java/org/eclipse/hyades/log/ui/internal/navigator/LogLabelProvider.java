/*
 * Stand-in for TPTP's log navigator labels: names of folders, nodes and agents.
 */
package org.eclipse.hyades.log.ui.internal.navigator;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.jface.viewers.LabelProvider;

public class LogLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof TRCNode)
			return ((TRCNode) element).getName();
		if (element instanceof TRCAgentProxy)
			return ((TRCAgentProxy) element).getName();
		return super.getText(element);
	}
}
