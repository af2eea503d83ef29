/*
 * Stand-in for TPTP's hierarchy model factory.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.hyades.models.hierarchy.impl.TRCAgentImpl;
import org.eclipse.hyades.models.hierarchy.impl.TRCAgentProxyImpl;
import org.eclipse.hyades.models.hierarchy.impl.TRCConfigurationImpl;
import org.eclipse.hyades.models.hierarchy.impl.TRCMonitorImpl;
import org.eclipse.hyades.models.hierarchy.impl.TRCNodeImpl;
import org.eclipse.hyades.models.hierarchy.impl.TRCOptionImpl;
import org.eclipse.hyades.models.hierarchy.impl.TRCAnnotationImpl;
import org.eclipse.hyades.models.hierarchy.impl.TRCProcessProxyImpl;

/**
 * A plain class here; TPTP's HierarchyFactory is an EMF-generated interface extending EFactory,
 * its eINSTANCE taken from the implementation's init method.
 */
public class HierarchyFactory {

	public static final HierarchyFactory eINSTANCE = new HierarchyFactory();

	protected HierarchyFactory() {
	}

	public TRCMonitor createTRCMonitor() {
		return new TRCMonitorImpl();
	}

	public TRCNode createTRCNode() {
		return new TRCNodeImpl();
	}

	public TRCProcessProxy createTRCProcessProxy() {
		return new TRCProcessProxyImpl();
	}

	public TRCAgentProxy createTRCAgentProxy() {
		return new TRCAgentProxyImpl();
	}

	public TRCAgent createTRCAgent() {
		return new TRCAgentImpl();
	}

	public TRCConfiguration createTRCConfiguration() {
		return new TRCConfigurationImpl();
	}

	public TRCOption createTRCOption() {
		return new TRCOptionImpl();
	}

	public TRCAnnotation createTRCAnnotation() {
		return new TRCAnnotationImpl();
	}
}
