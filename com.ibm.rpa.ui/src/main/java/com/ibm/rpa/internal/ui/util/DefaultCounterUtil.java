/*
 * At class initialization, reads metadata/defaultcounters.txt from each of three bundles and
 * merges them into one nested map. Each key is one segment of a counter path, and its value is the
 * map of that segment's children. Queries walk this map segment by segment: a path that ends on an
 * empty map is a full default counter, and any path that is present is a prefix. A missing file or
 * an IOException is logged, and the loop moves on to the next bundle.
 */
package com.ibm.rpa.internal.ui.util;

import com.ibm.rpa.internal.core.RPACoreInternalMessages;
import com.ibm.rpa.internal.core.RPACorePlugin;
import com.ibm.rpa.internal.core.util.OsgiStringUtil;
import com.ibm.rpa.rstat.runtime.RPARstatMessages;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class DefaultCounterUtil
{
    private final static Path DCPATH = new Path("metadata/defaultcounters.txt");
    
    private final static String[] DCBUNDLES = new String[] {"com.ibm.rpa.itm.runtime", "com.ibm.rpa.rstat.runtime", "com.ibm.rpa.perfmon.runtime"};
    
    /**
     * Parallel to DCBUNDLES: the entry at index i is the class used to resolve that bundle's path
     * segments. A null entry means the segments are stored exactly as written in the file.
     */
    private final static Class[] DCBUNDLECLASSES = new Class[] { null, RPARstatMessages.class, null };
        
    /**
     * A String-to-Map tree: every value is another HashMap, and leaves are empty maps.
     */
    private static Map defaultCounters;
    
    static
    {
        loadDefaultCounters();        
    }
    
    private static void loadDefaultCounters()
    {
        defaultCounters = new HashMap();
        
        for (int i = 0; i < DCBUNDLES.length; i++)
        {
            Bundle curBundle = Platform.getBundle(DCBUNDLES[i]);
            Class curBundleClass = DCBUNDLECLASSES[i];
            URL defaultCountersURL = FileLocator.find(curBundle, DCPATH, null);
            
            try
            {
                if (defaultCountersURL != null)
                {
                    InputStream is = defaultCountersURL.openStream();
                    try
                    {
                        processCountersFile(is, curBundleClass);
                    }
                    finally
                    {
                        // Closing in finally releases the stream even when parsing throws. The
                        // IOException then reaches the outer catch and is logged.
                        is.close();
                    }
                }
                else
                {
                    RPACorePlugin.log(RPACoreInternalMessages.defaultCounterUtilError2, (short) 50);
                }
            }
            catch (IOException e)
            {
                RPACorePlugin.log(RPACoreInternalMessages.defaultCounterUtilError1, e, (short) 50);
            }
        }
    }
    
    /**
     * Reads "//"-separated counter paths into the nested default counters map,
     * skipping lines that start with "#".
     */
    private static void processCountersFile(InputStream is, Class bundle) throws IOException
    {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        
        String line;
        while ((line = br.readLine()) != null)
        {
            if (line.trim().startsWith("#"))
            {
                continue;
            }
            
            // For example, the line "A//B//C" creates A→B→C→{}. If a later line is "A//B", it
            // reuses the existing maps and adds nothing. A blank line splits to one empty segment
            // and adds an empty-string key.
            String[] hierarchy = line.split("//");
            Map curMap = defaultCounters;
            for (int i = 0; i < hierarchy.length; i++)
            {
                String cur = hierarchy[i];
                
                if (bundle != null)
                {
                    // The stored key is the string returned for this bundle class, so lookups must
                    // use the resolved names rather than the raw file text.
                    cur = OsgiStringUtil.getDynamicString(bundle, cur);
                }
                
                Map nextMap = (Map)curMap.get(cur);
                if (nextMap == null)
                {
                    nextMap = new HashMap();
                    curMap.put(cur, nextMap);
                }
                
                curMap = nextMap;
            }
        }
    }
    
    /**
     * True only when the path ends on a leaf. With A→B→C stored, {A,B,C} is true, but {A,B} is
     * false because its map still holds C.
     */
    public static boolean isDefaultCounter(String[] counterPath)
    {
        Map m = findMap(counterPath);
        
        return m != null ? m.isEmpty() : false;
    }
    
    /**
     * Any stored path matches, leaves included. An empty array returns the root map and so counts
     * as a prefix.
     */
    public static boolean isDefaultCounterPrefix(String[] counterPath)
    {
        Map m = findMap(counterPath);
        
        if (m != null)
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Returns null at the first segment that has no entry. For an empty path it returns the root
     * map.
     */
    private static Map findMap(String[] counterPath)
    {
        Map curMap = defaultCounters;
        
        for (int i = 0; i < counterPath.length; i++)
        {
            String cur = counterPath[i];
            Map nextMap = (Map)curMap.get(cur);
            if (nextMap == null)
            {
                return null;
            }
            
            curMap = nextMap;
        }
        
        return curMap;
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers affect every later
     * isDefaultCounter and isDefaultCounterPrefix result.
     */
    public static Map getDefaultCountersMap()
    {
        return defaultCounters;
    }
}
