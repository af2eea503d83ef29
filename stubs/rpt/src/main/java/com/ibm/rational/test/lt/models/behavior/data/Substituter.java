/*
 * Stand-in, not the real product: the test workbench's behaviour model, the Substituter element. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data;

import com.ibm.rational.test.common.models.behavior.CBActionElement;

public interface Substituter extends CBActionElement {
	DataSource getDataSource();
	String getSubstitutedAttribute();
	int getOffset();
	int getLength();
	boolean isEncode();
	SubstitutionType getSubstitutionType();
	/** @return the length in bytes, in the charset, of the text the substituter replaces in the string of the element that holds it */
	int getSubstitutionLength(String charset);
	void setDataSource(DataSource dataSource);
	void setOffset(int offset);
	void setLength(int length);
	void setSubstitutedAttribute(String attribute);
	void setName(String name);
	String getSubstitutedString();
	void setSubstitutedString(String string);
	void setEncode(boolean encode);
}
