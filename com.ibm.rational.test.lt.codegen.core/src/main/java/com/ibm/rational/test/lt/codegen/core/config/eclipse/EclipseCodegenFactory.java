package com.ibm.rational.test.lt.codegen.core.config.eclipse;

import com.ibm.rational.test.lt.codegen.core.CodegenPlugin;
import com.ibm.rational.test.lt.codegen.core.config.ConfigurationException;
import com.ibm.rational.test.lt.codegen.core.lang.ILanguageElement;
import com.ibm.rational.test.lt.codegen.core.lang.LanguageElement;
import com.ibm.rational.test.lt.codegen.core.template.ITemplate;
import com.ibm.rational.test.lt.codegen.core.template.eclipse.EclipseTemplateProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Singleton that reads the codegenConfiguration extensions: per extension id its model reader and
 * structure definition (with the request class), and per element type its translator and the
 * templates of its language element. The entries of the configuration's own extension win over
 * those of the others.
 */
public class EclipseCodegenFactory {

	private static EclipseCodegenFactory instance = null;

	/** extension simple id -> IExtension */
	private final Map extensions = new HashMap();

	public static EclipseCodegenFactory getInstance() {
		if (instance == null)
			instance = new EclipseCodegenFactory();
		return instance;
	}

	/**
	 * The next getInstance reads the extensions again.
	 */
	public static void clearInstance() {
		instance = null;
	}

	private EclipseCodegenFactory() {
		IExtensionPoint extPt = Platform.getExtensionRegistry().getExtensionPoint(
				CodegenPlugin.getInstance().getBundle().getSymbolicName(), "codegenConfiguration"); //$NON-NLS-1$
		if (extPt == null)
			return;
		IExtension[] exts = extPt.getExtensions();
		for (int idx = 0; idx < exts.length; idx++) {
			extensions.put(exts[idx].getSimpleIdentifier(), exts[idx]);
		}
	}

	private IConfigurationElement find(String configId, String elemName, String elemType) {
		IConfigurationElement found = null;
		IExtension own = (IExtension) extensions.get(configId);
		for (Iterator iter = extensions.values().iterator(); iter.hasNext();) {
			IExtension ext = (IExtension) iter.next();
			IConfigurationElement[] elems = ext.getConfigurationElements();
			for (int idx = 0; idx < elems.length; idx++) {
				if (elems[idx].getName().equals(elemName)
						&& (elemType == null || elemType.equals(elems[idx].getAttribute("elementType")))) { //$NON-NLS-1$
					if (ext == own)
						return elems[idx];
					if (elemType != null && found == null)
						found = elems[idx];
				}
			}
		}
		return found;
	}

	/**
	 * @return a new instance of the class that the named element of the configuration (or, for an
	 *         element type, of any configuration) gives, or null when none gives one
	 */
	public Object createInstance(String configId, String elemName, String elemType) throws ConfigurationException {
		IConfigurationElement elem = find(configId, elemName, elemType);
		if (elem == null)
			return null;
		try {
			return elem.createExecutableExtension("class"); //$NON-NLS-1$
		} catch (CoreException e) {
			throw new ConfigurationException(e.getMessage(), e);
		}
	}

	/**
	 * @return the class name that the named element gives, or null
	 */
	public String getClassName(String configId, String elemName, String elemType) {
		IConfigurationElement elem = find(configId, elemName, elemType);
		return elem == null ? null : elem.getAttribute("class"); //$NON-NLS-1$
	}

	/**
	 * @return the class named by an attribute of the element of the configuration, or null
	 */
	public Class loadClass(String configId, String elemName, String attribute) throws ConfigurationException {
		IConfigurationElement elem = find(configId, elemName, null);
		if (elem == null || elem.getAttribute(attribute) == null)
			return null;
		try {
			return Platform.getBundle(elem.getContributor().getName()).loadClass(elem.getAttribute(attribute));
		} catch (ClassNotFoundException e) {
			throw new ConfigurationException(e.getMessage(), e);
		}
	}

	/**
	 * @return a language element of the type with a fresh copy of each template its languageElement
	 *         entry names
	 * @throws ConfigurationException when no configuration gives the type, or a template is missing
	 */
	public ILanguageElement createLanguageElement(String configId, String type) throws ConfigurationException {
		IConfigurationElement elem = find(configId, "languageElement", type); //$NON-NLS-1$
		if (elem == null) {
			throw new ConfigurationException(
					CodegenPlugin.getInstance().getI18NString("RPTA0150E_NO_LANGUAGE_ELEMENT_FOR_TYPE") + type); //$NON-NLS-1$
		}
		LanguageElement langElem = new LanguageElement(type);
		IConfigurationElement[] templates = elem.getChildren("template"); //$NON-NLS-1$
		for (int idx = 0; idx < templates.length; idx++) {
			String name = templates[idx].getAttribute("name"); //$NON-NLS-1$
			ITemplate template = null;
			try {
				URL loc = EclipseTemplateProvider.getInstance().getLocationOfTemplate(name);
				if (loc != null)
					template = EclipseTemplateProvider.getInstance().getTemplate(loc);
			} catch (MalformedURLException e) {
				throw new ConfigurationException(e.getMessage(), e);
			}
			if (template == null) {
				throw new ConfigurationException(
						CodegenPlugin.getInstance().getI18NString("RPTA0140E_COULD_NOT_LOAD_TEMPLATE") + name); //$NON-NLS-1$
			}
			langElem.setTemplate(templates[idx].getAttribute("type"), template); //$NON-NLS-1$
		}
		return langElem;
	}
}
