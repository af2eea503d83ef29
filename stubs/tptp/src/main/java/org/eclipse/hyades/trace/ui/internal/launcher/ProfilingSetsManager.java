/*
 * Stand-in for TPTP's profiling sets manager: the profiling sets and profiling types contributed
 * through the extension points org.eclipse.hyades.trace.ui.profilingSets (profilingSet id name,
 * with profilingType id and attribute name value children) and
 * org.eclipse.hyades.trace.ui.profilingTypes (profilingType id name class, and for an analysis
 * type its configurationClass, an IConfiguration whose pages edit its options, and its launcher, an
 * IDataCollectorSelfManageableLauncher that launches it), and the agent options a launch
 * configuration's profiling set gives.
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.hyades.internal.execution.local.control.AgentConfigurationEntry;
import org.eclipse.hyades.trace.ui.launcher.IProfilingSet;
import org.eclipse.hyades.trace.ui.launcher.IProfilingSetType;
import org.eclipse.hyades.trace.ui.launcher.IProfilingType;
import org.eclipse.hyades.trace.ui.launcher.ProfilingAttribute;
import org.eclipse.tptp.trace.ui.provisional.launcher.DataCollectionEngineAttribute;
import org.eclipse.tptp.trace.ui.provisional.launcher.IConfiguration;
import org.eclipse.tptp.trace.ui.provisional.launcher.IConfigurationPage;

public class ProfilingSetsManager {

	private static ProfilingSetsManager instance;

	private final Map profilingSets = new LinkedHashMap();
	private final Map profilingTypes = new LinkedHashMap();
	private final Map typeElements = new HashMap();

	public static synchronized ProfilingSetsManager instance() {
		if (instance == null) {
			instance = new ProfilingSetsManager();
		}
		return instance;
	}

	protected ProfilingSetsManager() {
		if (Platform.getExtensionRegistry() == null) {
			return;
		}
		IConfigurationElement[] types = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.hyades.trace.ui.profilingTypes"); //$NON-NLS-1$
		for (int i = 0; i < types.length; i++) {
			final IConfigurationElement type = types[i];
			typeElements.put(type.getAttribute("id"), type); //$NON-NLS-1$
			profilingTypes.put(type.getAttribute("id"), new IProfilingSetType() { //$NON-NLS-1$
				private IProfilingType profilingType;

				public String getId() {
					return type.getAttribute("id"); //$NON-NLS-1$
				}

				public String getName() {
					return type.getAttribute("name"); //$NON-NLS-1$
				}

				public IProfilingType getProfilingType() {
					if (profilingType == null) {
						try {
							profilingType = (IProfilingType) type.createExecutableExtension("class"); //$NON-NLS-1$
						} catch (CoreException e) {
							return null;
						}
					}
					return profilingType;
				}
			});
		}
		IConfigurationElement[] sets = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.hyades.trace.ui.profilingSets"); //$NON-NLS-1$
		for (int i = 0; i < sets.length; i++) {
			Set set = new Set(sets[i].getAttribute("id"), sets[i].getAttribute("name")); //$NON-NLS-1$ //$NON-NLS-2$
			IConfigurationElement[] children = sets[i].getChildren();
			for (int j = 0; j < children.length; j++) {
				if ("profilingType".equals(children[j].getName())) { //$NON-NLS-1$
					set.types.add(children[j].getAttribute("id")); //$NON-NLS-1$
				} else if ("attribute".equals(children[j].getName())) { //$NON-NLS-1$
					String name = children[j].getAttribute("name"); //$NON-NLS-1$
					set.attributes.put(name, new ProfilingAttribute(name, children[j].getAttribute("value"))); //$NON-NLS-1$
				}
			}
			profilingSets.put(set.getId(), set);
		}
	}

	/** @return the IProfilingSet values by id */
	public Map getProfilingSets() {
		return profilingSets;
	}

	/** @return the IProfilingSetType values by id */
	public Map getProfilingTypes() {
		return profilingTypes;
	}

	/**
	 * @return the agent options (AgentConfigurationEntry) of the configuration's profiling set:
	 *         one "org.eclipse.hyades.trace.ui.type&lt;n&gt;" entry per profiling type, then its
	 *         attributes
	 */
	public Vector getOptions(ILaunchConfiguration conf) {
		Vector options = new Vector();
		IProfilingSet set = getSet(conf);
		if (set == null) {
			return options;
		}
		List types = set.getProfilingTypes();
		for (int i = 0; i < types.size(); i++) {
			options.add(entry("org.eclipse.hyades.trace.ui.type" + i, (String) types.get(i))); //$NON-NLS-1$
		}
		for (Iterator i = set.getAttributes().values().iterator(); i.hasNext();) {
			ProfilingAttribute attribute = (ProfilingAttribute) i.next();
			options.add(entry(attribute.getName(), attribute.getValue()));
		}
		// the option values of the analysis types, as their pages read them from the configuration
		for (int i = 0; i < types.size(); i++) {
			IConfiguration configuration = (IConfiguration) createTypeExtension((String) types.get(i),
					"configurationClass"); //$NON-NLS-1$
			if (configuration == null)
				continue;
			configuration.initialize();
			IConfigurationPage[] pages = configuration.getConfigurationPages();
			for (int p = 0; p < pages.length; p++)
				pages[p].reset(conf);
			DataCollectionEngineAttribute[] attributes = configuration.getAttributes();
			for (int a = 0; a < attributes.length; a++)
				options.add(entry(attributes[a].getName(), attributes[a].getValue()));
		}
		return options;
	}

	/**
	 * @return a new object of the class a profiling type names in the attribute (configurationClass
	 *         or launcher), or null when it names none or it cannot be made
	 */
	public Object createTypeExtension(String typeId, String attribute) {
		IConfigurationElement type = (IConfigurationElement) typeElements.get(typeId);
		if (type == null || type.getAttribute(attribute) == null)
			return null;
		try {
			return type.createExecutableExtension(attribute);
		} catch (CoreException e) {
			return null;
		}
	}

	/** @return the profiling set the configuration names, or null */
	public IProfilingSet getProfilingSet(ILaunchConfiguration conf) {
		return getSet(conf);
	}

	/**
	 * @return the filters of the configuration's filter set; the filter sets of the profiling UI
	 *         are not part of this stand-in, so there are none
	 */
	public ArrayList getFilters(ILaunchConfiguration conf) {
		return new ArrayList();
	}

	private IProfilingSet getSet(ILaunchConfiguration conf) {
		try {
			return (IProfilingSet) profilingSets
					.get(conf.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PROFILING_SET, (String) null));
		} catch (CoreException e) {
			return null;
		}
	}

	private static AgentConfigurationEntry entry(String name, String value) {
		AgentConfigurationEntry entry = new AgentConfigurationEntry();
		entry.setName(name);
		entry.setValue(value);
		entry.setType("SETOPTION"); //$NON-NLS-1$
		entry.setEnabled(true);
		return entry;
	}

	private static class Set implements IProfilingSet {
		private final String id, name;
		private final List types = new ArrayList();
		private final Map attributes = new HashMap();

		Set(String id, String name) {
			this.id = id;
			this.name = name;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public List getProfilingTypes() {
			return Collections.unmodifiableList(types);
		}

		public Map getAttributes() {
			return attributes;
		}
	}
}
