/*
 * Checked exception signalling that a host is not a DCI host, with an optional message.
 */
package com.ibm.rpa.install.util;

public class NotDciHostException extends Exception {
	private static final long serialVersionUID = -8443661647611791949L;
	
	public NotDciHostException(){
		super();
	}
	
	public NotDciHostException(String message){
		super(message);
	}

}
