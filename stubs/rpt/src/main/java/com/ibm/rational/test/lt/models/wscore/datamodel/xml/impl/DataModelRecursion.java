/*
 * Stand-in, not the real product: the test workbench's web-service data model, depth-first visit of an XML tree.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.xml.impl;

import com.ibm.rational.test.lt.models.wscore.datamodel.xml.TreeElement;

public class DataModelRecursion {

	public interface TreeElementVisitor {
		void visit(TreeElement element);

		void finishVisit(TreeElement element);
	}

	/** Visits the element, then its children in order, then finishes the element. */
	public static void visitTreeElement(TreeElement element, TreeElementVisitor visitor) {
		visitor.visit(element);
		for (TreeElement child : element.getChilds())
			visitTreeElement(child, visitor);
		visitor.finishVisit(element);
	}
}
