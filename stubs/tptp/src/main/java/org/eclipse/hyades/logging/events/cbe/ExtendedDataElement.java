/*
 * Stand-in for TPTP's CBE extended data element: named, typed values, with child elements.
 */
package org.eclipse.hyades.logging.events.cbe;

import java.util.ArrayList;
import java.util.List;

public class ExtendedDataElement {

	/** Names of the types, by their number. */
	private static final String[] TYPES = { "noValue", "byte", "short", "int", "long", "float", "double", "string", "dateTime", "boolean", "byteArray", "shortArray", "intArray", "longArray", "floatArray", "doubleArray", "stringArray", "dateTimeArray", "booleanArray", "hexBinary" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$ //$NON-NLS-19$ //$NON-NLS-20$

	private String name;
	private int type;
	private String[] values;
	private final List children = new ArrayList();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTypeAsInt() {
		return type;
	}

	public void setTypeAsInt(int type) {
		this.type = type;
	}

	public String getType() {
		return type >= 0 && type < TYPES.length ? TYPES[type] : TYPES[0];
	}

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	/** @return the child ExtendedDataElement list */
	public List getChildren() {
		return children;
	}

	public void addChild(ExtendedDataElement child) {
		children.add(child);
	}
}
