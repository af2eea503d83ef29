package com.ibm.rational.test.lt.codegen.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class VersionMarkers {
	static final String markerID = "com.ibm.rational.test.lt.codegen.core.versionMarkersTwo";
	static final String pluginName = "pluginName";
	static final String version  = "version"; 
	static final String element_type = "pluginVersion";
	static final String GEN_PREFIX = "/**@generated";

	
	
	public static String getGeneratedFileHeader() {
		
		StringBuffer out = new StringBuffer();
			out.append(GEN_PREFIX);  
			out.append("\n");  
			out.append(" * WARNING \u2013 Changes you make to this file may be lost."); //$NON-NLS-1$
			out.append("\n");  
			out.append(" *           File is generated and may be re-generated without warning.");  //$NON-NLS-1$
			out.append("\n");  
			out.append(" */");   
			out.append("\n");  
		
		return out.toString();
		
	}

	
	IResource res = null;
	static HashMap allRegisteredMarkers = null;
	public VersionMarkers(IResource res) {
		this.res = res;		
		if (allRegisteredMarkers == null) {
			loadVersionMarkerPlugins();
		}
	} 
	private void loadVersionMarkerPlugins() {
		allRegisteredMarkers = new HashMap();
		IExtensionPoint extPt= Platform.getExtensionRegistry().getExtensionPoint
			(CodegenPlugin.getInstance().getBundle().getSymbolicName() + ".codegenVersionMarker");

		if (extPt == null)
			return;
		IExtension[] extensions = extPt.getExtensions();
		for (int extIdx = 0; extIdx < extensions.length; extIdx++) {
			@SuppressWarnings("unused")
			String uid = extensions[extIdx].getUniqueIdentifier();
			// Each extension contributes pluginVersion elements naming a plugin and its version
			IConfigurationElement[] elems = extensions[extIdx].getConfigurationElements();
			String name = null;
			String vers = null;
			for (int elemIdx = 0; elemIdx < elems.length; elemIdx++) {
				if (elems[elemIdx].getName().equals(element_type)) {
					try {
						
						name = elems[elemIdx].getAttribute(pluginName );
						if (name != null) {
							vers = elems[elemIdx].getAttribute(version );
							if (vers != null) {							
								allRegisteredMarkers.put(name, vers);
							} 							
						}
					} catch (Exception e) { // will ignore problems	
						
					}
				}	
			}
		}	
	}
	
	private void makeNewMarker(String name, String vers) {
		IMarker marker;
		try {
			marker = res.createMarker(markerID); 
			HashMap attribute = new HashMap(2);
			
			attribute.put(pluginName, name);
			attribute.put(version, vers);
			marker.setAttributes(attribute);
		} catch (CoreException e) {
			
			e.printStackTrace();
		}
	}
	
	public void resetMarkers() {
		
		try {
			res.deleteMarkers( markerID, false , IResource.DEPTH_ZERO);
			Iterator iter = allRegisteredMarkers.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry me = (Map.Entry) iter.next();
				makeNewMarker((String) me.getKey(), (String) me.getValue());
			}
			res.getWorkspace().save(true,null);
		} catch (CoreException e) {
			
			e.printStackTrace();
			
		}
	}
	public boolean isStaleMarker() {
	    
		try {
			IMarker[] markers = res.findMarkers( markerID, false, IResource.DEPTH_ZERO);
			
			if (markers.length != allRegisteredMarkers.size()) {
				resetMarkers();
				return true;
			}
			for (int i =0 ; i < markers.length; i++) {
				String vers = (String) allRegisteredMarkers.get(markers[i].getAttribute(pluginName));
			
				if (vers == null || markers[i].getAttribute(version) == null) {
					resetMarkers();
					return true;
				}
				if (!  ( (String) markers[i].getAttribute(version)).equals(vers)) {
					resetMarkers();
					return true;
				}	
				
			}
			
		} catch (CoreException e) {
			
			e.printStackTrace();
			
		}
		return false;
		
	}
	
	public void deleteStaleMarkers() {
		try {
			IMarker[] mark = res.findMarkers(markerID, false, IResource.DEPTH_INFINITE);
			
			for(int i  = 0; i< mark.length; i++) {
				if ( ! mark[i].getResource().equals(res))
					mark[i].getResource().delete(true, null);
			}
		} catch (CoreException e) {
			//no-op
		}
	}
}
