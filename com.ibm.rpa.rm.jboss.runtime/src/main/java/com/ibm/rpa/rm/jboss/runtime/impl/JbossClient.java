/*
 * Connects to a JBoss server over JMX to browse its MBeans as counter groups and counters, and
 * starts and stops a background thread that polls the chosen attributes. The connection is created
 * lazily through a factory contributed by a platform extension and cached in one field shared by
 * browsing and monitoring; close and stopMonitoring clear it so the next request reconnects.
 * Browsing goes from the domains at the root, to the MBeans under a domain pattern, to the numeric
 * readable attributes of one MBean. For monitoring, a nested descriptor map is flattened into a
 * map from ObjectName to Counter arrays, with ids drawn from one running counter.
 */
package com.ibm.rpa.rm.jboss.runtime.impl;

import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.CounterDescription;
import com.ibm.rpa.rm.common.utils.ARMClient;
import com.ibm.rpa.rm.jboss.runtime.IMBeanServerConnectionFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.NamingException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;

public class JbossClient extends ARMClient
{
    private String hostName;
    private int portNumber;
    private String userName;
    private String password;
    private int timeout;
    private int pollingInterval;
    private ExceptionListener listener;
    /**
     * Source of ids for the nested levels and counters built while flattening descriptors; it only
     * ever increases and is never reset, so ids keep growing across calls to startMonitoring.
     */
    private long idCtr = 0;
    private JbossMonitoringThread monitoringThread;
    private boolean resetCounters;
    /**
     * Cached connection; null means the next lookup creates a new one through the extension
     * factory.
     */
    private MBeanServerConnection mBeanServerConnection;
    private String clientJar;
    /**
     * Selects the naming factory class in getFactory and is also handed to the connection factory;
     * only the constructor that takes credentials turns it on.
     */
    private boolean securityEnabled = false;
    
    /**
     * Supplying credentials turns security on, which switches getFactory to the login-aware naming
     * factory class.
     */
    public JbossClient( String hostName, int portNumber, String userName, String password, String clientJar )
    {
        this.hostName = hostName;
        this.password = password;
        this.portNumber = portNumber;
        this.userName = userName;
        this.clientJar = clientJar;
        this.setSecurityEnabled( true );
    }
    
    /**
     * Without credentials, security stays off and the user name and password stay null.
     */
    public JbossClient( String hostName, int portNumber, String clientJar )
    {
        this.hostName = hostName;
        this.portNumber = portNumber;
        this.clientJar = clientJar;
    }
    
    /**
     * Returns the cached connection or creates one. The host, port and factory arguments only
     * matter when nothing is cached yet. A malformed URL reported by the factory is rethrown as
     * NoJbossJarFileException.
     */
    private MBeanServerConnection getMBeanServerConnection( String hostname, int port, String factory ) throws NamingException, NoJbossJarFileException
    {
        if( mBeanServerConnection == null )
        {
        	IMBeanServerConnectionFactory connFactory = getConnectionFactory();

        	try
			{
				mBeanServerConnection = connFactory.getMBeanServerConnection( hostname, port, factory, securityEnabled, userName, password, clientJar );
			}
			catch ( MalformedURLException e )
			{
				throw new NoJbossJarFileException( e );
			}
        }

        return mBeanServerConnection;
    }
    
    /**
     * Looks up the extension with that identifier and uses only its first configuration element,
     * which must be named "factory". A missing extension, no elements, a differently named
     * element, or a failed instantiation all end in NoJbossJarFileException.
     */
    private IMBeanServerConnectionFactory getConnectionFactory() throws NoJbossJarFileException
    {
    	IExtension extension = Platform.getExtensionRegistry().getExtension("com.ibm.rpa.rm.jboss.apiwrapper");
    	if (extension != null)
    	{
    		IConfigurationElement[] elements = extension.getConfigurationElements();
    		if (elements.length > 0 )
    		{
    			IConfigurationElement element = elements[0];
    			if (element.getName().equals("factory"))
    			{
    				try
					{
						Object theFactory = element.createExecutableExtension("MBeanServerConnectionFactory");
						return (IMBeanServerConnectionFactory)theFactory;
					}
					catch ( CoreException e )
					{
						throw new NoJbossJarFileException( e );
					}
    			}
    		}
    	}
    	throw new NoJbossJarFileException();
    }
    
