package com.ibm.rpa.itm.metadata;

/**
 * An exception used to convey that an object contained within the ODI files for an
 * Agent from which metadata is being parsed did not contain all information needed to assign
 * special attributes to the object in question.  It is indicative of an implementation failure,
 * in that it indicates that the format of ODI or key files have changed in a fashion that wasn't
 * expected, or that the checking of metadata content was performed incorrectly.
 */
public class UnprocessedSpecialAttributesException extends Exception {
	/**
	 * A fixed serialVersionUID keeps the serialized form compatible across recompiles. Change it
	 * only when that form changes incompatibly.
	 */
	private static final long serialVersionUID = 9193282939854612945L;

	/**
	 * @see Exception#Exception()
	 */
	public UnprocessedSpecialAttributesException() {
		super();
	}

	/**
	 * @see Exception#Exception(String)
	 */
	public UnprocessedSpecialAttributesException(String message) {
		// The loader's message names the missing attributes, the object and the product. For
		// example: "Special attribute(s) [A] not found in object Obj in product NT".
		super(message);
	}

	/**
	 * @see Exception#Exception(String, Throwable)
	 */
	public UnprocessedSpecialAttributesException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @see Exception#Exception(Throwable)
	 */
	public UnprocessedSpecialAttributesException(Throwable cause) {
		super(cause);
	}

}
