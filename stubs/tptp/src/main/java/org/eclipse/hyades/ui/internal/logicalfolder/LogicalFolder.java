/*
 * Stand-in for TPTP's navigator logical folders: a named folder of a navigator tree, holding a
 * child list that subclasses may choose.
 */
package org.eclipse.hyades.ui.internal.logicalfolder;

import java.util.ArrayList;
import java.util.List;

public class LogicalFolder {

	private final String name;
	private Object parent;
	private List children;

	public LogicalFolder(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Object getParent() {
		return parent;
	}

	public void setParent(Object parent) {
		this.parent = parent;
	}

	/** @return the live child list, made by createChildren on first use */
	public List getChildren() {
		if (children == null)
			children = createChildren();
		return children;
	}

	protected List createChildren() {
		return new ArrayList();
	}

	public void dispose() {
		if (children != null)
			children.clear();
	}

	public String toString() {
		return name;
	}
}
