/*
 * Stand-in for TPTP's profiling monitor: the standard state changes of the agents selected in the
 * profiling monitor, made on their model (attached, monitored, active) and on the agent
 * controller's agent when one is known for the proxy.
 */
package org.eclipse.tptp.trace.ui.provisional.control.provider;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.jface.viewers.StructuredSelection;

public class StandardAgentStateModifier implements IAgentStateModifier {

	private StructuredSelection input = StructuredSelection.EMPTY;

	public void setInput(StructuredSelection input) {
		this.input = input == null ? StructuredSelection.EMPTY : input;
	}

	protected StructuredSelection getInput() {
		return input;
	}

	public void attach() throws CoreException {
		for (Iterator i = input.iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof TRCAgentProxy) {
				TRCAgentProxy proxy = (TRCAgentProxy) o;
				Object agent = LoadersUtils.locateAgentInstance(proxy);
				if (agent instanceof Agent) {
					((Agent) agent).attach();
				}
				proxy.setAttached(true);
			}
		}
	}

	public void detach() throws CoreException {
		for (Iterator i = input.iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof TRCAgentProxy) {
				TRCAgentProxy proxy = (TRCAgentProxy) o;
				Object agent = LoadersUtils.locateAgentInstance(proxy);
				if (agent instanceof Agent) {
					((Agent) agent).detach();
				}
				proxy.setMonitored(false);
				proxy.setAttached(false);
			}
		}
	}

	public void startMonitoring() throws CoreException {
		for (Iterator i = input.iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof TRCAgentProxy) {
				TRCAgentProxy proxy = (TRCAgentProxy) o;
				Object agent = LoadersUtils.locateAgentInstance(proxy);
				if (agent instanceof Agent) {
					((Agent) agent).startMonitoring();
				}
				proxy.setMonitored(true);
				proxy.setCollectionData(true);
			}
		}
	}

	public void pauseMonitoring() throws CoreException {
		for (Iterator i = input.iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof TRCAgentProxy) {
				TRCAgentProxy proxy = (TRCAgentProxy) o;
				Object agent = LoadersUtils.locateAgentInstance(proxy);
				if (agent instanceof Agent) {
					((Agent) agent).stopMonitoring();
				}
				proxy.setMonitored(false);
				proxy.setCollectionData(false);
			}
		}
	}

	public boolean canAttach() {
		TRCAgentProxy proxy = first();
		return proxy != null && proxy.isActive() && !proxy.isAttached();
	}

	public boolean canDetach() {
		TRCAgentProxy proxy = first();
		return proxy != null && proxy.isAttached();
	}

	public boolean canResume() {
		TRCAgentProxy proxy = first();
		return proxy != null && proxy.isActive() && proxy.isAttached() && !proxy.isMonitored();
	}

	public boolean canPause() {
		TRCAgentProxy proxy = first();
		return proxy != null && proxy.isActive() && proxy.isMonitored();
	}

	private TRCAgentProxy first() {
		Object o = input.getFirstElement();
		return o instanceof TRCAgentProxy ? (TRCAgentProxy) o : null;
	}
}
