/*
 * Stand-in, not the real product: TPTP's common model, the implementation of CMNAnnotation.
 */
package org.eclipse.hyades.models.common.common.impl;

import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.hyades.models.common.common.CMNAnnotation;
import org.eclipse.tptp.stub.emf.StubEObject;

public class CMNAnnotationImpl extends StubEObject implements CMNAnnotation {

	public CMNAnnotationImpl() {
		super(CommonModel.CMN_ANNOTATION);
	}

	public String getURI() {
		return getString("URI");
	}

	public void setURI(String value) {
		set("URI", value);
	}

	public URI getFileAnnotation() {
		URI uri = URI.createURI(getURI());
		if (uri.isRelative() && eResource() != null) {
			uri = uri.resolve(eResource().getURI());
		}
		// a workspace (platform:/resource) URI becomes the file it stands for
		return CommonPlugin.resolve(uri);
	}
}
