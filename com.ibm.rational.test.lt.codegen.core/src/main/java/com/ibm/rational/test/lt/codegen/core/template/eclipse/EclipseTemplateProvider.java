package com.ibm.rational.test.lt.codegen.core.template.eclipse;

import com.ibm.rational.test.lt.codegen.core.CodegenPlugin;
import com.ibm.rational.test.lt.codegen.core.template.ITemplate;
import com.ibm.rational.test.lt.codegen.core.template.ITemplateProvider;
import com.ibm.rational.test.lt.codegen.core.template.Template;
import com.ibm.rational.test.lt.codegen.core.util.IOUtils;
import com.ibm.rational.test.lt.core.logging.IPDLog;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Singleton that finds template files in directories contributed through the "templateLocation"
 * extension point and caches parsed templates.
 */
public class EclipseTemplateProvider implements ITemplateProvider {

	private static CodegenPlugin codegenPlugin = CodegenPlugin.getInstance();
	private static EclipseTemplateProvider instance = null;
	/**
	 * Static, but filled by each constructor; clearInstance followed by getInstance re-reads the
	 * extensions and replaces the array.
	 */
	private static URL templateLocs[];
	private HashMap templateCache;
	private static IPDLog log = CodegenPlugin.getInstance().getCodegenLog();
	
	private EclipseTemplateProvider() {
		templateCache = new HashMap();
		registerTemplateLocations();
	}
	
	public static EclipseTemplateProvider getInstance() {
		if (instance == null) instance = new EclipseTemplateProvider();
		return instance;
	}
	
	/**
	 * The template cache is discarded along with the instance.
	 */
	public static void clearInstance() {
		instance = null;
	}

	/**
	 * Returns null if no location holds the file. The first location in registration order wins;
	 * location /x/templates and "a.tmpl" give /x/templates/a.tmpl.
	 */
	public URL getLocationOfTemplate(String name) throws MalformedURLException {
		URL loc = null;
		StringBuffer buf = new StringBuffer();
		// go through each location; the first one that contains this file is used
		for (int idx=0; idx<templateLocs.length; idx++) {
			// clear the previous name, if any
			if (buf.length() > 0) buf.delete(0, buf.length());
			// append the new name
			buf.append(templateLocs[idx].getFile());
			buf.append("/");
			buf.append(name);
			//TODO need to handle sub-directories under templateLocs
			File tmp = new File(buf.toString());
			if (tmp.exists()) {
				loc = tmp.toURL();
				break;
			}
		}
		return loc;
	}

	@Override
	public ITemplate getTemplate(URL location) {
		ITemplate rtnVal = null;
		// try to get the template from the cache; 
		// if it's not there, then load it, which also caches it
		Template template = getTemplateFromCache(location.toString());
		if (template == null) {
			// Load and cache it; every caller, including the first, gets a clone.
			template = loadTemplate(location);
		}
		if (template != null) {
			try {
				// hand out a copy rather than the cached instance
				rtnVal = (ITemplate) template.clone();
			}
			catch (CloneNotSupportedException e) {
				String msg = template.getName();
				log.log(codegenPlugin, "RPTA0118E_COULD_NOT_CLONE_TEMPLATE", 69,
						new String[]{msg}, e);
			}
		}
		// Null when loading or cloning fails.
		return rtnVal;
	}
	
	protected Template getTemplateFromCache(String name) {
		return (Template) templateCache.get(name);
	}
	
	protected void cacheTemplate(Template template) {
		templateCache.put(template.getName(), template);
	}
	
	protected Template loadTemplate(URL location) {
		String contents = null;
		
		try {
			contents = IOUtils.getContentsAsString(location);
		}
		catch (MalformedURLException e) {
			String msg = location.toString();
			log.log(codegenPlugin, "RPTA0360E_INVALID_URL", 69,
					new String[]{msg});
			// Nothing is cached on failure, so the next request reads the file again.
			return null;
		}
		catch (IOException e) {
			String msg = location.toString();
			log.log(codegenPlugin, "RPTA0145E_COULD_NOT_READ_TEMPLATE_FILE", 69,
					new String[]{msg});
			return null;
		}

		// create a template object with that file's contents
		Template template = new Template(location.toString());
		template.setText(contents);
		// cache it
		cacheTemplate(template);
		// and hand it back
		return template;
	}

