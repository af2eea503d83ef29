/*
 * Stand-in for TPTP's statistical loaders: loads the elements of the XML statistical format into
 * the model of an agent. Descriptor and CounterDescriptor (id, name, the id of an optional parent,
 * a description child element) build the agent's descriptor tree: one without a known parent is
 * one of the agent's descriptors, the others are children of their parent. A descriptor loaded
 * again (a repeated query) is added again to where it belongs, so that its listeners hear of it.
 * ContiguousObservation and TextObservation (memberDescriptor, time, value) add an observation to
 * their counter descriptor.
 */
package org.eclipse.hyades.loaders.statistical;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.model.statistical.SDDescriptor;
import org.eclipse.hyades.model.statistical.StatisticalFactory;
import org.eclipse.hyades.model.statistical.impl.SDCounterDescriptorImpl;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StatisticalEventLoader {

	private final TRCAgentProxy agentProxy;
	/** The descriptors loaded so far, by id. */
	private final Map descriptors = new HashMap();

	/**
	 * @param target the agent proxy whose agent the elements load into; for any other target
	 *            (a monitor) nothing is loaded
	 */
	public StatisticalEventLoader(EObject target) {
		agentProxy = target instanceof TRCAgentProxy ? (TRCAgentProxy) target : null;
	}

	/** Loads one element; elements of other formats are left alone. */
	public void load(Element event) {
		TRCAgent agent = agentProxy != null ? agentProxy.getAgent() : null;
		if (agent == null)
			return;
		String name = event.getTagName();
		if ("Descriptor".equals(name) || "CounterDescriptor".equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$
			descriptor(agent, event, "CounterDescriptor".equals(name)); //$NON-NLS-1$
		} else if ("ContiguousObservation".equals(name) || "TextObservation".equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$
			Object counter = descriptors.get(event.getAttribute("memberDescriptor")); //$NON-NLS-1$
			if (counter instanceof SDCounterDescriptorImpl) {
				((SDCounterDescriptorImpl) counter).getObservationTimes().add(Double.valueOf(event.getAttribute("time"))); //$NON-NLS-1$
				((SDCounterDescriptorImpl) counter).getObservationValues().add(event.getAttribute("value")); //$NON-NLS-1$
			}
		}
	}

	private void descriptor(TRCAgent agent, Element event, boolean counter) {
		String id = event.getAttribute("id"); //$NON-NLS-1$
		SDDescriptor descriptor = (SDDescriptor) descriptors.get(id);
		if (descriptor == null) {
			descriptor = counter ? StatisticalFactory.eINSTANCE.createSDCounterDescriptor()
					: StatisticalFactory.eINSTANCE.createSDDescriptor();
			descriptor.setId(id);
			descriptors.put(id, descriptor);
		} else {
			EList container = descriptor.getParent() != null ? descriptor.getParent().getChildren() : agent.getDescriptor();
			container.remove(descriptor);
		}
		descriptor.setName(event.getAttribute("name")); //$NON-NLS-1$
		NodeList description = event.getElementsByTagName("description"); //$NON-NLS-1$
		if (description.getLength() > 0)
			descriptor.setDescription(description.item(0).getTextContent());
		SDDescriptor parent = (SDDescriptor) descriptors.get(event.getAttribute("parent")); //$NON-NLS-1$
		if (parent != null)
			parent.getChildren().add(descriptor);
		else
			agent.getDescriptor().add(descriptor);
	}
}
