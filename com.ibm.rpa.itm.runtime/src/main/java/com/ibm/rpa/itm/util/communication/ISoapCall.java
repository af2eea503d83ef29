package com.ibm.rpa.itm.util.communication;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Represents a SOAP call.
 * 
 */
public interface ISoapCall {
	
	/**
	 * Invokes this SOAP call.
	 * 
	 * @return the SOAP response, or null if the call was cancelled while running
	 * @throws UnknownHostException
	 * @throws IOException
	 * @throws SoapCallException if there is a problem making the SOAP call successfully
	 */
	public String invokeSOAPCall() throws UnknownHostException, IOException, SoapCallException;
	
	/**
	 * Cancels this SOAP call.
	 */
	public void cancel();
	
	/**
	 * Checks whether this SOAP call has been cancelled.
	 * 
	 * @return true if this SOAP call has been cancelled
	 */
	public boolean isCancelled();
}
