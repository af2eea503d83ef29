/*
 * Stand-in, not the real product: the test workbench's behaviour model, the Datapool element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.lttest;

import com.ibm.rational.test.common.models.behavior.CBActionElement;
import com.ibm.rational.test.lt.models.behavior.data.DatapoolHarvester;
import org.eclipse.emf.common.util.EList;

public interface Datapool extends CBActionElement {
	DatapoolAccess getAccess();
	String getDatapoolId();
	EList getHarvesters();
	String getHref();
	String getPath();
	DatapoolReadType getReadType();
	boolean isOncePerUser();
	boolean isWrap();
}
