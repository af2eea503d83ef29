/*
 * Connects to an Apache server's /server-status page, finds which counters the page exposes, and
 * starts a polling thread that extracts their values. getConnection probes http and then https,
 * and caches the first connection whose status page checks out. getRootStats and startMonitoring
 * both go through that probe, and close clears the cache. Until setMonitoringParams runs, timeout
 * is 0, which URLConnection treats as no timeout, and listener is null. startMonitoring maps each
 * requested counter name back to its message field, then reads the pattern and description by
 * reflection before it hands the counters to the thread.
 */
package com.ibm.rpa.rm.apache.runtime.impl;

import com.ibm.rpa.rm.apache.runtime.ApacheRuntimeMessages;
import com.ibm.rpa.rm.apache.runtime.IApacheConstants;
import com.ibm.rpa.rm.common.AuthenticationException;
import com.ibm.rpa.rm.common.AuthenticationRequiredException;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.utils.ARMClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.Authenticator;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApacheClient extends ARMClient 
{
	private static final String EMPTY_STRING = "";
	private static final String HTTP = "http://";
	private static final String HTTPS = "https://";
	private static final String SERVER_STATUS = "/server-status";	
	private String hostName;
	private int portNumber;
	private String userName;
	private String password;
	private int timeout;
	private int pollingInterval;
	private ExceptionListener listener;
	/**
	 * Incremented once per counter in startMonitoring and never reset, so counter ids keep rising
	 * across calls on the same client.
	 */
	private long idCtr = 0;
	private ApacheMonitoringThread monitoringThread ;
	private boolean resetCounters;
	private HttpURLConnection connection;
	
	/**
	 * Used as the id of every counter built by addAvailableCounters. Nothing changes it.
	 */
	private int id=1;
	
	/**
	 * Built once and shared by all instances. Its order is the order in which addAvailableCounters
	 * tries the patterns, and startMonitoring uses it for the "*" request.
	 */
	private static final List allCounterDescriptions = populateCounterDescriptions();
	
	private static List populateCounterDescriptions()
	{
		List counterDescriptions = new ArrayList();

		counterDescriptions.add(new CounterDescription(IApacheConstants.TOTAL_ACCESSES_PATTERN, "TOTAL_ACCESSES"));
		counterDescriptions.add(new CounterDescription(IApacheConstants.TOTAL_TRAFFIC_PATTERN, "TOTAL_TRAFFIC"));
		counterDescriptions.add(new CounterDescription(IApacheConstants.CPU_USAGE_USER_MODE_PATTERN, "CPU_USAGE_USER_MODE"));
		counterDescriptions.add(new CounterDescription(IApacheConstants.CPU_USAGE_SYSTEM_MODE_PATTERN, "CPU_USAGE_SYSTEM_MODE"));
		counterDescriptions.add(new CounterDescription(IApacheConstants.CPU_USAGE_CHILDREN_USER_MODE_PATTERN, "CPU_USAGE_CHILDREN_USER_MODE"));
		counterDescriptions.add(new CounterDescription(IApacheConstants.CPU_USAGE_CHILDREN_SYSTEM_MODE_PATTERN, "CPU_USAGE_CHILDREN_SYSTEM_MODE"));
		counterDescriptions.add(new CounterDescription(IApacheConstants.REQUESTS_PER_SEC_PATTERN, "REQUESTS_PER_SEC"));
		counterDescriptions.add(new CounterDescription(IApacheConstants.BYTES_PER_SEC_PATTERN, "BYTES_PER_SEC"));
		counterDescriptions.add(new CounterDescription(IApacheConstants.BYTES_PER_REQUEST_PATTERN, "BYTES_PER_REQUEST"));
		counterDescriptions.add(new CounterDescription(IApacheConstants.REQUESTS_CURRENTLY_BEING_PROCESSED_PATTERN, "REQUESTS_CURRENTLY_BEING_PROCESSED"));
		counterDescriptions.add(new CounterDescription(IApacheConstants.IDLE_WORKERS_PATTERN,"IDLE_WORKERS"));



		return counterDescriptions;
	}
	
	public ApacheClient(String hostName, int portNumber, String userName, String password)
	{
		this.hostName=hostName;
		this.password=password;
		this.portNumber=portNumber;
		this.userName=userName;
	}
	
	/**
	 * Leaves userName and password null, so a 401 reply is reported as
	 * AuthenticationRequiredException.
	 */
	public ApacheClient(String hostName, int portNumber)
	{
		this.hostName=hostName;
		this.portNumber = portNumber;
	}
	
	/**
	 * Probes the server, or reuses the cached connection, then reads the page again from that
	 * connection's URL and keeps each counter whose pattern matches some line.
	 */
	public Counter[] getRootStats()
			throws InvalidApacheServerException,
			AuthenticationRequiredException, AuthenticationException,ServerStatusUnreachableException, IOException
	{
		List counters=new ArrayList();
	
		HttpURLConnection conn=getConnection();
		if(conn!=null)
		{
			counters=getAvailableCounters(conn.getURL());
		}
		return (Counter[]) counters.toArray(new Counter[0]);
	}
	
	private HttpURLConnection getConnection() throws InvalidApacheServerException, 
			AuthenticationRequiredException,AuthenticationException, 
			ServerStatusUnreachableException
	{
		// A new probe happens only after close has cleared the cache.
		if(connection!=null)
			return this.connection;
		try 
		{
			
			// https is tried only when http answers with a code other than 200, 401 or 403. A
			// refused http connection lands in the ConnectException handler, so https is not tried
			// in that case.
			boolean ok=testURL(HTTP);
			if (!ok) ok=testURL(HTTPS);
			if (!ok){
				throw new InvalidApacheServerException();
			}
			
		} catch (ConnectException e) 
		{
			// Every catch here throws, so the final return is reached only
			// after a successful probe.
			throw new InvalidApacheServerException(e);
		} 
		catch (RuntimeException e)
		{
			// Any runtime failure during the probe is reported as an authentication problem. This
			// call always throws.
			throwAuthenticationException(e);
		}
		catch (IOException e) {throw new InvalidApacheServerException(e);}
		return this.connection;
	}
	
	private boolean testURL(String protocol) throws ServerStatusUnreachableException,  AuthenticationException, AuthenticationRequiredException,
			InvalidApacheServerException, IOException
	{
		
		
		// This replaces the JVM-wide default Authenticator, which then answers challenges
		// from this client's host and port with this client's credentials.
		Authenticator.setDefault(new Authenticator() {
		    protected PasswordAuthentication getPasswordAuthentication() {
		        if (!hostName.equalsIgnoreCase(getRequestingHost()) || getRequestingPort() != portNumber)
		        	return null;
		        return new PasswordAuthentication(
		        		userName, password.toCharArray());
		    }
		});
		
		URL url = new URL(protocol+hostName +":"+ portNumber+SERVER_STATUS);
		HttpURLConnection conn=(HttpURLConnection) openConnection(url);

		conn.connect();

		int responseCode=conn.getResponseCode();
		// A 200 reply alone is not enough. The page must also carry the expected title.
		if(responseCode==200)
		{
			if(serverStatusReachable(url))
			{
				// The connection stays open and becomes the cached one that later calls reuse.
				connection=conn;
				return true;
			}
			else
			{
				conn.disconnect();
				throw new ServerStatusUnreachableException();		
			}
		}
		else
		{
			// 401 means credentials are needed or were refused. throwAuthenticationException
			// decides which, based on userName.
			if(responseCode==401)
			{
				conn.disconnect();
				throwAuthenticationException(null);
			}
			// 403 means the server answered but refuses the status page.
			if(responseCode==403)
			{
				conn.disconnect();
				throw new ServerStatusUnreachableException();
			}
		}
		// Any other code returns false, so getConnection can try the next protocol or give up.
		conn.disconnect();
		return false;
	}

	/**
	 * A non-empty userName means the supplied credentials were rejected, so
	 * AuthenticationException is thrown. A null or empty one gives
	 * AuthenticationRequiredException. Both branches throw.
	 */
	private void throwAuthenticationException(Exception e)
			throws AuthenticationException,
			AuthenticationRequiredException {
		if(userName!=null && userName.length()>0)
			throw new AuthenticationException(e);
		else 
			throw new AuthenticationRequiredException(e);
	}
	
	/**
	 * Opens the URL a second time and scans only up to </HEAD> for a title exactly equal to
	 * "Apache Status". On an I/O error the listener, if set, is told and the result is false.
	 */
	private boolean serverStatusReachable(URL url)
	{
		boolean isReachable=false;
		try
		{
			InputStreamReader isr= new InputStreamReader(openConnection(url).getInputStream());
			BufferedReader br= new BufferedReader(isr);
			String currentLine;
			// The inline (?i) flag makes the tag names match in any case. The title text itself is
			// compared with exact case.
			Pattern p=Pattern.compile("<(?i)title>(.*?)</(?i)title>");
			while((currentLine=br.readLine())!=null && !isReachable && !currentLine.toUpperCase().contains("</HEAD>"))
			{
				Matcher m=p.matcher(currentLine);
				if(m.find() && m.group(1).equals("Apache Status"))
					isReachable=true;
					
			}
			
			br.close();
		} catch (MalformedURLException e) 
		{
			if (listener != null) listener.notifyException(e);
		} catch (IOException e)
		{
			if (listener != null) listener.notifyException(e);
		}
		return isReachable;
	}
	
	/**
	 * Works on a copy of the shared list, so each description is matched at most once and the
	 * static list stays intact. The first line that matches a pattern wins.
	 */
	private List getAvailableCounters(URL url) throws IOException
	{
		List counters = new ArrayList();
		List lines=getLinesFromURL(url);
		List remainingCounters = new ArrayList(allCounterDescriptions);
		for (int i=0; i<lines.size(); i++)
		{
			addAvailableCounters(counters,(String)lines.get(i),remainingCounters);
		}
		return counters;
	}
	
	
	/**
	 * Returns the lines before the first one containing <PRE>, in any case. On an I/O error the
	 * listener, if set, is told and the lines read so far are returned.
	 */
	public List getLinesFromURL(URL url)
	{
		List availableValues = new ArrayList();
		try
		{
			InputStreamReader isr= new InputStreamReader(openConnection(url).getInputStream());
			BufferedReader br= new BufferedReader(isr);
			String currentLine;
			// Lines from the first <PRE> line onward are dropped, so the counter patterns only
			// ever see the text above it.
			while(((currentLine=br.readLine())!=null) && !(currentLine.toUpperCase().contains("<PRE>")))
			{
				availableValues.add (currentLine);
			}
			br.close();
		}catch (IOException e)
		{
			if (listener != null) listener.notifyException(e);
		}
		return availableValues;
	}
	
	/** Opens the URL with the configured timeout for the connection and for each read. */
	private URLConnection openConnection(URL url) throws IOException
	{
		URLConnection conn=url.openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		return conn;
	}

	private void addAvailableCounters(List counters, String line, List remainingCounters)
	{
		// Loops over a copy because matched entries are removed from remainingCounters inside the
		// loop. Removing from the list being indexed would skip the entry after each removal.
		List remainingCountersTmp = new ArrayList(remainingCounters);
		for(int i=0; i< remainingCountersTmp.size();i++)
		{
			CounterDescription cd=(CounterDescription) remainingCountersTmp.get(i);
			Pattern pattern=cd.getPattern();
			Matcher m=pattern.matcher(line);
			
			if(m.find()){
				counters.add(new Counter(id+"",cd.getName(), cd.getDescription(),pattern, false));
				remainingCounters.remove(cd);
			}
		}
	}

	/**
	 * The stored values are read later: timeout by openConnection, the others by startMonitoring.
	 * startMonitoring's NullPointerException handler and getVarNameFromValue call listener without
	 * a null check, so a listener is needed there.
	 */
	public void setMonitoringParams(int timeout, int pollingInterval,
			boolean resetCounters, ExceptionListener listener) 
	{
		
		this.timeout=timeout;
		this.pollingInterval=pollingInterval;
		this.listener=listener;
		this.resetCounters = resetCounters;
	}
	
	

	/**
	 * The descriptors argument is not used. Only the thread stops, and the cached connection stays
	 * open until close.
	 */
	public void stopMonitoring(Map descriptors) 
	{
		if (monitoringThread!=null)
			monitoringThread.terminate();
	}
	
	public void close()
	{
		if(connection!=null)
		{
			connection.disconnect();
			connection=null;
		}
	}

	public void startMonitoring(Map<String, Map<?, ?>> descriptors)
    	throws InvalidApacheServerException, 
    	AuthenticationRequiredException,
		AuthenticationException, ServerStatusUnreachableException, IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException 
	{
		
		try
		{
		// "*" (the counter tree was never expanded) stands for every counter.
		if (descriptors.containsKey("*"))
		{
			// The rebuilt map has null values, which is fine because only the keys are read below.
			descriptors = new HashMap<String, Map<?, ?>>();
			for (int i = 0; i < allCounterDescriptions.size(); i++)
				descriptors.put(((CounterDescription) allCounterDescriptions.get(i)).getName(), null);
		}
    	Iterator it = descriptors.entrySet().iterator();
        Map statsDescriptorMap = new HashMap();
        List counters = new ArrayList();
		while (it.hasNext()) 
        {
			boolean resetCounter=false;
			
            Map.Entry entry = (Map.Entry) it.next();
            String name = (String) entry.getKey();
            // Keys are expected to equal the current value of a message field. If nothing matches,
            // this returns "" and getField("_PATTERN") throws NoSuchFieldException.
            String varName = getVarNameFromValue(name ,ApacheRuntimeMessages.class); 
            
            // Example: varName "TOTAL_TRAFFIC" reads IApacheConstants.TOTAL_TRAFFIC_PATTERN here
            // and ApacheRuntimeMessages.TOTAL_TRAFFIC_DESCRIPTION below.
            String regex = (String) IApacheConstants.class.getField(varName + IApacheConstants.PATTERN).get(null);
            Pattern pattern = Pattern.compile(regex);
            
			String description = (String ) ApacheRuntimeMessages.class.getField(varName + IApacheConstants.DESCRIPTION).get(null);
			
            long counterId = ++idCtr;
            
            // Only the two cumulative totals can be reported relative to a first-poll baseline,
            // and only when resetCounters is set.
            if (regex.equals(IApacheConstants.TOTAL_ACCESSES_PATTERN) || regex.equals(IApacheConstants.TOTAL_TRAFFIC_PATTERN))
            {
            	resetCounter = this.resetCounters;
            }
        	counters.add(new Counter(Long.toString(counterId), name, description, pattern, resetCounter));
        }
		
		// All counters go under a single null key, and the thread reads only the first entry of
		// this map.
		statsDescriptorMap.put(null, counters.toArray(new Counter[0]));
		          
		// Counters are built before the network probe, so a reflection failure is raised before
		// any connection is made.
		HttpURLConnection conn = getConnection();
        
        // An earlier thread is told to stop before its replacement starts, so only one thread
        // polls for this client.
        if (monitoringThread!=null)
            monitoringThread.terminate();
        monitoringThread=new ApacheMonitoringThread (statsDescriptorMap, pollingInterval,conn.getURL(), resetCounters, this, listener, this);
        monitoringThread.setRTime(rTime);
        monitoringThread.start();

		} catch (NullPointerException e){ listener.notifyException(e);}
	}


  /**
   * Scans the public fields of c and returns the name of the first one whose static value equals
   * value, or "" when none does. get(null) works here only because those fields are static.
   */
  private String getVarNameFromValue(String value, Class c)
  {
    Field[] fields = c.getFields();
    for (int i=0; i<fields.length; i++) {
      try
      {
        if (fields[i].get(null).equals(value))
        {
          return fields[i].getName();
        }
      }
      catch (IllegalArgumentException e)
      {
        this.listener.notifyException(e);
      }
      catch (IllegalAccessException e)
      {
        this.listener.notifyException(e);
      }
    }
    return EMPTY_STRING;
  }
	
}
