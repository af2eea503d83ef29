/*
 * Stand-in, not the real product: the test workbench's data correlation support of code
 * generation. Before harvesters and substituters are generated it leaves out the disabled ones.
 */
package com.ibm.rational.test.lt.datacorrelation.testgen;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DCCodegen {

	private static final DCCodegen INSTANCE = new DCCodegen();

	public static DCCodegen getInstance() {
		return INSTANCE;
	}

	/** @return the enabled data sources (harvesters) of the list */
	public List preprocessDataSources(List dataSources) {
		return enabled(dataSources);
	}

	/** @return the enabled substituters of the list */
	public List preprocessSubstituters(List substituters) {
		return enabled(substituters);
	}

	private static List enabled(List elements) {
		List result = new ArrayList();
		for (Iterator iter = elements.iterator(); iter.hasNext();) {
			Object elem = iter.next();
			if (!(elem instanceof CBActionElement) || ((CBActionElement) elem).isEnabled())
				result.add(elem);
		}
		return result;
	}
}
