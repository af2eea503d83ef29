package com.ibm.rpa.asi.util;

import com.ibm.rpa.asi.table.model.TreeHostElement;
import com.ibm.rpa.asi.table.model.TreeInstrumentModel;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class NetUtil {


	/**
	 * Gets the full hostname, i.e. <code>myhost.example</code>,
	 * of the hostname passed in.
	 * @param hostname the hostname to get the canonical hostname for.
	 * @return the canonical hostname of the hostname passed in.
	 */
	public static String getFullHostname(String hostname) {
		// A null hostname means the local machine. Resolution failure yields an empty string, not
		// null.
		try {
			InetAddress addr;
			if (hostname == null) {
				addr = InetAddress.getLocalHost();
			} else {
				addr = InetAddress.getByName(hostname);
			}
			return addr.getCanonicalHostName();			
		} catch (UnknownHostException e) {
			return "";  //$NON-NLS-1$
		}		
	}	

	/**
	 * This will attempt to create a tree element representing the server that is running this workbench. If it cannot determine the
	 * hostname properly the hostname will be set to the string "localhost"
	 * @return TreeHostElement element
	 */
	private static TreeHostElement createTreeLocalHostElement(){
		TreeHostElement local = null;
		try
		{
			// If the local name cannot be resolved, the element is named "localhost".
			InetAddress addr = InetAddress.getLocalHost();
			local = new TreeHostElement(addr.getCanonicalHostName(), true);			
		}catch(UnknownHostException uhe)
		{
			local = new TreeHostElement("localhost", true); //$NON-NLS-1$
		}
		return local;
	}

	/**
	 * This will return the TreeHostElement that represents the server running this workbench, if it is not found it will attempt to create
	 * this element. If it cannot determine the hostname properly the hostname will be set to the string "localhost"
	 * @return TreeHostElement element
	 */
	public static TreeHostElement getLocalhostTreeHostElement()
	{

		// The lookup uses the literal key "localhost". When nothing is registered under it, a new
		// element is built on every call.
		TreeHostElement element = TreeInstrumentModel.getInstance().getHostElement("localhost"); //$NON-NLS-1$
		if(element == null)
		{

			element = createTreeLocalHostElement();
		}
		return element;
	}


	/**
	 * This will determine if the TreeHostElement passed in represents the server that is running this workbench
	 * @param host the host we are checking
	 * @return boolean value, true if the host represents this server
	 */
	public static boolean isLocalHost(TreeHostElement host)
	{
		// True for "localhost", for the exact canonical local name, or for its first label. For
		// example, canonical "build7.example.net" matches "build7". Comparisons are
		// case-sensitive, and an IP address string never matches.
		String hostname = host.getHostname();
		try {
			if(hostname.equals("localhost")) //$NON-NLS-1$
			{
				return true;
			}
			InetAddress addr = InetAddress.getLocalHost();
			if(addr.getCanonicalHostName().equals(hostname))
			{
				return true;
			}
			else if(addr.getCanonicalHostName().indexOf(".") < 0) //$NON-NLS-1$
			{
				return false;
			}
			else
			{
				String shortHostname = addr.getCanonicalHostName().substring(0, addr.getCanonicalHostName().indexOf(".")); //$NON-NLS-1$
				return hostname.equals(shortHostname);				
			}
		} catch (UnknownHostException e) {
			return false;
		}

	}

	/**
	 * Gets the name of this machine.
	 * @return the host name, or "localhost" if it cannot be determined
	 */
	public static String getLocalHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "localhost"; //$NON-NLS-1$
		}
	}

	/**
	 * Gets the IP address of this machine.
	 * @return the address, or the loopback address if it cannot be determined
	 */
	public static String getLocalHostAddress() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			return InetAddress.getLoopbackAddress().getHostAddress();
		}
	}

    /**
     * This will return a random free port at or above 49152 which should
     *  be a valid port for most ip addresses.  
     * Return 8999 if error occurs
     */
	public static int getFreePort()
	{
	    // Picks a port in 49152..65534: Math.random() is below 1, so intValue gives 0..16382.
	    int randomPort;
	    randomPort = 8999;
	    try {
	        Double val = new Double((Math.random()*16383));
	        randomPort = val.intValue() + 49152;
	
	        InetAddress addr = InetAddress.getLocalHost();
	        // A successful connection means the port is in use, and 8999 is returned without
	        // retrying. A refused connection (IOException) means nothing is listening, so the
	        // random port is returned.
	        Socket s = new Socket(addr, randomPort);

	        s.close();
	    } catch (UnknownHostException exc) {
	        return 8999;
	    } catch (IOException exc) {
	        return randomPort;
	    }
	    
	    return 8999;    
	
	}
}
