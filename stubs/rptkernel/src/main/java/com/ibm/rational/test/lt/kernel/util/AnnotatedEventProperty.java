/*
 * Stand-in, not the real product: the test workbench engine's event property whose value is kept in
 * an annotation file of the test log. The property's value locates the bytes: "offset,length" in
 * the user's first annotation file, or "offset,length,fileNumber".
 */
package com.ibm.rational.test.lt.kernel.util;

public class AnnotatedEventProperty {

	/** the property type that marks an annotated value */
	public static final String TYPE = "annotated"; //$NON-NLS-1$

	/** the encoding of annotated text */
	public static final String ENCODING = "UTF-8"; //$NON-NLS-1$

	private final int offset;
	private final int length;
	private final int fileNumber;

	public AnnotatedEventProperty(String name, String type, String value) {
		String[] parts = value == null ? new String[0] : value.split(","); //$NON-NLS-1$
		offset = parts.length > 0 ? Integer.parseInt(parts[0].trim()) : 0;
		length = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
		fileNumber = parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0;
	}

	public int getOffset() {
		return offset;
	}

	public int getLength() {
		return length;
	}

	/** @return the index of the annotation file in the user's list of them; 0 for the first */
	public int getFileNumber() {
		return fileNumber;
	}
}
