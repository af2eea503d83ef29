/*
 * Stand-in, not the real product: a Referer header substituter that the Referer correlation adds
 * to a request.
 */
package com.ibm.rational.test.lt.datacorrelation.testgen.http.codegen;

public class HTTPRefererSub {

	private final String substitutedAttribute;
	private final int dcVarNum;

	public HTTPRefererSub(String substitutedAttribute, int dcVarNum) {
		this.substitutedAttribute = substitutedAttribute;
		this.dcVarNum = dcVarNum;
	}

	public boolean shouldWrite() {
		return substitutedAttribute != null;
	}

	public String getSubstitutedAttribute() {
		return substitutedAttribute;
	}

	public int getdcVarNum() {
		return dcVarNum;
	}
}