	private void registerTemplateLocations() {
		ArrayList urlList = new ArrayList();
		// Reused for every message; formatBufForMsg clears it first.
		StringBuffer msgBuf = new StringBuffer();	// reused for message formatting
		IExtensionPoint extPt = Platform.getExtensionRegistry().getExtensionPoint(
				CodegenPlugin.getInstance().getBundle().getSymbolicName(), 
				"templateLocation");
		IExtension[] exts = extPt.getExtensions();
		for (int idx=0; idx<exts.length; idx++) {
			String extId = exts[idx].getUniqueIdentifier();
			Bundle extBundle = null;
			try {	// get the bundle
				String namespaceID = exts[idx].getNamespaceIdentifier();
				// If the contributing bundle cannot be found, the whole extension is skipped.
				extBundle = Platform.getBundle(namespaceID);
			}
			catch (Exception e) {
				formatBufForMsg(msgBuf, extId);
				msgBuf.append(codegenPlugin.getI18NString("RPTA0132E_COULD_NOT_GET_EXT_PT_PLUGIN") +
						extId);
				String msg = msgBuf.toString();
				log.log(codegenPlugin, "RPTA0166E_ERROR", 49, new String[]{msg}, e);
				continue;
			}
			IConfigurationElement[] elems = exts[idx].getConfigurationElements();
			for (int elemIdx=0; elemIdx<elems.length; elemIdx++) {
				String locStr = elems[elemIdx].getAttribute("path");
				// get the template location relative to the plugin in which it's contained
				if (locStr == null) {
					formatBufForMsg(msgBuf, extId);
					msgBuf.append(codegenPlugin.getI18NString("RPTA0194E_MISSING_REQ_ATTRIBUTE") +
							"path");
					String msg = msgBuf.toString();
					log.log(codegenPlugin, "RPTA0166E_ERROR", 49, new String[]{msg});
					continue;
				}
				// The path is resolved relative to the bundle that contributed the extension.
				URL locURL = FileLocator.find(extBundle, new Path(locStr), null);
				if (locURL == null) {
					formatBufForMsg(msgBuf, extId);
					msgBuf.append(codegenPlugin.getI18NString("RPTA0134E_COULD_NOT_GET_PLUGIN_RELATIVE_TEMPLATE_LOC") +
							locStr);
					String msg = msgBuf.toString();
					log.log(codegenPlugin, "RPTA0166E_ERROR", 49, new String[]{msg});
				}
				// the directory's existence is not checked here
				else {
					// FileLocator.find() can return URL transport including virtual URL's. resolve them to
					// local file names. 
					try {
						// Converts bundle-internal URLs to file URLs, so getLocationOfTemplate can
						// check them with java.io.File.
						locURL = FileLocator.toFileURL(locURL);
					} catch (IOException e) {
						formatBufForMsg(msgBuf, extId);
						msgBuf.append(codegenPlugin.getI18NString("RPTA0148E_COULD_NOT_RESOLVE_TEMPLATE_URL") +
								extBundle.getSymbolicName());
						String msg = msgBuf.toString();
						log.log(codegenPlugin, "RPTA0166E_ERROR", 49, new String[]{msg});
						continue;
					}
					urlList.add(locURL);
				}
			}
		}
		// construct an array of template locations from the built list
		templateLocs = new URL[urlList.size()];
		urlList.toArray(templateLocs);
	}
	
	/**
	 * Clears the buffer, then writes the extension header and id ahead of the specific message.
	 */
	private void formatBufForMsg(StringBuffer buf, String extId) {
		if (buf.length() > 0) buf.delete(0, buf.length());
		buf.append(codegenPlugin.getI18NString("RPTA0167E_EXTENSION"));
		buf.append(extId);
		buf.append("\n\t");
	}
}
