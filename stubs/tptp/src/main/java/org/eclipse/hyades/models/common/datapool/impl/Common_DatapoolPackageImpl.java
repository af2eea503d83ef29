/*
 * Stand-in, not the real product: TPTP's datapool model package. init() registers the datapool
 * files' factory (XMI) for the extension "datapool" and hands back the package object.
 */
package org.eclipse.hyades.models.common.datapool.impl;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.models.common.facades.behavioral.impl.DatapoolFacadeResourceFactoryImpl;

public class Common_DatapoolPackageImpl {

	private static final Common_DatapoolPackageImpl INSTANCE = new Common_DatapoolPackageImpl();

	public static Common_DatapoolPackageImpl init() {
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent("datapool", //$NON-NLS-1$
				new DatapoolFacadeResourceFactoryImpl());
		return INSTANCE;
	}
}
