/*
 * Stand-in, not the real product: the test workbench's web-service tools, references to workspace resources.
 */
package com.ibm.rational.ttt.common.ustc.resources.resolver;

import org.eclipse.core.resources.IResource;

import com.ibm.rational.test.lt.models.wscore.datamodel.adaptation.ResourceProxy;

public class ResourceProxyUtil {

	public static ResourceProxy createResourceProxy(IResource resource) {
		ResourceProxy proxy = new ResourceProxy();
		proxy.setPortablePath(resource.getFullPath().toPortableString());
		return proxy;
	}
}
