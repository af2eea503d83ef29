package com.ibm.rational.test.lt.codegen.http.model;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.behavior.common.LTIf;
import com.ibm.rational.test.lt.models.behavior.lttest.LTTest;

import java.util.List;
import java.util.Vector;

/**
 * Class used to query the model. 
 * 
 *
 */
public class LTTestModelQuery {
	
	
	
	/**
	 * Get a list of the enabled CBActionElements at the current level.
	 *  
	 * @param node
	 * @return Vector contains CBActionElements
	 */
	public static Vector getEnabledElementsAtCurrentLevel(CBActionElement node) {
		// Lists are flattened in array order, then list order. Disabled elements are dropped, and
		// nothing inside them is examined.
		Vector<CBActionElement> cbVect = new Vector<CBActionElement>();
		List[] lists = node.getInheritedCBActionElements();
		for ( int i = 0; i < lists.length; i++ ) {
			List<CBActionElement> list = lists[i];
			for ( int j = 0; j < list.size(); j++ ) {
				if ( list.get(j).isEnabled() ) {
					cbVect.add(list.get(j));
				}
			}
		}
		return cbVect;
	}


	/**
	 * Get the child flows might be enabled depending upon the settings
	 * 
	 * @param node
	 * @return Vector contains children depending upon the settings
	 */
	public static Vector  getPossibleEnabledChildrenFlows(CBActionElement node) {
		// An LTIf yields both branch containers whatever its condition, since either may run. Any
		// other node yields itself.
		Vector vect = new Vector();
		if ( node instanceof LTIf ) {
			LTIf elmIf = (LTIf)node;
			vect.add(elmIf.getTrueContainer());
			vect.add(elmIf.getFalseContainer());
		} else {
			vect.add(node);
		}
		return vect;
	}
	
	
	
	/**
	 * Find the LTTest object that contains the given container node.
	 * @param container
	 * @return LTTest or null if not found.
	 */
	public static LTTest findLTTest(CBActionElement container) {
		// Walks up the parent chain. Reaching the root without an LTTest returns null.
		if ( container == null ) {
			return null;
		} else if ( container instanceof LTTest ) {
			return (LTTest)container;
		} else {
			return findLTTest(container.getParent());
		}
	}
}
