/*
 * Stand-in for TPTP's loaders: the loading context of an agent's data, with the collection mode
 * the loader fills the agent's model in.
 */
package org.eclipse.hyades.loaders.util;

import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCCollectionMode;

public class HierarchyContext {

	private final TRCAgent agent;
	private TRCCollectionMode collectionMode = TRCCollectionMode.HEAP_STATISTICS_ONLY_LITERAL;

	public HierarchyContext(TRCAgent agent) {
		this.agent = agent;
	}

	public TRCAgent getAgent() {
		return agent;
	}

	public TRCCollectionMode getCollectionMode() {
		return collectionMode;
	}

	/** Sets the mode of the context and of its agent. */
	public void setCollectionMode(TRCCollectionMode mode) {
		collectionMode = mode;
		if (agent != null)
			agent.setCollectionMode(mode);
	}
}
