/*
 * Stand-in, not the real product: TPTP's datapool resource factory. Datapool files are XMI.
 */
package org.eclipse.hyades.models.common.facades.behavioral.impl;

import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class DatapoolFacadeResourceFactoryImpl extends XMIResourceFactoryImpl {
}
