/*
 * Host-name helpers that resolve names through InetAddress or the execution Node factory; the
 * resolving methods return the input name when resolution fails. The literal "localhost" is
 * replaced by the local machine's own name or address where it is checked.
 */
package com.ibm.rpa.internal.core.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import org.eclipse.hyades.internal.execution.local.control.Node;
import org.eclipse.hyades.internal.execution.local.control.NodeFactory;

public class HostUtil {
	
	/**
	 * Returns the text before the first dot, so "app.example.com" gives "app"; an empty string, a
	 * string of only dots, or null (whose exception is caught) gives "".
	 */
	public static String getShortHostName(String fqdnHostName){
		String shortHostName = "";
		try {
			StringTokenizer tokenizer = new StringTokenizer(fqdnHostName, ".");
			
			if(tokenizer.hasMoreElements()) 
				 shortHostName= (String) tokenizer.nextElement();
		}catch (Exception e) {
			
		}
		return shortHostName;
	}
	
	public static String lookupHostName(String hostName) {
	    try {
	    	
	      InetAddress address = InetAddress.getByName(hostName);
	      
	      // getByName has already resolved "localhost"; this branch swaps that result for the
	      // first address of the machine's own host name, and keeps the earlier address if that
	      // lookup fails.
	      if (hostName.equals("localhost")){ //$NON-NLS-1$
	    	  try {
	    		  hostName = InetAddress.getLocalHost().getHostName();

	    		  InetAddress[] addrs = InetAddress.getAllByName(hostName);
	    		  address = addrs[0];
	    		  
	    	  } catch( UnknownHostException e ) {
	    		  
	    	  }
	      }

	      return address.getHostName();
	    }
	    catch (UnknownHostException e) {
	    	
	    	// getByName threw before any reassignment, so this is the caller's original name.
	    	return hostName;
	    }
	 }
	
	public static String getCanonicalLocalHostName(String hostname){
		if( hostname.equals("localhost") ){ //$NON-NLS-1$
			try {
				return InetAddress.getLocalHost().getCanonicalHostName();
				
			} catch (UnknownHostException e) {
				return hostname;
			}
			
		}
		return hostname;
	}
	
	public static String getCanonicalHostName(String hostname){
		
		try{
			// If the node cannot be resolved, the UnknownHostException is swallowed and the input
			// name is returned unchanged.
			Node fnode = NodeFactory.createNode(hostname);					
			String normalizedName = fnode.getInetAddress().getHostName();
			return normalizedName;
		}catch (UnknownHostException e) {
			
		}
		
		return hostname;
	}
	
	public static String lookupIPAddress(String hostName) {
	    try {
	      InetAddress address = null;
	      if (hostName.equals("localhost")){ //$NON-NLS-1$
	    	  
	    	  try{
	    		  hostName = InetAddress.getLocalHost().getHostName();
		    	  InetAddress[] addrs = InetAddress.getAllByName(hostName);
		    	  address = addrs[0];
	    	  }catch (UnknownHostException e) {
	    		  // This may be the local host name from the line above if only getAllByName
	    		  // failed, or still "localhost" if getLocalHost failed.
	    		  return hostName;
		      }
	    	  
	      }else{
	    	  address = InetAddress.getByName(hostName);
	      }

	      return address.getHostAddress();
	    }
	    catch (UnknownHostException e) {
	    	return hostName;
	    }
	 }
}