    /**
     * Each JMX domain becomes one group whose ObjectName is the pattern "domain:*"; e.g. domain
     * "jboss.system" gives the pattern "jboss.system:*", with the domain used as both name and
     * description.
     */
    public CounterDescription[] getRootStats() throws NamingException, IOException, MalformedObjectNameException, NoJbossJarFileException
    {
        MBeanServerConnection conn = getMBeanServerConnection( hostName, portNumber, getFactory() );
        List domains = getJMXDomains( conn );

        CounterGroup[] groups = new CounterGroup[domains.size()];
        int i = 0;
        for( Iterator iterator = domains.iterator(); iterator.hasNext(); )
        {
            String domain = (String) iterator.next();
            groups[i++] = new CounterGroup( new ObjectName( domain + ":*" ), domain, domain );
        }
        return groups;
    }

    private List getJMXDomains( MBeanServerConnection conn ) throws IOException
    {
        // A null name and a null query match every registered MBean.
        Set mbeans = conn.queryNames( null, null );
        // The set gives fast duplicate checks while the list keeps each domain once, in the order
        // the returned set yields them.
        HashSet domains = new HashSet( );
        ArrayList domainList = new ArrayList();
        
        Iterator it = mbeans.iterator();
        while( it.hasNext() )
        {
            ObjectName obj = (ObjectName) it.next();
            String domain = obj.getDomain();
            if( !domains.contains( domain ) )
            {
                domains.add( domain );
                domainList.add( domain );
            }
        }
        
        return domainList;
    }

