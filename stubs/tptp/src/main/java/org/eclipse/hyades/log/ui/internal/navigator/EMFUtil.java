/*
 * Stand-in for TPTP's log navigator utilities: the logging agents found in a resource set.
 */
package org.eclipse.hyades.log.ui.internal.navigator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;

public class EMFUtil {

	/** @return the agent proxies of type "Logging" among the contents of the set's resources */
	public static List getLogAgentsFromResourceSet(ResourceSet set) {
		List logs = new ArrayList();
		for (Iterator i = set.getAllContents(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof TRCAgentProxy && "Logging".equals(((TRCAgentProxy) o).getType())) //$NON-NLS-1$
				logs.add(o);
		}
		return logs;
	}
}
