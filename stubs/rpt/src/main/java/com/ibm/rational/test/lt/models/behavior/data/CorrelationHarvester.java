/*
 * Stand-in, not the real product: the test workbench's behaviour model, the CorrelationHarvester element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data;

public interface CorrelationHarvester extends DataSource {
	String getHarvestedAttribute();
	int getOccurrence();
	String getRegEx();
	/** @return where the harvested value starts in the harvested attribute */
	int getOffset();
	/** @return the length of the harvested value; -1 for a whole field */
	int getLength();
}
