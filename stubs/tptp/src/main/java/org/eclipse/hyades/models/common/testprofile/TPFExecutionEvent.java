/*
 * Stand-in, not the real product: TPTP's test profile model, one event of a test log with its
 * properties and the events that happened within it.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.common.CMNDefaultProperty;

public interface TPFExecutionEvent extends EObject {
	public String getId();

	public String getName();

	public String getDescription();

	/** @return the id of the test element that logged the event */
	public String getOwnerId();

	public long getTimestamp();

	public String getText();

	/** @return what happened, e.g. com.ibm.rational.test.lt.HTTPPageStart */
	public String getEventType();

	public String getScriptFileURI();

	public int getScriptLineNumber();

	public EList<CMNDefaultProperty> getProperties();

	/** @return the CMNAnnotation elements naming the files that hold event data */
	public EList getAnnotations();

	/** @return the TPFExecutionEvent elements within this one */
	public EList getChildren();

	/** @return the event this one happened within, or null at the top of the log */
	public TPFExecutionEvent getParent();
}
