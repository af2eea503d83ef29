/*
 * Stand-in, not the real product: the test workbench's behaviour model, the implementation of Substituter. Called members only.
 */
package com.ibm.rational.test.lt.models.behavior.data.impl;

import com.ibm.rational.test.common.models.behavior.impl.CBActionElementImpl;
import com.ibm.rational.test.lt.models.behavior.data.DataSource;
import com.ibm.rational.test.lt.models.behavior.data.Substituter;
import com.ibm.rational.test.lt.models.behavior.data.SubstitutionType;

public class SubstituterImpl extends CBActionElementImpl implements Substituter {

	public SubstituterImpl() {
		super(DataModel.SUBSTITUTER);
	}

	protected SubstituterImpl(org.eclipse.emf.ecore.EClass eClass) {
		super(eClass);
	}

	public String getType() {
		return Substituter.class.getName();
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

	public void setDataSource(DataSource dataSource) {
		set("dataSource", dataSource); //$NON-NLS-1$
	}

	public void setOffset(int offset) {
		set("offset", offset); //$NON-NLS-1$
	}

	public void setLength(int length) {
		set("length", length); //$NON-NLS-1$
	}

	public void setSubstitutedAttribute(String attribute) {
		set("substitutedAttribute", attribute); //$NON-NLS-1$
	}

	public void setName(String name) {
		set("name", name); //$NON-NLS-1$
	}

	public String getSubstitutedString() {
		return getString("substitutedString"); //$NON-NLS-1$
	}

	public void setSubstitutedString(String string) {
		set("substitutedString", string); //$NON-NLS-1$
	}

	public void setEncode(boolean encode) {
		set("encode", encode); //$NON-NLS-1$
	}
}
