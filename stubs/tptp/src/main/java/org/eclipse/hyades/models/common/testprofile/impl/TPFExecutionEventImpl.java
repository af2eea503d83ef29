/*
 * Stand-in, not the real product: TPTP's test profile model, the implementation of TPFExecutionEvent.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.hyades.models.common.common.CMNDefaultProperty;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.tptp.stub.emf.StubEObject;

public class TPFExecutionEventImpl extends StubEObject implements TPFExecutionEvent {

	public TPFExecutionEventImpl() {
		this(ExecutionModel.TPF_EXECUTION_EVENT);
	}

	protected TPFExecutionEventImpl(EClass eClass) {
		super(eClass);
	}

	public String getId() {
		return getString("id");
	}

	public String getName() {
		return getString("name");
	}

	public String getDescription() {
		return getString("description");
	}

	public String getOwnerId() {
		return getString("ownerId");
	}

	public long getTimestamp() {
		return getLong("timestamp");
	}

	public String getText() {
		return getString("text");
	}

	public String getEventType() {
		return getString("eventType");
	}

	public String getScriptFileURI() {
		return getString("scriptFileURI");
	}

	public int getScriptLineNumber() {
		return getInt("scriptLineNumber");
	}

	@SuppressWarnings("unchecked")
	public EList<CMNDefaultProperty> getProperties() {
		return list("properties");
	}

	public EList getAnnotations() {
		return list("annotations");
	}

	public EList getChildren() {
		return list("children");
	}

	public TPFExecutionEvent getParent() {
		return (TPFExecutionEvent) get("parent");
	}
}
