package com.ibm.rpa.itm.metadata;

/**
 * An exception thrown while loading metadata when a data type string
 *  is not one of the recognised data types.
 */
public class IllegalDataTypeException extends Exception {
	/**
	 * A fixed serialVersionUID keeps the serialized form compatible across recompiles. Change it
	 * only when that form changes incompatibly.
	 */
	private static final long serialVersionUID = -4998922907794856346L;

	/**
     * @see Exception#Exception()
     */
    public IllegalDataTypeException () {
        super();
    }
    /**
     * @see Exception#Exception(String)
     */
    public IllegalDataTypeException (String message) {
        super(message);
    }
    public IllegalDataTypeException(String message, Throwable cause) {
        super(message, cause);
    }
    public IllegalDataTypeException(Throwable cause) {
        super(cause);
    }
}
