/*
 * Polls the MBean attributes chosen by JbossClient on a fixed interval and writes each numeric
 * value as an observation into a statistics store. The map from ObjectName to Counter array is
 * fixed at construction. run turns it into parallel arrays of entries and attribute names once.
 * Each cycle then fetches all attributes of one MBean in a single call and matches the returned
 * values to counters by name. createCounterTree registers one store counter per Counter id, and
 * writes in run use the same Counter ids. The loop runs until the inherited terminated flag is
 * set.
 */
package com.ibm.rpa.rm.jboss.runtime.impl;

import com.ibm.rational.test.lt.execution.stats.PersistenceException;
import com.ibm.rational.test.lt.execution.stats.descriptor.definition.AggregationType;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterFolderHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ICounterTreeHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IDictionaryHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.ITermHandle;
import com.ibm.rational.test.lt.execution.stats.store.write.IWritableRawStatsStore;
import com.ibm.rpa.rm.common.ExceptionListener;
import com.ibm.rpa.rm.common.runtime.impl.AbstractMonitoringThread;
import com.ibm.rpa.rm.common.utils.ARMClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

public class JbossMonitoringThread extends AbstractMonitoringThread implements Runnable
{
    private Map _statsDescriptorMap;

    private ObjectName _perfMBean;

    private boolean _resetCounters = false;
    
    private MBeanServerConnection _conn;

    
    public JbossMonitoringThread( Map statsDescriptorMap, long pollingInterval, ExceptionListener listener, MBeanServerConnection conn, ARMClient client )
    {
        // The polling interval, listener and thread name go to the base class; the map is also
        // kept here for run.
        super( statsDescriptorMap, pollingInterval, listener, "JBoss Application Server Monitoring Thread", client );

        this._statsDescriptorMap = statsDescriptorMap;
        this._conn = conn;
    }

    @Override
    public void run()
    {
        Set entrySet = _statsDescriptorMap.entrySet();
        // The entry order fixed here lines up index i with attributeNameArrays[i] in every cycle.
        Map.Entry[] entries = (Map.Entry[]) entrySet.toArray( new Map.Entry[0] );
        String[][] attributeNameArrays = getAttributeNameArrays( entries );
        boolean firstIteration = true;
        
        while( !_isTerminated )
        {
            try
            {
                // One timestamp per cycle, so all values read in a cycle share the same time.
                long iterationStartTime = System.currentTimeMillis();
                for( int i = 0; i < entries.length; i++ )
                {
                    Map.Entry entry = entries[i];
                    ObjectName objName = (ObjectName) entry.getKey();
                    Counter[] attributes = (Counter[]) entry.getValue();
    
                    String[] attributeNames = attributeNameArrays[i];
                    // Makes one round trip per MBean. Each returned value is paired with its
                    // Counter by attribute name.
                    AttributeList attributeValues;
                    try
                    {
                        attributeValues = _conn.getAttributes( objName, attributeNames );
                    }
                    catch( Exception e )
                    {
                        if( _exListener != null )
                            _exListener.notifyException( e );
                        // A failing MBean is reported and skipped; the other MBeans in the cycle
                        // are still read.
                        continue;
                    }
    
                    for( Iterator it = attributeValues.iterator(); it.hasNext(); )
                    {
                        Attribute attribute = (Attribute) it.next();
                        // The returned list may leave out attributes that could not be read, so
                        // position cannot be used; j is -1 for a name that was not requested.
                        int j = indexOf( attributeNames, attribute.getName() );
    
                        // A null value is skipped.
                        if( j >= 0 && attribute.getValue() != null )
                        {
                            writeObservation( attributes[j].getId(), getValue( attribute ), iterationStartTime );
                        }
                    }
                }
                // Flushes once per cycle, after every MBean has been read.
                flush();
            }
            catch( Exception e )
            {
                if( _exListener != null )
                    _exListener.notifyException( e );
            }

            if( firstIteration && _resetCounters )
            {
                firstIteration = false;
                continue;
            }

            // Wait for the next polling interval, unless someone's
            // asked us to quit.
            long nextCollectTime = System.currentTimeMillis() + _pollingInterval;
            // The wait is measured against a fixed deadline, so after an interrupt or early wakeup
            // it resumes for only the time left; e.g. with a 5000 ms interval, an interrupt after
            // 2000 ms waits about 3000 ms more. Because the interval starts after the cycle ends,
            // cycles are spaced by the interval plus the read time. The loop also exits as soon as
            // the terminated flag is seen.
            long timeLeft = _pollingInterval;
            synchronized( this )
            {
                while( System.currentTimeMillis() < nextCollectTime && !_isTerminated )
                {
                    timeLeft = nextCollectTime - System.currentTimeMillis();
                    if( timeLeft <= 0 )
                        break;
                    try
                    {
                        wait( timeLeft );
                    }
                    catch( InterruptedException e )
                    {
                        long curtime = System.currentTimeMillis();
                        timeLeft = nextCollectTime - curtime;
                    }
                }
            }
        }
    }
  
