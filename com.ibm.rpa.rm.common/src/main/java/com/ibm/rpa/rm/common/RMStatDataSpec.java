/*
 * Turns a test machine constraint into collection agent specs. A property is decoded as a
 * serialized launch configuration and wrapped in an RMCollectionAgentSpec when its name is the id
 * of a launch configuration type whose modes include resourceMonitoring. Each agent spec parses
 * its attributes ending in descriptors from XML into nested name maps and flattens them into
 * root-to-leaf descriptor paths. The first host target attribute seen across all agents becomes
 * the shared host name. Qualifying type ids and their display names are read from the extension
 * registry into static caches on first use, while the cache is still empty, under the class lock.
 */
package com.ibm.rpa.rm.common;

import com.ibm.rpa.rm.common.utils.LaunchConfigurationUtil;
import com.ibm.rpa.rm.common.utils.XmlStringUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.configuration.CFGComparableProperty;
import org.eclipse.hyades.models.common.configuration.CFGMachineConstraint;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class RMStatDataSpec {
    public class RMInvalidMachineConstraintException extends Exception 
    {
		private static final long serialVersionUID = 1L;
    }
    
    public class RMCollectionAgentSpec 
	{
		/**
		 * Holds one list of descriptor names per root-to-leaf path, in the order propagateMap
		 * creates the paths.
		 */
		ArrayList descriptorPathList = new ArrayList();
		
		public ArrayList getDescriptorPathList() 
		{
			return descriptorPathList;
		}

		private final String agentName;
		
		public RMCollectionAgentSpec(ILaunchConfiguration launchConfiguration, String agentName) throws CoreException 
		{
			this.agentName = agentName;
			
			Iterator it = launchConfiguration.getAttributes().keySet().iterator();
			while (it.hasNext()) 
			{
				// decode the stat spec
				String attribName = (String)it.next();
				// Every attribute whose name ends with descriptors holds XML; a null map (empty
				// string, parse failure or childless root) adds no path.
				if (attribName.endsWith("descriptors"))
				{
					Map map = stringToMap((String)launchConfiguration.getAttributes().get(attribName));
					if (map != null)
					{
						// The empty path is registered before propagateMap fills it, so the copies
						// propagateMap makes land after it in descriptorPathList.
						List descriptorPath = new ArrayList();
						descriptorPathList.add(descriptorPath);
						propagateMap(descriptorPath, map);
					}
				}
				else if (attribName.equals("com.ibm.rpa.internal.preference.host.target.name"))
				{
					// hostName is the outer RMStatDataSpec field, so the first agent spec carrying
					// this attribute sets it for the whole spec and later values are ignored.
					hostName = hostName==null?(String)launchConfiguration.getAttributes().get(attribName):hostName;
				}
			}
		}

		public String getAgentName() 
		{
			return agentName;
		}

		public RMStatDataSpec getStatDataSpec() 
		{
			return RMStatDataSpec.this;
		}

		/**
		 * Propagates the previous path to all leafs of the next level map.
		 */
		private void propagateMap(List descriptorPath, Map map) 
		{
			ArrayList pathListsForThisRun = new ArrayList();
			pathListsForThisRun.add(descriptorPath);

			// With n keys, n-1 copies of the path are made before any key is appended, so each
			// copy shares only the prefix, and the first key extends descriptorPath itself. For
			// {A:{x,y}, B:null} starting from [], one copy is made; if A takes the original it
			// becomes [A], and recursion copies that to give [A,x] and [A,y], while B gives [B].
			// HashMap key order decides which list gets which key.
			if (map.keySet().size() > 1) 
			{
				// Add multiple path lists if there are several keys
				for (int i = 1; i < map.keySet().size(); i++) 
				{
					List newPathList = new ArrayList(descriptorPath);
					descriptorPathList.add(newPathList);
					pathListsForThisRun.add(newPathList);
				}
			}
			
			Iterator it = map.keySet().iterator();
			
			int index = 0;
			while (it.hasNext())
			{
				String dName = (String) it.next();
				// index stays below the key count because exactly one list exists per key.
				List path = (List)pathListsForThisRun.get(index++);
				// The name is appended before recursing, so nested names follow it; a null value,
				// which buildMap gives childless nodes, ends the path here.
				path.add(dName);

				// If pointing to another Map, fill all the leaf path lists
				if (map.get(dName) != null)
					propagateMap(path, (Map) map.get(dName));
			}
		}
	}
    
    /**
     * Static cache of launch configuration type ids whose modes attribute contains
     * resourceMonitoring, shared by all instances and guarded by the RMStatDataSpec.class lock.
     */
    protected static List rmConfigPropertyNames = new ArrayList();
    /**
     * Maps each cached id to the type's name attribute, which getReadibleAgentName returns.
     */
    protected static Map rmAgentNameForID = new HashMap();
    
    private String hostName;
    
    private List collectionAgentSpecs = new ArrayList();
    
    public RMStatDataSpec(CFGMachineConstraint machineConstraint) throws RMInvalidMachineConstraintException
    {
		EList propertyGroups = machineConstraint.getPropertyGroups();
		Iterator iterator = propertyGroups.iterator();
		while (iterator.hasNext())
		{
			CFGPropertyGroup propGroup = (CFGPropertyGroup)iterator.next();
			EList props = propGroup.getProperties();
			Iterator iterator2 = props.iterator();
			while (iterator2.hasNext())
			{
				CFGComparableProperty prop = (CFGComparableProperty)iterator2.next();
				
				// Properties not naming a qualifying type are skipped; a failure decoding one
				// property is printed and only that agent is lost while the loop continues.
				if (getRMPropertyNames().contains(prop.getName()))
				{
					// create an RMCollectionAgentSpec for this machine constraint
					try
					{
						// The value must be hex text as made by
						// LaunchConfigurationUtil.serializeLaunchConfiguration, and decoding it
						// writes a new launch file.
						ILaunchConfiguration launchConfig = LaunchConfigurationUtil.deserializeLaunchConfiguration(prop.getValue());
						RMCollectionAgentSpec rmcas = new RMCollectionAgentSpec(launchConfig, getReadibleAgentName(prop.getName()));
						collectionAgentSpecs.add(rmcas);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
    }
    
    /**
     * This method returns the names of the properties which are set as preferences on a test machine
     * These property names are used by RMStatDataSpec to get the ILaunchConfiguration for this agent,
     * which indicates the counters to collect
     */
    public synchronized List getRMPropertyNames()
    {
    	// The class lock is what guards the static caches, since the method's own synchronized
    	// only locks this instance. An empty list triggers the scan, so if no type qualifies the
    	// registry is scanned again on every call; the returned list is the static cache itself.
    	synchronized (RMStatDataSpec.class)
    	{
    	if (rmConfigPropertyNames.size() == 0)
    	{
        	IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.debug.core.launchConfigurationTypes");  //$NON-NLS-1$
        	for (int i=0; i<elements.length; i++)
        	{
        		IConfigurationElement element = elements[i];
        		String modes = element.getAttribute("modes");  //$NON-NLS-1$
        		if (modes != null && modes.contains("resourceMonitoring"))  //$NON-NLS-1$
        		{
        			// This launch config type supports resource monitoring
            		String id = element.getAttribute("id");  //$NON-NLS-1$
            		rmConfigPropertyNames.add(id);
            		rmAgentNameForID.put(id, element.getAttribute("name"));  //$NON-NLS-1$
        		}
        	}
    	}
    	
    	return rmConfigPropertyNames;
    	}
    }
    
    /**
     * @param rawName : The name of the config preference property for the config element 
     * 
     */
    public synchronized String getReadibleAgentName(String rawName)
    {
    	// Fills the same caches as getRMPropertyNames if they are still empty, so either method
    	// may run first; an id not among the qualifying types gives null.
    	synchronized (RMStatDataSpec.class)
    	{
    	if (rmConfigPropertyNames.size() == 0)
    	{
        	IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.debug.core.launchConfigurationTypes");  //$NON-NLS-1$
        	for (int i=0; i<elements.length; i++)
        	{
        		IConfigurationElement element = elements[i];
        		String modes = element.getAttribute("modes");  //$NON-NLS-1$
        		if (modes != null && modes.contains("resourceMonitoring") ) //$NON-NLS-1$
        		{
        			// This launch config type supports resource monitoring
            		String id = element.getAttribute("id");  //$NON-NLS-1$
            		rmConfigPropertyNames.add(id);
            		rmAgentNameForID.put(id, element.getAttribute("name"));  //$NON-NLS-1$
        		}
        	}
    	}
    	
    	return (String)rmAgentNameForID.get(rawName);
    	}
    }

	public String getHostName() {
		return hostName;
	}

	/**
	 * Returns the live list, so changes made by a caller affect this spec.
	 */
	public List getCollectionAgentSpecs() {
		return collectionAgentSpecs;
	}

	/**
	 * Returns null for null or empty input and, after printing the error, for any parse failure;
	 * otherwise the root element's children become the top-level map.
	 */
	private static Map stringToMap(String str)
	{
		if (str != null && str.length() > 0)
		{
			try 
			{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Do not resolve external entities
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
				DocumentBuilder builder = factory.newDocumentBuilder();
				XmlStringUtil xsu = new XmlStringUtil();
				str = xsu.escapeAmpersand(str);
				Document document = builder.parse(new InputSource(new StringReader(str)));
				Element e = document.getDocumentElement();
				return buildMap(e.getChildNodes());
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * Each child node must have a name attribute: its value becomes the key, and the node's own
	 * children become the value, or null when it has none. Duplicate names keep the last node. A
	 * node without attributes, such as a text node, makes the lookup throw, which stringToMap
	 * catches, dropping the whole string.
	 */
	private static Map buildMap(NodeList list)
	{
		if (list != null && list.getLength() > 0)
		{
			Map map = new HashMap();
			for (int i = 0; i < list.getLength(); i ++)
			{
				Node node = list.item(i);
				map.put(node.getAttributes().getNamedItem("name").getNodeValue(), buildMap(node.getChildNodes())); //$NON-NLS-1$
			}

			return map;
		}
		
		return null;
	}

}
