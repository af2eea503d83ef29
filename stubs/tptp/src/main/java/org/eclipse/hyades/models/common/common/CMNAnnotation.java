/*
 * Stand-in, not the real product: TPTP's common model, an annotation naming a file that belongs to
 * a model object (for test logs, the file holding the larger event data).
 */
package org.eclipse.hyades.models.common.common;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public interface CMNAnnotation extends EObject {
	/** @return the annotation file's URI as written, relative to the annotated model's file or absolute */
	public String getURI();

	public void setURI(String value);

	/** @return the annotation file as a file URI, resolved against the model's file */
	public URI getFileAnnotation();
}
