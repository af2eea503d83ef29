/*
 * Stand-in, not the real product: TPTP's common model package (properties and annotations of
 * model objects).
 */
package org.eclipse.hyades.models.common.common.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.tptp.stub.emf.StubModel;

public final class CommonModel {

	public static final String NS_URI = "http:///org/eclipse/hyades/models/common/common.ecore"; //$NON-NLS-1$

	public static final StubModel MODEL = new StubModel("Common_Common", NS_URI); //$NON-NLS-1$

	/** The package, named in EMF's registry of generated packages (plugin.xml). */
	public static final EPackage eINSTANCE = MODEL.getEPackage();

	public static final EClass CMN_DEFAULT_PROPERTY = MODEL.eClass("CMNDefaultProperty", CMNDefaultPropertyImpl.class, null); //$NON-NLS-1$
	public static final EClass CMN_EXTENDED_PROPERTY = MODEL.eClass("CMNExtendedProperty", CMNExtendedPropertyImpl.class, new EClass[] { CMN_DEFAULT_PROPERTY }); //$NON-NLS-1$
	public static final EClass CMN_ANNOTATION = MODEL.eClass("CMNAnnotation", CMNAnnotationImpl.class, null); //$NON-NLS-1$

	static {
		MODEL.attribute(CMN_DEFAULT_PROPERTY, "name", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(CMN_DEFAULT_PROPERTY, "value", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(CMN_EXTENDED_PROPERTY, "type", StubModel.STRING); //$NON-NLS-1$
		MODEL.attribute(CMN_ANNOTATION, "URI", StubModel.STRING); //$NON-NLS-1$
	}

	private CommonModel() {
	}
}
