/*
 * Stand-in, not the real product: the test workbench's data correlation model, a place in a
 * response's attribute whose text is kept at run time for later substitution.
 */
package com.ibm.rational.test.lt.models.behavior.data;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface CorrelationHarvester extends CBActionElement {
	/** @return the start of the harvested text; the length is -1 for a whole field */
	public int getOffset();

	public int getLength();

	/** @return the attribute harvested from, e.g. resp_hdr_&lt;id&gt;, resp_content */
	public String getHarvestedAttribute();

	public CBActionElement getParent();
}