    /**
     * Linear search that returns the first index with an equal name, or -1.
     */
    private static int indexOf( String[] names, String name )
    {
        for( int k = 0; k < names.length; k++ )
        {
            if( names[k].equals( name ) )
                return k;
        }
        return -1;
    }

    /**
     * Any Number subtype is converted to double; values of any other type are written as 0 rather
     * than skipped.
     */
    private double getValue( Attribute attribute )
    {
        Object value = attribute.getValue();
        if( value instanceof Number )
            return  (( Number ) value ).doubleValue();
        else
        {
        	System.out.println("It's not a number??");
        	return 0;
        }
    }
    
    /**
     * For each entry, lists its counters' names in Counter-array order, so index j in a names
     * array is index j in that entry's Counter array.
     */
    private String[][] getAttributeNameArrays( Map.Entry[] entries )
    {
        String[][] attributeNameArrays = new String[entries.length][];
        for( int i = 0; i < entries.length; i++ )
        {
            Map.Entry entry = entries[i];
            Counter[] counters = (Counter[]) entry.getValue();
            String[] attributeNames = new String[counters.length];
            for( int j = 0; j < counters.length; j++ )
            {
                attributeNames[j] = counters[j].getName();
            }
            attributeNameArrays[i] = attributeNames;
        }

        return attributeNameArrays;
    }

    /**
     * Builds the store layout: a RESOURCE_TYPE dictionary with a RESOURCE dictionary under it, a
     * root ResourceMonitoring folder, and a JBoss folder under the root named by the
     * RESOURCE_DC_JBOSS term. Each counter gets a term made of the prefix, the canonical MBean
     * name, a colon and the attribute, e.g. "JBoss Application Server --
     * jboss.system:type=Server:Uptime", and a value-range counter in the JBoss folder. The
     * returned map holds the folders under "RootFolder" and "DcFolder" and each counter handle
     * under its Counter id.
     */
    protected Map<String, ICounterTreeHandle> createCounterTree( Map statsDescriptorMap ) throws PersistenceException
    {
        IWritableRawStatsStore statsStore = this.getStatStore();
        Map<String, ICounterTreeHandle> ret = new HashMap<String, ICounterTreeHandle>();

        IDictionaryHandle resourceTypeDictionary = statsStore.addDictionary( "RESOURCE_TYPE", null );
        IDictionaryHandle resourceDictionary = statsStore.addDictionary( "RESOURCE", resourceTypeDictionary );
        ICounterFolderHandle root = statsStore.addCounterFolder( "ResourceMonitoring", null );
        ret.put( "RootFolder", root );
        ITermHandle resourceType = statsStore.addTerm( "RESOURCE_DC_JBOSS", resourceTypeDictionary, null );
        ICounterFolderHandle dcFolder = statsStore.addCounterFolder( resourceType, root );
        ret.put( "DcFolder", dcFolder );

        Set entrySet = statsDescriptorMap.entrySet();
        Map.Entry[] entries = (Map.Entry[]) entrySet.toArray( new Map.Entry[0] );
        for( int i = 0; i < entries.length; i++ )
        {
            Map.Entry entry = entries[i];
            ObjectName objName = (ObjectName) entry.getKey();
            Counter[] attributes = (Counter[]) entry.getValue();

            for( Counter counter : attributes )
            {
                String name = counter.getDatasourceNamePrefix() + objName.getCanonicalName() + ":" +  counter.getName();
                
                ITermHandle resourceTerm = statsStore.addTerm( name, resourceDictionary, resourceType );
                ICounterHandle handle = statsStore.addCounter( resourceTerm, AggregationType.VALUE_RANGE, dcFolder );

                ret.put( counter.getId(), handle );
            }
        }
        return ret;
    }
}
