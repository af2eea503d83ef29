/*
 * Finds a display label for an agent type by matching the text after its first three characters
 * against the ends of registered data source ids, and falls back to agentType.
 */
package com.ibm.rpa.internal.util;

import com.ibm.rational.test.lt.execution.stats.core.extensibility.IAgentTypeDescriptor;
import com.ibm.rpa.internal.ui.model.extensions.DataSourcePresentationManager;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class ResourceMonitoringAgentNameProvider implements IAgentTypeDescriptor {

	public String getLabel(String agentType, Locale locale) {
		Set<String> ids = DataSourcePresentationManager.getInstance().getAllExtensionIds();
		for (Iterator iterator = ids.iterator(); iterator.hasNext();) {
			String id = (String) iterator.next();
			// The "RM_" prefix is not checked, only skipped, and an agentType under three
			// characters throws. The first matching id in the set's iteration order wins.
			if (id.endsWith(agentType.substring("RM_".length()))) {
				return DataSourcePresentationManager.getInstance().getDataSource(id).getName(locale);
			}
		}
		return agentType;
	}

}