    /** 
     * Checks for JBoss counters
     * 
     * @param attribute
     * @return true if this attribute is valid and false otherwise
     */
    public boolean isValidCounter( MBeanAttributeInfo attribute )
    {
        // It must be a numeric type, it must be readable and not equal to the "debug" attribute
        
        if( isNumeric(attribute.getType()) && attribute.isReadable() && !attribute.getName().equals( "debug" ) )
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Accepts only the four primitive and four boxed types by exact type name, so e.g. "short",
     * "java.lang.Short" or "java.math.BigDecimal" are rejected.
     */
    private boolean isNumeric( String type )
    {
        if( type.equals( "int" ) || type.equals( "long" ) || type.equals( "double" ) || type.equals( "float" ) || type.equals( "java.lang.Integer" ) || type.equals( "java.lang.Long" ) || type.equals( "java.lang.Double" ) || type.equals( "java.lang.Float" ) )
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * These values are read by startMonitoring when it builds the thread, so they must be set
     * before it is called; the listener receives every failure caught there.
     */
    public void setMonitoringParams( int timeout, int pollingInterval, boolean resetCounters, ExceptionListener listener )
    {
        this.timeout = timeout;
        this.pollingInterval = pollingInterval;
        this.listener = listener;
        this.resetCounters = resetCounters;
    }
    
    public void stopMonitoring( Map descriptors )
    {
        if( monitoringThread != null )
        {
            // Ends the running thread, then drops the cached connection so the next request
            // reconnects; if monitoring was never started, nothing happens.
            monitoringThread.terminate();
            close();
        }
    }

    public void close()
    {
        // Only the reference is cleared, so the next getMBeanServerConnection call builds a new
        // connection.
        mBeanServerConnection = null;
    }
    
    /**
     * Flattens the descriptor tree starting from root id "0" with no parents, replaces any running
     * thread, and starts a new one with the current polling interval, listener and connection.
     * Every checked failure, and a NullPointerException, goes to the listener instead of the
     * caller.
     */
    public void startMonitoring( Map descriptors )
    {
        try
        {
            Map statsDescriptorMap = extractDescriptorArrays( new String[0], "0", descriptors );
            if( monitoringThread != null )
            {
                // The old thread is told to end before the field is overwritten with its
                // replacement.
                monitoringThread.terminate();
            }
            monitoringThread = new JbossMonitoringThread( statsDescriptorMap, pollingInterval, listener, getMBeanServerConnection( hostName, portNumber, getFactory() ), this );
            // Passes the inherited rTime value on to the thread before it starts.
            monitoringThread.setRTime( rTime );
            monitoringThread.start();
        }
        catch( NullPointerException e )
        {
            listener.notifyException( e );
        }
        catch( IOException e )
        {
            listener.notifyException( e );
        }
        catch( MalformedObjectNameException e )
        {
            listener.notifyException( e );
        }
        catch( InstanceNotFoundException e )
        {
            listener.notifyException( e );
        }
        catch( IntrospectionException e )
        {
            listener.notifyException( e );
        }
        catch( ReflectionException e )
        {
            listener.notifyException( e );
        }
        catch( NamingException e )
        {
            listener.notifyException( e );
        }
		catch ( NoJbossJarFileException e )
		{
			listener.notifyException( e );
		}
    }    

    /**
     * Walks one level of the descriptor tree. Keys with null values are leaves naming attributes,
     * or "*" for all of them. Keys with map values are child levels, reached by appending the key
     * to parents. One parent is a domain; two are a domain and an MBean's key-property part.
     * Results from all recursion are merged into one map from ObjectName to a Counter array.
     * Example: {"jboss.system": {"type=Server": {"Uptime": null}}} reaches parents
     * ["jboss.system","type=Server"] with leaf "Uptime", giving one Counter under
     * jboss.system:type=Server.
     */
    private Map extractDescriptorArrays( String[] parents, String parentID, Map descriptors ) throws IOException, NamingException, MalformedObjectNameException, NullPointerException, InstanceNotFoundException, IntrospectionException, ReflectionException, NoJbossJarFileException
    {        
        Map result = new HashMap();
        List statisticNames = new ArrayList();
        boolean leafsExist = false;
        for( Iterator it = descriptors.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) it.next();
            String name = (String) entry.getKey();
            Object value = entry.getValue();

            if( value == null )
            {
                leafsExist = true;
                statisticNames.add( name );
            }
            else
            {
                String[] newParents = Arrays.copyOf( parents, parents.length + 1 );
                newParents[newParents.length - 1] = name;
                long id = ++idCtr;
                result.putAll( extractDescriptorArrays( newParents, Long.toString( id ), (Map) value ) );
            }
        }
        
        if( leafsExist )
        {
            String[] names = (String[]) statisticNames.toArray( new String[0] );
            List counters = new ArrayList();
            MBeanServerConnection conn = getMBeanServerConnection( hostName, portNumber, getFactory() );
            ObjectName objName = null;
            // A lone "*" leaf means every item at this level; if "*" appears alongside other
            // names, the explicit-name branch handles it and looks for an attribute literally
            // named "*".
            if( names.length == 1 && names[0].equals( "*" ) )
            {
                // Under a domain, each MBean in it becomes a new level with its own "*" leaf, so
                // the recursion reaches the two-parent case and collects every valid attribute of
                // every MBean.
                if( parents.length == 1 )
                {
                    // Get all property groups
                    
                    objName = new ObjectName( parents[0] + ":*" );
                    Set mbeans = conn.queryNames( objName, null );
                    
                    for( Iterator it = mbeans.iterator(); it.hasNext(); )
                    {
                        ObjectName mbean = (ObjectName) it.next();

                        // Calculate a list of parents elements to add another leaf
                        
                        String[] newParents = Arrays.copyOf( parents, parents.length + 1 );
                        String domain = mbean.getDomain();
                        // Strips the domain and colon from the canonical name; e.g.
                        // "jboss.system:name=A,type=B" becomes "name=A,type=B", which the
                        // two-parent case joins back to the domain.
                        String beanName = mbean.getCanonicalName().substring( domain.length() + 1 );
                        newParents[newParents.length - 1] = beanName;
                        
                        // Recurse to get child groups
                        
                        long id = ++idCtr;
                        Map tempMap = new HashMap();
                        tempMap.put( "*", null );
                        result.putAll( extractDescriptorArrays( newParents, Long.toString( id ), tempMap ) );
                    }
                }
                else if( parents.length == 2 )
                {
                    // Get all sub groups
                    objName = new ObjectName( parents[0] + ':' + parents[1] );
                    MBeanInfo info;
                    try
                    {
                        // If the MBean's info cannot be read, the method returns what was
                        // collected so far instead of failing, so one unreadable MBean does not
                        // stop the wider walk.
                        info = conn.getMBeanInfo( objName );
                    }
                    catch (Exception e)
                    {
                        return result;
                    }
                    MBeanAttributeInfo[] attributes = info.getAttributes();
                    for( int i = 0; i < attributes.length; i++ )
                    {
                        MBeanAttributeInfo beanAttributeInfo = attributes[i];
                        if( isValidCounter( beanAttributeInfo ) )
                        {
                            long counterId = ++idCtr;
                            Counter counter = new Counter( Long.toString( counterId ), beanAttributeInfo.getName(), beanAttributeInfo.getDescription() );
                            counters.add( counter );
                        }
                    }
                }
            }
            else
            {
                // Explicit attribute names need exactly a domain and an MBean part; at any other
                // depth the listener gets an IllegalArgumentException and only what recursion
                // already collected is returned.
                if( parents.length == 2 )
                {
                    // Get attributes of this object

                    objName = new ObjectName( parents[0] + ':' + parents[1] );
                    // Unlike the "*" path, a failure to read the MBean info here propagates to the
                    // caller.
                    MBeanInfo info = conn.getMBeanInfo( objName );
                    
                    MBeanAttributeInfo[] attributes = info.getAttributes();
                    
                    // Loop through all the attributes and describe the requested ones
                    
                    int found = 0;
                    // Stops scanning once every requested name has matched. Requested names the
                    // MBean lacks produce no counter. Explicit names are not filtered through
                    // isValidCounter.
                    for( int i = 0; i < attributes.length; i++ )
                    {
                        MBeanAttributeInfo beanAttributeInfo = attributes[i];
                        for( int j = 0; j < names.length; j++ )
                        {
                            if( beanAttributeInfo.getName().equals( names[j] ) )
                            {
                                long counterId = ++idCtr;
                                Counter counter = new Counter( Long.toString( counterId ), names[j], beanAttributeInfo.getDescription() );
                                counters.add( counter );
                                found++;
                            }
                        }
                        if( found == names.length )
                            break;
                    }
                }
                else
                {
                    IllegalArgumentException ex = new IllegalArgumentException();
                    ex.fillInStackTrace();
                    listener.notifyException( ex );
                    
                    return result;
                }
            }
            // Collect the counters from this descriptor array
            if( !counters.isEmpty() )
            {
                Counter[] counterArray = (Counter[]) counters.toArray( new Counter[0] );
                result.put( objName, counterArray );
            }
        }
        
        return result;
    }

    /**
     * Only pattern groups have child groups. Each MBean matching the pattern becomes a concrete
     * group, named by its key-property part and described by its MBeanInfo description. Any other
     * description yields an empty array.
     */
    public CounterDescription[] getChildCounterGroups( CounterDescription description ) throws NamingException, IOException, NoJbossJarFileException
    {
    	CounterDescription[] retVal = new CounterDescription[0];
    	if (description instanceof CounterGroup)
    	{
    		CounterGroup group = (CounterGroup)description;
    		ObjectName objName = group.getObjectName();
    		if (objName.isPattern())
    		{
    			MBeanServerConnection conn = getMBeanServerConnection( hostName, portNumber, getFactory() );
    			Set mbeans = conn.queryNames( objName, null );
    			ArrayList counterDescriptions = new ArrayList();
    			for(Iterator it = mbeans.iterator(); it.hasNext(); )
    			{
    				// Get a list of all MBeans which match this pattern
    				ObjectName childGroupObjName = (ObjectName)it.next();
    				MBeanInfo info;
    				try
                    {
                        // MBeans whose info cannot be read are left out, so one failing MBean does
                        // not fail the whole listing.
                        info = conn.getMBeanInfo( childGroupObjName );
                    }
                    catch (Exception e)
                    {
                        continue;
                    }
    				String domain = childGroupObjName.getDomain();
    				// Removes the domain and colon, e.g. "jboss.web:type=Cache" gives the name
    				// "type=Cache".
    				String beanName = childGroupObjName.getCanonicalName().substring( domain.length() + 1 );
    				counterDescriptions.add( new CounterGroup( childGroupObjName, beanName, info.getDescription() ) );
    			}
    			
    			retVal = (CounterDescription[])counterDescriptions.toArray(new CounterDescription[0]);
    		}
    	}
		return retVal;
    }

    /**
     * Only a concrete group has counters. The valid attributes of its single MBean become counters
     * whose ids are the canonical name, a dot and the attribute name, e.g.
     * "jboss.system:type=Server.Uptime".
     */
    public CounterDescription[] getChildCounters( CounterDescription description ) throws NamingException, IOException, NoJbossJarFileException
    {
    	CounterDescription[] retVal = new CounterDescription[0];
    	if (description instanceof CounterGroup)
    	{
    		CounterGroup group = (CounterGroup)description;
    		ObjectName objName = group.getObjectName();
    		if (!objName.isPattern())
    		{
    			MBeanServerConnection conn = getMBeanServerConnection( hostName, portNumber, getFactory() );
    			Set mbeans = conn.queryNames( objName, null );
    			
    			// A concrete name matches at most one MBean. An empty result, when the MBean is no
    			// longer registered, also takes the else branch and returns an empty array.
    			if (mbeans.size() == 1)
    			{   				
    				ObjectName obj = (ObjectName)mbeans.iterator().next();
    				MBeanInfo info;
    				try
                    {
                        info = conn.getMBeanInfo( obj );
                    }
                    catch (Exception e)
                    {
                        return retVal;
                    }
    				MBeanAttributeInfo[] attributes = info.getAttributes();
    				ArrayList counters = new ArrayList();
    				for (int i = 0; i < attributes.length; i++ )
    				{
    					MBeanAttributeInfo attribute = attributes[i];
    					if (isValidCounter( attribute ))
    					{
    						Counter counter = new Counter( obj.getCanonicalName() + "." + attribute.getName(), attribute.getName(), attribute.getDescription() );
    						counters.add( counter );
    					}
    				}
    				retVal = (Counter[])counters.toArray( new Counter[counters.size()] );
    			}
    			else
    			{
    				System.out.println("More than one MBean for a non-patterned ObjectName??");
    			}
    		}
    	}
		return retVal;
    }

	public void setSecurityEnabled( boolean securityEnabled )
	{
		this.securityEnabled = securityEnabled;
	}

	public boolean isSecurityEnabled()
	{
		return securityEnabled;
	}
	
	/**
	 * Picks the JNDI initial context factory class name handed to the connection factory,
	 * depending on whether security is on.
	 */
	private String getFactory()
	{
		String factory;
		if (isSecurityEnabled())
		{
			factory = "org.jboss.security.jndi.JndiLoginInitialContextFactory";
		}
		else
		{
			factory = "org.jnp.interfaces.NamingContextFactory";
		}
		return factory;
	}
}
