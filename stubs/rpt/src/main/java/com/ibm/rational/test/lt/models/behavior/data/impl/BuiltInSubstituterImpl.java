/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of BuiltInSubstituter. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data.impl;

import com.ibm.rational.test.lt.models.behavior.data.BuiltInSubstituter;
import com.ibm.rational.test.lt.models.behavior.data.DataSource;
import com.ibm.rational.test.lt.models.behavior.data.SubstitutionType;

public class BuiltInSubstituterImpl extends SubstituterImpl implements BuiltInSubstituter {

	public BuiltInSubstituterImpl() {
		super(DataModel.BUILT_IN_SUBSTITUTER);
	}

	public String getType() {
		return BuiltInSubstituter.class.getName();
	}

	public DataSource getDataSource() {
		return (DataSource) get("dataSource"); //$NON-NLS-1$
	}

	public String getSubstitutedAttribute() {
		return getString("substitutedAttribute"); //$NON-NLS-1$
	}

	public int getOffset() {
		return getInt("offset"); //$NON-NLS-1$
	}

	public int getLength() {
		return getInt("length"); //$NON-NLS-1$
	}

	public boolean isEncode() {
		return getBoolean("encode"); //$NON-NLS-1$
	}

	public SubstitutionType getSubstitutionType() {
		return (SubstitutionType) get("substitutionType"); //$NON-NLS-1$
	}

	public int getSubstitutionLength(String charset) {
		String text = eContainer() == null ? null : (String) eContainer().eGet(eContainer().eClass().getEStructuralFeature("string")); //$NON-NLS-1$
		if (text == null || getOffset() + getLength() > text.length())
			return getLength();
		try {
			return text.substring(getOffset(), getOffset() + getLength()).getBytes(charset == null ? "UTF-8" : charset).length; //$NON-NLS-1$
		} catch (java.io.UnsupportedEncodingException e) {
			return getLength();
		}
	}
}
