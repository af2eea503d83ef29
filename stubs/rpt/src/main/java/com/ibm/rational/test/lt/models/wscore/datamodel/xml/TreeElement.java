/*
 * Stand-in, not the real product: the test workbench's web-service data model, a node of an XML tree; its child list sets the
 * children's parent.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

import com.ibm.rational.test.lt.models.wscore.datamodel.adaptation.IElementReferencable;

public abstract class TreeElement implements IElementReferencable {

	private TreeElement parent;

	private final EList<TreeElement> childs = new BasicEList<TreeElement>() {
		private static final long serialVersionUID = 1L;

		@Override
		protected void didAdd(int index, TreeElement child) {
			child.parent = TreeElement.this;
		}

		@Override
		protected void didRemove(int index, TreeElement child) {
			child.parent = null;
		}
	};

	public TreeElement getParent() {
		return parent;
	}

	public EList<TreeElement> getChilds() {
		return childs;
	}
}
