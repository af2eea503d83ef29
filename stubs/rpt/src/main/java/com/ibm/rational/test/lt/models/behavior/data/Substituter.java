/*
 * Stand-in, not the real product: the test workbench's data correlation model, a place in a
 * request's attribute whose text is replaced at run time.
 */
package com.ibm.rational.test.lt.models.behavior.data;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface Substituter extends CBActionElement {
	public int getOffset();

	public int getLength();

	/** @return the attribute substituted in, e.g. req_uri, req_hdr_&lt;id&gt;, req_content */
	public String getSubstitutedAttribute();

	/** @return the element (request, header, post data chunk) the substituter belongs to */
	public CBActionElement getParent();
}
