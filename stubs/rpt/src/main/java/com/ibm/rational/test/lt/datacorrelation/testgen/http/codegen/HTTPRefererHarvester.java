/*
 * Stand-in, not the real product: a Referer header harvester that the Referer correlation adds
 * to a request.
 */
package com.ibm.rational.test.lt.datacorrelation.testgen.http.codegen;

public class HTTPRefererHarvester {

	private final String harvestedAttribute;
	private final int dcVarNum;

	public HTTPRefererHarvester(String harvestedAttribute, int dcVarNum) {
		this.harvestedAttribute = harvestedAttribute;
		this.dcVarNum = dcVarNum;
	}

	public boolean shouldWrite() {
		return harvestedAttribute != null;
	}

	public String getHarvestedAttribute() {
		return harvestedAttribute;
	}

	public int getdcVarNum() {
		return dcVarNum;
	}
}
