/*
 * Stand-in for TPTP's ConfigurationUtil: searches of property groups and properties.
 */
package org.eclipse.hyades.models.common.configuration.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;
import org.eclipse.hyades.models.common.interactions.BVRProperty;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTest;

public class ConfigurationUtil {

	/**
	 * @return the first group with this id, or null
	 */
	public static CFGPropertyGroup searchPropertyGroupById(List propertyGroups, String propertyGroupID) {
		for (Iterator i = propertyGroups.iterator(); i.hasNext();) {
			CFGPropertyGroup group = (CFGPropertyGroup) i.next();
			if (propertyGroupID != null && propertyGroupID.equals(group.getPropertyGroupID())) {
				return group;
			}
		}
		return null;
	}

	/**
	 * @param caseSensitive whether the names must match in case too
	 * @return the properties with this name, or null when there is none
	 */
	public static BVRProperty[] searchPropertiesByName(List properties, String name, boolean caseSensitive) {
		List found = new ArrayList();
		for (Iterator i = properties.iterator(); i.hasNext();) {
			BVRProperty property = (BVRProperty) i.next();
			String propertyName = property.getName();
			if (propertyName != null && (caseSensitive ? propertyName.equals(name) : propertyName.equalsIgnoreCase(name))) {
				found.add(property);
			}
		}
		return found.isEmpty() ? null : (BVRProperty[]) found.toArray(new BVRProperty[found.size()]);
	}

	/**
	 * The test may be loaded in another resource set than the deployment: assets are the same
	 * when their URIs are.
	 * @return the first pair of the deployment whose artifact holds the test, or null
	 */
	public static CFGArtifactLocationPair searchPairWithTestAsset(TPFTest test, TPFDeployment deployment) {
		if (test == null || deployment == null) {
			return null;
		}
		for (Iterator i = deployment.getArtifactLocations().iterator(); i.hasNext();) {
			CFGArtifactLocationPair pair = (CFGArtifactLocationPair) i.next();
			if (pair.getArtifact() == null) {
				continue;
			}
			for (Iterator a = pair.getArtifact().getDeployableInstances().iterator(); a.hasNext();) {
				EObject asset = (EObject) a.next();
				if (asset == test || EcoreUtil.getURI(asset).equals(EcoreUtil.getURI(test))) {
					return pair;
				}
			}
		}
		return null;
	}
}
