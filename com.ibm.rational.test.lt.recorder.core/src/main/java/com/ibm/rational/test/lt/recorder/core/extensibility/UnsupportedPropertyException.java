package com.ibm.rational.test.lt.recorder.core.extensibility;

/**
 * Notification of an attempt to access an unknown property from a recording component.
 * <p>Recording components supports the concept of delegates being properties holders.
 * For accessing a property value on the exposing interface,
 * the <code>getProperty</code> method is called passing the property
 * name.</p>
 * 
 * @see IRecordingComponentDelegate
 */
public class UnsupportedPropertyException extends Exception {
	
	private static final long serialVersionUID = -8235713312431012411L;
	/**
	 * Null when built with the protected no-argument constructor. No constructor passes a message
	 * to Exception, so getMessage stays null and the name is only reachable here.
	 */
	private String propertyName;
	
	/**
	 * Only for internal use. Use {@link #UnsupportedPropertyException(String)} instead.
	 */
	protected UnsupportedPropertyException() {}
	
	public UnsupportedPropertyException(String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * Obtain the unsupported property name.
	 * <p>
	 * Used to include in error messages the identity of the unknown property.
	 * </p>
	 * @return the unsupported property name
	 */
	final String getPropertyName() {
		return propertyName;
	}
	
}
