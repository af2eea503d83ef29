/*
 * Stand-in for TPTP's trace loader utilities.
 */
package org.eclipse.hyades.loaders.trace;

import java.util.Iterator;

import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCConfiguration;
import org.eclipse.hyades.models.hierarchy.TRCOption;

public class TraceUtils {

	/** @return the value of the option of that key in the agent's configurations, or null */
	public static String getOptionValue(TRCAgentProxy agentProxy, String key) {
		for (Iterator c = agentProxy.getConfigurations().iterator(); c.hasNext();) {
			TRCConfiguration configuration = (TRCConfiguration) c.next();
			for (Iterator o = configuration.getOptions().iterator(); o.hasNext();) {
				TRCOption option = (TRCOption) o.next();
				if (key.equals(option.getKey()))
					return option.getValue();
			}
		}
		return null;
	}
}
